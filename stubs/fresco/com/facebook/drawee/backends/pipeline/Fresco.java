// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.drawee.backends.pipeline;

/** Entry point: hands out controller builders. */
public class Fresco {
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
