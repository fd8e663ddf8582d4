/*
 * A RecyclerView for nesting inside another scrolling parent: on every dispatched touch event it
 * asks its parent not to intercept, so the whole gesture stays with this list, and it logs what
 * interception and touch handling return.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.logger.LogUtil;

/**
 * 嵌套RecyclerView
 * 一定实现这套事件处理
 */

public class ScrollRecyclerView extends RecyclerView {
    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is really dispatched by the super call inside the log message; that result is
        // only logged, and true is returned for every event so this view keeps receiving the rest
        // of the gesture.
        LogUtil.debug("ScrollRecyclerView---dispatchTouchEvent---" + super.dispatchTouchEvent(ev));
        // 始终禁止父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(e);
        LogUtil.debug("ScrollRecyclerView--onInterceptTouchEvent---" + onInterceptTouchEvent);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean onTouchEvent = super.onTouchEvent(e);
        LogUtil.debug("ScrollRecyclerView--onTouchEvent---" + onTouchEvent);
        return onTouchEvent;
    }
}
