// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * An ImageView that loads its controller's image with Glide. An animated result (e.g. a GIF) is
 * wrapped in an AnimatedDrawable2, handed to the controller listener, and started when the
 * controller auto-plays.
 */
public class SimpleDraweeView extends AppCompatImageView {
    private int loads;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController draweeController) {
        if (!(draweeController instanceof PipelineDraweeController)) return;
        final PipelineDraweeController controller = (PipelineDraweeController) draweeController;
        final ControllerListener<? super ImageInfo> listener = controller.controllerListener;
        final String id = "load_" + (++loads);
        if (controller.imageRequest == null) return;
        // onIntermediateImageSet and onIntermediateImageFailed are never called from here. Fresco
        // calls them when a progressive image shows partial results.
        if (listener != null) listener.onSubmit(id, null);
        Glide.with(getContext()).load(model(controller.imageRequest.getSourceUri()))
                .into(new CustomViewTarget<ImageView, Drawable>(this) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        AnimatedDrawable2 animated = resource instanceof Animatable ? new AnimatedDrawable2(resource) : null;
                        setImageDrawable(animated != null ? animated : resource);
                        if (animated != null) {
                            ((Animatable) resource).stop();
                            if (controller.autoPlayAnimations) animated.start();
                        }
                        if (listener != null) {
                            final int w = resource.getIntrinsicWidth();
                            final int h = resource.getIntrinsicHeight();
                            listener.onFinalImageSet(id, new ImageInfo() {
                                @Override
                                public int getWidth() {
                                    return w;
                                }

                                @Override
                                public int getHeight() {
                                    return h;
                                }
                            }, animated);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Glide's callback gives no cause, so every failure arrives as the same
                        // generic Exception instead of the error Fresco passes.
                        if (listener != null) listener.onFailure(id, new Exception("image load failed"));
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        setImageDrawable(placeholder);
                        if (listener != null) listener.onRelease(id);
                    }
                });
    }

    /** res:///id → the resource id, asset:///path → the asset, anything else as a Uri. */
    private static Object model(Uri uri) {
        String scheme = uri.getScheme();
        if ("res".equals(scheme)) return Integer.valueOf(uri.getLastPathSegment());
        if ("asset".equals(scheme)) return Uri.parse("file:///android_asset" + uri.getPath());
        return uri;
    }
}
