/*
 * On each animator frame, calls a static RearrangeFragmentAnimator method with the stored Kotlin
 * function and the animator. This lets one class serve two animations.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui;

// Forwards animation updates to the RearrangeFragmentAnimator handler selected by kind.
public final class RearrangeAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
  public final int kind;
  public final kotlin.jvm.functions.Function1 host;

  public RearrangeAnimatorUpdateListener(int kind, kotlin.jvm.functions.Function1 host) { this.kind = kind; this.host = host; }

  @Override
  public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
    // Only kind 0 takes the primary handler; any other value, such as 1 or -1, takes the secondary
    // one.
    switch (kind) {
        case 0: RearrangeFragmentAnimator.onPrimaryAnimationUpdate(host, animation); break;
        default: RearrangeFragmentAnimator.onSecondaryAnimationUpdate(host, animation); break;
    }
  }
}
