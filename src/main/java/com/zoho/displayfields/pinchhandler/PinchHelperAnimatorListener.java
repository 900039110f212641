/*
 * Routes value-animator frame updates to one of two static DFPinchHelperView callbacks, chosen by
 * an integer kind fixed at construction, so one class serves both the hide and show animations.
 */
package com.zoho.displayfields.pinchhandler;

import android.animation.ValueAnimator;

public final class PinchHelperAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   public final DFPinchHelperView helperView;

   public PinchHelperAnimatorListener(DFPinchHelperView view, int kind) {
      this.kind = kind;
      this.helperView = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Only kind 0 reaches the hide path; every other value, including negatives, goes to the
      // show path.
      switch(this.kind) {
         case 0:
            DFPinchHelperView.forwardHideAnimatorUpdate(this.helperView, animator);
            break;
         default:
            DFPinchHelperView.forwardShowAnimatorUpdate(this.helperView, animator);
      }

   }
}
