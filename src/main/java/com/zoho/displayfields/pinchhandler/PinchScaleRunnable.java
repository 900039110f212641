/*
 * Wraps one of two static reset calls on PinchScaleGestureListener in a Runnable, so it can be
 * handed to any code that takes one; the kind given at construction picks the call.
 */
package com.zoho.displayfields.pinchhandler;

public final class PinchScaleRunnable implements Runnable {
   // Selects which callback this runnable forwards to.
   public final int kind;
   public final PinchScaleGestureListener scaleListener;

   public PinchScaleRunnable(PinchScaleGestureListener listener, int kind) {
      this.kind = kind;
      this.scaleListener = listener;
   }

   @Override
   public final void run() {
      // Kind 0 runs resetAnimatingLater; any other kind runs resetAnimating.
      switch(this.kind) {
         case 0:
            PinchScaleGestureListener.resetAnimatingLater(this.scaleListener);
            break;
         default:
            PinchScaleGestureListener.resetAnimating(this.scaleListener);
      }

   }
}
