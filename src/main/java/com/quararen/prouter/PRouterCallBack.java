package com.quararen.prouter;

/**
 * Outcome of a PRouter navigation.
 */
public interface PRouterCallBack {

    enum TYPE {
        /** The route was found. */
        FOUND,
        /** No route matches the path. */
        LOST,
        /** The target was opened. */
        ARRIVAL,
        /** An interceptor stopped the navigation. */
        INTERRUPT,
        /** The postcard could not be prepared (empty path, no context, bad uri). */
        PRESLOVE_ERROR
    }

    void onResult(TYPE type, String message);
}
