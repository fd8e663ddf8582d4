package com.quararen.dialog.inter;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A loading dialog with title and message, set up by chained calls. T is the implementing class.
 */
public interface ILoadDialog<T> {
    T setCancelable(boolean cancelable);
    T setCanceledOnTouchOutside(boolean canceledOnTouchOutside);
    T setMessageRes(int messageId);
    T setMessage(String message);
    T setOnCancelListener(DialogInterface.OnCancelListener cancelListener);
    T setOnDismissListener(DialogInterface.OnDismissListener dismissListener);
    T setOnShowListener(DialogInterface.OnShowListener showListener);
    T setTitle(int titleId);
    T setTitleText(String title);
    T show();
    void cancel();
    Dialog getDialog();
    void dismiss();
    boolean isShowing();
}
