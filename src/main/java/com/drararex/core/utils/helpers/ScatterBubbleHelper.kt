package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.MarkerShapeAnimator
import com.drararex.core.color.Colors
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.data.plotoption.AxisChartPlotOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BubblePlotObject
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.ScatterPlotObject
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.utils.FSize
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan
import kotlin.math.abs

internal object ScatterBubbleHelper {

    private fun highlightShapes(entries: List<Entry>?, chartBase: ZChart, chartType: ChartType) {
        val shapeHighlighter = chartBase.getPlotHighlighter(chartType)
        if (shapeHighlighter != null) {
            // atStart and atEnd bracket all the highlight and de-highlight calls of one pass.
            shapeHighlighter.atStart()
            val plotObjectSeries = getPlotSeriesForType(chartBase.plotObjects, chartType)
            if (plotObjectSeries != null && plotObjectSeries.shapeList != null) {
                for (shape in plotObjectSeries.shapeList!!) {
                    // Every shape in the series must be a DataAbstractShape.
                    val markerShape = shape as DataAbstractShape
                    // A null entries list calls highlightEntry on every shape and de-highlights
                    // none.
                    if (entries == null || entries.contains(markerShape.data)) {
                        shapeHighlighter.highlightEntry(markerShape)
                    } else {
                        shapeHighlighter.deHighlightEntry(markerShape)
                    }
                }
            }
            shapeHighlighter.atEnd()
        }
    }

    fun colorAllShapes(chartBase: ZChart, series: PlotSeries) {
        if (series.shapeList != null) {
            for (shape in series.shapeList) {
                val markerShape = shape as MarkerShape
                // Colors come from each entry's data set options. Chart data and the entry's data
                // set must exist, or this throws.
                val shapeProperties = (chartBase.data!!.getDataSetForEntry(markerShape.data as Entry)!!.dataSetOption as AxisChartDataSetOption).shapeProperties
                markerShape.color = shapeProperties.fillColor
                markerShape.alpha = shapeProperties.fillAlpha
                markerShape.strokeColor = shapeProperties.strokeColor
                markerShape.strokeAlpha = shapeProperties.strokeAlpha
            }
        }
    }

    /**
     * This can be called to animate any existing shapes, to move to any default positioning
     *
     * @param chart
     * @param oldSeries   old series to be used to animate from
     * @param newSeries   latest series
     * @param chartType   for packed bubble animate bound size also
     * @return the Z animatorSet
     */
    fun getAlignPreExistingShapeAnim(chart: ZChart, oldSeries: List<IShape?>?, newSeries: List<IShape?>?, chartType: ChartType): ZAnimatorSet {
        // Any running scroll is stopped before start and end positions are read.
        chart.stopScroll()
        val alignSet = ZAnimatorSet()
        // Returns an empty set when either list is null.
        if (oldSeries != null && newSeries != null) {
            val animators: MutableList<ZAnimator> = ArrayList()
            for (i in newSeries.indices) {
                if (i < newSeries.size) {
                    val scatterShape = newSeries[i] as MarkerShape
                    // Shapes with no old counterpart get no animator here; the enter/exit
                    // animation covers them.
                    val oldShape = BarHelper.getEquivalentOldShape(oldSeries, scatterShape) as MarkerShape?
                    if (oldShape != null) {
                        val scatterShapeAnimator = MarkerShapeAnimator(scatterShape)
                        scatterShapeAnimator.xTo(oldShape.x, scatterShape.x)
                        scatterShapeAnimator.yTo(oldShape.y, scatterShape.y)
                        // Only packed bubbles animate their bound size. Other types keep their
                        // size and just move.
                        if (chartType == ChartType.PACKED_BUBBLE) {
                            scatterShapeAnimator.boundTo(oldShape.boundSize, scatterShape.boundSize)
                        }
                        animators.add(scatterShapeAnimator)
                    }
                }
            }
            alignSet.animators = animators
        }
        return alignSet
    }

    /**
     * This can be called to create animators for, after zoom, showing any new entries entering
     * and existing entries exiting
     *
     * @param chart
     * @param prevSeriesData   entries of the previous data, whose shapes are not animated in
     * @param oldSeries        old series to be used to animate from
     * @param newSeries        latest series
     * @param oldXFrom         the x value of the first entry of the old series
     */
    fun getEnterExitAnimForExistingData(chart: ZChart, prevSeriesData: List<Entry?>?, oldSeries: List<IShape?>?, newSeries: MutableList<IShape>, oldXFrom: Any?): ZAnimatorSet {
        val enterExitSet = ZAnimatorSet()
        var prevSeriesDataLocal = prevSeriesData
        if (prevSeriesDataLocal == null) {
            prevSeriesDataLocal = ArrayList()
        }
        chart.stopScroll()
        val animators: MutableList<ZAnimator> = ArrayList()
        // keep track of the old shapes added to the new series, to remove them later
        val newOldShapesToRemove: MutableList<MarkerShape> = ArrayList()

        /** check for old shapes that do not have any equivalent new shapes  */
        if (oldSeries != null) {
            for (i in oldSeries.indices) {
                val oldScatterShape = oldSeries[i] as MarkerShape
                if ((BarHelper.getEquivalentOldShape(newSeries, oldScatterShape) as MarkerShape?) == null) {
                    // if not present, keep the old shape and anim it out
                    val newOldShape = oldScatterShape
                    // This mutates the caller's list. Old shapes with no new counterpart stay
                    // drawn in newSeries while they slide out, and are taken off again when the
                    // set ends.
                    newSeries.add(newOldShape) // add the old shape to final new series
                    newOldShapesToRemove.add(newOldShape) // for cleaning up later
                    val entry = oldScatterShape.data as Entry
                    val currentVal: Float = oldScatterShape.x
                    // The exiting shape moves to where its entry's x falls under the current
                    // scale. This path needs ZScale, while the enter path below tolerates its
                    // absence.
                    val newVal: Float = chart.xAxis.zScale!!.getRange(chart.dataInfo.getX(entry)).toFloat()
                    val scatterShapeAnimator = MarkerShapeAnimator(newOldShape)
                    scatterShapeAnimator.xTo(currentVal, newVal)
                    animators.add(scatterShapeAnimator)
                }
            }
        }

        for (i in newSeries.indices) {
            if (i < newSeries.size) {

                /** check for entries enter  */
                val scatterShape = newSeries[i] as MarkerShape
                // Shapes without data, shapes that already have an old counterpart and entries
                // listed in prevSeriesData get no enter animation.
                val data = scatterShape.data as Entry?
                if (data == null || (if (oldSeries != null) BarHelper.getEquivalentOldShape(oldSeries, scatterShape) as MarkerShape? else null) != null ||
                    prevSeriesDataLocal.contains(data)
                ) {
                    continue
                }

                val latestVal: Float = scatterShape.x
                // the x coordinate on axis corresponding to the first entry of the old data
                val oldVal: Double = if (chart.xAxis.zScale != null) {
                    chart.xAxis.zScale!!.getRange(oldXFrom)
                } else {
                    0.0
                }
                // for enter screen flow the start val changes based on whether chart is reversed.
                var startVal = (latestVal.toDouble() - chart.viewPortHandler.contentLeft() + chart.viewPortHandler.contentRight()).toFloat()
                if (latestVal.toDouble() <= oldVal && !chart.xAxis.configs.reverse) {
                    startVal = (latestVal.toDouble() - chart.viewPortHandler.contentRight() + chart.viewPortHandler.contentLeft()).toFloat()
                }
                val scatterShapeAnimator = MarkerShapeAnimator(scatterShape)
                scatterShapeAnimator.xTo(startVal, latestVal)
                animators.add(scatterShapeAnimator)
            }
        }
        // listeners are only attached when there are animations
        if (!animators.isEmpty()) {
            (animators[0] as MarkerShapeAnimator).listener = object : ZAnimatorListener {
                override fun onAnimationStart(animator: ZAnimator) {}
                // Only the first animator redraws the chart, and that one callback serves every
                // shape in the set.
                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }

                override fun onAnimationEnd(animator: ZAnimator) {}
                override fun onAnimationCancel(animator: ZAnimator) {}
            }

            enterExitSet.listener = object : ZAnimatorListener {/** remove the temporarily added old shapes once the animation ends  */
                override fun onAnimationStart(animator: ZAnimator) {}
                override fun onAnimationUpdate(animator: ZAnimator) {}
                override fun onAnimationEnd(animator: ZAnimator) {
                    // these are the old shapes added above
                    newSeries.removeAll(newOldShapesToRemove)
                }

                override fun onAnimationCancel(animator: ZAnimator) {}
            }
        }
        enterExitSet.animators = animators
        return enterExitSet
    }

    /**
     * Builds a highlight line through the shape of the first entry, with a highlighted marker
     * for every entry as sub shapes
     */
    fun getHighLightedShapes(entries: List<Entry>, chartBase: ZChart, chartType: ChartType?): LineShape {
        // create highlight line for shape/shapes
        val shape1 = chartBase.getShapeForObject(entries[0]) as MarkerShape?
        val lineShape = LineShape()
        // entries must not be empty and the first entry must have a shape, or this throws. A
        // rotated plot gets a horizontal line across the content at that shape's y; otherwise it
        // gets a vertical line at its x.
        if (chartBase.plotConfig.isRotated)
        // add line fixed to the different contour point of the object
        {
            lineShape.setStartX(chartBase.viewPortHandler.contentLeft().toFloat())
            lineShape.setStartY(shape1!!.y)
            lineShape.setEndX(chartBase.viewPortHandler.contentRight().toFloat())
            lineShape.setEndY(shape1.y)
        } else {
            // add line  fixed to the different contour point of the object
            lineShape.setStartX(shape1!!.x)
            lineShape.setStartY(chartBase.viewPortHandler.contentTop().toFloat())
            lineShape.setEndX(shape1.x)
            lineShape.setEndY(chartBase.viewPortHandler.contentBottom().toFloat())
        }

        lineShape.label = "highlight"
        lineShape.strokeColor = Colors.black
        lineShape.style = AbstractShape.Style.STROKE
        lineShape.strokeWidth = 3f

        val highlightedEntries = entries
        val subShapes: MutableList<IShape> = ArrayList(highlightedEntries.size)


        val resultEntries: MutableList<Entry> = ArrayList(entries.size)
        for (entry in entries) {
            resultEntries.add(entry)
        }
        // chartType must not be null here.
        for (shape in chartBase.getShapesForObject(resultEntries, chartType!!)) {
            val scatterShape = shape as MarkerShape
            val highlightedEntry = scatterShape.data as Entry
            val highlightedShapeProperties = (chartBase.data!!.getDataSetForEntry(highlightedEntry)!!.dataSetOption as AxisChartDataSetOption).shapeProperties
            val sourceShape = shape as MarkerShape
            val highlightedShape = MarkerShape()
            highlightedShape.x = sourceShape.x
            highlightedShape.y = sourceShape.y
            // Highlight markers are square and getPx(2.0) wider than the source, taken from the
            // source width only. With a width of 10 and getPx(2.0) of 4, the bound is 14 by 14.
            // Their stroke is 2 wider as well.
            val highlightedSize = getPx(2.0) + sourceShape.boundSize.width
            highlightedShape.boundSize = FSize.getInstance(highlightedSize, highlightedSize)
            highlightedShape.type = highlightedShapeProperties.type
            highlightedShape.style = AbstractShape.Style.FILL_AND_STROKE
            highlightedShape.color = highlightedShapeProperties.fillColor
            highlightedShape.strokeColor = highlightedShapeProperties.strokeColor
            highlightedShape.alpha = highlightedShapeProperties.fillAlpha
            highlightedShape.strokeAlpha = highlightedShapeProperties.strokeAlpha
            highlightedShape.strokeWidth = sourceShape.strokeWidth + 2
            subShapes.add(highlightedShape)
        }
        lineShape.subShapes = subShapes

        return lineShape
    }

    /**
     * return an animator set that moves the added shapes up from the bottom of the content
     * area to their positions
     *
     * @param chart
     * @param addedShapes   the shapes to animate in
     * @param durationMills
     * @return the ZAnimatorSet
     */
    fun getIncludeShapeByHeightAnimation(chart: ZChart, addedShapes: List<MarkerShape>, durationMills: Double): ZAnimatorSet {
        chart.stopScroll()
        val animatorSet = ZAnimatorSet()
        // Shapes are disabled until the set starts, so they are not drawn at their final y before
        // the rise begins.
        for (shape in addedShapes) {
            shape.isEnabled = false
        }
        val animators: MutableList<ZAnimator> = ArrayList()

        // Empty input gives an empty set with no duration and no listener.
        if (addedShapes.size != 0) {
            for (shape in addedShapes) {
                val endVal = chart.viewPortHandler.contentBottom().toFloat()
                val oldVal: Float = shape.y
                val animator = MarkerShapeAnimator(shape)
                // Each shape rises from the content bottom to its own y.
                animator.yTo(endVal, oldVal)
                animators.add(animator)
            }
            animatorSet.animators = animators
            animatorSet.setDuration(durationMills)

            animatorSet.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animator: ZAnimator) {
                    for (shape in addedShapes) {
                        shape.isEnabled = true
                    }
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            }
        }
        return animatorSet
    }

    /**
     * Fetches the max pixel range between xRange values on any 2 chart entries across all visible data
     * considering any breaks
     *
     * @param chart has the details of the chart
     * @return the max pixel range between xRange values on any 2 chart entries
     */
    fun getMaxWidthBetweenEntriesAcrossAllVisibleData(chart: ZChart, type: ChartType): Float {
        // Requires chart data, an AxisChartPlotOption for the type and an x-axis scale, or this
        // throws. Hidden data sets and hidden entries take no part in the measurement.
        val dataSets = chart.data!!.getDataSetByType(type)
        val plotOption = (chart.plotConfig.plotOptions[type] as AxisChartPlotOption?)!!
        val maxWidthZoomRestrictionPixel = plotOption.maxWidthZoomRestrictionPixel
        val zScale = chart.xAxis!!.zScale!!
        var minPixelRange = Float.MAX_VALUE
        var maxPixelRange = -Float.MAX_VALUE
        var withGapCount = 0
        var withOutGapCount = 0
        // pixel positions of data sets whose first visible entry is their last entry
        val finalPixelRangeList: MutableSet<Float> = LinkedHashSet()
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                val entryLength = dataSet.entryCount
                var next: Entry? = null
                // stays past the last index when no entry is visible
                var nextIndex: Int = entryLength
                for (i in 0..entryLength - 1) {
                    val curr = dataSet.getEntryForIndex(i)
                    if (curr!!.isVisible) {
                        next = curr
                        nextIndex = i
                        break
                    }
                }
                val nextX: Any? = if (nextIndex == entryLength - 1 && next != null) {
                    chart.dataInfo.getX(next)
                } else {
                    null
                }

                if (nextIndex == entryLength - 1 && next != null && !isNullOrNan(nextX)) {
                    val xRange = zScale.getRange(nextX!!).toFloat()
                    finalPixelRangeList.add(xRange)
                } else {
                    val entryLengthReset = entryLength - 1
                    // Each step compares the current visible entry with the entry at i + 1. A
                    // hidden or null-x current entry is simply replaced by that neighbour.
                    for (i in nextIndex until entryLengthReset) {
                        val currX = chart.dataInfo.getX(next)
                        val curr = next
                        if (curr != null && curr.isVisible && !isNullOrNan(currX)) {
                            val nextEntry = dataSet.getEntryForIndex(i + 1)!!
                            val nextX = chart.dataInfo.getX(nextEntry)
                            // a skipped neighbour keeps the current entry for the next comparison
                            if (!nextEntry.isVisible || isNullOrNan(nextX) || nextX == currX) {
                                continue
                            }
                            val currXVal = zScale.getRange(currX).toFloat()
                            val diff = abs(zScale.getRange(nextX).toFloat() - currXVal)
                            // Spacings wider than the restriction count as gaps and never feed the
                            // minimum.
                            if (diff > maxWidthZoomRestrictionPixel) {
                                withGapCount++
                            } else {
                                withOutGapCount++
                                if (diff < minPixelRange) {
                                    minPixelRange = diff
                                }
                            }
                            if (diff > maxPixelRange) {
                                maxPixelRange = diff
                            }
                            next = nextEntry
                        } else {
                            next = dataSet.getEntryForIndex(i + 1)
                        }
                    }
                }
            }
        }
        // Data sets that showed only their last entry are compared with each other by sorted pixel
        // position. The set has already merged equal positions, so they never give a zero spacing.
        // In this pass the maximum only grows from spacings wider than the restriction.
        if (finalPixelRangeList.size > 1) {
            val iterator = finalPixelRangeList.sorted().iterator()
            var prevXRange = iterator.next()
            while (iterator.hasNext()) {
                val currXRangeVal = iterator.next()
                val diff = abs(prevXRange - currXRangeVal)
                if (diff > maxWidthZoomRestrictionPixel) {
                    withGapCount++
                    if (diff > maxPixelRange) {
                        maxPixelRange = diff
                    }
                } else {
                    withOutGapCount++
                    if (diff < minPixelRange) {
                        minPixelRange = diff
                    }
                }
                prevXRange = currXRangeVal
            }
        }

        // fall back to the restriction pixel when no range was measured
        maxPixelRange = if (maxPixelRange == -Float.MAX_VALUE || maxPixelRange == 0f) {
            maxWidthZoomRestrictionPixel
        } else {
            maxPixelRange
        }

        // When spacings within maxWidthZoomRestrictionPixel outnumber the wider ones, the smallest
        // close spacing is returned; otherwise the largest spacing is returned. With a restriction
        // of 40 and spacings 10, 12 and 100 the result is 10; with spacings 10, 100 and 120 it is
        // 120.
        maxPixelRange = if (withGapCount < withOutGapCount) {
            if (minPixelRange == Float.MAX_VALUE) {
                // no min pixel range was recorded
                0f
            } else {
                minPixelRange
            }
        } else {
            maxPixelRange
        }
        return maxPixelRange
    }

    /**
     * Gets the plot object series for the chart type
     * @param plotObjects  all plot objects
     * @param type the chart type to fetch the corresponding series object
     * @return the plot object series for the chart type
     */
    fun getPlotSeriesForType(plotObjects: Map<ChartType, IPlotObject>, type: ChartType): PlotSeries? {
        // Null when the map has no object for the type.
        if (!plotObjects.containsKey(type)) {
            return null
        }
        // Any type not listed reads the PACKED_BUBBLE entry.
        return when (type) {
            ChartType.SCATTER -> (plotObjects[ChartType.SCATTER] as ScatterPlotObject).scatterSeries
            ChartType.BUBBLE -> (plotObjects[ChartType.BUBBLE] as BubblePlotObject).bubbleSeries
            ChartType.PACKED_BUBBLE -> (plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject).packedBubbleSeries
            ChartType.SUNBURST -> (plotObjects[ChartType.SUNBURST] as SunBurstPlotObject).sunburstSeries
            else -> (plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject).packedBubbleSeries
        }
    }

    /**
     * provides the add animator for all points for a dataset. This can trigger effectively
     * for scatter/bubble
     *
     * @param sets           which have the points with x, y values
     * @param addedShapes    the rendered points that need to be drawn
     * @param type           the chart type to place entries accordingly
     * @return the ZAnimatorSet which has the animators
     */
    fun getScatterBubbleAddAnimatorListForDataSet(chart: ZChart, sets: List<DataSet>, addedShapes: List<IShape>, type: ChartType): ZAnimatorSet {
        val animatorSetJ = ZAnimatorSet()
        val array = ChartData.getDataSetByType(sets, type)
        // Nothing is animated unless some set is of this type and shapes were added; otherwise the
        // shapes stay enabled.
        if (array.isNotEmpty() && !addedShapes.isEmpty()) {
            val animation: ArrayList<AbstractShape> = ArrayList()
            for (shape in addedShapes) {
                val animationShape = shape as AbstractShape
                animationShape.isEnabled = false
                animation.add(animationShape)
            }
            animatorSetJ.animators = CommonHelper.getInterpolateAlphaAnimation(animation, 0.0)
            animatorSetJ.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animator: ZAnimator) {
                    for (markerShape in animation) {
                        markerShape.isEnabled = true
                    }
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            }
        }
        return animatorSetJ
    }

    /**
     * provides the add animator for provided points for chart (scatter/bubble). This can
     * trigger effectively
     *
     * @param addedShapes    the rendered points that need to be drawn
     * @param type           the chart type to place entries accordingly
     * @return the list of animators
     */
    fun getScatterBubbleAddAnimatorListForEntry(chart: ZChart, addedShapes: List<IShape>, type: ChartType): List<ZAnimator> {
        val animations: MutableList<ZAnimator> = ArrayList()
        if (addedShapes.isEmpty()) {
            return animations
        }

        // Non-packed types rise from the bottom. Packed bubbles use the alpha animation, with
        // shapes disabled until it starts.
        if (type != ChartType.PACKED_BUBBLE) {
            val animation: MutableList<MarkerShape> = ArrayList()
            for (shape in addedShapes) {
                animation.add(shape as MarkerShape)
            }
            animations.add(
                ScatterBubbleHelper.getIncludeShapeByHeightAnimation(
                    chart,
                    animation,
                    0.0
                )
            )
            return animations
        }

        val animation: MutableList<AbstractShape> = ArrayList()
        for (shape in addedShapes) {
            val animationShape = shape as AbstractShape
            animationShape.isEnabled = false
            animation.add(animationShape)
        }
        val animatorSet2 = ZAnimatorSet()
        animatorSet2.animators = CommonHelper.getInterpolateAlphaAnimation(animation, 0.0)
        animatorSet2.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                for (markerShape in animation) {
                    markerShape.isEnabled = true
                }
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        animations.add(animatorSet2)
        return animations
    }

    /**
     * provides the entry removal animators for provided entries this can trigger effectively
     *
     * @param entries        which has the points with x, y values
     * @param chartType      the chart type to get entries accordingly
     * @return the list of animators
     */
    fun getScatterBubbleEntriesRemoveAnimatorList(chart: ZChart, entries: List<Entry>?, chartType: ChartType): List<ZAnimator> {
        val animators: MutableList<ZAnimator> = ArrayList()
        if (entries == null || entries.isEmpty()) {
            return animators
        }
        val plotSeries = getPlotSeriesForType(chart.plotObjects, chartType)
        if (plotSeries != null) {
            val shapes = plotSeries.shapeList
            val animation: MutableList<MarkerShape> = ArrayList()
            for (shape in shapes) {
                val scatterShape = shape as MarkerShape
                val shapeEntry = scatterShape.data as Entry
                // Shapes are matched by contains on the entry list. They stay in the series; only
                // their alpha is animated to 0.
                if (entries.contains(shapeEntry)) {
                    animation.add(scatterShape)
                }
            }

            animators.addAll(CommonHelper.getInterpolateAlphaAnimation(animation, endAlpha = 0.0))
        }
        return animators
    }

    fun getScatterBubbleRemovalAnimatorList(chart: ZChart, sets: List<DataSet>, type: ChartType): List<ZAnimator> {
        val animators: MutableList<ZAnimator> = ArrayList()
        val dataSetByType = ChartData.getDataSetByType(sets, type)
        val plotSeries = getPlotSeriesForType(chart.plotObjects, type)
        if (dataSetByType.isEmpty() || plotSeries == null || plotSeries.shapeList.isEmpty()) {
            return animators
        }
        val shapes = plotSeries.shapeList
        val animation: MutableList<MarkerShape> = ArrayList()
        for (shape in shapes) {
            val scatterShape = shape as MarkerShape
            for (dataSet in dataSetByType) {
                // Packed-bubble shapes are matched to data sets through child entries, other types
                // through the entry itself. A shape found in several data sets is added once per
                // matching set.
                if (type != ChartType.PACKED_BUBBLE && dataSet.contains(scatterShape.data as Entry?) || type == ChartType.PACKED_BUBBLE && scatterShape.data != null && dataSet.containsChildEntry((scatterShape.data as Entry?)!!)) {
                    animation.add(scatterShape)
                }
            }
        }

        val animations = CommonHelper.getInterpolateAlphaAnimation(animation, endAlpha = 0.0)
        animators.addAll(animations)
        if (!animations.isEmpty()) {
            val animatorLast = animations.last() as ZAnimator
            // The end of the last alpha animator hides the series sub shapes.
            animatorLast.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    plotSeries.drawSubShapes(false)
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            }
        }
        return animators
    }

    /**
     * provides the align animators for the shapes of the series of the chart type
     *
     * @param prevSeriesData previous shapes of the series
     * @param oldXRangeMin   not used by this helper
     * @param chartType      the chart type to place entries accordingly
     * @param oldXFrom       the x value of the first entry of the old series
     * @return the list of animators
     */
    fun getScatterBubbleSeriesAlignAnimatorList(chart: ZChart, prevSeriesData: List<IShape?>?, oldXRangeMin: Double, chartType: ChartType, oldXFrom: Any?): List<ZAnimator> {
        val alignFinalAnim: MutableList<ZAnimator> = ArrayList()
        val plotSeries = getPlotSeriesForType(chart.plotObjects, chartType)
        if (plotSeries == null || plotSeries.shapeList == null || plotSeries.shapeList.isEmpty()) {
            return alignFinalAnim
        }
        val newSeries = plotSeries.shapeList
        val alignAnim: ZAnimatorSet = getAlignPreExistingShapeAnim(chart, prevSeriesData, newSeries, chartType)
        // No prevSeriesData is passed, so every new shape without an old counterpart gets an enter
        // animation.
        val enterExitAnim = getEnterExitAnimForExistingData(chart, null, prevSeriesData, newSeries, oldXFrom)
        val finalAnim = ZAnimatorSet()
        // Sub shapes are hidden during the combined animation and shown again at its end.
        finalAnim.listener = object : ZAnimatorListener {
            override fun onAnimationStart(animator: ZAnimator) {
                plotSeries.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {}
            override fun onAnimationEnd(animator: ZAnimator) {
                plotSeries.drawSubShapes(true)
                enterExitAnim.listener?.onAnimationEnd(animator)
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        // finalAnim shares alignAnim's animator list, so the enter/exit animators are appended to
        // that same list. The end of enterExitAnim's listener is run when finalAnim ends.
        finalAnim.animators = alignAnim.animators
        finalAnim.animators.addAll(enterExitAnim.animators)
        alignFinalAnim.add(finalAnim)
        return alignFinalAnim
    }

    /**
     * Greys out all the shapes of the series
     *
     * @param chartBase
     * @param series
     */
    fun greyAllShapes(chartBase: ZChart?, series: PlotSeries) {
        if (series.shapeList != null) {
            for (shape in series.shapeList) {
                val markerShape = shape as MarkerShape
                // A fixed grey with fill alpha 0.4 and stroke alpha 0.8 is applied, whatever the
                // data set options are.
                markerShape.color = Colors.grey
                markerShape.strokeColor = Colors.grey
                markerShape.alpha = 0.4
                markerShape.strokeAlpha = 0.8
            }
        }
    }

    /**
     * Highlights the point shapes for a dataset.

     * @param set the dataSet who's all points needs to be highlighted
     * @param chart        the chart to highlight and redraw
     */
    fun highlightDataSet(chart: ZChart, set: DataSet?, chartType: ChartType?) {
        val entries = set?.values
        // A null set gives null entries, which highlights every shape of the type. chartType must
        // not be null.
        ScatterBubbleHelper.highlightShapes(entries, chart, chartType!!)
        chart.invalidate()
    }

    /**
     * highlighting for chart point shapes
     * @param chart          the chart base
     * @param entries        which should be highlighted
     */
    fun highlightEntries(chart: ZChart, entries: List<Entry>?, type: ChartType) {

        // A null or empty list is passed on as null, which calls highlightEntry on every shape.
        if (entries != null && entries.isNotEmpty()) {
            val e1 = entries[0]
            highlightShapes(entries, chart, type)
            chart.invalidate()
            chart.invalidate()
        } else {
            // remove/clear all highlights
            highlightShapes(null, chart, type)
            chart.invalidate()
        }
    }


    /**
     * To remove or disable the point shapes supposed to be hidden.
     * @param chart
     * @param newVisibleDataSetsList the dataSets whose shapes are removed or disabled
     * @param chartType
     * @param removeCompletely when true it completely removes from the shapeList, otherwise
     * just disables tha shapes (for later enable without having to re-create)
     */
    fun removeOrDisablePointShapesForDataSet(chart: ZChart, newVisibleDataSetsList: List<DataSet>?, chartType: ChartType, removeCompletely: Boolean) {
        val plotSeries = getPlotSeriesForType(chart.plotObjects, chartType)
        if (newVisibleDataSetsList == null || newVisibleDataSetsList.isEmpty() || plotSeries == null || plotSeries.shapeList.isEmpty()) {
            return
        }
        val shapesForRemoval: MutableList<AbstractShape> = ArrayList()
        for (shape in plotSeries.shapeList) {
            val scatterShape = shape as AbstractShape
            for (newVisibleDataSet in newVisibleDataSetsList) {
                // Packed-bubble shapes match through child entries. Disabled shapes stay in
                // shapeList for later re-enabling; only the removeCompletely path shrinks the
                // list.
                if (chartType != ChartType.PACKED_BUBBLE && newVisibleDataSet.contains(scatterShape.data as Entry?) ||
                    chartType == ChartType.PACKED_BUBBLE && scatterShape.data != null && newVisibleDataSet
                        .containsChildEntry((scatterShape.data as Entry?)!!)) {
                    if (removeCompletely) {
                        shapesForRemoval.add(scatterShape)
                    } else {
                        scatterShape.isEnabled = false
                    }
                }
            }
        }
        // When only disabling, shapesForRemoval is empty and this removes nothing.
        plotSeries.shapeList.removeAll(shapesForRemoval)
    }

    /**
     * To remove or disable the point shapes supposed to be hidden.
     * @param chart
     * @param newVisibleEntries the entries whose shapes are removed or disabled
     * @param chartType
     * @param removeCompletely when true it completely removes from the shapeList, otherwise
     * just disables tha shapes (for later enable without having to re-create)
     */
    fun removeOrDisablePointShapesForEntry(chart: ZChart, newVisibleEntries: List<Entry>?, chartType: ChartType, removeCompletely: Boolean) {
        val plotSeries = getPlotSeriesForType(chart.plotObjects, chartType)
        if (newVisibleEntries == null || plotSeries == null || plotSeries.shapeList == null || plotSeries.shapeList.isEmpty()) {
            return
        }
        val shapesForRemoval: MutableList<AbstractShape> = ArrayList()
        for (shape in plotSeries.shapeList) {
            val scatterShape = shape as AbstractShape
            // Every shape must carry a non-null Entry. An empty entry list matches nothing.
            val entry = scatterShape.data as Entry
            if (newVisibleEntries.contains(entry)) {
                if (removeCompletely) {
                    shapesForRemoval.add(scatterShape)
                } else {
                    scatterShape.isEnabled = false
                }
            }
        }
        plotSeries.shapeList.removeAll(shapesForRemoval)
    }


    fun runInitialAnimation(chart: ZChart, plotObject: IPlotObject, durationMillis: Double, type: ChartType) {
        val animatorSet = ZAnimatorSet()
        // Any type other than SCATTER is treated as a BubblePlotObject.
        val chartSeries = if (type == ChartType.SCATTER) {
            (plotObject as ScatterPlotObject).scatterSeries
        } else {
            (plotObject as BubblePlotObject).bubbleSeries
        }
        val list: MutableList<ZAnimator> = ArrayList()
        val finalSize = FSize( 0f,  0f)
        for (shape in chartSeries.shapeList) {
            val scatterShape = shape as MarkerShape
            val shapeAnimator = MarkerShapeAnimator(scatterShape)
            // Each animator gets a zero bound size and the shape's own center x and y.
            shapeAnimator.boundTo(finalSize)
            shapeAnimator.xTo(scatterShape.centerX)
            shapeAnimator.yTo(scatterShape.centerY)
            list.add(shapeAnimator)
        }
        animatorSet.animators = list
        // Sub shapes are hidden while the set runs and shown again at its end. The set starts as
        // soon as it is built.
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                chartSeries.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chartSeries.drawSubShapes(true)
            }
        }
        animatorSet.setDuration(durationMillis)
        animatorSet.start()
    }
}
