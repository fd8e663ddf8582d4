package com.quararen.renovace2.Util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Generic type helpers.
 */
public class Utils {

    /**
     * The first type argument of the nearest parameterized superclass, e.g. Foo for
     * class MyRepo extends BaseReposity&lt;Foo&gt;.
     */
    public static Type getSuperclassTypeArgument(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            if (cls == null) {
                return null;
            }
            type = cls.getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    /**
     * raw&lt;arg&gt;, e.g. RenovaceBean&lt;User&gt;.
     */
    public static Type newParameterizedType(Class<?> raw, Type arg) {
        return TypeToken.getParameterized(raw, arg).getType();
    }
}
