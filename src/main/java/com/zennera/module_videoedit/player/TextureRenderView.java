/*
 * Sizes a TextureView for video and hands its surface to a player through render callbacks. Aspect
 * ratio, video size, sample aspect ratio and rotation are passed to MeasureHelper, followed by
 * requestLayout, and onMeasure then applies the size MeasureHelper reports. The TextureView's
 * listener methods keep the current SurfaceTexture and its size, and give each registered callback
 * a new Holder on each event. Every Holder shares the view's texture and one Surface, which is
 * built from the texture on first request and released when the texture is destroyed.
 */
package com.zennera.module_videoedit.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A TextureView that shows the player's frames, sized by MeasureHelper, and tells its callbacks
 * when the surface comes and goes.
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    /**
     * Holds the sizing inputs; onMeasure reads its result, so each setter that changes it calls
     * requestLayout afterwards.
     */
    private final MeasureHelper measureHelper;

    /**
     * The listener methods loop over a copy, so a callback can add or remove itself while being
     * notified without a ConcurrentModificationException.
     */
    private final List<IRenderCallback> callbacks = new ArrayList<>();

    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed;
     * addRenderCallback and Holder use it to tell whether a surface exists.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * Built by Holder.getSurface and shared by every Holder; released and cleared on destroy, so a
     * later texture gets a new Surface.
     */
    private Surface playerSurface;

    /**
     * Last reported size, kept so that a callback added late gets the current size.
     */
    private int surfaceWidth;

    private int surfaceHeight;

    public TextureRenderView(Context context) {
        super(context);
        measureHelper = new MeasureHelper(this);
        // Without this listener, none of the onSurfaceTexture methods run and callbacks are never
        // told about the surface.
        setSurfaceTextureListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored and cause no relayout.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            measureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoRotation(int degree) {
        // Rotation is given to MeasureHelper for sizing and also applied to the view itself by
        // setRotation.
        measureHelper.setOrientation(degree);
        setRotation(degree);
        requestLayout();
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * A callback added after the surface exists is told about it at once.
     */
    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(new Holder(), surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceCreated(new Holder(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            // TextureView reports no pixel format, so callbacks always get 0 as the format.
            callback.onSurfaceChanged(new Holder(), 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceDestroyed(new Holder());
        }
        // Callbacks are told first, while the Surface is still valid, and the Surface is released
        // only after that.
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        surfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, so nothing may
        // render into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The current SurfaceTexture as seen by the player.
     */
    private class Holder implements ISurfaceHolder {

        @Override
        public void bindToPlayer(IMediaPlayer mp) {
            // A null player is ignored.
            if (mp != null) {
                mp.setSurface(getSurface());
            }
        }

        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            // This view renders through a SurfaceTexture, so there is no SurfaceHolder and callers
            // get null.
            return null;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        @Override
        public Surface getSurface() {
            // The first call after the texture is available creates the Surface, and later calls
            // return the same one.
            if (playerSurface == null && surfaceTexture != null) {
                playerSurface = new Surface(surfaceTexture);
            }
            // With no texture this returns null, so a Surface for an old texture is never handed
            // out.
            return surfaceTexture == null ? null : playerSurface;
        }
    }
}
