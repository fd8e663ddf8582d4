/*
 * Result callback: subclasses must handle onSuccess; onError and onFinish do nothing unless
 * overridden.
 */
package com.quararen.frame.callback;

public abstract class IDataCallback<T> {
    public abstract void onSuccess(T data);

    public void onError(int httpcode, Throwable t) {

        return;
    }

    public void onFinish() {
        return;
    }
}
