// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** An animated image: wraps the loaded animated drawable and starts/stops it. */
public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Drawable inner;
    private AnimationListener listener;

    public AnimatedDrawable2(Drawable inner) {
        this.inner = inner;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (isRunning()) return;
        ((Animatable) inner).start();
        // Listener calls come only from start() and stop(). If the wrapped drawable stops by
        // itself after its last loop, nothing is reported, whereas Fresco's class calls
        // onAnimationStop then.
        if (listener != null) listener.onAnimationStart(this);
    }

    @Override
    public void stop() {
        if (!isRunning()) return;
        ((Animatable) inner).stop();
        if (listener != null) listener.onAnimationStop(this);
    }

    @Override
    public boolean isRunning() {
        return ((Animatable) inner).isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        inner.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        inner.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return inner.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return inner.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        inner.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        inner.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
