/*
 * Linear layout manager whose smoothScrollToPosition runs a LinearSmoothScroller with an
 * adjustable pace. The scroller returns baseSpeed divided by screen density as its milliseconds
 * per pixel, so a larger baseSpeed scrolls more slowly. setBaseSpeed needs the context kept from
 * the constructor to read the density.
 */
package com.galmeto.biz.login;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * The default of 80 works out to 40 ms per pixel at density 2.
     */
    private float baseSpeed = 80f;
    private Context context;
    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置滚动的基础速度
     */
    public void setBaseSpeed(float baseSpeed) {
        // The given value is raised by 0.3 × density before it is stored. At density 3,
        // setBaseSpeed(50) stores 50.9, which the scroller turns into about 17 ms per pixel.
        baseSpeed += 0.3f * context.getResources().getDisplayMetrics().density;
        this.baseSpeed = baseSpeed;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return baseSpeed / displayMetrics.density;//返回滑动一个pixel需要多少毫秒
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager, so the scroll direction follows this manager's
                // orientation and reverse-layout setting.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
