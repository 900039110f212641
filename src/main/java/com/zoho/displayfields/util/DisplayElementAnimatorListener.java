/*
 * Carries a map, a triple and a layout into every frame of a value animation, handing all three
 * with the animator to AnimationUtil.onExpandAnimationUpdate, which does the work.
 */
package com.zoho.displayfields.util;

import android.animation.ValueAnimator;

import kotlin.Triple;

import com.zoho.displayfields.DisplayElementConstraintLayout;

import java.util.Map;

public final class DisplayElementAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Stored by reference, so changes made to this map elsewhere show up in later frames.
    */
   public final Map valuesMap;
   public final Triple bounds;
   public final DisplayElementConstraintLayout layout;

   public DisplayElementAnimatorListener(DisplayElementConstraintLayout layout, Map valuesMap, Triple bounds) {
      this.valuesMap = valuesMap;
      this.bounds = bounds;
      this.layout = layout;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      AnimationUtil.onExpandAnimationUpdate(this.valuesMap, this.bounds, this.layout, animator);
   }
}
