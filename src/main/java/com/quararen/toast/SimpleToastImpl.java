/*
 * Default toast creator: each method configures one of the builders with the given content,
 * duration, gravity and offsets, shows the toast at once and returns it so the caller can cancel
 * it. Plain text uses the text builder, icon with text uses the icon builder, and both layout ids
 * and ready views use the view builder.
 */
package com.quararen.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.quararen.toast.builder.IconToastBuilder;
import com.quararen.toast.builder.TextToastBuilder;
import com.quararen.toast.builder.ViewToastBuilder;

public class SimpleToastImpl implements ToastFactory.ToastCreator {

    @Override
    public Toast show(Context context, CharSequence text, int duration, int gravity, int xOffset,
        int yOffset) {
        Toast toast = new TextToastBuilder(context)
            .setText(text)
            .setDuration(duration)
            .setGravity(gravity)
            .setXOffset(xOffset)
            .setYOffset(yOffset)
            .build();
        toast.show();
        return toast;
    }

    /**
     * Unlike the other methods, this one takes gravity before duration and sets no offsets.
     */
    @Override public Toast showIcon(Context context, CharSequence text, Drawable icon, int gravity,
        int duration) {
        Toast toast = new IconToastBuilder(context)
            .setText(text)
            .setIcon(icon)
            .setDuration(duration)
            .setGravity(gravity)
            .build();
        toast.show();
        return toast;

    }

    @Override public Toast showLayout(Context context, int layoutResId, int duration, int gravity,
        int xOffset, int yOffset) {
        // Layout and view toasts share one builder; only the content setter differs.
        Toast toast = new ViewToastBuilder(context)
            .setLayout(layoutResId)
            .setDuration(duration)
            .setGravity(gravity)
            .setXOffset(xOffset)
            .setYOffset(yOffset)
            .build();
        toast.show();
        return toast;
    }

    @Override
    public Toast showView(Context context, View view, int duration, int gravity, int xOffset,
        int yOffset) {
        Toast toast = new ViewToastBuilder(context)
            .setView(view)
            .setDuration(duration)
            .setGravity(gravity)
            .setXOffset(xOffset)
            .setYOffset(yOffset)
            .build();
        toast.show();
        return toast;
    }
}
