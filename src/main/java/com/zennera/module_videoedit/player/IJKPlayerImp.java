/*
 * A FrameLayout that shows video from an IjkMediaPlayer on a TextureRenderView, with a pause icon
 * drawn on top. Construction creates the render view and registers a surface callback. When the
 * surface appears, the callback either binds the existing player to it or calls prepare(), which
 * builds a configured player, attaches the internal listeners, binds the surface and starts async
 * preparation of the stored data source. The internal listeners push video size, sample aspect
 * ratio and rotation into the render view and forward events to the caller's VideoPlayerListener.
 * While playing, a main-thread handler reports progress every 100 ms.
 */
package com.zennera.module_videoedit.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennera.module_videoedit.R;
import com.quararen.logger.LogUtil;
import com.galmeto.base.utils.Utility;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKPlayerImp extends FrameLayout {
    private Context context;

    /**
     * Player used by the public controls; after prepare() it is the same object as ijkPlayer, and
     * while it is null the controls that check it do nothing.
     */
    private IMediaPlayer mediaPlayer = null;

    private int videoWidth;
    private int videoHeight;

    /**
     * Overlay shown by pause() and hidden by start(); it is created in addRenderView(), so it
     * exists from construction on.
     */
    public ImageView pauseIcon;

    /**
     * Last degrees value from MEDIA_INFO_VIDEO_ROTATION_CHANGED; stays 0 until such an event
     * arrives.
     */
    private int videoRotation;

    /**
     * Read only by prepare(), so a new value takes effect on the next prepare(); while null,
     * prepare() creates a player but never starts loading.
     */
    private String dataSource;

    private Handler handler;

    private Runnable progressRunnable;

    /**
     * Concrete-typed reference to the player built in createPlayer(), used for IjkMediaPlayer-only
     * calls such as setSpeed, setLooping and the progress queries.
     */
    private IjkMediaPlayer ijkPlayer;

    private VideoPlayerListener listener;

    /**
     * Current surface of the render view, set on creation and cleared on destruction; prepare()
     * binds each new player to whatever it holds, and a null holder detaches the display.
     */
    private IRenderView.ISurfaceHolder surfaceHolder;

    public IJKPlayerImp(Context context) {
        this(context, null);
    }

    private TextureRenderView renderView = null;


    /**
     * Read only in createPlayer(); false keeps the mediacodec option at 0.
     */
    private boolean useMediaCodec = false;
    private int aspectRatio = IRenderView.ASPECT_FIT_PARENT;
    /**
     * Sample aspect ratio captured from size-change events and reapplied to the render view in
     * onPrepared; both parts stay 0 until the first event.
     */
    private int videoSarDen = 0;
    private int videoSarNum;


    /**
     * Lazily creates a main-looper handler and cancels any pending tick before posting a fresh
     * runnable, so repeated start() calls do not leave two loops running; updateProgress()
     * re-posts the runnable to keep the loop going.
     */
    private void startProgressUpdate() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(progressRunnable);
        progressRunnable = () -> updateProgress();
        handler.post(progressRunnable);
    }

    /**
     * Maps the boolean to the 1 or 0 value that setOption takes.
     */
    private void enableMediaCodec(IjkMediaPlayer ijkPlayer, boolean enable) {
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec", enable ? 1 : 0);
    }

    /**
     * Runs when async preparation finishes: applies the decoded size and the last known sample
     * aspect ratio to the render view, skipping a zero width or height, then forwards the event to
     * the caller's listener if one is set.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }
            }
            if (listener != null) {
                listener.onPrepared(mp);
            }

        }
    };

    /**
     * The caller's listener is notified first; the new sample aspect ratio is then recorded, and
     * nonzero dimensions are applied to the render view and followed by requestLayout() so the
     * view is measured again with them.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            listener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
            int videoW = mp.getVideoWidth();
            int videoH = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();
            if (videoW != 0 && videoH != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoW, videoH);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }
                requestLayout();
            }
        }
    };

    /**
     * Buffering progress is received but not forwarded to the caller's listener.
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };

    /**
     * Only rotation changes are handled: the caller is notified, the degrees are stored and passed
     * to the render view. Every info code, handled or not, is reported as consumed by returning
     * true.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int i, int i1) {
            switch (i) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    listener.onInfo(mp, i, i1);
                    videoRotation = i1;
                    if (renderView != null) {
                        renderView.setVideoRotation(i1);
                    }
                    LogUtil.debug(mp.getVideoWidth() + ":" + mp.getVideoHeight());
                    LogUtil.debug(mp.getVideoWidth() + ":" + mp.getVideoHeight());
                    break;
            }
            return true;
        }
    };

    /**
     * Completion, error and seek-complete events are not registered here.
     */
    private void attachListeners(IMediaPlayer ijkPlayer) {
        ijkPlayer.setOnPreparedListener(preparedListener);
        ijkPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        ijkPlayer.setOnInfoListener(infoListener);
        ijkPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
    }

    private void stopProgressUpdate() {
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    public IJKPlayerImp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so the render view and pause icon are always added during
     * construction.
     */
    public IJKPlayerImp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Does nothing without a player; a null holder clears the display, as after the surface is
     * destroyed.
     */
    private void bindDisplay(IMediaPlayer king, IRenderView.ISurfaceHolder holder) {
        if (king == null) {
            return;
        }
        if (holder == null) {
            king.setDisplay(null);
        } else {
            holder.bindToPlayer(king);
        }
    }

    /**
     * Builds a new player with fixed options, full volume and looping on, and stores it in
     * ijkPlayer; with start-on-prepared set to 0, playback waits for an explicit start() after
     * preparation.
     */
    private IMediaPlayer createPlayer() {
        ijkPlayer = new IjkMediaPlayer();
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 2);//开启丢帧
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "min-frames", 100);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        ijkPlayer.setVolume(1.0f, 1.0f);
        ijkPlayer.setLooping(true);
        enableMediaCodec(ijkPlayer, useMediaCodec);

        return ijkPlayer;
    }

    /**
     * At construction mediaPlayer is still null, so size and ratio are set later by the player
     * listeners.
     */
    private void createRenderView() {
        renderView = new TextureRenderView(context);
        if (mediaPlayer != null) {
            renderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            renderView.setVideoSampleAspectRatio(mediaPlayer.getVideoSarNum(), mediaPlayer.getVideoSarDen());
            renderView.setAspectRatio(aspectRatio);
        }
        addRenderView();
    }

    /**
     * Produces position/duration text, each part converted by Utility.processToTime, using the
     * current player's duration.
     */
    private String formatProgress(long progress) {
        return Utility.processToTime(progress) + "/" + Utility.processToTime(ijkPlayer.getDuration());
    }

    private void initView() {
        createRenderView();
    }

    private boolean hasMediaPlayer() {
        return mediaPlayer != null;
    }

    /**
     * One tick of the progress loop: sends the text and the raw position, then schedules itself
     * 100 ms later on the same handler, so it repeats until stopProgressUpdate() or release()
     * removes the runnable.
     */
    private void updateProgress() {
        listener.onProgress(formatProgress(ijkPlayer.getCurrentPosition()), ijkPlayer.getCurrentPosition());
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Pausing shows the overlay icon and stops progress ticks; nothing happens without a player.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            pauseIcon.setVisibility(VISIBLE);
            stopProgressUpdate();
        }
    }

    /**
     * Resets and releases the player and clears both references, so later controls do nothing
     * until prepare() runs again; the progress loop is cancelled in every case.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            ijkPlayer = null;
        }
        if (mediaPlayer != null) {
            ijkPlayer.reset();
            ijkPlayer.release();
            ijkPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * The parameter, despite its name, is the completion listener; it is set only on the current
     * player, so a player created by a later prepare() does not receive it.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener mediaPlayer) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setOnCompletionListener(mediaPlayer);
        }
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Centers the render view and the pause icon with one shared wrap-content params object; the
     * icon is added second so it draws above the video. Registering renderCallback starts the
     * surface lifecycle that triggers prepare().
     */
    public void addRenderView() {
        renderView.setAspectRatio(aspectRatio);
        View renderUIView = renderView.getView();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(layoutParams);

        pauseIcon = new ImageView(context);
        pauseIcon.setImageResource(R.drawable.ic_video_pause);
        pauseIcon.setLayoutParams(layoutParams);

        addView(renderUIView);
        addView(pauseIcon);

        renderView.addRenderCallback(renderCallback);
    }

    /**
     * Ties the player lifecycle to the surface: destroying the surface releases the player, and
     * the next created surface prepares a fresh one from dataSource.
     */
    IRenderView.IRenderCallback renderCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
            // Ignores holders that belong to any other render view.
            if (holder.getRenderView() != renderView) {
                return;
            }
            surfaceHolder = null;
            release();
        }

        @Override
        public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            surfaceHolder = holder;
            // With a player already present only the surface is rebound; otherwise a new player is
            // prepared.
            if (mediaPlayer != null) {
                bindDisplay(mediaPlayer, holder);
            } else {
                try {
                    prepare();
                } catch (IOException e) {
                    if (listener != null) {
                        // mediaPlayer may be non-null here, because prepare() creates the player
                        // before setDataSource can throw.
                        listener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
                    }
                }
            }
        }

        @Override
        public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {

        }
    };

    /**
     * Speed goes through ijkPlayer, which has the soundtouch option enabled in createPlayer().
     */
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            ijkPlayer.setSpeed(speed);
        }
    }


    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            ijkPlayer.setLooping(looping);
        }
    }

    /**
     * Starting hides the overlay icon and begins progress ticks; nothing happens without a player.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            pauseIcon.setVisibility(GONE);
            startProgressUpdate();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            stopProgressUpdate();
        }
    }

    /**
     * Narrows the long position to int; returns 0 when no player exists.
     */
    public int getCurrentPosition() {
        if (hasMediaPlayer()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public boolean isPlaying() {
        if (ijkPlayer != null) {
            return ijkPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Stops and releases any previous player, then creates a new one, attaches listeners and binds
     * it to the current surface, which may be null. Loading starts only when dataSource is set,
     * and completes asynchronously in preparedListener.
     */
    public void prepare() throws IOException {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = createPlayer();
        attachListeners(mediaPlayer);
        bindDisplay(mediaPlayer, surfaceHolder);
        if (dataSource != null) {
            mediaPlayer.setDataSource(context, Uri.parse(dataSource));
            mediaPlayer.prepareAsync();
        }
    }

    /**
     * Single callback type for the caller: standard player events plus onProgress, which receives
     * formatProgress text and the raw position on each 100 ms tick while playing.
     */
    public interface VideoPlayerListener extends IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener {
        void onProgress(String str, long progress);
    }
}
