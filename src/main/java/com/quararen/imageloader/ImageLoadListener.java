/*
 * Callback that receives either the loaded bitmap or the failure.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onSuccess(Bitmap bitmap);

    void onError(Throwable throwable);
}
