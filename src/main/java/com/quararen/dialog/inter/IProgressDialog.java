package com.quararen.dialog.inter;

import android.app.ProgressDialog;

/**
 * A loading dialog that also shows progress. T is the implementing class.
 */
public interface IProgressDialog<T> extends ILoadDialog<T> {
    ProgressDialog getDialog();
    T setIndeterminate(boolean indeterminate);
    T setMaxAndProgress(long max, long progress);
    T setProgressNumberFormat(String format);
    T setProgressStyle(int style);
}
