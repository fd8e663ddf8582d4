/*
 * Contract between the player view and its rendering surface: the player pushes video size, sample
 * aspect ratio, rotation and scaling mode in, and receives surface lifecycle events through
 * registered callbacks, each with a holder that can bind a player to the surface.
 */
package com.zennera.module_videoedit.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IRenderView {

    /**
     * Scaling modes passed to setAspectRatio; MeasureHelper interprets them when sizing the view.
     */
    int ASPECT_FIT_PARENT = 0;
    int ASPECT_FILL_PARENT = 1;
    int ASPECT_WRAP_CONTENT = 2;
    int ASPECT_MATCH_PARENT = 3;
    int ASPECT_16_9_FIT_PARENT = 4;
    int ASPECT_4_3_FIT_PARENT = 5;


    void setAspectRatio(int aspectRatio);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    boolean shouldWaitForResize();

    void setVideoRotation(int degree);

    void removeRenderCallback(IRenderCallback callback);

    void addRenderCallback(IRenderCallback callback);

    View getView();

    interface IRenderCallback {
        void onSurfaceDestroyed(ISurfaceHolder holder);

        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

    }

    interface ISurfaceHolder {

        void bindToPlayer(IMediaPlayer mp);

        /**
         * Lets callbacks check which render view a holder came from.
         */
        IRenderView getRenderView();

        SurfaceHolder getSurfaceHolder();

        SurfaceTexture getSurfaceTexture();

        Surface getSurface();

    }
}
