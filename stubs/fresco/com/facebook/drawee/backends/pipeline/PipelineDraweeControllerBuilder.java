// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/** Collects the request, auto-play and listener; build() makes the controller a view loads. */
public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;
    private boolean autoPlayAnimations;
    private ControllerListener<? super ImageInfo> controllerListener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /** Animated images start playing as soon as they are shown. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.controllerListener = listener;
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(imageRequest, autoPlayAnimations, controllerListener);
    }

    /** A built controller: what to load and how. */
    public static final class PipelineDraweeController implements DraweeController {
        public final ImageRequest imageRequest;
        public final boolean autoPlayAnimations;
        public final ControllerListener<? super ImageInfo> controllerListener;

        PipelineDraweeController(ImageRequest imageRequest, boolean autoPlayAnimations,
                                 ControllerListener<? super ImageInfo> controllerListener) {
            this.imageRequest = imageRequest;
            this.autoPlayAnimations = autoPlayAnimations;
            this.controllerListener = controllerListener;
        }
    }
}
