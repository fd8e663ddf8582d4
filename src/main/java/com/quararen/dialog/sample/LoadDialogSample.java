/*
 * Wraps one ProgressDialog, created in the constructor, in the ILoadDialog fluent interface. Each
 * setter passes its value to that dialog and returns this for chaining, and show, cancel, dismiss
 * and isShowing all act on the same instance. No progress values are set here, so the dialog keeps
 * ProgressDialog's default spinner style.
 */
package com.quararen.dialog.sample;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quararen.dialog.inter.ILoadDialog;

import java.lang.ref.WeakReference;

public class LoadDialogSample implements ILoadDialog<LoadDialogSample> {

    private ProgressDialog dialog = null;
    /**
     * Read only by setMessageRes, to turn a string id into text.
     */
    private WeakReference<Context> contextRef;

    public LoadDialogSample(Context context) {
        contextRef = new WeakReference<>(context);
        dialog = new ProgressDialog(context);
    }

    @Override
    public LoadDialogSample setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public LoadDialogSample setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    public LoadDialogSample setMessageRes(int messageId) {
        // The id is resolved here through the stored Context, not by the dialog as setTitle(int)
        // does.
        dialog.setMessage(contextRef.get().getString(messageId));
        return this;
    }

    @Override
    public LoadDialogSample setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    @Override
    public LoadDialogSample setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public LoadDialogSample setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    @Override
    public LoadDialogSample setOnShowListener(DialogInterface.OnShowListener showListener) {
        dialog.setOnShowListener(showListener);
        return this;
    }

    @Override
    public LoadDialogSample setTitle(int titleId) {
        dialog.setTitle(titleId);
        return this;
    }

    @Override
    public LoadDialogSample setTitleText(String title) {
        dialog.setTitle(title);
        return this;
    }

    @Override
    public LoadDialogSample show() {
        dialog.show();
        return this;
    }

    @Override
    public void cancel() {
        // Guarded by isShowing, so cancelling a dialog that is not shown does nothing and no
        // cancel listener fires.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Same guard as cancel: dismiss reaches the dialog only while it is showing.
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // Returns false, rather than failing, when there is no dialog.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }
}
