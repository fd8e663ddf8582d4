/*
 * Builds a toast whose view is a vertical box that centres an icon above white text on the shared
 * dark background.
 */
package com.quararen.toast.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast with an icon above its text.
 */
public class IconToastBuilder extends BaseToastBuilder<IconToastBuilder> {

    /**
     * May be null, in which case the TextView shows nothing.
     */
    private CharSequence text;
    /**
     * May be null; the ImageView is still added, just without an image.
     */
    private Drawable icon;

    public IconToastBuilder(Context context) {
        super(context);
    }

    public IconToastBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public IconToastBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    @Override
    protected View createView() {
        // Children stack from top to bottom in the order they are added, so the icon comes first.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in pixels: 32 on the left and right, 24 on the top and bottom.
        layout.setPadding(32, 24, 32, 24);
        layout.setBackground(background());
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        layout.addView(iconView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        return layout;
    }
}
