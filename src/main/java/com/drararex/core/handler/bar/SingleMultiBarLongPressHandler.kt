/*
 * Drives a long-press effect on a bar chart: the pressed bar is selected, widened about its centre
 * and keeps its data colour, while every other bar turns grey and narrows. execute reads the
 * recognizer state. BEGIN starts the effect, UPDATE moves it to whichever bar the finger reaches,
 * and END clears the selection and animates all bars back with their colours restored. The fields
 * previous, isBeginHandled and widthReduceValue carry state between calls, so one instance must
 * see a gesture's BEGIN, UPDATE and END in order. magnifyOut must run before magnifyIn or
 * magnifyInOut, because only it sets widthReduceValue.
 */
package com.drararex.core.handler.bar

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.color.Colors
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Each handler instance holds per-gesture state, so sharing it between simultaneous gestures would
 * mix their bars.
 */
class SingleMultiBarLongPressHandler : ChartEventHandler {

    /**
     * True from BEGIN, or from the first UPDATE that stands in for it, until END; while true,
     * execute keeps running even when the touch is over no bar.
     */
    private var isBeginHandled = false
    /**
     * The bar currently emphasised; UPDATE moves emphasis away from it and END restores the chart
     * around it.
     */
    private var previous: BarShape? = null
    /**
     * Written only by magnifyOut and read by the other two animations, so the whole gesture uses
     * the step measured at its start.
     */
    private var widthReduceValue = 0.0f
    /**
     * Animator listeners reach the chart through this field, which execute replaces whenever a
     * different chart is passed in.
     */
    var barChart: ZChart? = null

    /* Animators */
    private var magnifyOut: ZAnimator? = null
    private var magnifyInOut: ZAnimator? = null
    private var magnifyIn: ZAnimator? = null

    /**
     * Called before each new animation so two animators never write the same bar's x and width at
     * once.
     */
    private fun endRunningAnimation() {
        if (magnifyOut != null && magnifyOut!!.isRunning)
            magnifyOut!!.end()
        if (magnifyInOut != null && magnifyInOut!!.isRunning)
            magnifyInOut!!.end()
        if (magnifyIn != null && magnifyIn!!.isRunning)
            magnifyIn!!.end()
    }

    /**
     * Undoes magnifyOut: gives every bar its data colour back, moves each narrowed bar back out
     * and shrinks the emphasised bar back in.
     */
    private fun magnifyIn(shape: BarShape, isRotated: Boolean, duration: Double) {
        // Touch stays off until the animation reaches fraction 1 and the listener turns it back
        // on.
        barChart!!.isTouchEnabled = false
        val shapeList =
            BarHelper.getPlotSeries(this.barChart!!.plotObjects[ChartType.BAR], ChartType.BAR).shapeList
        // ox and ow hold each bar's start x and width, nx and nw its target, indexed in step with
        // shapeList.
        val ox = FloatArray(shapeList.size)
        val ow = FloatArray(shapeList.size)
        val nx = FloatArray(shapeList.size)
        val nw = FloatArray(shapeList.size)

        for (i in shapeList.indices) {
            val bs = shapeList[i] as BarShape
            if (bs != shape) {
                val data = this.barChart!!.data!!
                val dataSet = data.getDataSetForEntry((bs.data as Entry)) ?: return
                val entry = bs.data as Entry
                val color = dataSet.getColor(dataSet.getEntryIndex(entry))
                bs.color = color.toRgb()

                ox[i] = BarHelper.getX(isRotated, bs)
                ow[i] = BarHelper.getWidth(isRotated, bs)

                // Undoes magnifyOut's narrowing: with widthReduceValue 2, a bar at x 12 width 16
                // goes to x 10 width 20, and its centre stays at 20.
                nx[i] = BarHelper.getX(isRotated, bs) - widthReduceValue
                nw[i] = BarHelper.getWidth(isRotated, bs) + 2 * widthReduceValue
            } else {
                val data = this.barChart!!.data!!
                val dataSet = data.getDataSetForEntry((bs.data as Entry)) ?: return
                val entry = bs.data as Entry
                val color = dataSet.getColor(dataSet.getEntryIndex(entry))
                bs.color = color.toRgb()

                ox[i] = BarHelper.getX(isRotated, bs)
                ow[i] = BarHelper.getWidth(isRotated, bs)

                // With widthReduceValue 2, the emphasised bar at x 8 width 24 returns to x 10
                // width 20.
                nx[i] = BarHelper.getX(isRotated, bs) + widthReduceValue
                nw[i] = BarHelper.getWidth(isRotated, bs) - 2 * widthReduceValue
            }
        }

        // The 0 to 1 animator acts as a fraction f, and each value is o*(1-f)+n*f; at f 0.5 with
        // ox 12 and nx 10 the bar sits at x 11.
        magnifyIn = FloatAnimator( 0f, 1f ).apply {
            this.listener = object : ZAnimatorListenerAdapter() {
                // Repeats the per-frame interpolation with the final fraction, so the bars are
                // placed from the end value as well.
                override fun onAnimationEnd(animator: ZAnimator) {
                    val animatedValue = animator.animatedFraction.toFloat()
                    for (i in shapeList.indices) {
                        val s = shapeList[i] as BarShape
                        BarHelper.setX(
                            isRotated,
                            s,
                            (ox[i] * (1 - animatedValue)) + (nx[i] * animatedValue)
                        )
                        BarHelper.setWidth(
                            isRotated, s,
                            (ow[i] * (1 - animatedValue)) + (nw[i] * animatedValue)
                        )
                    }
                    // Touch comes back only when the fraction equals exactly 1.
                    if (animatedValue == 1f) {
                        barChart!!.isTouchEnabled = true
                    }
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    val animatedValue = animator.animatedFraction.toFloat()
                    for (i in shapeList.indices) {
                        val s = shapeList[i] as BarShape
                        BarHelper.setX(
                            isRotated,
                            s,
                            (ox[i] * (1 - animatedValue)) + (nx[i] * animatedValue)
                        )
                        BarHelper.setWidth(
                            isRotated, s,
                            (ow[i] * (1 - animatedValue)) + (nw[i] * animatedValue)
                        )
                    }
                    if (animatedValue == 1f) {
                        barChart!!.isTouchEnabled = true
                    }
                    // Redraws after every frame so the chart shows the new geometry.
                    barChart!!.invalidate()
                }
            }
        }
        magnifyIn!!.duration = duration
        magnifyIn!!.start()
    }

    /**
     * Moves emphasis from shapeA, the old bar, to shapeB, the new one. A turns grey and narrows, B
     * takes its data colour and widens, and the other bars are left as they are.
     */
    private fun magnifyInOut(
        shapeA: BarShape,
        shapeB: BarShape,
        isRotated: Boolean,
        duration: Double
    ) {
        // Start geometry is captured once, before the animation, and every frame adds its offset
        // to these values.
        val xA = BarHelper.getX(isRotated, shapeA)
        val wA = BarHelper.getWidth(isRotated, shapeA)

        val xB = BarHelper.getX(isRotated, shapeB)
        val wB = BarHelper.getWidth(isRotated, shapeB)

        val data = this.barChart!!.data!!
        val dataSet = data.getDataSetForEntry((shapeB.data as Entry)) ?: return
        val entry = shapeB.data as Entry
        val color = dataSet.getColor(dataSet.getEntryIndex(entry)).toRgb()

        // Colours switch at once; only geometry is animated.
        shapeA.color = Colors.grey
        shapeB.color = color

        // The animated value runs from 0 to widthReduceValue, and x moves half as much as width so
        // centres hold; with widthReduceValue 2, A ends at x plus 4 and width minus 8, and B at x
        // minus 4 and width plus 8.
        magnifyInOut = FloatAnimator(0f, widthReduceValue ).apply {
            this.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    val animatedValue = animator.getAnimatedValue() as Float
                    BarHelper.setX(isRotated, shapeA, (xA + animatedValue * 2))
                    BarHelper.setWidth(isRotated, shapeA, wA - (animatedValue * 4))

                    BarHelper.setX(isRotated, shapeB, (xB - animatedValue * 2))
                    BarHelper.setWidth(isRotated, shapeB, wB + (animatedValue * 4))
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    val animatedValue = animator.getAnimatedValue() as Float
                    BarHelper.setX(isRotated, shapeA, (xA + animatedValue * 2))
                    BarHelper.setWidth(isRotated, shapeA, wA - (animatedValue * 4))

                    BarHelper.setX(isRotated, shapeB, (xB - animatedValue * 2))
                    BarHelper.setWidth(isRotated, shapeB, wB + (animatedValue * 4))
                    barChart!!.invalidate()
                }
            }
        }
        magnifyInOut!!.duration = duration
        magnifyInOut!!.start()
    }

    /**
     * Starts the effect. It sets widthReduceValue from the first bar, widens the pressed bar by
     * twice that value about its centre, and greys and narrows all the others.
     */
    private fun magnifyOut(shape: BarShape, isRotated: Boolean, duration: Double) {
        val shapeList =
            BarHelper.getPlotSeries(this.barChart!!.plotObjects[ChartType.BAR], ChartType.BAR).shapeList
        // Bars grow or shrink by a tenth of the first bar's width
        widthReduceValue = BarHelper.getWidth(isRotated, (shapeList[0] as BarShape)) * 0.1f
        // With the first bar 20 wide, widthReduceValue is 2, so a bar at x 10 width 20 goes to x
        // 12 width 16 and the pressed bar to x 8 width 24.
        val ox = FloatArray(shapeList.size)
        val ow = FloatArray(shapeList.size)
        val nx = FloatArray(shapeList.size)
        val nw = FloatArray(shapeList.size)

        for (i in shapeList.indices) {
            val bs = shapeList[i] as BarShape
            if (bs != shape) {
                // Only the other bars are recoloured here; execute sets the pressed bar's colour
                // when it needs one.
                bs.color = Colors.grey
                ox[i] = BarHelper.getX(isRotated, bs)
                ow[i] = BarHelper.getWidth(isRotated, bs)

                nx[i] = BarHelper.getX(isRotated, bs) + widthReduceValue
                nw[i] = BarHelper.getWidth(isRotated, bs) - 2 * widthReduceValue
            } else {
                ox[i] = BarHelper.getX(isRotated, bs)
                ow[i] = BarHelper.getWidth(isRotated, bs)

                nx[i] = BarHelper.getX(isRotated, bs) - widthReduceValue
                nw[i] = BarHelper.getWidth(isRotated, bs) + 2 * widthReduceValue
            }
        }

        // Uses the same linear interpolation as magnifyIn, but leaves touch enabled.
        magnifyOut = FloatAnimator( 0f, 1f ).apply {
            this.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    val animatedValue = animator.animatedFraction.toFloat()
                    for (i in shapeList.indices) {
                        val s = shapeList[i] as BarShape
                        BarHelper.setX(
                            isRotated,
                            s,
                            (ox[i] * (1 - animatedValue)) + (nx[i] * animatedValue)
                        )
                        BarHelper.setWidth(
                            isRotated, s,
                            (ow[i] * (1 - animatedValue)) + (nw[i] * animatedValue)
                        )
                    }
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    val animatedValue = animator.animatedFraction.toFloat()
                    for (i in shapeList.indices) {
                        val s = shapeList[i] as BarShape
                        BarHelper.setX(
                            isRotated,
                            s,
                            (ox[i] * (1 - animatedValue)) + (nx[i] * animatedValue)
                        )
                        BarHelper.setWidth(
                            isRotated, s,
                            (ow[i] * (1 - animatedValue)) + (nw[i] * animatedValue)
                        )
                    }
                    this@SingleMultiBarLongPressHandler.barChart!!.invalidate()
                }
            }
        }
        magnifyOut!!.duration = duration
        magnifyOut!!.start()
    }

    /**
     * Dispatches on the recognizer state; a null recognizer falls through to the empty branch.
     */
    override fun execute(
        targetShape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        // A touch over no bar is ignored unless a gesture is already active.
        val shape = targetShape as BarShape?
        if (shape == null && !isBeginHandled) return
        if (barChart == null || barChart !== chart) {
            this.barChart = chart
        }

        when (recognizer?.state) {
            GestureState.BEGIN -> {
                isBeginHandled = true
                if (targetShape != null) {
                    previous = targetShape as BarShape?
                    val selectedEntries = chart.lastSelectedEntries
                    if (selectedEntries == null) {
                        chart.selectEntry(arrayListOf(previous!!.data as Entry))
                        endRunningAnimation()
                        magnifyOut(previous!!, chart.plotConfig.isRotated, 0.3)
                        return
                    } else {
                        // When the pressed bar is already the first selected entry, the selection
                        // is kept and only its colour and the magnify effect are reapplied.
                        if (selectedEntries[0] == shape!!.data) {
                            previous = shape

                            val data = chart.data!!
                            val dataSet =
                                data.getDataSetForEntry(previous!!.data as Entry)
                                    ?: return

                            val color =
                                dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                            previous!!.color = color.toRgb()

                            endRunningAnimation()
                            magnifyOut(previous!!, chart.plotConfig.isRotated, 0.3)
                            return
                        } else {
                            // When a different bar is pressed, the selection moves to it before
                            // its colour is set and the effect runs.
                            previous = shape
                            chart.selectEntry(arrayListOf(shape.data as Entry))

                            val data = chart.data!!
                            val dataSet =
                                data.getDataSetForEntry(previous!!.data as Entry)
                                    ?: return

                            val color =
                                dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                            previous!!.color = color.toRgb()

                            endRunningAnimation()
                            magnifyOut(previous!!, chart.plotConfig.isRotated, 0.3)
                        }
                    }
                }
            }
            GestureState.UPDATE -> {
                // Kotlin binds && before ||, so this branch stands in for BEGIN when none was
                // handled or when BEGIN arrived with no bar under the touch.
                if (previous == null && shape != null || !isBeginHandled) {
                    isBeginHandled = true
                    previous = shape
                    chart.selectEntry(arrayListOf(shape!!.data as Entry))
                    endRunningAnimation()
                    magnifyOut(previous!!, chart.plotConfig.isRotated, 0.3)
                }
                // previous is reassigned only after magnifyInOut has received the old bar as
                // shapeA.
                if (shape != null && shape.data != previous!!.data) {
                    chart.selectEntry(arrayListOf(shape.data as Entry))
                    endRunningAnimation()
                    magnifyInOut(previous!!, shape, chart.plotConfig.isRotated, 0.3)
                    previous = shape
                }
            }
            // Clears the selection, animates the bars back around the last emphasised bar and
            // resets the flag, so the next gesture starts fresh.
            GestureState.END -> {
                chart.selectEntry(null)
                endRunningAnimation()
                magnifyIn(previous!!, chart.plotConfig.isRotated, 0.3)
                isBeginHandled = false
            }
            else -> {}
        }
    }
}
