/*
 * An AppCompatImageView with a one-call Glide load. Glide.with(this) ties the request to this
 * view's lifecycle, and the image is set on the view itself.
 */
package com.quararen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * An ImageView that loads its picture from a url with Glide.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url, RequestOptions options) {
        // Placeholders and transforms come from the caller's options. Starting a new load into
        // this view replaces the earlier request.
        Glide.with(this).load(url).apply(options).into(this);
    }
}
