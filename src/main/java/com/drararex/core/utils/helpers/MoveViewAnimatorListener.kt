/*
 * Animates horizontal scrolling of the chart. Each frame interpolates a translation between start
 * and end by the animator's phase, adds currentTranslate, writes it to the touch matrix, limits it
 * through the viewport, passes the result to the pixel mapper and redraws. Start, end and cancel
 * do nothing, so the matrix keeps whatever the last update wrote.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.utils.ViewPortHandler
import com.drararex.core.viz.ZChart

class MoveViewAnimatorListener(
    private val startTranslate: Double,
    private val endTranslateValue: Double,
    private val chart: ZChart,
    private val currentTranslate: Double,
    private val viewPort: ViewPortHandler
) : ZAnimatorListener {
    override fun onAnimationStart(animator: ZAnimator) {
        // do nothing
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        // do nothing
    }

    override fun onAnimationCancel(animator: ZAnimator) {
        // do nothing
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        val animationFraction = animator.animationPhase
        // Linear interpolation: start 0, end 200 and phase 0.25 give 50. With currentTranslate
        // 100, tx becomes 150 before limiting.
        val newTranslateValue =
            startTranslate + (endTranslateValue - startTranslate) * animationFraction
        chart.viewPortHandler.xTouchMatrix.tx = (currentTranslate + newTranslateValue)
        viewPort.limitTransAndScaleX(
            chart.viewPortHandler.xTouchMatrix,
            chart.viewPortHandler.getContentRect()
        )
        // The mapper reads tx after limitTransAndScaleX has run, so it sees the value that call
        // leaves in the matrix.
        chart.screenPxMapper.updateTranslationValue(
            chart.plotConfig.isRotated,
            chart.viewPortHandler.xTouchMatrix.tx.toFloat(),
            chart.viewPortHandler.transY
        )
        chart.plotAffected()
        chart.invalidate()
    }

}
