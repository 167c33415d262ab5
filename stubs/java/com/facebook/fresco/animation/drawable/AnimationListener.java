/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 */
package com.facebook.fresco.animation.drawable;

/**
 * Fresco's AnimationListener also has reset, repeat and frame callbacks.
 */
public interface AnimationListener {
    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);
}
