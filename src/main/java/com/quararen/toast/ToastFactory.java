/*
 * Holds the process-wide toast creator that ToastUtil sends every toast through; installing a
 * custom creator replaces the default.
 */
package com.quararen.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

public final class ToastFactory {
    private static ToastCreator creator;

    /**
     * The default SimpleToastImpl is installed on first use, and again after setCreator(null).
     */
    public static ToastCreator getCreator() {
        if (creator == null) {
            creator = new SimpleToastImpl();
        }
        return creator;
    }

    public static void setCreator(ToastCreator creator) {
        ToastFactory.creator = creator;
    }

    private ToastFactory() {
    }

    /**
     * Four ways to show a toast: text, icon with text, layout id and ready view.
     */
    public interface ToastCreator {

        Toast show(Context context, CharSequence text, int duration, int gravity, int xOffset,
            int yOffset);

        Toast showIcon(Context context, CharSequence text, Drawable icon, int gravity, int duration);

        Toast showLayout(Context context, int layoutResId, int duration, int gravity, int xOffset,
            int yOffset);

        Toast showView(Context context, View view, int duration, int gravity, int xOffset,
            int yOffset);

    }
}
