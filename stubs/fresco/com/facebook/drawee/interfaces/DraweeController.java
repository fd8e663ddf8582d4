// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.drawee.interfaces;

/** What a SimpleDraweeView shows: made by a PipelineDraweeControllerBuilder. */
public interface DraweeController {
}
