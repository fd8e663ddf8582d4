/*
 * Wraps one ProgressDialog in the IProgressDialog fluent interface, adding progress controls to
 * the title, message, listener and visibility methods. Every setter passes its value to the dialog
 * created in the constructor and returns this, so callers chain calls and then call show(). The
 * max and progress appear as numbers and a bar only in the horizontal style chosen through
 * setProgressStyle.
 */
package com.quararen.dialog.sample;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quararen.dialog.inter.IProgressDialog;

import java.lang.ref.WeakReference;

public class ProgressDialogSample implements IProgressDialog<ProgressDialogSample> {

    private ProgressDialog dialog = null;
    private WeakReference<Context> contextRef;

    public ProgressDialogSample(Context context) {
        contextRef = new WeakReference<>(context);
        dialog = new ProgressDialog(context);
    }


    @Override
    public ProgressDialog getDialog() {
        return dialog;
    }

    @Override
    public ProgressDialogSample setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public ProgressDialogSample setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    public ProgressDialogSample setIndeterminate(boolean indeterminate) {
        // true shows an animation with no set value; false lets the max and progress from
        // setMaxAndProgress show.
        dialog.setIndeterminate(indeterminate);
        return this;
    }

    @Override
    public ProgressDialogSample setMessageRes(int messageId) {
        dialog.setMessage(contextRef.get().getString(messageId));
        return this;
    }

    @Override
    public ProgressDialogSample setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    @Override
    public ProgressDialogSample setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public ProgressDialogSample setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    @Override
    public ProgressDialogSample setOnShowListener(DialogInterface.OnShowListener showListener) {
        dialog.setOnShowListener(showListener);
        return this;
    }

    @Override
    public ProgressDialogSample setMaxAndProgress(long max, long progress) {
        // Max is set before progress because, once the dialog is showing, ProgressBar clamps
        // progress to the current max, which is 100 by default. With max 200 and progress 150,
        // setting progress first would store 100. Both longs are narrowed to int, so values beyond
        // int range wrap.
        dialog.setMax((int) max);
        dialog.setProgress((int) progress);
        return this;
    }

    @Override
    public ProgressDialogSample setProgressNumberFormat(String format) {
        // The format receives the progress and the max; for example "%1d/%2d" with progress 30 and
        // max 100 shows 30/100.
        dialog.setProgressNumberFormat(format);
        return this;
    }

    @Override
    public ProgressDialogSample setProgressStyle(int style) {
        // Takes a ProgressDialog style constant such as STYLE_HORIZONTAL or STYLE_SPINNER. The
        // dialog reads it when it first builds its view, so set it before show().
        dialog.setProgressStyle(style);
        return this;
    }

    @Override
    public ProgressDialogSample setTitle(int titleId) {
        dialog.setTitle(titleId);
        return this;
    }

    @Override
    public ProgressDialogSample setTitleText(String title) {
        dialog.setTitle(title);
        return this;
    }

    @Override
    public ProgressDialogSample show() {
        dialog.show();
        return this;
    }

    @Override
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }
}
