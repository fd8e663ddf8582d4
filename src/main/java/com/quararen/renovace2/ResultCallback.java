package com.quararen.renovace2;

import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.renovace2.Util.Utils;

import java.lang.reflect.Type;

/**
 * Answer of a request builder's execute, on the main thread. The response body is parsed into
 * getType(StructType.Result), by default R itself; a RenovaceBean envelope is unwrapped, and a
 * failure code in it arrives as onError with a RenovaceException.
 */
public abstract class ResultCallback<R> {

    public Type getType(StructType type) {
        return Utils.getSuperclassTypeArgument(getClass());
    }

    public abstract void onSuccess(R result);

    /**
     * code is the envelope or HTTP code, or 0 when no answer came.
     */
    public void onError(int code, Throwable error) {
        RenovaceLogUtil.log("request failed: " + code + " " + error);
    }
}
