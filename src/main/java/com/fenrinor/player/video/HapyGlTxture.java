/*
 * Keeps the GL surface at the largest size with the video's aspect that fits the given space, and
 * lets callers switch the surface between opaque and translucent.
 */
package com.fenrinor.player.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GLSurfaceView sized to the video's aspect. setOpaque(false) makes it see-through, so the views
 * behind show where the video is transparent. (Java, so that Kotlin callers get an isOpaque
 * property from View.isOpaque() and this setter.)
 */
public class HapyGlTxture extends GLSurfaceView {

    private int videoWidth;
    private int videoHeight;
    private boolean opaque = true;

    public HapyGlTxture(Context context) {
        this(context, null);
    }

    public HapyGlTxture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
        // TRANSLUCENT gives the surface an alpha channel; the media-overlay z-order puts it above
        // other surface views of the window, and Android applies that only if it is set before the
        // view is attached.
        getHolder().setFormat(opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT);
        setZOrderMediaOverlay(!opaque);
    }

    @Override
    public boolean isOpaque() {
        return opaque;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // post runs requestLayout on the UI thread, so the size may be reported from another
            // thread.
            post(this::requestLayout);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A 1280x720 video in 1080x1920 gives min(0.84375, 2.667), so the view measures 1080x607.
        float scale = Math.min(width / (float) videoWidth, height / (float) videoHeight);
        setMeasuredDimension((int) (videoWidth * scale), (int) (videoHeight * scale));
    }
}
