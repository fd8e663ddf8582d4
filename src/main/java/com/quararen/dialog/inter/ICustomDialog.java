/*
 * Declares setters for the title, message, custom content, dialog background, and the negative,
 * positive and neutral buttons. Each returns T, while getDialog, isShowing, cancel and dismiss
 * give access to the underlying Dialog and its state. Listeners for cancel, dismiss and show can
 * be set before show is called.
 */
package com.quararen.dialog.inter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog with title, message, custom content and up to three buttons, set up by chained calls.
 * T is the implementing class, so each setter returns it.
 */
public interface ICustomDialog<T> {
    Dialog getDialog();
    T setCancelable(boolean cancelable);
    T setCanceledOnTouchOutside(boolean canceledOnTouchOutside);
    T setContentView(View contentView);
    T setContentViewWithParams(View contentView, ViewGroup.LayoutParams params);
    /**
     * Takes a string resource id; setMessage takes the text itself.
     */
    T setMessageRes(int messageId);
    T setMessage(String message);
    T setNegativeButtonWithBackground(String text, int resId, DialogInterface.OnClickListener listener);
    T setNegativeButton(String text, DialogInterface.OnClickListener listener);
    T setNegativeButtonBackground(Drawable background);
    void cancel();
    /**
     * The Res variant takes a colour resource id, while setNegativeButtonTextColor takes a
     * ColorStateList, so pressed and disabled states can have their own colours.
     */
    T setNegativeButtonTextColorRes(int resId);
    void dismiss();
    T setNegativeButtonTextColor(ColorStateList selector);
    T setNegativeButtonTextSize(float size);
    T setOnCancelListener(DialogInterface.OnCancelListener cancelListener);
    T setOnDismissListener(DialogInterface.OnDismissListener dismissListener);
    T setOnShowListener(DialogInterface.OnShowListener showListener);
    boolean isShowing();
    T setPositiveButtonWithBackground(String text, int resId, DialogInterface.OnClickListener listener);
    T setPositiveButton(String text, DialogInterface.OnClickListener listener);
    T setPositiveButtonBackground(Drawable background);
    T setPositiveButtonTextColorRes(int resId);
    T setPositiveButtonTextColor(ColorStateList selector);
    T setPositiveButtonTextSize(float size);
    /**
     * Takes a string resource id; setTitleText takes the text itself.
     */
    T setTitle(int titleId);
    T setTitleText(String title);
    T show();
    /**
     * Shows the dialog at the given width and height; show() leaves the size to the
     * implementation.
     */
    T show(int width, int height);
    void attachView(View customView);
    T setTitleTextColor(int value);
    T setTitleBackgroundColor(int value);
    T setMessageTextColor(int value);
    T setMessageBackgroundColor(int value);
    T setContentBackgroundColor(int value);
    T setTitleTextSize(float value);
    T setNeutralButtonTextColor(int value);
    T setNeutralButtonText(String value);
    T setNeutralButtonBackground(int value);
    T setDialogBackground(int value);
    T setMessageTextSize(float value);
}
