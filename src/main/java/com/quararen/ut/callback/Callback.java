package com.quararen.ut.callback;

/**
 * Hands back one value.
 */
public interface Callback<T> {
    void onCallback(T t);
}
