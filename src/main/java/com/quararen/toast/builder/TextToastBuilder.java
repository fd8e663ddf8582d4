/*
 * Builds a toast whose view is a single TextView, white on the shared dark rounded background.
 */
package com.quararen.toast.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A toast of one line of text.
 */
public class TextToastBuilder extends BaseToastBuilder<TextToastBuilder> {

    private CharSequence text;

    public TextToastBuilder(Context context) {
        super(context);
    }

    public TextToastBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    @Override
    protected View createView() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Pixels: 32 on each side and 16 above and below, which keeps the text off the rounded
        // corners.
        view.setPadding(32, 16, 32, 16);
        view.setBackground(background());
        return view;
    }
}
