/*
 * Wraps one platform AlertDialog, created in the constructor, behind the ICustomDialog fluent
 * interface, so callers chain setters and then call show(). Most setters pass straight to the
 * dialog and return this. The ones that reach a button through getButton act on the built dialog,
 * so they work only after show(). Button backgrounds given as resource ids work differently: they
 * are stored in two fields and applied by applyButtonBackgrounds both when set and again on each
 * show, so they can be set before or after showing. cancel, dismiss and isShowing check the
 * dialog's state first, so they can be called at any time.
 */
package com.quararen.dialog.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.dialog.inter.ICustomDialog;

import java.lang.ref.WeakReference;

public class AlertDialogSample implements ICustomDialog<AlertDialogSample> {

    /**
     * Created once in the constructor and reused for every show, so state set on it carries over a
     * dismiss and a later show.
     */
    protected AlertDialog dialog = null;
    /**
     * Read only by setMessageRes, to turn a string id into text.
     */
    protected WeakReference<Context> contextRef;
    /** Backgrounds of the *WithBackground setters; the buttons exist once show() has built the dialog. */
    private int negativeBackgroundRes = 0;
    /**
     * For both fields 0 means no background was requested, since applyButtonBackgrounds skips zero
     * and a real resource id is never 0.
     */
    private int positiveBackgroundRes = 0;

    public AlertDialogSample(Context context) {
        contextRef = new WeakReference<Context>(context);
        // create() builds the dialog object without showing it; its buttons are made when show()
        // runs.
        dialog = new AlertDialog.Builder(context).create();
    }

    @Override
    public AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public AlertDialogSample setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertDialogSample setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    public AlertDialogSample setContentView(View contentView) {
        dialog.setContentView(contentView);
        return this;
    }

    @Override
    public AlertDialogSample setContentViewWithParams(View contentView, ViewGroup.LayoutParams params) {
        dialog.setContentView(contentView, params);
        return this;
    }

    @Override
    public AlertDialogSample setMessageRes(int messageId) {
        // Resolves the id to text through the weakly held Context here, unlike setTitle(int),
        // which hands the id to the dialog.
        dialog.setMessage(contextRef.get().getString(messageId));
        return this;
    }

    @Override
    public AlertDialogSample setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    @Override
    public AlertDialogSample setNegativeButtonWithBackground(String text,
                                                             int resId,
                                                             DialogInterface.OnClickListener listener) {
        // Registers the text and listener for the negative slot, then stores the background.
        // Example: called with a drawable id before show(), getButton finds no button, so the id
        // waits in negativeBackgroundRes and show() sets it once the button exists.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        negativeBackgroundRes = resId;
        applyButtonBackgrounds();
        return this;
    }

    @Override
    public AlertDialogSample setNegativeButton(String text,
                                               DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        return this;
    }

    @Override
    public AlertDialogSample setNegativeButtonBackground(Drawable background) {
        // getButton reads the button from the built dialog, so this and the negative text color
        // and size setters need show() to have run first.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundDrawable(background);
        return this;
    }

    @Override
    public void cancel() {
        // The isShowing check makes cancel do nothing on a dialog that is not shown, so it can be
        // called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public AlertDialogSample setNegativeButtonTextColorRes(int resId) {
        // Looks up the color through the dialog's Context and sets one plain color, replacing any
        // state list set by setNegativeButtonTextColor.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(dialog.getContext().getResources().getColor(resId));
        return this;
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public AlertDialogSample setNegativeButtonTextColor(ColorStateList selector) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(selector);
        return this;
    }

    @Override
    public AlertDialogSample setNegativeButtonTextSize(float size) {
        // The size is in scaled pixels (sp), the unit of TextView.setTextSize(float).
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(size);
        return this;
    }

    @Override
    public AlertDialogSample setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public AlertDialogSample setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    @Override
    public AlertDialogSample setOnShowListener(DialogInterface.OnShowListener showListener) {
        dialog.setOnShowListener(showListener);
        return this;
    }

    @Override
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public AlertDialogSample setPositiveButtonWithBackground(String text,
                                                             int resId,
                                                             DialogInterface.OnClickListener listener) {
        // Same as the negative variant: the id goes into positiveBackgroundRes and is applied now
        // if the button exists, otherwise at show().
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        positiveBackgroundRes = resId;
        applyButtonBackgrounds();
        return this;
    }

    @Override
    public AlertDialogSample setPositiveButton(String text,
                                               DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }

    @Override
    public AlertDialogSample setPositiveButtonBackground(Drawable background) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundDrawable(background);
        return this;
    }

    @Override
    public AlertDialogSample setPositiveButtonTextColorRes(int resId) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialog.getContext().getResources().getColor(resId));
        return this;
    }


    @Override
    public AlertDialogSample setPositiveButtonTextColor(ColorStateList selector) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(selector);
        return this;
    }


    @Override
    public AlertDialogSample setPositiveButtonTextSize(float size) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(size);
        return this;
    }

    @Override
    public AlertDialogSample setTitle(int titleId) {
        // Passes the string id to the dialog, which resolves it with its own Context.
        dialog.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogSample setTitleText(String title) {
        dialog.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogSample show() {
        // Backgrounds are applied after show() because only then does getButton return the
        // buttons.
        dialog.show();
        applyButtonBackgrounds();
        return this;
    }

    private void applyButtonBackgrounds() {
        // Each button is null-checked, so this does nothing harmful before show(). Example: if
        // only the positive id was set, negativeBackgroundRes stays 0 and only the positive button
        // changes.
        if (negativeBackgroundRes != 0 && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(negativeBackgroundRes);
        }
        if (positiveBackgroundRes != 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(positiveBackgroundRes);
        }
    }

    @Override
    public AlertDialogSample show(int width, int height) {
        // If the dialog has no window, nothing is shown and this is still returned.
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            dialog.show();
            applyButtonBackgrounds();
            // The size is set after show() has built the window content, so the given width and
            // height apply to the shown window. They are in pixels or a constant such as
            // MATCH_PARENT.
            dialog.getWindow().setLayout(width, height);
        }
        return this;
    }

    @Override
    public void attachView(View customView) {

    }

    // The following options are not supported by the system AlertDialog and are ignored.

    @Override
    public AlertDialogSample setTitleTextColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setTitleBackgroundColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setMessageTextColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setMessageBackgroundColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setContentBackgroundColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setTitleTextSize(float value) {
        return this;
    }

    @Override
    public AlertDialogSample setNeutralButtonTextColor(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setNeutralButtonText(String value) {
        return this;
    }

    @Override
    public AlertDialogSample setNeutralButtonBackground(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setDialogBackground(int value) {
        return this;
    }

    @Override
    public AlertDialogSample setMessageTextSize(float value) {
        return this;
    }
}
