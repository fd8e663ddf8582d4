// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/** Told how a view's image load goes. animatable is null for a still image. */
public interface ControllerListener<INFO> {
    void onSubmit(String id, Object callerContext);

    void onIntermediateImageSet(String id, INFO imageInfo);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);
}
