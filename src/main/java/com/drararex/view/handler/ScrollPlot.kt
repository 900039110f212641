/*
 * Turns drag steps from a scroll recognizer into translations of the chart's x and y touch
 * matrices, and continues a released drag as a slowing fling driven by Choreographer frame
 * callbacks. scrollPlot handles each drag step and, when the recognizer reports END, passes it to
 * flingAtEnd, which seeds the velocities and virtual touch position and posts frameBlock. Each
 * frame scales the velocities by 0.9, turns them into a distance over the time since the last
 * frame, and feeds that distance back into scrollPlot through the private flingRecognizer. The
 * frame loop reposts itself until both velocities are below 0.01. The velocity fields are the
 * shared running flag read by isEnded and cleared by endGesture.
 */
package com.drararex.view.handler

import android.view.Choreographer
import android.view.animation.AnimationUtils
import com.drararex.core.axis.AxisHelper
import com.drararex.core.handler.IPlotScroll
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.utils.ZCMatrix
import com.drararex.core.viz.ZChart
import kotlin.math.abs

internal class ScrollPlot(private val zChart: ZChart) : IPlotScroll {

    /** The velocity on the x-axis.  */
    private var velocityX = 0f

    /** The velocity on the y-axis.  */
    private var velocityY = 0f

    /** the last x-touch-index used for scrolling.  */
    private var cPointX = 0f


    /** the last y-touch-index used for scrolling.  */
    private var cPointY = 0f

    /** the last touch points x.  */
    private var touchStartX = 0f


    /** the last touch points y.  */
    private var touchStartY = 0f


    /** the last time of the scrolling deceleration.  */
    private var decelerationLastTime: Long = 0

    /** the touch recognizer which is used for scroll animation.  */
    private val flingRecognizer: ScrollEventRecognizer = ScrollEventRecognizer()


    /**
     * Both drag flags are constant true, so the frame loop always passes the x and y distances
     * through.
     */
    private val isDragXEnabled = true


    private val isDragYEnabled = true


    /**
     * Applied once per frame, not per second: after n frames the velocity is 0.9^n of the release
     * value, so 1000 falls below the 0.01 stop threshold after 110 frames.
     */
    private val mDragDecelerationFrictionCoEf = 0.9f


    /**
     * Scratch matrix, reset and rebuilt from the axis touch matrix before each axis update, so it
     * holds only one step; the running offset lives in viewPortHandler.
     */
    private var mMatrix: ZCMatrix = ZCMatrix()


    /**
     * Clears both velocities, which makes isEnded true, and removes a pending frame callback only
     * when something was still moving.
     */
    override fun endGesture() {
        if (velocityX != 0f || velocityY != 0f) {
            velocityX = 0f
            velocityY = 0f
            choreographer.removeFrameCallback(frameBlock)
        }
    }

    /**
     * Starts a fling from the released recognizer's position and velocity.
     */
    override fun flingAtEnd(recognizer: ScrollEventRecognizer) {
        cPointX = recognizer.x.toFloat()
        // cPoint and touchStart start equal, so the first frame's difference is just that frame's
        // distance.
        touchStartX = cPointX
        cPointY = recognizer.y.toFloat()
        touchStartY = cPointY
        // Drops points and distances left from a previous fling before the frame loop reuses
        // flingRecognizer.
        flingRecognizer.clearTouchPoints()
        flingRecognizer.distanceX = 0f
        flingRecognizer.distanceY = 0f
        velocityX = recognizer.velocityX
        velocityY = recognizer.velocityY
        // Baseline for the first frame's elapsed time, measured from the release.
        decelerationLastTime = AnimationUtils.currentAnimationTimeMillis()

        // start the deceleration animation
        choreographer.postFrameCallback(frameBlock)
    }

    override fun isEnded(): Boolean {
        return velocityX == 0f && velocityY == 0f
    }

    override fun scrollPlot(recognizer: ScrollEventRecognizer) {
        // The frame loop sets BEGIN on its synthetic recognizer, so its steps translate the plot
        // here instead of restarting the fling.
        if (recognizer.state == GestureState.END) {
            flingAtEnd(recognizer)
            return
        }
        var distanceX = recognizer.distanceX
        var distanceY = recognizer.distanceY

        // On a rotated plot the vertical drag moves the x axis and the horizontal drag moves the y
        // axis.
        if (zChart.plotConfig.isRotated) {
            distanceX = recognizer.distanceY
            distanceY = recognizer.distanceX
        }

        mMatrix.reset()
       mMatrix = mMatrix.append(zChart.viewPortHandler.xTouchMatrix)
       mMatrix.postTranslate(distanceX.toDouble(), 0.0)
        zChart.viewPortHandler.refreshX(mMatrix, zChart, false)

        mMatrix.reset()
       mMatrix =  mMatrix.append(zChart.viewPortHandler.yTouchMatrix)
        // The y step also goes through the first argument of postTranslate, with the second left
        // at 0.
        mMatrix.postTranslate(distanceY.toDouble(), 0.0)
        zChart.viewPortHandler.refreshY(mMatrix, zChart, false)
        if (zChart.plotConfig.rangeUpdateListener != null) {
            val minValue =
                AxisHelper.getCurrentAxisMinDomain(zChart, zChart.xAxis)
            val maxValue =
                AxisHelper.getCurrentAxisMaxDomain(zChart, zChart.xAxis)

            // For an ordinal axis the visible bounds are reported as category indices, and indexOf
            // gives -1 for a bound that is not in currentCategories.
            if (zChart.xAxis.zScale.isOrdinal()) {
                zChart.plotConfig!!.rangeUpdateListener!!.onXRangeUpdated(zChart.xAxis.currentCategories.indexOf(minValue as String).toDouble(),
                    zChart.xAxis.currentCategories.indexOf(maxValue as String).toDouble())
            } else
                zChart.plotConfig!!.rangeUpdateListener!!.onXRangeUpdated(
                    minValue as Double, maxValue as Double
                )
        }

        // Passes the new viewport offsets to the pixel mapper after both axes are refreshed, so
        // its value-to-pixel mapping uses them.
        zChart.screenPxMapper.updateTranslationValue(
            zChart.plotConfig.isRotated,
            zChart.viewPortHandler.transX, zChart.viewPortHandler.transY
        )
    }

    private fun postFrameCallBack() {
        choreographer.postFrameCallback(frameBlock)
    }
    private val choreographer = Choreographer.getInstance()
    /**
     * A frame that starts with both velocities at zero stops the loop and reports the end without
     * scrolling.
     */
    private val frameBlock = Choreographer.FrameCallback { // called every time the display finishes rendering a frame.
            l ->
            //END ScrollEvent end the animation threads
            if (velocityX == 0f && velocityY == 0f) {
                endGesture()
                zChart.plotConfig.chartActionListener?.onScrollEnd(zChart)
                return@FrameCallback
            }
            velocityX *= mDragDecelerationFrictionCoEf
            velocityY *= mDragDecelerationFrictionCoEf

            //START ScrollEvent continue scrolling
            var currentTime = AnimationUtils.currentAnimationTimeMillis()
            // Seconds since the previous frame; for example, a velocity of 900 over 16 ms moves
            // 900 × 0.016 = 14.4.
            val timeInterval = (currentTime - decelerationLastTime) / 1000f
            val distanceX = velocityX * timeInterval
            val distanceY = velocityY * timeInterval

            cPointX+=    distanceX
            cPointY+=  distanceY

            // touchStart holds the previous frame's cPoint, so this difference is this frame's
            // distance.
            val distanceXSum =
                if (isDragXEnabled) cPointX- touchStartX else 0f
            val distanceYSum =
                if (isDragYEnabled) cPointY- touchStartY else 0f
            touchStartX = cPointX
            touchStartY = cPointY

            flingRecognizer.distanceX = distanceXSum
            flingRecognizer.distanceY = distanceYSum
            // BEGIN keeps scrollPlot from treating the synthetic step as a release.
            flingRecognizer.state = GestureState.BEGIN


            flingRecognizer.addTouchPoint(cPointX, cPointY)


            scrollPlot(flingRecognizer)
            // Set after the step so the next frame measures its interval from this one.
            decelerationLastTime = currentTime
            //END ScrollEvent continue scrolling

            //START ScrollEvent check for animation end
            if (!(abs(velocityX.toDouble()) >= 0.01) && !(abs(velocityY.toDouble()) >= 0.01)) {

                // end gesture on deceleration finished
                zChart.invalidate()
                // Reached once both absolute velocities are below 0.01; endGesture zeroes them and
                // the callback is not posted again.
                endGesture()
                zChart.plotConfig.chartActionListener?.onScrollEnd(zChart)
            } else {
                // Still moving: update the plot, redraw, and post one more callback for the next
                // frame.
                zChart.plotAffected()
                zChart.invalidate()
                // continue deceleration
                postFrameCallBack()
            }

            //END ScrollEvent check for animation end
               }
}
