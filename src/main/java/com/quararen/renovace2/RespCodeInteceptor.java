package com.quararen.renovace2;

/**
 * Told of every response whose envelope code is not a success (e.g. to log out on an expired
 * token). Register with Renovace.addRespCodeInterceptor.
 */
public interface RespCodeInteceptor {
    void intercept(int code, String message);
}
