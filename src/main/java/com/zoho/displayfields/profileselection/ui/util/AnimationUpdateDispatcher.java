/*
 * Lets one AnimatorUpdateListener class stand for eight update handlers spread over several
 * utility classes: the kind picks the handler, and on every frame the stored Kotlin function is
 * passed to it along with the animator. What value the function then receives is decided by that
 * handler, not here.
 */
package com.zoho.displayfields.profileselection.ui.util;

import android.animation.ValueAnimator;

import com.zoho.akItemOrganizer.utils.CreateFloatAnimatorKt;
import com.zoho.akNavigationbar.util.AKNavigationUtil;
import com.zoho.displayfields.table.draganddrop.callback.DFCustomizerTableAnimUtil;
import com.zoho.displayfields.util.anim.DEConstraintLayoutAnimUtil;
import com.zoho.mobile.components.akswipelibrary.customization.util.AKSAnimationUtil;
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil;

import kotlin.jvm.functions.Function1;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
   // Selects which callback this listener forwards to.
   public final int kind;
   /**
    * Raw Function1, so no argument type is checked here; the receiving handler defines what it
    * passes in.
    */
   public final Function1 target;

   public AnimationUpdateDispatcher(int kind, Function1 target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Kinds 0 to 6 each map to their own handler; 7 and any other value fall through to the
      // float swipe handler.
      switch(this.kind) {
         case 0:
            AnimationUtil.notifyAnimationUpdate(this.target, animator);
            break;
         case 1:
            DFCustomizerTableAnimUtil.dispatchAlphaUpdate(this.target, animator);
            break;
         case 2:
            DEConstraintLayoutAnimUtil.notifyFloatUpdate(this.target, animator);
            break;
         case 3:
            AKSAnimationUtil.handleAnimatorUpdate(this.target, animator);
            break;
         case 4:
            CreateFloatAnimatorKt.dispatchUpdate(this.target, animator);
            break;
         case 5:
            AKNavigationUtil.dispatchAnimatedValue(this.target, animator);
            break;
         case 6:
            AKSwipeTouchHelperCallBackUtil.onIntAnimationUpdate(this.target, animator);
            break;
         default:
            AKSwipeTouchHelperCallBackUtil.onFloatAnimationUpdate(this.target, animator);
      }

   }
}
