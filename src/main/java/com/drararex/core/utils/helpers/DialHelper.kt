/*
 * Computes dial geometry and builds the dial's opening animation. It reads the dial plot object or
 * its options from the chart under ChartType.DIAL, and each method's cast fails if that entry is
 * missing. The radius helpers fit the dial inside the smaller half of the drawing area.
 * runInitialAnimation collects arc animators and needle rotations into one animator set, which
 * blocks touch and hides sub-shapes while it plays. getOffsetNeededForMinMaxLAbel measures the
 * axis minimum and maximum labels so callers can reserve room for them.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.animation.shape.MarkerShapeAnimator
import com.drararex.core.components.AxisBase
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.data.ChartData
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.PolarPlotBase
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.axisIndex
import com.drararex.core.viz.columnIndex
import com.drararex.core.viz.px
import kotlin.math.min

object DialHelper {
    /**
     * The radius is half the shorter side, so the dial always fits the area; for width 300 and
     * height 200 it gives 100.
     */
    fun getRadius(plotOption: PolarPlotBase, width: Double, height: Double): Double {
        return min(height / 2.0, width / 2.0)
    }
    /**
     * Scales the outer radius by innerRadiusPercent; a radius of 100 and a percent of 0.6 give an
     * inner radius of 60.
     */
    fun getInnerRadius(plotOption: PolarPlotBase, width: Double, height: Double): Double {
        return getRadius(plotOption, width, height) * plotOption.innerRadiusPercent
    }

    /**
     * Animates every arc of the dial series over the given duration; every shape in the series
     * must be an ArcShape, or the cast throws.
     */
    fun runInitialAnimation(chart:ZChart, listener: ZAnimatorListener?, duration:Double) {
        val dialObject:DialPlotObject = chart.plotObjects[ChartType.DIAL] as DialPlotObject
        val dataObjectList: MutableList<IShape> = dialObject.dialSeries.shapeList
        val animatorSet: ZAnimatorSet
        val listOfAnimators: MutableList<ZAnimator> = ArrayList()


        var totalDataEntries:Int = dataObjectList.size
        for(i in 0 until totalDataEntries) {
            val dataObject = dataObjectList[i] as ArcShape
            val animator = ArcShapeAnimator(dataObject)
            animator.sliceAngleTo(0f)
            // The target absolute angle is the arc's current absolute angle minus its slice angle,
            // so 120 and 90 give 30.
            animator.absoluteAngleTo((animator.arcShape.absoluteAngle - animator.arcShape.sliceAngle))
            listOfAnimators.add(animator)
        }

        // With no arcs, nothing is started and no listener is called.
        if(listOfAnimators.size <= 0)
            return
        // create animators

        animatorSet = ZAnimatorSet()
        animatorSet.animators = (listOfAnimators)
        // Touch stays disabled and sub-shapes stay hidden from start to end, and every frame
        // redraws the chart.
        animatorSet.listener = (object: ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                dialObject.dialSeries.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
                dialObject.dialSeries.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })


        // add animator for needle also
        if(dialObject.needle != null) {
            // One needle animator is made per arc, and all of them drive the same needle shape;
            // each receives its arc's absolute angle minus its slice angle, and its absolute
            // angle.
            for(i in 0 until totalDataEntries) {
                val shape = dataObjectList[i] as ArcShape
                val startAngle = shape.sliceAngle
                val endAngle = shape.absoluteAngle

                // create animator required
                val markerAnimator = MarkerShapeAnimator(dialObject.needle as MarkerShape)
                markerAnimator.rotateTo(endAngle - startAngle, endAngle)
                listOfAnimators.add(markerAnimator)
            }
        }

        if(listener != null) {
            animatorSet.listener = listener
        }

        animatorSet.duration = duration
        animatorSet.start()
    }

    /**
     * Returns 0 by 0 when min/max labels are disabled or the dataset's y axis is missing.
     * Otherwise the width is the wider of the two labels plus minMaxLabelXOffsetPx, and the height
     * is the taller label. For labels 8 and 24 px wide, both 12 px tall, with a 4 px offset, the
     * result is 28 by 12.
     */
    fun getOffsetNeededForMinMaxLAbel(chart: ZChart): FSize {
        val plotOption:DialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        //include minMaxLabelXOffSet
        var offsetX = 0.0f
        var offsetY = 0.0f
        if (plotOption.isMinMaxLabelEnabled) {
            // Needs chart data with at least one dial dataset; the non-null assertion and index 0
            // throw otherwise.
            val data: ChartData = chart.data!!
            val dataSet = data.getDataSetByType(ChartType.DIAL)[0]
            val formatter =
                ((chart.chartConfig.metaInfo.columns[dataSet.columnIndex] as ColumnInfo).currentFormatter as? NumericFormatter)?.minMaxLabelsFormat
            val yAxis: AxisBase = chart.getYAxis(dataSet.axisIndex) ?: return FSize.getInstance(
                offsetX,
                offsetY
            )
            val values: Array<Any> = arrayOf(yAxis.minDomain, yAxis.maxDomain)
            for (value in values) {
                // measure label
                val formattedValue: String = formatter?.formatValue(yAxis, value, ValueFormat.AXIS_TYPE, ZDataType.LINEAR) ?: value.toString()
                val textHeight = PlatformUtils.getTextHeight(formattedValue, plotOption.minMaxTextSizeInDp.px, plotOption.minMaxFont, chart.canvas)
                val textWidth = PlatformUtils.getTextWidth(formattedValue, plotOption.minMaxTextSizeInDp.px, plotOption.minMaxFont, chart.canvas)

                if (textWidth > offsetX)
                    offsetX = textWidth
                if (textHeight > offsetY)
                    offsetY = textHeight
            }
            offsetX += plotOption.minMaxLabelXOffsetPx
        }
        return FSize.getInstance(offsetX, offsetY)
    }
}
