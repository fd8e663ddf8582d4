/*
 * Measures an image view so its width comes from the parent's width spec and its height keeps the
 * drawable's aspect ratio. Without a drawable, it falls back to normal ImageView measuring.
 */
package com.galmeto.biz.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 重写ImageView 设置图片比例的View
 */
@SuppressLint("AppCompatCustomView")
public class FitImageView extends ImageView {

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            // The spec size is used whatever its mode. For example, a width of 1080 with a
            // 750×1334 drawable gives ceil(1080 × 1334 / 750) = ceil(1920.96) = 1921 px of height.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            //高度按图片比例根据宽度计算而得
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
