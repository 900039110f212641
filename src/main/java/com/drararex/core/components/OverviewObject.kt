package com.drararex.core.components

import kotlin.Pair
import com.drararex.core.axis.AxisHelper
import com.drararex.core.color.Colors
import com.drararex.core.configs.RangeSliderConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.plotoption.AxisChartPlotOption
import com.drararex.core.formatter.RangeSliderActionListener
import com.drararex.core.listener.ChartActionListener
import com.drararex.core.scale.ZScaleType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.OverviewHighlightMarker
import com.drararex.core.shape.OverviewThumbMarker
import com.drararex.core.shape.OverviewUnhighlightMarker
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.RangeUpdateListener
import com.drararex.core.viz.ZChart

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Helps in creating Overview chart and attaches mechanism to interact with overview chart to
 * manipulate desired chart.
 */
class OverviewObject {

    /**
     * Must be set before range updates reach the listener from
     * getDefaultAxisRangeUpdateListenerForOverviewChart, which dereferences it with !!.
     */
    var overviewListener: OverViewListener? = null
    var overviewConfig = OverviewConfig()

    /**
     * @return chartActionListener for the container, that can be used to add implementation
     * for onEntryAdded and onEntryDeleted
     */
    fun getChartActionListenerForContainerWithOverview(containerListener: ChartActionListener):
            ChartActionListener {
        // Delegates every callback to the container listener. Add and delete also redraw the
        // overview afterwards, so it reflects the changed data.
        return object : ChartActionListener {

            var containerActionListener = containerListener

            override fun checkEmptyData(chart: ZChart): Boolean {
                return containerActionListener.checkEmptyData(chart)
            }

            override fun onEntryAdded(chart: ZChart, entries: MutableList<Entry>?,
                                      dataSets: MutableList<DataSet>?, refreshPlots: Boolean) {
                // perform default implementation
                containerActionListener.onEntryAdded(chart, entries, dataSets, refreshPlots)

                // call overviewObject's callRedraw method
                if (overviewListener != null) overviewListener!!.callRedraw()
            }

            override fun onEntryDeleted(chart: ZChart, entries: MutableList<Entry>?,
                                        dataSets: MutableList<DataSet>?, refreshPlots: Boolean) {
                // perform default implementation
                containerActionListener.onEntryDeleted(chart, entries, dataSets, refreshPlots)

                // call overviewObject callRedraw
                if (overviewListener != null) overviewListener!!.callRedraw()
            }

            override fun onLegendDataChange(chart: ZChart,
                                            entry: MutableList<LegendEntry>) {
                containerActionListener.onLegendDataChange(chart, entry)
            }

            override fun onScrollEnd(chart: ZChart) {
                containerActionListener.onScrollEnd(chart)
            }

            override fun onValueSelected(chart: ZChart, entries: MutableList<Entry>?) {
                containerActionListener.onValueSelected(chart, entries)
            }
        }
    }

    /**
     * Method creates and updates required data to the range slider after it has been
     * created and added to view
     *
     * @param mainChart the chart to which overview has been attached
     *
     * @return a listener to alert range slider about range update on the attached chart
     */
    fun getDefaultAxisRangeUpdateListenerForOverviewChart
                (mainChart: ZChart): RangeUpdateListener {

        return object : RangeUpdateListener {
            /**
             * Starting at infinity makes the first update always differ from the stored bounds.
             */
            private var prevMinimum = Double.POSITIVE_INFINITY
            private var prevMaximum = Double.POSITIVE_INFINITY
            /**
             * 1f and Float.MAX_VALUE mean "no zoom limit". The else branches below lift a slider
             * limit only once, when the chart's limit returns to this value.
             */
            private var prevMinScaleX: Float = 1f
            private var prevMaxScaleX: Float = Float.MAX_VALUE

            override fun onXRangeUpdated(start: Double, end: Double) {
                var min: Any? = mainChart.xAxis.minDomain
                var max: Any? = mainChart.xAxis.maxDomain
                if (mainChart.xAxis.zScale.isOrdinal()) {
                    min = mainChart.xAxis.currentCategories.indexOf(
                            mainChart.xAxis.minDomain).toDouble()
                    max = mainChart.xAxis.currentCategories.indexOf(
                            mainChart.xAxis.maxDomain).toDouble()
                }

                // if prevMinimum and prevMaximum aren't equal to the updated values
                if (prevMinimum != min || prevMaximum != max) {
                    val selectedValues: MutableList<Any?> = arrayListOf()

                    // minimum and maximum thumb values in axis order
                    // if reversed
                    if (overviewListener!!.overviewChartRef!!.xAxis.configs.reverse) {
                        selectedValues.add(max)
                        selectedValues.add(min)
                    } else {
                        selectedValues.add(min)
                        selectedValues.add(max)
                    }

                    // update prevMinimum and prevMaximum with new values
                    prevMinimum = min as Double
                    prevMaximum = max as Double
                }

                if (mainChart.viewPortHandler.minScaleX != 1F) {
                    prevMinScaleX = mainChart.viewPortHandler.minScaleX
                    // Visible span scales as 1/scaleX, so the span at the minimum zoom is |end -
                    // start| * scaleX / minScaleX. For example, a span of 20 at scaleX 2 with
                    // minScaleX 0.5 allows at most 80.
                    overviewListener?.rangeSliderObject?.maximumSelectableRange = abs(end - start) *
                            mainChart.viewPortHandler.scaleX / mainChart.viewPortHandler.minScaleX
                } else if (prevMinScaleX != 1F) {
                    prevMinScaleX = 1f
                    // Double.MAX_VALUE lifts the slider's maximum span limit.
                    overviewListener?.rangeSliderObject?.maximumSelectableRange = Double.MAX_VALUE
                }

                if (mainChart.viewPortHandler.maxScaleX != Float.MAX_VALUE) {
                    prevMaxScaleX = mainChart.viewPortHandler.maxScaleX
                    // Same rule at the maximum zoom. For example, a span of 20 at scaleX 2 with
                    // maxScaleX 8 gives a minimum selectable span of 5.
                    overviewListener?.rangeSliderObject?.minimumSelectableRange = abs(end - start) *
                            mainChart.viewPortHandler.scaleX / mainChart.viewPortHandler.maxScaleX
                } else if (prevMaxScaleX != Float.MAX_VALUE) {
                    prevMaxScaleX = Float.MAX_VALUE
                    // -Double.MAX_VALUE lifts the slider's minimum span limit.
                    overviewListener?.rangeSliderObject?.minimumSelectableRange = -Double.MAX_VALUE
                }

                // update range slider along with range update
                if(mainChart.xAxis.zScale.isOrdinal()) {
                    // An ordinal slider works in category-index units, so the band range is sent
                    // instead of start and end.
                    val bandRange = AxisHelper.getCurrentMinMaxBandScale(mainChart)
                    overviewListener?.rangeUpdatedOnPrimaryChart(bandRange.first.toDouble(),
                        bandRange.second.toDouble())
                } else {
                    overviewListener?.rangeUpdatedOnPrimaryChart(start, end)
                }
            }
        }
    }

    /**
     * Method return an overview to be used for DraraRex. For example, overview chart can be used to
     * provide quicker range manipulation options.
     *
     * @param rangeSliderObj object containing all specifications required for Range Slider to be
     * used and handled as part of Overview Chart
     *
     * @return ZChart instance
     */
    fun getOverviewZChart(rangeSliderObj: RangeSliderObject): ZChart {
        return object : ZChart() {

            override fun notifyDataSetChanged(refreshPlots: Boolean) {
                super.notifyDataSetChanged(refreshPlots)

                val selectedValues: MutableList<Any?> = arrayListOf()

                // finding the smallest max width zoom restriction among axis plot options
                var maxWidthPossible = Float.MAX_VALUE
                var plotTypeAffected: ChartType? = null

                // The smallest restriction wins, and plotTypeAffected records its plot type. On a
                // tie the first key found is kept.
                for (key in plotConfig.plotOptions.keys) {
                    val plotOptions = plotConfig.plotOptions[key]!!

                    if (plotOptions is AxisChartPlotOption) {
                        // if corresponding restriction is present
                        if (plotOptions.maxWidthZoomRestrictionPixel < maxWidthPossible) {
                            maxWidthPossible = plotOptions.maxWidthZoomRestrictionPixel
                            plotTypeAffected = key
                        }
                    }
                }

                if (maxWidthPossible != Float.MAX_VALUE && plotTypeAffected != null) {
                    val pixelRangePerUnit =
                        xAxis.zScale!!.getPixelRangeForDomainValue(1.0).toFloat()
                    // An ordinal axis measures one step per domain unit. Other axes use the widest
                    // pixel gap between visible entries.
                    val rangePerUnitPixel = if (xAxis.zScale!!.zScaleType == ZScaleType.ORDINAL) {
                        pixelRangePerUnit
                    } else {
                        ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(
                            this, plotTypeAffected)
                    }

                    // setting max scale so that the entries aren't more than pre-set property of
                    // MAX_WIDTH_ZOOM_RESTRICTION_PIXEL for the main chart
                    val maxScale = maxWidthPossible / rangePerUnitPixel
                    rangeSliderObj.minimumSelectableRange = xAxis.domainRange /
                            maxScale
                }

                // adding values to be set for thumb selected view for range slider
                // based on overview chart
                // if reversed
                if (xAxis.configs.reverse) {

                    if (xAxis.zScale.isOrdinal()) {
                        val overviewCurrentRange = AxisHelper.getCurrentMinMaxBandScale(this)

                        val rangeStart = overviewCurrentRange.first.toDouble()
                        selectedValues.add(overviewCurrentRange.second.toDouble())
                        selectedValues.add(rangeStart)
                    } else {
                        selectedValues.add(xAxis.maxDomain)
                        selectedValues.add(xAxis.minDomain)
                    }

                } else {

                    if (xAxis.zScale.isOrdinal()) {
                        val overviewCurrentRange = AxisHelper.getCurrentMinMaxBandScale(this)

                        selectedValues.add(overviewCurrentRange.first.toDouble())
                        selectedValues.add(overviewCurrentRange.second.toDouble())
                    } else {
                        selectedValues.add(xAxis.minDomain)
                        selectedValues.add(xAxis.maxDomain)
                    }
                }
                // update range slider thumb views to required values
                rangeSliderObj.values = selectedValues as List<Any>
                rangeSliderObj.updateThumbViewsToSelectedArea()
            }
        }
    }

    /**
     * Listener triggered when interacted with 'Overview' chart as part of ZChart. Triggers callback
     * method for viewport handler of the chart that triggers update to the underlying main Chart,
     * updating the required values.
     */
    fun getRangeSlideActionListenerForOverviewChart(chartToBeUpdated: ZChart):
            RangeSliderActionListener {

        return object : RangeSliderActionListener {
            /**
             * Starts at 0.0, so the first selection with a non-zero width zooms. After that, an
             * unchanged width (an exact match) means the window was dragged, so only a pan is
             * done.
             */
            var prevDiff: Double = 0.0

            override fun rangeSelected(values: MutableList<*>) {
                // Expects at least two Double values, start then end. Anything else throws.
                val rangeValueStart = values[0] as Double
                val rangeValueEnd = values[1] as Double

                // Calculate diff of new range
                val newDiff = rangeValueEnd - rangeValueStart

                // If previous diff was equal to new range
                if (prevDiff == newDiff) {
                    // Only pan needed to be done
                    if (chartToBeUpdated.xAxis.configs.reverse) {
                        // If reversed
                        moveXTo(chartToBeUpdated, max(rangeValueStart, rangeValueEnd))
                    } else {
                        moveXTo(chartToBeUpdated, min(rangeValueStart, rangeValueEnd))
                    }
                } else {
                    // Else update range to newDiff size
                    updateRange(chartToBeUpdated, rangeValueStart, rangeValueEnd)
                }
                prevDiff = newDiff
            }
        }
    }


    /**
     * Customizes [RangeSliderConfig] to set styling for view elements. Custom Markers are used
     * for customizing behavior of the markers on the slider.
     *
     * @param config [RangeSliderConfig] to set style and behaviour for the range slider
     */
    fun initializeMarkerProperties(config: RangeSliderConfig): OverviewUnhighlightMarker {

        with(config) {
            // Both set to 1f, with labels and the base tracker off, so only the custom markers
            // draw over the overview.
            trackerLengthPercent = 1f
            trackerHeightPercent = 1f
            isDrawLabels = false
            drawBaseTrackerShape = false
            highlightMarkerProperty = MarkerProperties().apply {
                style = AbstractShape.Style.STROKE
                strokeWidth = 2
                type = MarkerShape.MarkerType.CUSTOM
                customMarkerRenderer = OverviewHighlightMarker()
            }
            thumbViewMarkerProperty = MarkerProperties().apply {
                style = AbstractShape.Style.FILL
                fillColor = Colors.black
                fillAlpha = 1.0
                strokeWidth = 2
                type = MarkerShape.MarkerType.CUSTOM
                customMarkerRenderer = OverviewThumbMarker(5f)
            }

            // This same instance is placed in the config and returned, so the caller shares the
            // renderer the slider draws with.
            val overviewUnhighlightMarker = OverviewUnhighlightMarker()

            unHighlightMarkerProperty = MarkerProperties().apply {
                style = AbstractShape.Style.FILL
                fillColor = Colors.lightgray
                strokeColor = Colors.lightgray
                fillAlpha = 1.0
                strokeWidth = 2
                // A zero stroke alpha leaves only the light gray fill visible.
                strokeAlpha = 0.0
                type = MarkerShape.MarkerType.CUSTOM
                customMarkerRenderer = overviewUnhighlightMarker
            }
            return overviewUnhighlightMarker
        }

    }


    /**
     * @param domainValueToBeMovedTo the values whose pixel to be moved to the starting pixel
     */
    fun moveXTo(chart: ZChart, domainValueToBeMovedTo: Double) {
        var bandWidth: Double =
                chart.xAxis.zScale!!.getRange(domainValueToBeMovedTo)

        var destinationXPixel = domainValueToBeMovedTo

        if (chart.xAxis.zScale.isOrdinal()) {
            // An ordinal position may run dummyDomainCount steps past either end of
            // currentCategories. It is clamped to that range.
            if (destinationXPixel < -chart.xAxis.zScale!!.dummyDomainCount) {
                destinationXPixel = -chart.xAxis.zScale!!.dummyDomainCount.toDouble()
            }

            if (destinationXPixel > chart.xAxis.currentCategories.size - 1 +
                chart.xAxis.zScale!!.dummyDomainCount)
                destinationXPixel = (chart.xAxis.currentCategories.size - 1 +
                        chart.xAxis.zScale!!.dummyDomainCount).toDouble()

            var integerDomainValue = floor(destinationXPixel)

            // The index is clamped into currentCategories for the lookup. This assumes the list is
            // not empty.
            if (integerDomainValue < 0) integerDomainValue = 0.0

            if (integerDomainValue >= chart.xAxis.currentCategories.size)
                integerDomainValue = (chart.xAxis.currentCategories.size - 1).toDouble()


            val currentRangeValue =
                chart.xAxis.currentCategories[integerDomainValue.toInt()]

            val step = chart.xAxis.zScale!!.getStep()
            val dif = step -
                    chart.xAxis.zScale!!.getBandwidth()
            // Subtracting half the gap between step and bandwidth moves from the band start to the
            // step start. For example, step 40 and bandwidth 30 shift left by 5 px, and a fraction
            // of 0.25 then adds 10 px.
            bandWidth = chart.xAxis.zScale!!.getRange(currentRangeValue) - dif / 2
            val fractionValue = destinationXPixel - floor(destinationXPixel)
            val offset = fractionValue * step
            bandWidth += offset

            // Positions before the first category extrapolate left from it. For example, -1.5 at
            // step 40 lands 60 px left of its step start.
            if (destinationXPixel < 0) {
                bandWidth = chart.xAxis.zScale!!.getRange(currentRangeValue) - dif / 2 -
                        (abs(destinationXPixel) * step)
            }
            // Positions past the last category extrapolate right from the last one by the distance
            // times step.
            if (destinationXPixel >= chart.xAxis.currentCategories.size) {
                val currentRangeValue1 =
                    chart.xAxis.currentCategories[chart.xAxis.currentCategories.size - 1]
                val bandWidth1 = chart.xAxis.zScale!!.getRange(currentRangeValue1) - dif / 2
                val offset1 =
                    abs(destinationXPixel - (chart.xAxis.currentCategories.size - 1)) * step
                bandWidth = bandWidth1 + offset1
            }
        }

        val bandWidthLeft = bandWidth - chart.viewPortHandler.contentLeft()

        // A rotated chart lays x out vertically, so the offset is measured from the content top.
        val offset =
            if (chart.plotConfig.isRotated) {
                bandWidth - chart.viewPortHandler.contentTop()
            } else {
                bandWidthLeft
            }

        // Shifting by -offset brings the target pixel to the content edge. The translation is x
        // only.
        chart.viewPortHandler.xTouchMatrix.postTranslate(-offset, 0.0)
        chart.viewPortHandler.refreshXWithoutReset(
            chart.viewPortHandler.xTouchMatrix,
            chart, false
        )

        // The viewport refresh alone does not redraw, so the plots are marked affected and
        // invalidated.
        chart.plotAffected()
        chart.invalidate()
    }

    fun updateRange(chart: ZChart, initialDomainValueToBeMoved: Double,
                    destinationDomainValueToBeMovedTo: Double) {
        val xAxis = chart.xAxis

        var currentDomain = Pair(AxisHelper
            .getCurrentAxisMinDomain(chart, xAxis), AxisHelper
            .getCurrentAxisMaxDomain(chart, xAxis))

        if (chart.xAxis.zScale.isOrdinal())
            currentDomain = AxisHelper.getCurrentMinMaxBandScale(chart)

        val currentDomainStart = currentDomain.first as Double
        val currentDomainEnd = currentDomain.second as Double

        var scaleX: Double
        // initialTranslateX : The pixel value in current viewport of the new range start
        var initialTranslateX: Double
        var finalZoomedChartTranslationX: Double
        var offset: Double

        finalZoomedChartTranslationX = if (chart.plotConfig.isRotated) {
            chart.viewPortHandler.contentTop()
        } else {
            chart.viewPortHandler.contentLeft()
        }
        var newDomainStart = initialDomainValueToBeMoved
        var newDomainEnd = destinationDomainValueToBeMovedTo
        var currentRangeValue: Any?

        initialTranslateX = xAxis.zScale!!.getRange(newDomainStart)

        if (chart.xAxis.zScale.isOrdinal()) {
            if (newDomainStart < -chart.xAxis.zScale!!.dummyDomainCount) {
                newDomainStart = -chart.xAxis.zScale!!.dummyDomainCount.toDouble()
            }

            if (newDomainEnd > chart.xAxis.currentCategories.size - 1 +
                chart.xAxis.zScale!!.dummyDomainCount
            ) {
                newDomainEnd = (chart.xAxis.currentCategories.size - 1 +
                        chart.xAxis.zScale!!.dummyDomainCount).toDouble()
            }

            // A start beyond the upper limit is placed just below the clamped end. This keeps the
            // span non-zero for the scale division below.
            if (newDomainStart > chart.xAxis.currentCategories.size - 1 +
                chart.xAxis.zScale!!.dummyDomainCount
            ) {
                newDomainStart = newDomainEnd - 0.1
            }

            val step = chart.xAxis.zScale!!.getStep()
            val dif = step - chart.xAxis.zScale!!.getBandwidth()

            var integerDomainValue = floor(newDomainStart)

            if (integerDomainValue < 0) integerDomainValue = 0.0

            if (integerDomainValue >= chart.xAxis.currentCategories.size)
                integerDomainValue = (chart.xAxis.currentCategories.size - 1).toDouble()

            currentRangeValue = chart.xAxis.currentCategories[integerDomainValue.toInt()]

            initialTranslateX = xAxis.zScale!!.getRange(currentRangeValue) - dif / 2

            val fractionValue = newDomainStart - floor(newDomainStart)
            val offset = fractionValue * step
            initialTranslateX += offset

            if (newDomainStart < 0) {
                val nowx = xAxis.zScale!!.getRange(
                    chart.xAxis.currentCategories[integerDomainValue.toInt()]) - dif / 2
                initialTranslateX = nowx - abs(newDomainStart) * step
            }

            if (newDomainStart >= chart.xAxis.currentCategories.size) {
                val currentRangeValue1 =
                    chart.xAxis.currentCategories[chart.xAxis.currentCategories.size - 1]
                val nowx = xAxis.zScale!!.getRange(currentRangeValue1) - dif / 2
                val offset = abs(newDomainStart - (chart.xAxis.currentCategories.size - 1)) * step
                initialTranslateX = nowx + offset
            }

        }

        // Pixel distance that brings the new start to the content left edge (top when rotated).
        finalZoomedChartTranslationX = finalZoomedChartTranslationX - initialTranslateX


        // offset distance in pixels that brings the new range start to the content start edge
        offset = finalZoomedChartTranslationX


        // scale so that the selected domain span fills the currently visible domain span
        scaleX = abs(currentDomainStart - currentDomainEnd) /
                abs(newDomainStart - newDomainEnd)

        // The order matters: postScale about the origin also scales this translation.
        chart.viewPortHandler.xTouchMatrix.postTranslate(offset, 0.0)

        // Zooms x only. A visible span of 10 with a selection of 5 gives scaleX 2.
        chart.viewPortHandler.xTouchMatrix.postScale(scaleX, 1.0, 0.0, 0.0)

        chart.viewPortHandler.refreshXWithoutReset(chart.viewPortHandler.xTouchMatrix, chart,
            false)

        chart.plotAffected()
        chart.invalidate()
    }
}
