package com.drararex.core.animation;

/**
 * Each callback receives the animator that raised it, so one listener can serve several animators.
 */
public interface ZAnimatorListener {
    void onAnimationCancel(ZAnimator animator);

    void onAnimationEnd(ZAnimator animator);

    void onAnimationStart(ZAnimator animator);

    void onAnimationUpdate(ZAnimator animator);
}
