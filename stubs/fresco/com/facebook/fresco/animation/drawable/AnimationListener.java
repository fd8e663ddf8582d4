// Stand-in for Fresco (its image pipeline needs native code): only the members this app calls.
package com.facebook.fresco.animation.drawable;

/** Told when an animated image starts and stops. */
public interface AnimationListener {
    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);
}
