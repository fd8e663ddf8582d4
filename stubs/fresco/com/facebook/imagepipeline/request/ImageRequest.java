// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.imagepipeline.request;

import android.net.Uri;

/** Which image to load: http(s)://, file://, asset:///path or res:///id. */
public class ImageRequest {
    private final Uri sourceUri;

    ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
