package com.drararex.core.animation;

/**
 * Each callback receives the animator that raised it, so one listener can serve several animators.
 */
public interface ZAnimatorListener {
    void onAnimationCancel(ZAnimator animator);

    void onAnimationEnd(ZAnimator animator);

    void onAnimationStart(ZAnimator animator);

    void onAnimationUpdate(ZAnimator animator);

    /**
     * Called when the animation repeats; listeners that do not care need not override it.
     */
    default void onAnimationRepeat(ZAnimator animator) {
    }
}
