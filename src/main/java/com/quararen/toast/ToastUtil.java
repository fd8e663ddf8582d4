/*
 * Static shortcuts that fill in a default duration, gravity and offsets and hand the toast to the
 * creator from ToastFactory. Text toasts default to the bottom with no offset, icon toasts to the
 * top and long, and layout and view toasts to the center and long. The enabled flag gates only the
 * IfEnabled variants.
 */
package com.quararen.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ToastUtil {

    /**
     * Starts false, so the IfEnabled methods return null until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        ToastUtil.enabled = enabled;
    }

    public static Toast makeShortResource(Context context, @StringRes int resId) {
        return makeResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeResource(Context context, @StringRes int resId, int duration) {
        // With a null context the resource cannot be read, so empty text is passed on, still with
        // the null context.
        return makeText(context, context == null ? "" : context.getString(resId), duration);
    }

    public static Toast makeShortText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Bottom gravity with zero offsets, so makeShortText(ctx, "Saved") shows a short toast at
        // the bottom.
        return makeCustom(context, text, duration, Gravity.BOTTOM, 0, 0);
    }

    public static Toast makeCustom(Context context, CharSequence text, int duration, int gravity,
        int xOffset, int yOffset) {
        return ToastFactory.getCreator().show(context, text, duration, gravity, xOffset, yOffset);
    }

    /**
     * Returns null when disabled, so callers must check before using the toast.
     */
    public static Toast makeShortResourceIfEnabled(Context context, @StringRes int resId) {
        if (!enabled) {
            return null;
        }
        return makeResource(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeShortTextIfEnabled(Context context, CharSequence text) {
        if (!enabled) {
            return null;
        }
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Gives the same result as makeLongResource under another name.
     */
    public static Toast makeLongResourceToast(Context context, @StringRes int resId) {
        return makeLongResource(context, resId);
    }

    public static Toast makeLongTextToast(Context context, CharSequence text) {
        return makeLongText(context, text);
    }

    /**
     * Icon-only variant: the text is passed as null.
     */
    public static Toast makeIconResource(Context context, @DrawableRes int resId) {
        return makeIconResourceWithText(context, null, resId);
    }

    public static Toast makeIcon(Context context, Drawable icon) {
        return makeIconWithText(context, null, icon);
    }

    public static Toast makeIconResourceWithText(Context context, CharSequence text,
        @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        return makeIconWithText(context, text, drawable);
    }

    public static Toast makeIconWithText(Context context, CharSequence text, Drawable icon) {
        // Icon toasts from here always show at the top for the long duration; makeCustomIcon
        // allows other placements.
        return makeCustomIcon(context, text, icon, Gravity.TOP, Toast.LENGTH_LONG);
    }

    public static Toast makeCustomIcon(Context context, CharSequence text, Drawable icon,
        int gravity, int duration) {
        return ToastFactory.getCreator().showIcon(context, text, icon, gravity, duration);
    }

    public static Toast makeLayout(Context context, int layoutResId) {
        return makeCustomLayout(context, layoutResId, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }

    public static Toast makeCustomLayout(Context context, int layoutResId, int duration, int gravity,
        int xOffset, int yOffset) {
        return ToastFactory.getCreator()
            .showLayout(context, layoutResId, duration, gravity, xOffset, yOffset);
    }

    public static Toast makeLongResource(Context context, @StringRes int resId) {
        return makeResource(context, resId, Toast.LENGTH_LONG);
    }

    public static Toast makeLongText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_LONG);
    }

    public static Toast makeView(Context context, View view) {
        return makeCustomView(context, view, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }

    public static Toast makeCustomView(Context context, View view, int duration, int gravity,
        int xOffset, int yOffset) {
        // Every path ends at the current creator, so a creator set through ToastFactory changes
        // every toast made here.
        return ToastFactory.getCreator().showView(context, view, duration, gravity, xOffset, yOffset);
    }


}
