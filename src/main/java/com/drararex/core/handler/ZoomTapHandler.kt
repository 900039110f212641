/*
 * Provides animated zoom and pan shared by tap handlers. animateZoomTo picks a scale that fits the
 * tapped shape's bounds into the content area and applies it at once, then calls plotAffected. It
 * then asks the subclass for the selected shape and uses that shape's bound to compute a centering
 * offset. Finally it animates translation and scale from the viewport values captured before the
 * zoom. resetZoom animates back to zero translation and minimum scale. Both animations disable
 * touch while running and apply each frame through setZoomAndTranslate, plotAffected and
 * invalidate.
 */
package com.drararex.core.handler

import com.drararex.core.animation.PropertyAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/*
    Center is the point of interest in this case
* */
abstract class ZoomTapHandler {
    /**
     * This duration is passed to setDuration for both animations. Its unit follows
     * PropertyAnimator.
     */
    var centerAnimTime = 0.5

    fun animateZoomTo(chart: ZChart, shape: AbstractShape, listener: ZAnimatorListener?) {
        val viewPortHandler = chart.viewPortHandler
        val chartContentWidth = viewPortHandler.contentWidth()
        val chartContentHeight = viewPortHandler.contentHeight()
        val currentScaleX = viewPortHandler.scaleX
        val currentTranslateX = viewPortHandler.transX
        val currentTranslateY = viewPortHandler.transY
        val shapeBound = shape.bound
        // Both ratios are multiplied by the current X scale. Example: content 800x600, bound
        // 200x300, scale 1 gives zoomInX 4 and zoomInY 2. The minimum, 2, fits the whole shape.
        val zoomInX = chartContentWidth / shapeBound.width() * currentScaleX
        val zoomInY = chartContentHeight / shapeBound.height() * currentScaleX
        val zoomTo = Math.min(zoomInX, zoomInY).toFloat()
        // The zoom is applied before animating, so the next reads of transX and transY give the
        // post-zoom translation. The animation itself starts from the values captured above.
        viewPortHandler.setZoom(zoomTo, zoomTo)
        chart.plotAffected()
        val zoomedTranslateX = viewPortHandler.transX
        val zoomedTranslateY = viewPortHandler.transY
        // If the subclass finds no shape, the method returns with the new zoom already set and no
        // animation runs.
        var shape_selected: IShape = getSelectedShapeFromCurrentPlotSeries()?:return
        var shape_selectedBound = shape_selected.bound
        // This is the offset that moves the shape's center onto the content center.
        var translate_scaledX = (viewPortHandler.getContentCenter().x - shape_selectedBound.centerX()).toFloat()
        var translate_scaledY = (viewPortHandler.getContentCenter().y - shape_selectedBound.centerY()).toFloat()
        val animator = PropertyAnimator()

        if(chart.plotObjects.containsKey(ChartType.PACKED_BUBBLE))
        {
            // For packed-bubble charts, the offset is shifted by half the shape's width in X and
            // minus half its height in Y.
            translate_scaledX = translate_scaledX + (shape_selectedBound.width()/2)
            translate_scaledY = translate_scaledY - (shape_selectedBound.height()/2)
        }
        animator.float("x", currentTranslateX, zoomedTranslateX +translate_scaledX )
        animator.float("y", currentTranslateY, zoomedTranslateY +translate_scaledY )
        // A single animated scale value drives both axes in onAnimationUpdate.
        animator.float("scale", currentScaleX, zoomTo)

        animator.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
            }

            override fun onAnimationStart(animator: ZAnimator) {
                // Touch stays disabled until onAnimationEnd turns it back on.
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                viewPortHandler.setZoomAndTranslate(
                    animator.getAnimatedValue("scale") as Float,
                    animator.getAnimatedValue("scale") as Float,
                    animator.getAnimatedValue("x") as Float,
                    animator.getAnimatedValue("y") as Float
                )
                chart.plotAffected()
                chart.invalidate()
            }
        })

        if (listener != null) {
            animator.setListener(listener)
        }
        animator.setDuration(centerAnimTime)
        animator.start()
    }


    fun resetZoom(chart:ZChart,listener: ZAnimatorListener?)
    {
        val viewPortHandler = chart.viewPortHandler
        val animator = PropertyAnimator()

        animator.float("x", viewPortHandler.transX, 0f )
        animator.float("y", viewPortHandler.transY, 0f)
        // Scale returns to the viewport's minimum X scale, and that value is applied to both axes.
        animator.float("scale", viewPortHandler.scaleX , viewPortHandler.minScaleX)

        animator.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
            }

            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                viewPortHandler.setZoomAndTranslate(
                    animator.getAnimatedValue("scale") as Float,
                    animator.getAnimatedValue("scale") as Float,
                    animator.getAnimatedValue("x") as Float,
                    animator.getAnimatedValue("y") as Float
                )
                chart.plotAffected()
                chart.invalidate()
            }
        })

        if (listener != null) {
            animator.setListener(listener)
        }
        animator.setDuration(centerAnimTime)
        animator.start()
    }

    abstract fun getSelectedShapeFromCurrentPlotSeries() : AbstractShape?

}
