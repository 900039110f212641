/*
 * Redraws the chart on every animation frame, so a height animation driven elsewhere shows as it
 * runs.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ZChart

 class AddAnimByHeightMultipleListener( private  val chart: ZChart):ZAnimatorListenerAdapter(){


     override fun onAnimationUpdate(animator: ZAnimator) {
         chart.invalidate()
     }
}
