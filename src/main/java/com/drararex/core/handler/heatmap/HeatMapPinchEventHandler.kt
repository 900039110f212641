/*
 * Drives pinch zoom on a heat map along one axis and snaps back when cells grow too large. BEGIN
 * takes the midpoint of the two touches as the zoom focus, clears selection and highlights, and
 * sets per-axis cell-size limits. UPDATE fixes the axis, zooms through the chart, and notes the
 * scale and translation seen just before a band first reaches its limit. END animates the viewport
 * back to those noted values and resets the state. The fields carry this state between calls, so
 * calls must come as BEGIN, then UPDATEs, then END.
 */
package com.drararex.core.handler.heatmap

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.ZCMatrix
import com.drararex.core.viz.ZChart
import kotlin.jvm.internal.Ref

class HeatMapPinchEventHandler : ChartEventHandler {
    /**
     * Band-width limits per axis, recomputed at each BEGIN. Until then they are Float.MAX_VALUE,
     * so no band can reach them.
     */
    private var maxXDistBetweenPoints = Float.MAX_VALUE
    private var maxYDistBetweenPoints = Float.MAX_VALUE

    /**
     * Viewport x scale and translation, read at the start of each UPDATE before that update's zoom
     * is applied.
     */
    private var curScaleX = 0f
    /**
     * Target to return to on END, copied from curScaleX/curTransX when the band width first
     * reaches the limit. Each END resets it to Float.MAX_VALUE.
     */
    private var maxScaleX = 0f
    private var curTransX = 0f
    private var maxTransX = 0f

    private var curScaleY = 0f
    private var maxScaleY = 0f
    private var curTransY = 0f
    private var maxTransY = 0f

    private var scaleX = false
    private var scaleY = false
    /**
     * True while the band along that axis is at or above its limit. END only animates back when
     * one of these is set, checking x first.
     */
    private var reScaleX = false
    private var reScaleY = false

    /**
     * Set once at BEGIN and reused for every performZoom call of the gesture.
     */
    private val focus = MPPointF()

    // 0 = undecided, 1 = zooming along x, 2 = zooming along y
    private var mode = 0

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // The recognizer must be a PinchEventRecognizer; the cast throws otherwise, including for
        // null.
        recognizer as PinchEventRecognizer
        val baseChart = Ref.ObjectRef<ZChart>()
        baseChart.element = chart
        when (recognizer.state) {
            GestureState.BEGIN -> {
                if (baseChart.element == null || baseChart.element != chart) {
                    baseChart.element=chart
                }
                mode = 0
                // Averages the two pointer positions, e.g. touches at x=100 and x=300 give
                // focus.x=200.
                focus.x = ((recognizer.getX(0) + recognizer.getX(1)) / 2.0).toFloat()
                focus.y = ((recognizer.getY(0) + recognizer.getY(1)) / 2.0).toFloat()
                baseChart.element!!.selectEntry(null)
                baseChart.element!!.highlightShapes.clear()
                baseChart.element!!.selectDataSet(null)
                // Limits are 40% of the content size, e.g. a content width of 1000 caps the x band
                // width at 400.
                maxXDistBetweenPoints = (chart.viewPortHandler.contentWidth() * 0.4f).toFloat()
                maxYDistBetweenPoints = (chart.viewPortHandler.contentHeight() * 0.4f).toFloat()
            }
            GestureState.UPDATE -> {
                // Read before performZoom, so these hold the viewport as it was before this step's
                // zoom.
                curScaleX =
                    baseChart.element!!.viewPortHandler.scaleX

                curTransX =
                    baseChart.element!!.viewPortHandler.transX
                curScaleY =
                    baseChart.element!!.viewPortHandler.scaleY
                curTransY =
                    baseChart.element!!.viewPortHandler.transY
            if (mode == 0) {
                // The axis is chosen on the first UPDATE and kept until the next BEGIN. Spans of
                // 300 in x and 120 in y pick x; equal spans pick y.
                mode = if (recognizer.spanX > recognizer.spanY)
                    1 else 2
            }
            baseChart.element!!.performZoom(recognizer,focus, mode)
            // Remember the last scale/translation before the cells grew past the limit
            if (mode == 1) {
                // Only the first update that reaches the limit records the target, and later ones
                // above it keep it. Dropping back below clears the flag, so END will not snap
                // back.
                if ((baseChart.element!!.xAxis!!.zScale!!.getBandwidth().toFloat() >= maxXDistBetweenPoints)) {
                    if (!reScaleX) {
                        reScaleX = true
                        maxScaleX=curScaleX
                        maxTransX=curTransX
                    }
                } else {
                    reScaleX = false
                }
            } else if (mode == 2) {
                if (baseChart.element!!.getYAxis(0)!!.zScale!!.getBandwidth().toFloat() >= maxYDistBetweenPoints) {
                    if (!reScaleY) {
                        reScaleY = true
                        maxScaleY=curScaleY
                        maxTransY=curTransY
                    }
                } else {
                    reScaleY = false
                }
            }
                chart.invalidate()
            }
            GestureState.END -> {
            // Animate back to the remembered scale if zoomed in too far
            if (reScaleX) {
                var timeStep = 0f

                val xTouchHandler = baseChart.element!!.viewPortHandler
                var xTouchHandlerMaxScale = maxScaleX
                var xTouchHandlerMaxTrans = maxTransX
                // Both interpolators run from the current viewport values to the remembered ones
                // as the animated value goes from 0 to 1.
                val interpolatorScale =
                    InterpolatorInstanciator.getInterpolator(xTouchHandler.scaleX, xTouchHandlerMaxScale)
                val interpolatorTrans =
                    InterpolatorInstanciator.getInterpolator(xTouchHandler.transX, xTouchHandlerMaxTrans)
                val xScaleAnimator: ZAnimator = FloatAnimator(0f, 1f)
                xScaleAnimator.setListener(object:ZAnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: ZAnimator) {}
                    override fun onAnimationCancel(animator: ZAnimator) {
                        baseChart.element!!.isTouchEnabled = true
                    }

                    override fun onAnimationEnd(animator: ZAnimator) {
                        baseChart.element!!.isTouchEnabled = true
                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        // Touch stays disabled while frames run and is re-enabled when the
                        // animation ends or is cancelled.
                        timeStep = animator.getAnimatedValue() as Float
                        baseChart.element!!.isTouchEnabled = false
                        val scaleX =
                            interpolatorScale.interpolate(timeStep.toDouble())
                        val transX =
                            interpolatorTrans.interpolate(timeStep.toDouble())
                        // The matrix is rebuilt each frame, scale then translation, instead of
                        // building on the previous frame.
                        xTouchHandler.xTouchMatrix.setScale(scaleX.toDouble(), 1.0)
                        xTouchHandler.xTouchMatrix.postTranslate(transX.toDouble(), 0.0)
                        val init = ZCMatrix()
                        // A copy of the matrix goes to refreshX, which updates the viewport before
                        // the plot is recomputed and redrawn.
                        val m: ZCMatrix = xTouchHandler.xTouchMatrix.copy()
                        xTouchHandler.refreshX(m, baseChart.element!!, false)
                        baseChart.element!!.plotAffected()
                        baseChart.element!!.invalidate()
                    }
                })
                xScaleAnimator.setDuration(0.5)
                xScaleAnimator.start()
            }
            else if (reScaleY) {
                val yTouchHandler = baseChart.element!!.viewPortHandler
                val yTouchHandlerMaxScale = maxScaleY
                val yTouchHandlerMaxTrans = maxTransY
                val interpolatorScale =
                    InterpolatorInstanciator.getInterpolator(yTouchHandler.scaleY, yTouchHandlerMaxScale)
                val interpolatorTrans =
                    InterpolatorInstanciator.getInterpolator(yTouchHandler.transY, yTouchHandlerMaxTrans)
                val yScaleAnimator: ZAnimator = FloatAnimator(0f, 1f)
                yScaleAnimator.setListener(object : ZAnimatorListenerAdapter() {
                    override fun onAnimationCancel(animator: ZAnimator) {
                        baseChart.element!!.isTouchEnabled = true
                    }

                    override fun onAnimationEnd(animator: ZAnimator) {
                        baseChart.element!!.isTouchEnabled = true
                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        baseChart.element!!.isTouchEnabled = false
                        val scaleY =
                            interpolatorScale.interpolate(animator.animatedFraction)
                        val transY =
                            interpolatorTrans.interpolate(animator.animatedFraction)
                        yTouchHandler.yTouchMatrix.setScale(scaleY.toDouble(), 1.0)
                        yTouchHandler.yTouchMatrix.postTranslate(transY.toDouble(), 0.0)
                        val init: ZCMatrix = ZCMatrix()
                        val m: ZCMatrix = yTouchHandler.yTouchMatrix.copy()
                        yTouchHandler.refreshY(m, baseChart.element!!, false)
                        baseChart.element!!.plotAffected()
                        baseChart.element!!.invalidate()

                        // Re-enables touch on the last frame as well as in onAnimationEnd.
                        if (animator.animatedFraction == 1.0)
                            baseChart.element!!.isTouchEnabled = true
                    }
                })
                yScaleAnimator.setDuration(0.5)
                yScaleAnimator.start()
            }
                // Runs right after an animation starts. The interpolators already hold the
                // targets, so clearing these fields does not change the running animation.
                reScaleX = false
                reScaleY = false
                maxScaleX = Float.MAX_VALUE
                maxTransX = Float.MAX_VALUE
                maxScaleY = Float.MAX_VALUE
                maxTransY = Float.MAX_VALUE
            }
            else -> {}
        }

    }
}
