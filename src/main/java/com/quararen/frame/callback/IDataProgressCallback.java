/*
 * Extends the result callback with a required onProgress reporting progress against max.
 */
package com.quararen.frame.callback;

public abstract class IDataProgressCallback<T> extends IDataCallback<T> {

    public abstract void onProgress(long progress, long max, boolean done);

}
