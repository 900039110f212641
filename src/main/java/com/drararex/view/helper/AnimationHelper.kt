/*
 * Starts chart animations on the Android animation framework for a ChartView or a ZChart. Each
 * initial-animation entry point registers a one-shot pre-draw listener on the view tree. The
 * chart-type work therefore runs only once the view is laid out and about to draw, and the
 * listener removes itself so it fires once. The slice functions move a pie slice's center towards
 * a target point, and each restores the pie series' sub-shapes with drawSubShapes(true) when its
 * animation ends. Frame callbacks call invalidate on the ZChart so each frame redraws with the
 * changed shape values.
 */
package com.drararex.view.helper

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.ViewTreeObserver.OnPreDrawListener
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.utils.helpers.BoxPlotHelper
import com.drararex.core.utils.helpers.BubblePieHelper
import com.drararex.core.utils.helpers.DialHelper
import com.drararex.core.utils.helpers.FunnelHelper
import com.drararex.core.utils.helpers.HeatMapHelper
import com.drararex.core.utils.helpers.LineAreaHelper
import com.drararex.core.utils.helpers.SankeyHelper
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.utils.helpers.SunBurstHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import com.drararex.core.utils.AnchorPoint
/**
 * Holds no fields; every function receives the chart it acts on, so calls for different charts
 * share no state here.
 */
object AnimationHelper {

    /**
     * Frame callback for sliceIn: the ObjectAnimator has already written centerX and centerY on
     * the shape, so only a redraw is left to do.
     */
    private fun sliceInInvalidate(zChart: ZChart, animation: ValueAnimator) {
        zChart.invalidate()
    }

    // Interpolates both slice centers from their start points towards the target points.
    private fun sliceInOutUpdate(
        shape: ArcShape, startAnchor: AnchorPoint, destCenter: PointF,
        sourceShape: ArcShape, sourceStartAnchor: AnchorPoint, sourceCenter: PointF, zChart: ZChart,
        animation: ValueAnimator
    ) {
        // Fraction after the interpolator; for example, with a start x of 100, a target x of 200
        // and a ratio of 0.25, x becomes 100*0.75 + 200*0.25 = 125.
        val ratio: Float = animation.getAnimatedFraction()
        // Kept as Double because AnchorPoint holds Double coordinates; each result is narrowed
        // back to Float for the shape.
        val isf: Double = (1 - ratio).toDouble()
        shape.centerX = (startAnchor.x * isf + destCenter.x * ratio).toFloat()
        shape.centerY = (startAnchor.y * isf + destCenter.y * ratio).toFloat()
        sourceShape.centerX = (sourceStartAnchor.x * isf + sourceCenter.x * ratio).toFloat()
        sourceShape.centerY = (isf * sourceStartAnchor.y + ratio * sourceCenter.y).toFloat()
        // Both shapes are updated before the single redraw, so no frame shows only one of the two
        // slices moved.
        zChart.invalidate()
    }

    private fun sliceOutInvalidate(zChart: ZChart, animation: ValueAnimator) {
        zChart.invalidate()
    }

    /**
     * Fetches the ZChart from the view on every frame; the !! throws if the view holds no chart at
     * that moment.
     */
    private fun invalidateChartOnUpdate(chartView: ChartView, animation: ValueAnimator) {
        val zChart: ZChart = chartView.getzChart()!!
        zChart.invalidate()
    }

    /**
     * Defers the bar build-up to the first pre-draw, when the view has its size; the core bar
     * routine is given ChartType.BAR, and waterfallInitialAnimation calls the same routine with
     * WATERFALL.
     */
    fun barInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes it one-shot; otherwise the animation would
                    // start again on every later pre-draw pass.
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    val zChart: ZChart = chart.getzChart()!!
                    com.drararex.core.animation.shape.barInitialAnimation(zChart, ChartType.BAR, duration)
                    // Returning true lets the current drawing pass go ahead.
                    return true
                }
            })
    }

    fun boxplotInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    val zChart: ZChart = chart.getzChart()!!
                    // The BOXPLOT entry of plotObjects is cast to a non-null BoxPlotObject, so a
                    // missing entry makes this cast throw.
                    BoxPlotHelper.getInitialAnimation(
                        zChart,
                        zChart.plotObjects
                            .get(ChartType.BOXPLOT) as BoxPlotObject, duration, ChartType.BOXPLOT
                    )
                    return true
                }
            })
    }

    /**
     * Hands the whole chart to BubblePieHelper; no plot object is looked up here.
     */
    fun bubblePieInitialAnimation(chart: ChartView, type: ChartType?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    BubblePieHelper.runInitialAnimation(chart.getzChart()!!, duration)
                    return true
                }
            })
    }

    fun dialInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    DialHelper.runInitialAnimation(chart.getzChart()!!, null, duration)
                    return true
                }
            })
    }

    fun funnelInitialAnimation(chart: ChartView, animatorListener: ZAnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    // The caller's ZAnimatorListener is passed straight through, so it receives
                    // FunnelHelper's callbacks.
                    FunnelHelper.performAnimation(chart.getzChart()!!, animatorListener, duration)
                    return true
                }
            })
    }

    fun heatMapInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    HeatMapHelper.performInitialAnimation(chart.getzChart()!!, null, duration)
                    return true
                }
            })
    }

    fun lineInitialAnimation(
        chart: ChartView,
        chartType: ChartType,
        listener: AnimatorListener?,
        duration: Double
    ) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    // The plot object is looked up under the caller's chartType, so any type
                    // stored as a LineAreaPlotObject can use this entry point; the !! throws if
                    // none is stored.
                    LineAreaHelper.runInitialAnimation(
                        chart.getzChart()!!, (chart.getzChart()!!.plotObjects
                            .get(chartType) as LineAreaPlotObject?)!!, duration
                    )
                    return true
                }
            })
    }

    /**
     * Builds the pie sweep directly: each slice's absoluteAngle and sliceAngle grow from 0 to
     * their current values, and all slices run together for duration milliseconds.
     */
    fun performInitialAnimation(chart: ChartView, animatorListener: AnimatorListener?, duration: Long) {
        chart.viewTreeObserver.addOnPreDrawListener(object : OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                chart.viewTreeObserver.removeOnPreDrawListener(this)
                // A missing PIE entry gives null here and is handled just below.
                val pieObject = chart.getzChart()!!.plotObjects[ChartType.PIE] as PiePlotObject?
                if (pieObject == null || pieObject.pieSeries == null || pieObject.pieSeries.shapeList == null) {
                    // With no pie shapes there is nothing to animate: the view is invalidated and
                    // false cancels this drawing pass, so a later pass draws the chart unanimated.
                    chart.invalidate()

                    return false
                }

                val shapeList: List<IShape> = pieObject.pieSeries.shapeList
                // One animator per shape, at the same index as its shape in shapeList.
                val animators = arrayOfNulls<ObjectAnimator>(shapeList.size)
                for (i in shapeList.indices) {
                    // Every entry is cast to ArcShape, so any other IShape in the list throws
                    // here.
                    val shape = shapeList[i] as ArcShape
                    // ObjectAnimator writes "sliceAngle" through the shape's property each frame,
                    // from 0 to the current value; for example, a 90-degree slice is at 45 when
                    // the animated fraction is 0.5.
                    val propSliceAngle = PropertyValuesHolder.ofFloat(
                        "sliceAngle",
                        0f, shape.sliceAngle
                    )
                    val propAbsoluteAngle = PropertyValuesHolder.ofFloat(
                        "absoluteAngle",
                        0f, shape.absoluteAngle
                    )
                    animators[i] = ObjectAnimator.ofPropertyValuesHolder(
                        shape,
                        propAbsoluteAngle, propSliceAngle
                    )
                }
                // True only for an empty shape list; with no animators, false cancels this drawing
                // pass.
                if (animators.size <= 0) {
                    return false
                }
                // All animators share one timing inside the set, so a single update listener is
                // enough to redraw the chart on every frame.
                animators[animators.size - 1]!!
                    .addUpdateListener { invalidateChartOnUpdate(chart, it) }
                // Sub-shapes stay hidden for the sweep through the first animator's start and end
                // callbacks.
                animators[0]!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        pieObject.pieSeries.drawSubShapes(false)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        pieObject.pieSeries.drawSubShapes(true)
                    }
                })

                // trigger the animation
                val animatorSet = AnimatorSet()
                // The caller's listener observes the whole set, not single slices.
                animatorListener?.let { animatorSet.addListener(it) }
                animatorSet.playTogether(*animators)
                // AnimatorSet passes this duration on to every child animator.
                animatorSet.setDuration(duration)
                animatorSet.start()

                return true
            }
        })
    }

    /**
     * Uses the core pie routine with a Double duration, whereas performInitialAnimation builds its
     * own animators from a Long duration in milliseconds.
     */
    fun pieInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    com.drararex.core.animation.shape.pieInitialAnimation(chart.getzChart()!!, duration)
                    return true
                }
            })
    }

    fun radarInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    com.drararex.core.animation.shape.radarInitialAnimation(chart.getzChart()!!, duration)
                    return true
                }
            })
    }

    fun sankeyPlotInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver.addOnPreDrawListener(object : OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                chart.viewTreeObserver.removeOnPreDrawListener(this)
                val zChart: ZChart = chart.getzChart()!!
                SankeyHelper.performInitialAnimation(chart.getzChart()!!, null, duration)
                return true
            }
        })
    }

    fun scatterBubbleInitialAnimation(chart: ChartView, type: ChartType?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    // type!! throws on a null type, and the plot object stored under that type
                    // must exist or the !! before it throws.
                    ScatterBubbleHelper.runInitialAnimation(
                        chart.getzChart()!!,
                        chart.getzChart()!!.plotObjects
                            .get(type)!!, duration, type!!
                    )
                    return true
                }
            })
    }

    /**
     * Moves the highlighted slice's center from where it is now to inCenter; unlike sliceOut, it
     * leaves sub-shape drawing as it is at the start and turns it on only at the end.
     */
    fun sliceIn(chart: ZChart, highlightShape: ArcShape?, inCenter: PointF, duration: Long) {
        if (highlightShape == null) {
            // A null shape means there is no slice to move, so no animator is created.
            return
        }
        val propCenterX = PropertyValuesHolder.ofFloat(
            "centerX", highlightShape.centerX,
            inCenter.x
        )
        val propCenterY = PropertyValuesHolder.ofFloat(
            "centerY", highlightShape.centerY,
            inCenter.y
        )
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(highlightShape, propCenterX, propCenterY)
        animator.addUpdateListener { sliceInInvalidate(chart, it) }
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The pie object is looked up again at the end; the !! throws if the PIE entry is
                // gone by then.
                val pieObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
                pieObject!!.pieSeries.drawSubShapes(true)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(duration)
        animator.start()
    }

    /**
     * Moves two slices at once, highlightShape towards inCenter and sourceShape towards outCenter,
     * with one ValueAnimator whose frame callback does the interpolation.
     */
    fun sliceInOut(
        chart: ZChart, highlightShape: ArcShape?, sourceShape: ArcShape?,
        inCenter: PointF, outCenter: PointF, duration: Long
    ) {
        if (highlightShape == null || sourceShape == null) return
        // Start points are captured once, before the animation; the update blends from these fixed
        // starts and not from the moving centers, so each position depends only on the fraction.
        val destStart = AnchorPoint(highlightShape.centerX.toDouble(), highlightShape.centerY.toDouble())
        val sourceStart = AnchorPoint(sourceShape.centerX.toDouble(), sourceShape.centerY.toDouble())
        val destCenter = PointF()
        val pieObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        if (pieObject == null || pieObject.pieSeries == null || pieObject.pieSeries.shapeList == null) {
            // Without a pie series nothing is moved, and sub-shape drawing is left unchanged.
            return
        }
        // Sub-shapes stay hidden while the slices move and are restored in onAnimationEnd.
        pieObject.pieSeries.drawSubShapes(false)
        // Its animated value is not applied to any property; sliceInOutUpdate reads only the
        // animator's fraction.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            sliceInOutUpdate(
                highlightShape,
                destStart,
                inCenter,
                sourceShape,
                sourceStart,
                outCenter,
                chart,
                animation
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pieObject.pieSeries.drawSubShapes(true)
                // A final redraw shows the restored sub-shapes.
                chart.invalidate()
            }
        })
        animator.setDuration(duration)
        animator.start()
    }

    /**
     * Does the same center move as sliceIn towards highlightCenter, but returns early without a
     * pie series and hides sub-shapes during the move.
     */
    fun sliceOut(chart: ZChart, highlightShape: ArcShape?, highlightCenter: PointF, duration: Long) {
        if (highlightShape == null) return
        val pieObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        if (pieObject == null || pieObject.pieSeries == null || pieObject.pieSeries.shapeList == null) {
            return
        }
        // Hidden before the animator exists, so the first frame already draws without sub-shapes.
        pieObject.pieSeries.drawSubShapes(false)
        val propCenterX = PropertyValuesHolder.ofFloat(
            "centerX", highlightShape.centerX,
            highlightCenter.x
        )
        val propCenterY = PropertyValuesHolder.ofFloat(
            "centerY", highlightShape.centerY,
            highlightCenter.y
        )
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(highlightShape, propCenterX, propCenterY)
        // Frame callback for sliceOut: the ObjectAnimator has already written the new center, so
        // only a redraw is needed.
        animator.addUpdateListener { sliceOutInvalidate(chart, it) }
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                pieObject.pieSeries.drawSubShapes(true)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(duration)
        animator.start()
    }

    /**
     * Does the sliceOut move with the core ArcShapeAnimator instead of an Android ObjectAnimator,
     * taking the target center from an AnchorPoint's Double coordinates.
     */
    fun sliceOutNew(
        chart: ZChart, highlightShape: ArcShape?, highlightCenter: AnchorPoint,
        duration: Long
    ) {
        if (highlightShape == null) return
        val pieObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        if (pieObject == null || pieObject.pieSeries == null || pieObject.pieSeries.shapeList == null) {
            return
        }
        pieObject.pieSeries.drawSubShapes(false)
        val animator = ArcShapeAnimator(
            highlightShape
        )
        // The AnchorPoint's Double coordinates are narrowed to Float for the target center.
        animator.centerTo(highlightCenter.x.toFloat(), highlightCenter.y.toFloat())
        animator.setListener(object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {}
            // Restores the sub-shapes and redraws once more, so the final frame includes them.
            override fun onAnimationEnd(animator: ZAnimator) {
                pieObject.pieSeries.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
            // Redraws on each core-animator frame, in the same role as the invalidate callbacks of
            // the Android-based slice functions.
            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        animator.setDuration(duration / 1000.0) // ms, as the Long durations of this helper; ZAnimator takes seconds
        animator.start()
    }

    fun sunburstInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    val zChart: ZChart = chart.getzChart()!!
                    // Sunburst build-up is left wholly to SunBurstHelper, once the view is about
                    // to draw.
                    SunBurstHelper.sunburstInitialAnimation(zChart, duration)
                    return true
                }
            })
    }

    fun waterfallInitialAnimation(chart: ChartView, listener: AnimatorListener?, duration: Double) {
        chart.viewTreeObserver
            .addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    chart.viewTreeObserver.removeOnPreDrawListener(this)
                    val zChart: ZChart = chart.getzChart()!!
                    // Same core routine as barInitialAnimation, given ChartType.WATERFALL instead
                    // of BAR.
                    com.drararex.core.animation.shape.barInitialAnimation(zChart, ChartType.WATERFALL, duration)
                    return true
                }
            })
    }
}
