/*
 * Lets the finger drag the view by adding each move's raw screen delta to its translation, with
 * ACTION_DOWN storing the starting point. Raw coordinates stay steady while the view itself moves.
 */
package com.zennera.module_videoedit.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that follows the finger inside its parent.
 */
public class TouchView extends View {

    private float lastX;

    private float lastY;

    public TouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // Every other event is consumed as well, including extra pointers.
                return true;
        }
    }
}
