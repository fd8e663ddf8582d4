package com.quararen.frame.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the presenter class a view names as its type argument.
 */
class MvpTypeUtil {

    /**
     * The first type argument of the nearest parameterized superclass that is a
     * FinalMvpPresenter, or null.
     */
    static Class getPresenterClass(Class cls) {
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && FinalMvpPresenter.class.isAssignableFrom((Class) arg)) {
                        return (Class) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
