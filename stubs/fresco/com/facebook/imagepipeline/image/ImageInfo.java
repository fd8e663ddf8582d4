// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.imagepipeline.image;

/** Size of a loaded image. */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
