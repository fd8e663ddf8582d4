/*
 * A LinearLayout that swallows every touch. dispatchTouchEvent returns true without calling super,
 * so events never reach child views, onInterceptTouchEvent or onTouchEvent through normal
 * dispatch; each event is only logged.
 */
package com.galmeto.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quararen.logger.LogUtil;

public class CustomLinearLayout extends LinearLayout {


    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.debug("dispatchTouchEvent");
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.debug("onTouchEvent");
        return true;
    }
}
