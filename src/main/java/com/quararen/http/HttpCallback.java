/*
 * Base callback for network requests that works out its response type from the generic argument of
 * the concrete subclass: for the Result structure it wraps that type as BaseBean of it, and for
 * any other structure it returns the type itself.
 */
package com.quararen.http;

import com.quararen.http.bean.BaseBean;
import com.quararen.renovace2.ResultCallback;
import com.quararen.renovace2.StructType;
import com.quararen.renovace2.Util.Utils;

import java.lang.reflect.Type;

/**
 * 网络请求回调
 * @param <R>
 */
public  abstract   class HttpCallback<R>  extends ResultCallback<R> {



    @Override
    public Type getType(StructType type) {
        Type dataType = Utils.getSuperclassTypeArgument(this.getClass());
        switch (type){
            case Result:
                return Utils.newParameterizedType(BaseBean.class,dataType);
        }
        return dataType;
    }

}
