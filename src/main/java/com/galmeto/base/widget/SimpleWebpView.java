/*
 * Loads images through Fresco from network, asset or resource URIs and optionally wires up
 * animated playback. Each load creates a fresh controller builder kept in a field. The playback
 * setters reuse that builder, add auto-play and a controller listener, then rebuild the
 * controller, so a load method has to run before any of them. When the final image arrives, the
 * listener stores its animated drawable, which start, stop and isRuning then act on; until then
 * they do nothing or return false.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 封装的webp加载控件
 */
public class SimpleWebpView extends SimpleDraweeView {

    /**
     * Builder from the latest load call. It is null until one of the load methods runs, and the
     * playback setters reuse it to rebuild the controller with extra options.
     */
    private PipelineDraweeControllerBuilder builder;
    /**
     * Animated drawable captured in onFinalImageSet. While it is null, start and stop do nothing
     * and isRuning returns false.
     */
    private AnimatedDrawable2 mAnimatable = null;

    public SimpleWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleWebpView(Context context) {
        super(context);
    }

    public void loadNet(String path) {
        // The string is parsed unchanged, so it must already be a complete URI with its scheme.
        Uri uri = Uri.parse(path);
        load(uri);
    }

    public void loadAsset(String path) {
        Uri uri = Uri.parse("asset:///" + path);
        load(uri);
    }

    public void loadRes(int id) {
        Uri uri = Uri.parse("res:///" + id);
        load(uri);
    }

    private void load(Uri uri) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // A new builder on every load replaces the previous one, so options from the playback
        // setters apply only to the image loaded last and must be set again after another load.
        builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(requestBuilder.build());
        this.setController(builder.build());
    }

    public void setAutoPlay(boolean autoPlay) {
        builder.setAutoPlayAnimations(autoPlay); // 启动自动播放
        // Replaces any listener set earlier on the builder. It only records the final animated
        // drawable so that start, stop and isRuning can drive it.
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // 这里的一定要设置为：com.facebook.fresco.animation.drawable.AnimatedDrawable2
                AnimatedDrawable2 anim = (AnimatedDrawable2) animatable;
                mAnimatable = anim;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }
        });
        // Rebuilding resubmits the same image request with the new options, and setting the
        // controller on the view is what makes them take effect.
        this.setController(builder.build());
    }

    /**
     * Returns false until an animated drawable has been captured; after that it returns that
     * drawable's own running state.
     */
    public boolean isRuning() {
        if (mAnimatable != null) {
            return mAnimatable.isRunning();
        }
        return false;
    }

    /**
     * Works like setAutoPlay with a listener, but also logs every controller callback under one
     * tag, which helps trace the load sequence.
     */
    public void setPlayControRepeat(boolean autoPlay, AnimationListener animationListener) {

        builder.setAutoPlayAnimations(autoPlay); // 启动自动播放
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("setAutoPlayControRepeat", "onIntermediateImageSet");
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.d("setAutoPlayControRepeat", "onFinalImageSet");
                // 这里的一定要设置为：com.facebook.fresco.animation.drawable.AnimatedDrawable2
                AnimatedDrawable2 anim = (AnimatedDrawable2) animatable;
                mAnimatable = anim;
                // The AnimationListener is attached only when both it and the animated drawable
                // are non-null, so a null argument just leaves playback without callbacks.
                if (animationListener != null && anim != null) {
                    anim.setAnimationListener(animationListener);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat", "onFailure");
            }

            @Override
            public void onRelease(String id) {
                Log.d("setAutoPlayControRepeat", "onRelease");
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.d("setAutoPlayControRepeat", "onSubmit");
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat", "onIntermediateImageFailed");
            }
        });
        this.setController(builder.build());
    }

    public void stop() {
        if (mAnimatable != null) {
            mAnimatable.stop();
        }
    }

    /**
     * Same result as setPlayControRepeat without the per-callback logging. The AnimationListener
     * is attached to the animated drawable once the final image is set.
     */
    public void setAutoPlay(boolean autoPlay, AnimationListener animationListener) {
        builder.setAutoPlayAnimations(autoPlay); // 启动自动播放
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.d("setAutoPlayControRepeat", "onFinalImageSet");
                // 这里的一定要设置为：com.facebook.fresco.animation.drawable.AnimatedDrawable2
                AnimatedDrawable2 anim = (AnimatedDrawable2) animatable;
                mAnimatable = anim;
                if (animationListener != null && anim != null) {
                    anim.setAnimationListener(animationListener);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }
        });
        this.setController(builder.build());
    }

    public void start() {
        if (mAnimatable != null) {
            mAnimatable.start();
        }
    }
}
