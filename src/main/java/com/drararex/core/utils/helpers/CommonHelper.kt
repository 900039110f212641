/*
 * Drives the animated filtering of a ZChart: removing, hiding, showing and re-adding entries or
 * whole data sets, plus a few geometry and legend-selection helpers. removeEntries,
 * removeDataSets, addEntries and addDataSets return at once when chart.isTouchEnabled is false.
 * They send single-filter chart types to per-type helpers, and otherwise switch touch off so no
 * second filter starts while one runs. The animate-existing paths snapshot the current data
 * shapes, tick labels, grid lines and axis lines, change isVisible and call
 * notifyDataSetChanged(false). They then compare the new shapes with the snapshot to build
 * ZAnimatorSets from the per-type helpers, while chart.deletedList records removed groups, newest
 * first.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.LineShapeAnimator
import com.drararex.core.animation.shape.ShapeAnimator
import com.drararex.core.animation.shape.TextShapeAnimator
import com.drararex.core.animation.shape.getLeft
import com.drararex.core.animation.shape.getRight
import com.drararex.core.animation.shape.setLeft
import com.drararex.core.animation.shape.setRight
import com.drararex.core.axis.AxisHelper
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.property.Range
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AreaRangePlotObject
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.BubblePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.shape.RadarPlotObject
import com.drararex.core.shape.ScatterPlotObject
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.utils.DoubleRange
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.isNullOrNan
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds no fields of its own; the functions work on the chart, entries, data sets and shapes
 * passed to them.
 */
object CommonHelper {

    /**
     * The centre is taken from the view-port handler's content area, and distanceToCenter measures
     * against this point.
     */
    fun getCenterOffsets(chart: ZChart) = chart.viewPortHandler.getContentCenter()

    /**
     * Euclidean distance from (x, y) to the content centre. The two branches below take absolute
     * differences: centre (100, 100) and point (130, 60) give 30 and 40, so the result is sqrt(900
     * + 1600) = 50.
     */
    fun distanceToCenter(chart: ZChart, x: Double, y: Double): Double {
        val c = getCenterOffsets(chart)

        val tempX = if (x > c.x) (x - c.x) else (c.x - x)
        val tempY = if (y > c.y) (y - c.y) else (c.y - y)

        // pythagoras
        return sqrt((tempX.pow(2) + tempY.pow(2)))
    }

    /**
     * Tests a raw colour value against a legend selection whose shape is read from its first
     * element. Range items match when any range contains the value, and String items use list
     * membership. Anything else treats values[0] and values[1] as an inclusive numeric min and
     * max. Empty values give false. For a non-String selection colorValue must be a Double, or the
     * cast throws.
     */
    fun isColorValueSelected(values: List<Any>, colorValue: Any): Boolean {

        if (values.isNotEmpty()) {

            if (values[0] is Range) {
                for (it in values) {
                    val range: Range = it as Range
                    if (range.contains(colorValue as Double)) return true
                }
            } else {
                // For the min and max case, values [10.0, 20.0] accept 10.0 and 20.0 and reject
                // 20.5; elements after the second are not read.
                if (values[0] is String) {
                    return values.contains(colorValue)
                } else if (colorValue as Double >= values[0] as Double && colorValue <= values[1] as Double) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Same test, but the colour value is first resolved from the entry, and a missing data set or
     * missing plot options for its chart type give false. The legend type then picks the
     * comparison, not the shape of values as in the overload above.
     */
    fun isColorValueSelected(chart: ZChart, values: List<Any>, entry: Entry): Boolean {

        if (values.isNotEmpty()) {

            val set = chart.data!!.getDataSetForEntry(entry) ?: return false

            val plotOptions = chart.plotConfig.plotOptions[set.chartType] ?: return false

            // With colourIndex -1, pie and funnel entries are coloured by their x value and every
            // other type by its data set label; otherwise the value at colourIndex is read through
            // dataInfo.
            val colorVal = if (plotOptions.colourIndex == -1) {
                if (set.chartType == ChartType.PIE || set.chartType == ChartType.FUNNEL) chart.dataInfo.getX(entry) else set.label
            } else {
                val index: Int = plotOptions.colourIndex
                chart.dataInfo.getValue(entry, index)
            }

            // LINEAR reads values[0] and values[1] as inclusive bounds, DISCRETE and
            // DISCRETE_CONTINUES use membership, and LINEAR_RANGE stops at the first Range holding
            // the value. The numeric branches need colorVal to be a Double.
            return when (chart.plotConfig.legendData.legendType) {
                LegendConfig.Type.LINEAR -> colorVal as Double >= values[0] as Double && colorVal <= values[1] as Double
                LegendConfig.Type.DISCRETE, LegendConfig.Type.DISCRETE_CONTINUES -> {
                    values.contains(colorVal)
                }
                LegendConfig.Type.LINEAR_RANGE -> {
                    var colorFound = false
                    for (range in values as List<Range>) {
                        if (range.contains(colorVal as Double)) {
                            colorFound = true
                            break
                        }
                    }
                    colorFound
                }
            }

        }

        return false
    }

    /**
     * Turns a touch point into coordinates relative to the content area, swapping the two
     * coordinates first when the chart is rotated.
     */
    fun getTrans(chart: ZChart, x: Float, y: Float): MPPointF {
        val vph = chart.viewPortHandler

        var xTrans = x
        var yTrans = y

        var contentTop = vph.offsetLeft().toFloat()
        var contentLeft = vph.contentTop().toFloat()

        // The swap uses the sum and needs no temporary: for x = 3 and y = 5 the sum is 8, yTrans
        // becomes 8 - 5 = 3 and xTrans becomes 8 - 3 = 5.
        if (chart.plotConfig.isRotated) {

            // swap x and y
            val sum = xTrans + yTrans

            yTrans = sum - yTrans
            xTrans = sum - yTrans

            contentTop = vph.contentTop().toFloat()
            contentLeft = vph.offsetLeft().toFloat()
        }

        // Unrotated, x loses offsetLeft and y loses contentTop; rotated, the swapped x loses
        // contentTop and the swapped y loses offsetLeft, so each subtraction follows the
        // coordinate after the swap.
        xTrans -= contentTop
        yTrans -= contentLeft

        return MPPointF.getInstance(xTrans, yTrans)
    }

    /**
     * Finds the shape in series whose data equals the data of the given shape, compared with ==,
     * so equals decides. The first match wins, and null means there is no counterpart. Every
     * element of series must be an AbstractShape or the cast throws.
     */
    fun getEquivalentOldShape(series: List<IShape>, shape: AbstractShape): AbstractShape? {

        for (shape1 in series) {
            val itShape = shape1 as AbstractShape
            if (itShape.data == shape.data) {
                return itShape
            }
        }

        return null
    }

    /**
     * Animates shapes that appear for deltaEntries, with touch switched off for the whole run.
     * shapeMap supplies, per chart type, the second shape list handed to the bar, waterfall and
     * box-plot helpers. When animators exist, the set receives an IncludeEntriesAnimatorListener
     * with the chart and the delta entries.
     */
    fun includeEntriesAnimation(chart: ZChart, deltaEntries: List<Entry>, shapeMap: Map<ChartType, List<IShape>>, duration: Double) {
        chart.isTouchEnabled = false

        // Groups the entries by the chart type of their data set, so each type's helper sees only
        // its own entries.
        val entrySetMap = chart.data!!.getChartTypeEntryMap(deltaEntries)

        val barSeriesChartType = ChartType.BAR
        if (entrySetMap.containsKey(barSeriesChartType)) {
            (chart.plotConfig.plotOptions[barSeriesChartType] as BarPlotOptions).isStack
        }

        val animatorList = getAnimatorSetForIncludeEntries(chart, entrySetMap, shapeMap, duration)

        // When no chart type produced an animator, touch is restored and the chart redrawn here,
        // and no set or listener is created.
        if (animatorList.isEmpty()) {
            chart.isTouchEnabled = true
            chart.invalidate()
            return
        }

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        animatorSet.start()

        animatorSet.listener =
            IncludeEntriesAnimatorListener(chart, deltaEntries)
    }

    /**
     * Data-set version of includeEntriesAnimation. For stacked bar or stacked waterfall deltas,
     * notifyDataSetChanged(false) is called before the animators are built, so the per-type
     * helpers see the state after that call.
     */
    fun includeDataSetsAnimation(chart: ZChart, deltaSets: List<DataSet>, shapeMap: Map<ChartType, List<IShape>>, duration: Double) {
        chart.isTouchEnabled = false
        val dataSetMap = chart.data!!.getChartTypeDataSetMap(deltaSets)

        // Each stacked check casts the plot options for its type to that type's option class. The
        // options map must therefore hold a BarPlotOptions for BAR and a WaterfallPlotOption for
        // WATERFALL whenever such sets are among the deltas. When both types are stacked,
        // notifyDataSetChanged runs twice.
        var barSeriesChartType = ChartType.BAR
        if (dataSetMap.containsKey(barSeriesChartType) &&
            (chart.plotConfig.plotOptions[barSeriesChartType] as BarPlotOptions).isStack
        ) {
            chart.notifyDataSetChanged(false)
        }

        barSeriesChartType = ChartType.WATERFALL

        if (dataSetMap.containsKey(barSeriesChartType) &&
            (chart.plotConfig.plotOptions[barSeriesChartType] as WaterfallPlotOption).isStack
        ) {

            chart.notifyDataSetChanged(false)

        }

        // The listener receives the delta sets; the animator list covers only the chart types with
        // a branch in getAnimatorSetForIncludeSets.
        val animatorList = getAnimatorSetForIncludeSets(chart, dataSetMap, shapeMap, duration)

        if (animatorList.isEmpty()) {
            chart.invalidate()
        }

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        animatorSet.start()

        animatorSet.listener = IncludeDataSetsAnimatorListener(chart, deltaSets)
    }

    /**
     * Returns a visible entry of set whose x is lower than x (isXLowerThan with its third argument
     * true). The search starts from the entry dataInfo finds for x and wraps backwards through the
     * list. A null or NaN x skips that lookup. Null comes back when dataInfo finds no visible
     * entry for x, when the set has no values, or when a full lap finds nothing.
     */
    fun getNextVisibleLowestXEntry(dataInfo: DataInfo, set: DataSet, x: Any): Entry? {

        var entry: Entry

        // -1 stands for no starting entry; the scan below turns it into a start at the last index.
        var startingIndex = -1

        if (!x.isNullOrNan()) {

            entry = dataInfo.getVisibleEntryForX(set, x, Double.NaN) ?: return null

            startingIndex = set.getEntryIndex(entry)


            // The entry found for x is returned at once when it is visible and passes the
            // lower-than test itself.
            if (entry.isVisible) {
                if (dataInfo.isXLowerThan(dataInfo.getX(entry), x, true)) {
                    return entry
                }
            }
        }

        val values = set.values ?: return null

        // The scan starts one before the found index and wraps from 0 to count - 1. With 5 values
        // and the found entry at index 2 it visits 1, 0, 4, 3 and 2, and ends when i comes back to
        // 1. With no start (index -1), -2 is moved to 4 and the scan visits 4, 3, 2, 1, 0.
        var startingPoint = startingIndex - 1
        val count = values.size
        if (startingPoint < 0)
            startingPoint = count - 1

        var i = startingPoint
        do {
            entry = set.getEntryForIndex(i) ?: continue

            // Hidden entries and entries whose x is null or NaN are skipped before the comparison.
            if (entry.isVisible && !dataInfo.isXNullOrNan(entry)
                && dataInfo.isXLowerThan(dataInfo.getX(entry), x, true)
            ) {
                return entry
            }

            i--
            if (i < 0)
                i = count - 1

        } while (i != startingPoint)

        return null
    }

    /**
     * Mirror of getNextVisibleLowestXEntry. It looks for a visible entry whose x is greater than x
     * (isXGreaterThan with true) and scans forwards with wrap-around. Null returns follow the same
     * rules.
     */
    fun getNextVisibleHighestXEntry(dataInfo: DataInfo, set: DataSet, x: Any): Entry? {

        var entry: Entry

        var startingIndex = -1

        if (!x.isNullOrNan()) {
            entry = dataInfo.getVisibleEntryForX(set, x, Double.NaN) ?: return null

            startingIndex = set.getEntryIndex(entry)


            if (entry.isVisible) {
                if (dataInfo.isXGreaterThan(dataInfo.getX(entry), x, true)) {
                    return entry
                }
            }
        }

        val values = set.values ?: return null

        // The start is one past the found index, moved to 0 when that runs off the end. With 5
        // values and the found entry at index 4 the scan visits 0, 1, 2, 3, 4. With no start
        // (index -1) it also begins at 0.
        val startingPoint = startingIndex + 1
        val count = values.size
        val true_startingPoint = if (startingPoint == count) {
            0
        } else startingPoint

        var i = true_startingPoint
        do {
            entry = set.getEntryForIndex(i) ?: continue

            if (entry.isVisible && !dataInfo.isXNullOrNan(entry) && dataInfo.isXGreaterThan(
                    dataInfo.getX(entry), x, true)) {
                return entry
            }

            // The modulo wraps the index forwards, so the loop ends after count steps, back at its
            // first index.
            i++
            i %= count

        } while (i != true_startingPoint)

        return null
    }

    /**
     * Shows hidden entries with animation. Current shapes, ticks, grid lines and axis lines are
     * captured while the entries are still hidden. Only then are the entries made visible and
     * notifyDataSetChanged(false) called, so the align builders compare the snapshot with what
     * follows that call. Entry alignment gets half of duration and existing = false. The tick,
     * grid and axis sets are built with the full duration and nested inside the entry set.
     */
    private fun enableEntriesAndAnimateExisting(chart: ZChart, entries: List<Entry>, duration: Double) {

        val entryMap = chart.data!!.getChartTypeEntryMap(entries)

        // current shapes, tick labels, grid lines and axis lines
        val chartTypeShapeListMap = prepareChartTypeToShapeMap(chart)

        val tickShapeMap = prepareTickShapeMap(chart)

        val gridLineShape = prepareGridLineShape(chart)


        val axisLineShape = prepareAxisLineShapes(chart)


        // enable the entries after gathering the current shapes
        for (entry in entries) {
            entry.isVisible = true
        }


        // With box-plot entries among them, notifyDataSetChanged is not called here.
        if (!entryMap.containsKey(ChartType.BOXPLOT)) {
            chart.notifyDataSetChanged(false)
        }

        // The x-axis minimum domain is read inline, after notifyDataSetChanged, and only the
        // scatter and bubble helpers receive it.
        val existingAnimatorSet =
            getAnimatorSetForAlignEntries(chart, entryMap, chartTypeShapeListMap, duration / 2, false, AxisHelper.getCurrentAxisMinDomain(chart, chart.xAxis))

        val tickAnimatorSet = getAnimatorSetForAlignTickEntries(chart, tickShapeMap, duration)

        val gridAnimatorSet = getAnimatorSetForAlignGridEntries(chart, gridLineShape, duration)

        val axisAnimatorSet = getAnimatorSetForAlignAxisLine(chart, axisLineShape, duration)


        // The tick, grid and axis sets become members of the entry set's animator list rather than
        // being started on their own.
        existingAnimatorSet.animators.add(tickAnimatorSet)

        existingAnimatorSet.animators.add(gridAnimatorSet)

        existingAnimatorSet.animators.add(axisAnimatorSet)

        if (existingAnimatorSet.animators.isEmpty()) {
            chart.invalidate()
        }


        // The listener gets the pre-change shape map and the full duration, not the half used for
        // alignment.
        existingAnimatorSet.listener =
            EnableEntriesAnimatorListener(
                chart,
                entries,
                chartTypeShapeListMap,
                duration
            )

        // The last entry of the list decides the scroll target, over 0.3 with enable true, which
        // aims its band near the middle of the content. The list must not be empty, since last()
        // throws on an empty list.
        val animator = moveViewTo(entries.last(), chart, .3, true)

        // With no scroll needed, removeOrDisableShapesEntry runs with disable false and the
        // alignment starts at once. Otherwise the scroll animator starts first, and its listener
        // is handed the entry map and the alignment set.
        if (animator == null) {
            removeOrDisableShapesEntry(chart, entryMap, false)
            existingAnimatorSet.start()
        } else {
            // scroll to the entry first, then run the alignment
            animator.listener =
                EnableEntriesDeleteAnimatorListener(
                    chart,
                    entryMap, existingAnimatorSet
                )
            animator.start()
        }


    }

    /**
     * Hides entries with animation, the reverse of enableEntriesAndAnimateExisting. Their shapes
     * go through removeOrDisableShapesEntry with disable true, and the entries are made invisible
     * before the snapshot, so the snapshot holds only the shapes that remain. Alignment uses the
     * full duration and existing = true, and DisableEntriesAnimatorListener receives the hidden
     * entries. This function has no busy check of its own.
     */
    fun disableEntriesAndAnimateExisting(chart: ZChart, entries: List<Entry>, duration: Double) {

        val entryMap = chart.data!!.getChartTypeEntryMap(entries)

        // disable all shapes of the entries before gathering the remaining shapes
        removeOrDisableShapesEntry(chart, entryMap, true)

        chart.isTouchEnabled = false

        for (entry in entries) {
            entry.isVisible = false
        }

        val chartTypeShapeListMap = prepareChartTypeToShapeMap(chart)

        val tickShapeMap = prepareTickShapeMap(chart)

        val gridLineShape = prepareGridLineShape(chart)


        val axisLineShape = prepareAxisLineShapes(chart)

        // Read before notifyDataSetChanged, unlike in enableEntriesAndAnimateExisting, so the
        // helpers get the domain that was in effect before the call.
        val currentAxisMinDomain = AxisHelper.getCurrentAxisMinDomain(chart, chart.xAxis)


        // Box-plot entries again skip notifyDataSetChanged here.
        if (!entryMap.containsKey(ChartType.BOXPLOT)) {
            chart.notifyDataSetChanged(false)
        }

        val existingAnimatorSet =
            getAnimatorSetForAlignEntries(chart, entryMap, chartTypeShapeListMap, duration, true, currentAxisMinDomain)

        val tickAnimatorSet = getAnimatorSetForAlignTickEntries(chart, tickShapeMap, duration)

        val gridAnimatorSet = getAnimatorSetForAlignGridEntries(chart, gridLineShape, duration)

        val axisAnimatorSet = getAnimatorSetForAlignAxisLine(chart, axisLineShape, duration)

        existingAnimatorSet.animators.add(tickAnimatorSet)

        existingAnimatorSet.animators.add(gridAnimatorSet)

        existingAnimatorSet.animators.add(axisAnimatorSet)

        if (existingAnimatorSet.animators.isEmpty()) {
            chart.invalidate()
        }

        existingAnimatorSet.listener = DisableEntriesAnimatorListener(chart, entries)

        existingAnimatorSet.start()
    }


    /**
     * Sends each chart type's entries to its helper to remove or disable their shapes, as chosen
     * by disable. Box plots need two calls, one for the boxes and one for the whiskers and
     * medians. Bar and waterfall share BarHelper, each with its own type. Types without a branch
     * are left untouched.
     */
    fun removeOrDisableShapesEntry(chart: ZChart, chartTypeShapeListMap: Map<ChartType, List<Entry>>, disable: Boolean) {
        for (chartType in chartTypeShapeListMap.keys) {
            when (chartType) {
                ChartType.BAR -> {
                    BarHelper.removeOrDisableBarShapesForEntry(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        ChartType.BAR,
                        disable
                    )
                }
                ChartType.BOXPLOT -> {

                    BoxPlotHelper.removeOrDisableBarShapesForEntry(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        ChartType.BOXPLOT,
                        disable
                    )

                    BoxPlotHelper.removeOrDisableWhiskersAndMedianForEntry(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        disable
                    )

                }
                ChartType.BUBBLE, ChartType.SCATTER -> {
                    ScatterBubbleHelper.removeOrDisablePointShapesForEntry(chart, chartTypeShapeListMap[chartType], chartType, disable)
                }
                ChartType.WATERFALL -> {
                    BarHelper.removeOrDisableBarShapesForEntry(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        ChartType.WATERFALL,
                        disable
                    )
                }
                else -> {

                }
            }
        }

    }


    /**
     * Scrolls the chart toward the entry's band. Nothing starts when moveViewTo finds the band
     * already inside the content area or cannot place it.
     */
    fun moveViewToEntry(entry: Entry, chart: ZChart, duration: Double, enable: Boolean) {
        moveViewTo(entry, chart, duration, enable)?.start()
    }

    /**
     * Builds a scroll animator toward the entry along the x-axis, tested against vertical bounds
     * when the chart is rotated. Null means no scroll: the entry has no x, the x-axis has no
     * scale, or the band start is already within the content bounds.
     */
    private fun moveViewTo(entry: Entry, chart: ZChart, duration: Double, enable: Boolean): ZAnimator? {

        val axis = chart.xAxis
        val xVal = chart.dataInfo.getX(entry) ?: return null

        val scale = axis.zScale

        val xPx = scale?.getBandStart(xVal) ?: return null

        // Rotated charts test the band start against the vertical bounds, others against the
        // horizontal ones.
        if (chart.plotConfig.isRotated && chart.viewPortHandler.isInBoundsY(xPx.toFloat()) ||
            !chart.plotConfig.isRotated && chart.viewPortHandler.isInBoundsX(xPx.toFloat())
        )
            return null


        val xStart = if (chart.plotConfig.isRotated) chart.viewPortHandler.contentTop() else chart.viewPortHandler.contentLeft()
        val xPxCenter = if (chart.plotConfig.isRotated) chart.viewPortHandler.contentHeight() / 2 else chart.viewPortHandler.contentWidth() / 2
        val xDiff: Double


        // xDiff is the distance to scroll. With enable, the band lands near the content middle:
        // contentLeft 50 and width 400 (centre 200), band start 900 and bandwidth 20 give -(900 -
        // 50 - 200 + 20) = -670. Without enable, the band start lines up with the content start:
        // -(900 - 50) = -850.
        if (enable) {

            xDiff = -(xPx - xStart - xPxCenter + axis.zScale!!.getBandwidth())

        } else {
            xDiff = -(xPx - xStart) // move to start
        }


        // The touch matrix's current horizontal translation is captured before the animation and
        // handed to the listener with 0.0 and xDiff.
        val startX = chart.viewPortHandler.xTouchMatrix.tx

        // a placeholder shape whose x animates from 0 to 1 to drive the scroll
        val barShape = BarShape()

        val anim = BarShapeAnimator(barShape)

        anim.xTo(0f, 1f)

        anim.setDuration(duration)

        anim.setListener(MoveViewAnimatorListener(0.0, xDiff, chart, startX, chart.viewPortHandler))

        return anim
    }


    /**
     * Collects the axis line of each axis object that has one. Polar charts give an empty list, so
     * no axis-line animation is built for them.
     */
    private fun prepareAxisLineShapes(chart: ZChart): MutableList<IShape> {
        val axisLineShapes = mutableListOf<IShape>()

        if (chart.axisObjectGroup.axesList != null) {

            val axesListLiveData = chart.axisObjectGroup.axesList

            for (axisLiveData in axesListLiveData!!) {

                val shapes: IShape? =
                    if (axisLiveData.axisLine != null && !chart.isPolarChart())
                        axisLiveData.axisLine
                    else null

                shapes?.let { axisLineShapes.add(it) }
            }

        }


        return axisLineShapes
    }

    /**
     * Maps each axis object to its grid lines keyed by label, the key later used to pair old and
     * new lines. Two lines with the same label keep only the last one. Polar charts and axes
     * without grid lines are left out, and every grid shape must be a LineShape.
     */
    private fun prepareGridLineShape(chart: ZChart): Map<AxisObject, MutableMap<String, LineShape>> {
        val gridLineShapeMap: MutableMap<AxisObject, MutableMap<String, LineShape>> = mutableMapOf()

        if (chart.axisObjectGroup.axesList != null) {

            val axesListLiveData = chart.axisObjectGroup.axesList

            for (axisLiveData in axesListLiveData!!) {

                if (axisLiveData.gridLineShapes != null && !chart.isPolarChart()) {

                    val gridShapesMap = HashMap<String, LineShape>()
                    for (shape in axisLiveData.gridLineShapes!!) {
                        gridShapesMap[(shape as LineShape).label] = shape
                    }

                    gridLineShapeMap[axisLiveData] = gridShapesMap
                }
            }

        }


        return gridLineShapeMap
    }

    /**
     * Maps each axis object to its tick label shapes keyed by text, the key later used to pair old
     * and new ticks. Axes with no tick labels are skipped, and duplicate texts keep the last
     * shape.
     */
    private fun prepareTickShapeMap(chart: ZChart): MutableMap<AxisObject, MutableMap<String, TextShape>> {
        val tickShapeMap: MutableMap<AxisObject, MutableMap<String, TextShape>> = mutableMapOf()

        if (chart.axisObjectGroup.axesList != null) {

            val axesListLiveData = chart.axisObjectGroup.axesList

            for (axisLiveData in axesListLiveData!!) {

                if (axisLiveData.tickLabelShapes == null) continue

                val tickShapes = mutableMapOf<String, TextShape>()

                for (shape in axisLiveData.tickLabelShapes!!) {

                    // A shape that is not a TextShape ends the whole scan. The map gathered so far
                    // is returned, without the current axis or any later one.
                    if (shape !is TextShape) return tickShapeMap

                    tickShapes[(shape as TextShape).text] = shape

                }

                tickShapeMap[axisLiveData] = tickShapes
            }

        }

        return tickShapeMap
    }


    /**
     * Maps each chart type that has a plot object to its series' shape list. Only the eleven types
     * listed get a key; any other type, such as PIE or BAR_RANGE, is absent, so callers using !!
     * on this map must ask only for listed types. Area-range and bubble-pie series must be
     * non-null or !! throws.
     */
    fun prepareChartTypeToShapeMap(chart: ZChart): MutableMap<ChartType, List<IShape>> {
        val chartTypeShapeListMap = mutableMapOf<ChartType, List<IShape>>()

        for (chartType: ChartType in chart.plotObjects.keys) {

            val plotObject = chart.plotObjects[chartType]!!

            when (chartType) {
                ChartType.RADAR -> chartTypeShapeListMap[chartType] = (plotObject as RadarPlotObject).radarSeries.shapeList

                ChartType.LINE, ChartType.AREA -> chartTypeShapeListMap[chartType] =
                    (plotObject as LineAreaPlotObject).lineSeries.shapeList
                ChartType.AREA_RANGE -> chartTypeShapeListMap[chartType] =
                    (plotObject as AreaRangePlotObject).areaRangeSeries!!.shapeList
                ChartType.BAR -> chartTypeShapeListMap[chartType] =
                    (plotObject as BarPlotObject).barSeries.shapeList
                ChartType.WATERFALL -> chartTypeShapeListMap[chartType] =
                    (plotObject as WaterfallPlotObject).waterfallSeries.shapeList
                ChartType.SCATTER -> chartTypeShapeListMap[chartType] =
                    (plotObject as ScatterPlotObject).scatterSeries.shapeList
                ChartType.BUBBLE -> chartTypeShapeListMap[chartType] =
                    (plotObject as BubblePlotObject).bubbleSeries.shapeList
                ChartType.BUBBLE_PIE -> chartTypeShapeListMap[chartType] =
                    (plotObject as BubblePiePlotObject).bubblePieSeries!!.shapeList
                ChartType.BOXPLOT -> chartTypeShapeListMap[chartType] =
                    (plotObject as BoxPlotObject).getBoxPlotSeries().shapeList
                ChartType.PACKED_BUBBLE -> chartTypeShapeListMap[chartType] =
                    (plotObject as PackedBubblePlotObject).packedBubbleSeries.shapeList

                else -> {

                }
            }


        }


        return chartTypeShapeListMap
    }

    /**
     * Single-entry form of removeEntries.
     */
    fun removeEntry(chart: ZChart, entry: Entry, duration: Double) {
        removeEntries(chart, mutableListOf(entry), duration)
    }

    /**
     * Removes entries with animation, treating touch being off as busy and dropping the call. If
     * an entry belongs to a single-filter type (funnel, bubble pie, word cloud, sankey, packed
     * bubble or pie), the whole list goes to removeSingleFilterTypeEntry with that type, and
     * nothing else happens here.
     */
    fun removeEntries(chart: ZChart, entries: List<Entry>, duration: Double) {


        if (!chart.isTouchEnabled) return

        // The first entry whose data set has such a type decides; entries without a data set are
        // skipped in this check.
        for (entry in entries) {

            val set = chart.data!!.getDataSetForEntry(entry)

            if (set == null || !isSingleFilterTypeForEntry(set.chartType)) continue

            removeSingleFilterTypeEntry(chart, entries, set.chartType, duration)

            return

        }

        chart.isTouchEnabled = false

        chart.stopScroll()


        val datasetTypeMap = chart.data!!.getChartTypeEntryMap(entries)

        // The entries are copied into a new list and inserted at index 0 of deletedList, so index
        // 0 holds the latest removal.
        val deletedSets = mutableListOf<Any>()
        deletedSets.addAll(entries)

        chart.deletedList.add(0, deletedSets)


        // Removal animations get half of duration, while the listener receives the full duration.
        val animatorSet = getAnimatorSetForRemovedEntries(chart, datasetTypeMap, duration / 2)

        // When no chart type gave an animator, touch is restored and the chart redrawn here, and
        // no listener runs.
        if (animatorSet.animators.isEmpty()) {
            chart.isTouchEnabled = true
            chart.invalidate()
            return
        }


        animatorSet.listener = RemoveEntriesAnimatorListener(chart, entries, duration)
        animatorSet.start()

    }


    /**
     * Collects removal animators per chart type. Bar and waterfall share the bar helper, and line,
     * area and area-range add one animator per type. Types without a branch contribute nothing,
     * and the returned set takes the given duration.
     */
    private fun getAnimatorSetForRemovedEntries(chart: ZChart, datasetTypeMap: Map<ChartType, List<Entry>>, duration: Double): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in datasetTypeMap.keys) {

            when (chartType) {

                ChartType.BAR -> animatorList.addAll(BarHelper.getBarEntriesRemoveAnimatorList(chart, datasetTypeMap[chartType]!!, chartType))

                ChartType.WATERFALL -> animatorList.addAll(
                    BarHelper.getBarEntriesRemoveAnimatorList(
                        chart,
                        datasetTypeMap[chartType]!!,
                        chartType
                    )
                )
                ChartType.BOXPLOT -> animatorList.addAll(
                    BoxPlotHelper.getBarEntriesRemoveAnimatorList(
                        chart,
                        datasetTypeMap[chartType]!!,
                        chartType
                    )
                )
                ChartType.AREA, ChartType.LINE, ChartType.AREA_RANGE -> {
                    animatorList.add(LineAreaHelper.getLineEntriesRemovalAnimatorList(chart, datasetTypeMap[chartType]!!, chartType))
                }

                ChartType.BUBBLE, ChartType.SCATTER -> {

                    animatorList.addAll(
                        ScatterBubbleHelper.getScatterBubbleEntriesRemoveAnimatorList(
                            chart, datasetTypeMap[chartType], chartType))

                }

                else -> {

                }
            }

        }


        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        return animatorSet
    }


    /**
     * Builds addition animators for newly included entries. For each type, the current shapes
     * whose data is one of the entries are looked up. The bar, waterfall and box-plot helpers also
     * receive shapeListMap's list for that type, which must then be present. Line, area and
     * area-range use only the entries, while scatter and bubble use only the matched shapes.
     */
    private fun getAnimatorSetForIncludeEntries(
        chart: ZChart,
        datasetTypeMap: Map<ChartType, List<Entry>>, shapeListMap: Map<ChartType, List<IShape>>, duration: Double): MutableList<ZAnimator> {

        val shapeListByEntry = getChartTypeShapeMapInEntry(chart, datasetTypeMap)

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in datasetTypeMap.keys) {

            val chartEntries = datasetTypeMap[chartType]!!
            val shapeMap: List<IShape> = shapeListByEntry[chartType]!!


            when (chartType) {

                ChartType.BAR -> animatorList.addAll(
                    BarHelper.getBarSeriesAddAnimatorListEntry(
                        chart,
                        chartEntries,
                        shapeMap,
                        shapeListMap[chartType]!!,
                        chartType,
                        duration
                    )
                )
                ChartType.WATERFALL -> animatorList.addAll(
                    BarHelper.getBarSeriesAddAnimatorListEntry(
                        chart,
                        chartEntries,
                        shapeMap,
                        shapeListMap[chartType]!!,
                        chartType,
                        duration
                    )
                )
                ChartType.BOXPLOT -> animatorList.addAll(
                    BoxPlotHelper.getBarSeriesAddAnimatorListEntry(
                        chart,
                        chartEntries,
                        shapeMap,
                        shapeListMap[chartType]!!,
                        chartType,
                        duration
                    )
                )
                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> animatorList.add(
                    LineAreaHelper.getLineEntriesAdditionAnimatorList(
                        chart,
                        chartEntries,
                        chartType
                    )
                )

                ChartType.BUBBLE, ChartType.SCATTER -> animatorList.addAll(
                    ScatterBubbleHelper.getScatterBubbleAddAnimatorListForEntry(
                        chart,
                        shapeMap, chartType))


                else -> {

                }
            }

        }

        return animatorList
    }


    /**
     * For each chart type, collects the current shapes whose data is one of that type's entries,
     * matched by List.contains, that is by equals. Every type in the input gets a list, empty when
     * the type has no shapes, so callers can use !! on the result.
     */
    private fun getChartTypeShapeMapInEntry(
        chart: ZChart,
        chartTypeEntriesMap: Map<ChartType, List<Entry>>
    ): Map<ChartType, List<IShape>> {
        val chartTypeShapeListMap = prepareChartTypeToShapeMap(chart)

        val chartTypeDataShapeMap: MutableMap<ChartType, List<IShape>> = mutableMapOf()

        for (chartType in chartTypeEntriesMap.keys) {

            val chartEntries = chartTypeEntriesMap[chartType]!!
            val allShape = chartTypeShapeListMap[chartType]

            val shapesListForType = mutableListOf<IShape>()
            chartTypeDataShapeMap[chartType] = shapesListForType

            if (allShape == null || allShape.isEmpty()) continue

            for (iShape in allShape) {


                val dataShape = iShape as AbstractShape
                var contains = false
                when (chartType) {

                    // Line, area, area-range and radar shapes are skipped here, so their lists
                    // stay empty.
                    ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE, ChartType.RADAR -> continue

                    else -> {
                        val shapeEntry = dataShape.data as Entry?
                        contains = chartEntries.contains(shapeEntry)
                    }
                }


                if (contains) {
                    shapesListForType.add(dataShape)
                }
            }

        }

        return chartTypeDataShapeMap
    }

    /**
     * Sends a single-filter removal to the bubble-pie, sankey or pie helper; other types do
     * nothing here.
     */
    private fun removeSingleFilterTypeEntry(chart: ZChart, entries: List<Entry>, type: ChartType, duration: Double) {

        when (type) {

            ChartType.BUBBLE_PIE -> BubblePieHelper.doBubblePieSeriesRemoveEntriesAnimation(chart, entries, duration)

            ChartType.SANKEY ->
                SankeyHelper.removeEntries(chart, entries.toMutableList(), duration)

            ChartType.PIE -> PieHelper.removeEntries(chart, entries, duration)
            else -> {

            }
        }
    }

    /**
     * Chart types whose entries are removed and added by their own helpers instead of the shared
     * shape-comparison path.
     */
    private fun isSingleFilterTypeForEntry(type: ChartType): Boolean {
        return type == ChartType.FUNNEL || type == ChartType.BUBBLE_PIE || type == ChartType.WORD_CLOUD || type == ChartType.SANKEY || type == ChartType.PACKED_BUBBLE || type == ChartType.PIE
    }

    /**
     * Converts a value to a domain value through the axis scale. On an ordinal scale the result is
     * the index of that category in currentCategories, or 0.0 when it is absent; otherwise the
     * domain must be a Double or the cast throws.
     */
    private fun getDomainValue(axis: ZAxis, value: Double): Double {
        val domain = axis.zScale!!.getDomain(value)

        if (axis.zScale!!.isOrdinal()) {
            val index = axis.currentCategories.indexOf(domain)
            if (index == -1) return 0.0
            return index.toDouble()
        }

        return domain as Double
    }

    /**
     * Finds the snapshot axis object whose data is the given ZAxis (==), so old and current grid
     * maps are paired through the axis rather than through their AxisObject keys.
     */
    private fun getGridAxisObjectForAxis(axisGridLineShapeMap: Map<AxisObject, Map<String, LineShape>>, axis: ZAxis): AxisObject? {

        for (axisObject in axisGridLineShapeMap.keys) {

            if (axisObject.data == axis) return axisObject
        }

        return null
    }

    /**
     * Builds grid-line animations between the snapshot in axisGridLineShapeMap and the current
     * grid lines, paired per axis by label. A pair gets start and end coordinates from the old
     * line. A current line without an old one gets only an alpha animation. An old line without a
     * current one is kept, faded and recorded. AlignGridEntriesAnimatorListener receives the
     * recorded lines per axis.
     */
    private fun getAnimatorSetForAlignGridEntries(chart: ZChart, axisGridLineShapeMap: Map<AxisObject, Map<String, LineShape>>, duration: Double): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        val isRotated = chart.plotConfig.isRotated
        // The current map is read here, after the caller's notifyDataSetChanged, while the
        // caller's map was taken before it.
        val currentGridAxisShapesMap = prepareGridLineShape(chart)

        // deleted grid lines of each axis
        val deletedGridAxisMap = mutableMapOf<AxisObject, MutableList<LineShape>>()

        for (axisObject in currentGridAxisShapesMap.keys) {

            val axis = axisObject.data as ZAxis

            val correspondingAxisEntries = getGridAxisObjectForAxis(axisGridLineShapeMap, axis)

            val currentGridLineMap = currentGridAxisShapesMap[axisObject]!!
            val oldGridLineMap = axisGridLineShapeMap[correspondingAxisEntries]

            // A horizontal orientation means removed lines move by their x coordinates; otherwise
            // they move by their y coordinates.
            val isAxisInverted = axis.configs.orient.isHorizontal()

            // animate all entries of the axis
            for (label in currentGridLineMap.keys) {

                val currentGridShape = currentGridLineMap[label]!!
                val oldShape = oldGridLineMap?.get(label)


                if (oldShape == null) {
                    val anim = LineShapeAnimator(currentGridShape)
                    anim.alphaTo(0.0)

                    animatorList.add(anim)

                } else {
                    val anim = LineShapeAnimator(currentGridShape)
                    anim.startXTo(oldShape.startX)
                    anim.endXTo(oldShape.endX)
                    anim.startYTo(oldShape.getStartY())
                    anim.endYTo(oldShape.getEndY())

                    animatorList.add(anim)
                }

            }

            // now animate all deleted entries of this axis

            val deletedGridLabels = axisObject.gridLineShapes
            val removedGridEntries = mutableListOf<LineShape>()

            // Here the names are reversed: oldShape is the lookup in the current map and
            // currentGridShape is the line from the snapshot. A snapshot label absent from the
            // current map marks a removed line.
            if (oldGridLineMap != null) {
                for (label in oldGridLineMap.keys) {

                    val oldShape = currentGridLineMap[label]
                    val currentGridShape = oldGridLineMap[label]!!

                    // The removed line is appended to the axis object's gridLineShapes list and
                    // also recorded for the listener.
                    if (oldShape == null) {

                        (deletedGridLabels as? MutableList<IShape>)?.add(currentGridShape)

                        removedGridEntries.add(currentGridShape)

                        val anim = LineShapeAnimator(currentGridShape)
                        anim.alphaTo(to = 0.0)


                        // on a continuous scale, slide the removed line to the band position of its value
                        if (!axis.zScale!!.isOrdinal()) {


                            // The target is the band start of the line's data, parsed from its
                            // string form, so the data must print as a number; both endpoints go
                            // to the same coordinate.
                            if (isAxisInverted) {
                                anim.startXTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())
                                anim.endXTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())
                            } else {
                                anim.startYTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())
                                anim.endYTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())

                            }
                        }

                        animatorList.add(anim)

                    }


                }
            }

            // Every current axis gets a key here, possibly with an empty list.
            deletedGridAxisMap[axisObject] = removedGridEntries

        }


        val animatorSet = ZAnimatorSet()

        animatorSet.duration = duration
        animatorSet.animators = animatorList

        animatorSet.listener = AlignGridEntriesAnimatorListener(deletedGridAxisMap)
        return animatorSet
    }

    /**
     * Pairs old and new axis lines by their data. It works on a copy of the old list and removes
     * each match from it, so an old line is paired at most once and whatever remains is gone from
     * the chart. For example, old [X, Y] and current [X, Z] move X, give Z an alpha animation and
     * fade Y out.
     */
    private fun getAnimatorSetForAlignAxisLine(chart: ZChart, axisLineShapeMap: List<IShape>, duration: Double): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        val currentAxisLineShapesMap = prepareAxisLineShapes(chart)

        // old axis lines without a current counterpart
        val deletedAxisLineShapes = axisLineShapeMap.toMutableList()
        for (iShape in currentAxisLineShapesMap) {

            // Current lines that are not LineShapes are skipped, and each kept line must carry
            // non-null data.
            val shape = iShape as? LineShape ?: continue

            val axisObject = shape.data!!

            val correspondingAxisEntries = getAxisLineShapeForAxis(deletedAxisLineShapes, axisObject) as? LineShape

            if (correspondingAxisEntries == null) {
                val anim = LineShapeAnimator(shape)
                anim.alphaTo(0.0)
                animatorList.add(anim)
            } else {

                deletedAxisLineShapes.remove(correspondingAxisEntries)

                val anim = LineShapeAnimator(shape)
                anim.startXTo(correspondingAxisEntries.startX)
                anim.endXTo(correspondingAxisEntries.endX)
                anim.startYTo(correspondingAxisEntries.getStartY())
                anim.endYTo(correspondingAxisEntries.getEndY())
                animatorList.add(anim)
            }

        }

        // removed axis line
        for (iShape in deletedAxisLineShapes) {

            val shape = iShape as LineShape

            val anim = LineShapeAnimator(shape)
            anim.alphaTo(to = 0.0)
            animatorList.add(anim)
        }


        val animatorSet = ZAnimatorSet()

        animatorSet.duration = duration
        animatorSet.animators = animatorList

        return animatorSet
    }

    /**
     * Returns the first line whose data is non-null and equals axisObject; null data never
     * matches.
     */
    private fun getAxisLineShapeForAxis(axisLineShapesList: List<IShape>, axisObject: Any?): IShape? {

        for (line in axisLineShapesList) {

            val data = (line as AbstractShape).data
            if (data != null && data == axisObject) return line
        }

        return null
    }

    /**
     * Tick counterpart of getGridAxisObjectForAxis, pairing snapshot axis objects with current
     * ones through their ZAxis data.
     */
    private fun getAxisObjectForAxis(axisTickShapeMap: Map<AxisObject, Map<String, TextShape>>, axis: ZAxis): AxisObject? {
        for (axisObject in axisTickShapeMap.keys) {

            if (axisObject.data == axis) return axisObject
        }

        return null
    }

    /**
     * Builds tick-label animations between the snapshot and the current tick labels, paired per
     * axis by text. A matched label gets x, y and rotation from its old shape. A label that is new
     * gets an alpha animation. An old label with no current match is appended to the axis object's
     * tickLabelShapes, faded and recorded for AlignTickEntriesAnimatorListener.
     */
    private fun getAnimatorSetForAlignTickEntries(chart: ZChart, axisTickShapeMap: Map<AxisObject, Map<String, TextShape>>, duration: Double): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        val isRotated = chart.plotConfig.isRotated
        val currentTickAxisShapesMap = prepareTickShapeMap(chart)

        // deleted entries list
        val deletedTickAxisMap = mutableMapOf<AxisObject, MutableList<TextShape>>()

        for (axisObject in currentTickAxisShapesMap.keys) {

            val axis = axisObject.data as ZAxis

            val correspondingAxisEntries = getAxisObjectForAxis(axisTickShapeMap, axis)

            val currentTickShapeMap = currentTickAxisShapesMap[axisObject]!!
            val oldTickMap = axisTickShapeMap[correspondingAxisEntries]

            // chartStart and chartEnd are the content edges along the axis: left and right for
            // horizontal axes, top and bottom otherwise.
            val isAxisInverted = axis.configs.orient.isHorizontal()
            val chartStart = if (isAxisInverted) chart.contentRect.left.toFloat() else chart.contentRect.top.toFloat()
            val chartEnd = if (isAxisInverted) chart.contentRect.right.toFloat() else chart.contentRect.bottom.toFloat()

            // animate all entries of the axis
            for (label in currentTickShapeMap.keys) {

                val currentTickShape = currentTickShapeMap[label] ?: continue
                val oldShape = oldTickMap?.get(label)

                if (oldShape == null) {
                    val anim = TextShapeAnimator(currentTickShape)

                    val bound = RectBound(currentTickShape.bound)
                    if (getLeft(isRotated, bound) - chartStart < chartEnd - getRight(isRotated, bound)) {

                        // move to left

                        val newRight = chartStart - (chartEnd - getRight(isRotated, bound))
                        val newLeft = chartStart - (chartEnd - getLeft(isRotated, bound))

                        setLeft(isRotated, bound, newLeft)
                        setRight(isRotated, bound, newRight)

                    } else {

                        // move to right

                        val newLeft = chartEnd + (getLeft(isRotated, bound) - chartStart)
                        val newRight = chartEnd + (getRight(isRotated, bound) - chartStart)

                        setLeft(isRotated, bound, newLeft)
                        setRight(isRotated, bound, newRight)

                    }

                    // New labels fade from 0.0 to 1.0.
                    anim.alphaTo(0.0, 1.0)
                    animatorList.add(anim)
                } else {
                    val anim = TextShapeAnimator(currentTickShape)
                    anim.xTo(oldShape.x)
                    anim.yTo(oldShape.y)
                    anim.rotationAngleTo(oldShape.rotationAngle)

                    animatorList.add(anim)
                }

            }

            // now animate all deleted entries of this axis

            val deletedGridLabels = axisObject.tickLabelShapes
            val removedGridEntries = mutableListOf<TextShape>()

            // Removed labels are handled only when the axis has a scale.
            if (oldTickMap != null && axis.zScale != null) {
                for (label in oldTickMap.keys) {

                    val oldShape = currentTickShapeMap[label]
                    val currentGridShape = oldTickMap[label]!!

                    // As in the grid version, oldShape is the current-map lookup and
                    // currentGridShape the snapshot label.
                    if (oldShape == null) {

                        (deletedGridLabels as? MutableList<IShape>)?.add(currentGridShape)

                        removedGridEntries.add(currentGridShape)

                        val bound = RectBound(currentGridShape.bound)
                        val newBound = RectBound(currentGridShape.bound)
                        if (getLeft(isRotated, bound) - chartStart < chartEnd - getRight(isRotated, bound)) {

                            // move to left

                            setLeft(isRotated, newBound, chartStart - getLeft(isRotated, bound) - bound.width())
                            setRight(isRotated, newBound, chartStart - getRight(isRotated, bound))

                        } else {

                            // move to right

                            setLeft(isRotated, newBound, getLeft(isRotated, bound) + chartEnd)
                            setRight(isRotated, newBound, getRight(isRotated, bound) + chartEnd)

                        }

                        val anim = TextShapeAnimator(currentGridShape)
                        anim.alphaTo(to = 0.0)


                        // on a continuous scale, slide the removed label to the band position of its value
                        if (!axis.zScale!!.isOrdinal()) {

                            // On a continuous scale the removed label moves to the band start of
                            // its data value, along x for horizontal axes and along y otherwise;
                            // its data must print as a number.
                            if (isAxisInverted) {
                                anim.xTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())
                            } else {
                                anim.yTo(to = axis.zScale!!.getBandStart(currentGridShape.data.toString().toDouble()).toFloat())

                            }
                        }

                        animatorList.add(anim)

                    }


                }
            }

            deletedTickAxisMap[axisObject] = removedGridEntries

        }


        val animatorSet = ZAnimatorSet()

        animatorSet.duration = duration
        animatorSet.animators = animatorList

        animatorSet.listener = AlignTickEntriesAnimatorListener(deletedTickAxisMap)
        return animatorSet
    }

    /**
     * Hides the component labels of box-plot and bar-range plot objects before a data-set removal
     * animation; other plot objects are untouched.
     */
    private fun doAnimStartSteps(chart: ZChart) {
        // hide boxplot label

        for (chartType in chart.plotObjects.keys) {

            when (chartType) {
                ChartType.BOXPLOT -> {
                    (chart.plotObjects[chartType] as BoxPlotObject).drawComponentLabelShapes(false)
                }
                ChartType.BAR_RANGE -> {
                    (chart.plotObjects[chartType] as BarRangePlotObject).drawComponentLabelShapes(false)
                }
                else -> {

                }
            }
        }

    }


    /**
     * Data-set counterpart of isSingleFilterTypeForEntry. The two lists differ: RADAR is here,
     * while funnel, sankey and pie are not.
     */
    private fun isSingleFilterTypeForDataset(type: ChartType): Boolean {
        return type == ChartType.BUBBLE_PIE || type == ChartType.WORD_CLOUD || type == ChartType.PACKED_BUBBLE || type == ChartType.RADAR
    }

    /**
     * Records the sets at index 0 of deletedList, then lets RadarHelper remove radar sets; for the
     * other single-filter types only the record is made.
     */
    private fun removeSingleFilterTypeDataset(
        chart: ZChart,
        inSets: List<DataSet>,
        type: ChartType,
        duration: Double
    ) {

        chart.deletedList.add(0, inSets.toMutableList())

        when (type) {
            ChartType.RADAR -> RadarHelper.removeDataSets(chart, inSets, duration)
            else -> {

            }
        }
    }

    /**
     * Single-set form of removeDataSets.
     */
    fun removeDataSet(chart: ZChart, set: DataSet, duration: Double) {
        removeDataSets(chart, mutableListOf(set), duration)
    }

    /**
     * Removes data sets with animation. It follows the same busy rule and single-filter routing as
     * removeEntries, with the first matching set deciding for the whole list.
     */
    fun removeDataSets(chart: ZChart, sets: List<DataSet>, duration: Double) {

        if (!chart.isTouchEnabled) return

        for (set in sets) {

            if (isSingleFilterTypeForDataset(set.chartType)) {
                removeSingleFilterTypeDataset(chart, sets, set.chartType, duration)
                return
            }
        }


        chart.isTouchEnabled = false

        chart.stopScroll()

        // Box-plot and bar-range labels are hidden before any animator is built.
        doAnimStartSteps(chart)

        val datasetTypeMap = chart.data!!.getChartTypeDataSetMap(sets)

        // The copy stored at index 0 is the record that addDataSets later removes by equality.
        chart.deletedList.add(0, sets.toMutableList())

        val animatorSet = getAnimatorSetForRemovedSets(chart, datasetTypeMap, duration / 2)

        // With no animator, touch is restored, the sets are hidden, notifyDataSetChanged(false) is
        // called and the chart redrawn at once.
        if (animatorSet.animators.isEmpty()) {
            chart.isTouchEnabled = true
            for (set in sets) set.isVisible = false
            chart.notifyDataSetChanged(false)
            chart.invalidate()
            return
        }


        // The set runs for half of duration while the listener receives the full duration.
        animatorSet.listener = RemoveDataSetsAnimatorListener(chart, sets, duration)
        animatorSet.start()
    }

    /**
     * Data-set version of getChartTypeShapeMapInEntry, matching shapes to sets by chart type.
     * Every type in the input gets a list, possibly empty.
     */
    private fun getChartTypeShapeMapInDS(
        chart: ZChart,
        datasetTypeMap: Map<ChartType, List<DataSet>>
    ): Map<ChartType, List<IShape>> {
        val chartTypeShapeListMap = prepareChartTypeToShapeMap(chart)

        val chartTypeDataShapeMap: MutableMap<ChartType, List<IShape>> = mutableMapOf()

        for (chartType in datasetTypeMap.keys) {

            val chartDataSets = datasetTypeMap[chartType]
            val allShape = chartTypeShapeListMap[chartType]

            val shapesListForType = mutableListOf<IShape>()
            chartTypeDataShapeMap[chartType] = shapesListForType

            if (chartDataSets == null || allShape == null || allShape.isEmpty()) continue

            for (iShape in allShape) {


                val dataShape = iShape as AbstractShape
                var contains = false
                when (chartType) {

                    // Line, area and area-range shapes carry the DataSet itself, so they are
                    // matched by membership.
                    ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> {

                        val dataSet = dataShape.data as DataSet?
                        contains = chartDataSets.contains(dataSet)
                    }
                    // Packed-bubble shapes carry an entry found through containsChildEntry.
                    ChartType.PACKED_BUBBLE -> {
                        val shapeEntry = dataShape.data as Entry
                        for (set in chartDataSets) {
                            if (set.containsChildEntry(shapeEntry)) {
                                contains = true
                                break
                            }
                        }
                    }
                    else -> {
                        // All other shapes must carry an Entry, since this cast does not allow
                        // null, and are matched through DataSet.contains.
                        val shapeEntry = dataShape.data as Entry
                        for (set in chartDataSets) {
                            if (set.contains(shapeEntry)) {
                                contains = true
                                break
                            }
                        }
                    }
                }


                if (contains) {
                    shapesListForType.add(dataShape)
                }
            }

        }

        return chartTypeDataShapeMap
    }


    /**
     * Collects removal animators per chart type for whole data sets. Line-family helpers give one
     * animator per type and the others a list; types without a branch contribute nothing.
     */
    private fun getAnimatorSetForRemovedSets(chart: ZChart, datasetTypeMap: Map<ChartType, List<DataSet>>, duration: Double): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in datasetTypeMap.keys) {

            val inEntries = datasetTypeMap[chartType]!!


            when (chartType) {

                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> animatorList.add(
                    LineAreaHelper.getLineSeriesRemovalAnimatorList(
                        chart,
                        inEntries,
                        chartType
                    )
                )

                ChartType.BAR -> animatorList.addAll(
                    BarHelper.getBarSeriesRemovalAnimatorList(
                        chart,
                        inEntries,
                        duration,
                        chartType)
                )
                ChartType.WATERFALL -> animatorList.addAll(
                    BarHelper.getBarSeriesRemovalAnimatorList(
                        chart,
                        inEntries,
                        duration,
                        chartType)
                )
                ChartType.BOXPLOT -> animatorList.addAll(BoxPlotHelper.getBarSeriesRemovalAnimatorList(
                    chart,
                    inEntries.toMutableList(),
                    chartType))

                ChartType.BUBBLE, ChartType.SCATTER -> animatorList.addAll(ScatterBubbleHelper.getScatterBubbleRemovalAnimatorList(chart, inEntries, chartType))

                else -> {

                }

            }


        }


        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        return animatorSet
    }

    /**
     * Builds the data-shape part of an alignment for changed entries. existing is true from
     * disableEntriesAndAnimateExisting and false from enableEntriesAndAnimateExisting. For line,
     * area and area-range it picks between an addition animator and an align animator, while the
     * bar, waterfall and box-plot helpers receive it directly. currentAxisDomain goes only to
     * scatter and bubble.
     */
    private fun getAnimatorSetForAlignEntries(
        chart: ZChart,
        entryMap: Map<ChartType, List<Entry>>,
        chartTypeShapeListMap: Map<ChartType, List<IShape>>, duration: Double, existing: Boolean, currentAxisDomain: Any?
    ): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in entryMap.keys) {

            val chartEntries = entryMap[chartType]!!
            // Each entry type must have a key in the shape map or !! throws;
            // prepareChartTypeToShapeMap gives none for unlisted types.
            val shapeMap: List<IShape> = chartTypeShapeListMap[chartType]!!

            when (chartType) {

                ChartType.BAR -> {
                    animatorList.addAll(
                        BarHelper.getBarSeriesAlignAnimatorListForEntry(
                            chart,
                            chartEntries,
                            shapeMap,
                            chartType,
                            duration,
                            existing)
                    )
                }
                ChartType.BOXPLOT -> {

                    animatorList.addAll(
                        BoxPlotHelper.getBarSeriesAlignAnimatorListForEntry(
                            chart,
                            chartEntries,
                            shapeMap,
                            chartType,
                            duration,
                            existing
                        )
                    )
                }
                ChartType.WATERFALL -> {
                    animatorList.addAll(
                        BarHelper.getBarSeriesAlignAnimatorListForEntry(
                            chart,
                            chartEntries,
                            shapeMap,
                            chartType,
                            duration,
                            existing
                        )
                    )
                }
                ChartType.AREA, ChartType.LINE, ChartType.AREA_RANGE -> {

                    if (!existing) animatorList.add(LineAreaHelper.getLineEntriesAdditionAnimatorList(chart, chartEntries, chartType, shapeMap))
                    else animatorList.add(LineAreaHelper.getLineSeriesAlignAnimatorListForEntry(chart, chartEntries, chartType, shapeMap))
                }
                ChartType.BUBBLE, ChartType.SCATTER -> {
                    animatorList.addAll(
                        ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(
                            chart,
                            shapeMap,
                            duration,
                            chartType,
                            currentAxisDomain)
                    )
                }
                else -> {

                }

            }


        }

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        return animatorSet
    }

    /**
     * Builds addition animators for newly included data sets from the current shapes matched to
     * those sets per type. The bar, waterfall and box-plot helpers also get datasetShapeMap's list
     * for the type, which must then be present. Lists are copied into mutable ones before they
     * reach the helpers.
     */
    private fun getAnimatorSetForIncludeSets(
        chart: ZChart,
        datasetTypeMap: Map<ChartType, List<DataSet>>, datasetShapeMap: Map<ChartType, List<IShape>>, duration: Double): MutableList<ZAnimator> {

        val shapeListByEntry = getChartTypeShapeMapInDS(chart, datasetTypeMap)

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in datasetTypeMap.keys) {

            val chartDataSets = datasetTypeMap[chartType]!!.toMutableList()
            val shapeMap: MutableList<IShape> = shapeListByEntry[chartType]!!.toMutableList()

            when (chartType) {

                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> animatorList.add(
                    LineAreaHelper.getLineAddAnimatorList(
                        chart,
                        chartDataSets,
                        chartType,
                        shapeMap
                    )
                )

                ChartType.BAR -> animatorList.addAll(
                    BarHelper.getBarSeriesAddAnimatorListDataSet(
                        chart,
                        chartDataSets,
                        shapeMap,
                        datasetShapeMap[chartType]!!.toMutableList(),
                        chartType,
                        duration
                    )
                )
                ChartType.WATERFALL -> animatorList.addAll(
                    BarHelper.getBarSeriesAddAnimatorListDataSet(
                        chart,
                        chartDataSets,
                        shapeMap, datasetShapeMap[chartType]!!.toMutableList(), chartType, duration
                    )
                )
                ChartType.BOXPLOT -> animatorList.addAll(BoxPlotHelper.getBarSeriesAddAnimatorListDataSet(
                    chart,
                    chartDataSets,
                    shapeMap,
                    datasetShapeMap[chartType]!!.toMutableList(),
                    chartType, duration))
                ChartType.BUBBLE, ChartType.SCATTER -> animatorList.add(
                    ScatterBubbleHelper.getScatterBubbleAddAnimatorListForDataSet(
                        chart,
                        chartDataSets,
                        shapeMap,
                        chartType
                    )
                )

                else -> {

                }

            }


        }

        return animatorList
    }

    /**
     * Hides data sets with animation. Their shapes are removed or disabled first and the sets made
     * invisible. Only then are the remaining visible sets, shapes, ticks, grid lines, axis lines
     * and the x-axis minimum domain captured. Alignment is built for the remaining sets with
     * existing = true and the full duration. DisableDataSetsAnimatorListener receives the hidden
     * sets, and this path has no busy check of its own.
     */
    fun disableDataSetsAndAnimateExisting(chart: ZChart, deltaSets: List<DataSet>, duration: Double) {

        // disable all shapes of the datasets before gathering the remaining shapes
        removeOrDisableShapesDataSet(chart, chart.data!!.getChartTypeDataSetMap(deltaSets), true)

        chart.isTouchEnabled = false

        var hasBoxPlot = false
        for (deltaSet in deltaSets) {

            if (deltaSet.chartType === ChartType.BOXPLOT) {
                hasBoxPlot = true
            }

            deltaSet.isVisible = false
        }

        val dataSets: MutableList<DataSet> = ArrayList()

        // get set of current visible datasets
        dataSets.addAll(chart.data!!.dataSets!!.filter { it.isVisible })

        // The map groups only the sets still visible, so alignment is built for the sets that
        // stay.
        val datasetTypeMap = chart.data!!.getChartTypeDataSetMap(dataSets)

        val allShapes = prepareChartTypeToShapeMap(chart)

        val tickShapeMap = prepareTickShapeMap(chart)

        val gridLineShape = prepareGridLineShape(chart)

        val axisLineShape = prepareAxisLineShapes(chart)

        val currentAxisMinDomain = AxisHelper.getCurrentAxisMinDomain(chart, chart.xAxis)

        // notifyDataSetChanged is skipped only when a box-plot set is among the hidden ones and
        // other sets remain visible.
        if (!hasBoxPlot || dataSets.isEmpty()) {
            chart.notifyDataSetChanged(false)
        }

        val dataSetAnimatorSet =
            getAnimatorSetForAlignSets(chart, datasetTypeMap, allShapes, duration, true, currentAxisMinDomain)

        val tickAnimatorSet = getAnimatorSetForAlignTickEntries(chart, tickShapeMap, duration)

        val gridAnimatorSet = getAnimatorSetForAlignGridEntries(chart, gridLineShape, duration)

        val axisAnimatorSet = getAnimatorSetForAlignAxisLine(chart, axisLineShape, duration)

        dataSetAnimatorSet.animators.add(tickAnimatorSet)

        dataSetAnimatorSet.animators.add(gridAnimatorSet)

        dataSetAnimatorSet.animators.add(axisAnimatorSet)

        if (dataSetAnimatorSet.animators.isEmpty()) {
            chart.isTouchEnabled = true
            chart.invalidate()
            return
        }

        dataSetAnimatorSet.listener = DisableDataSetsAnimatorListener(chart, deltaSets)
        // The duration is set again on the combined set after the nested sets were added.
        dataSetAnimatorSet.duration = duration

        dataSetAnimatorSet.start()
    }

    /**
     * Shows data sets with animation. The visible sets and their shapes, ticks, grid lines and
     * axis lines are captured before the delta sets become visible, so datasetTypeMap covers only
     * the sets already shown. Their alignment runs with existing = false and half duration. Tick,
     * grid and axis animations are built with the full duration and nested inside the same set.
     */
    private fun enableDataSetsAndAnimateExisting(chart: ZChart, deltaSets: List<DataSet>, duration: Double) {

        // animate existing shapes to new location
        // animate newly added shapes to new location

        val dataSets: MutableList<DataSet> = ArrayList()

        // get set of current dataset
        dataSets.addAll(chart.data!!.dataSets!!.filter { it.isVisible })

        val datasetTypeMap = chart.data!!.getChartTypeDataSetMap(dataSets)

        val allShapes = prepareChartTypeToShapeMap(chart)

        val tickShapeMap = prepareTickShapeMap(chart)

        val gridLineShape = prepareGridLineShape(chart)

        val axisLineShape = prepareAxisLineShapes(chart)


        // enable the datasets after gathering the current shapes

        val boxPlotOrBarRangeSets = mutableListOf<DataSet>()
        for (deltaSet in deltaSets) {

            deltaSet.isVisible = true

            if (deltaSet.chartType === ChartType.BOXPLOT || deltaSet.chartType === ChartType.BAR_RANGE) {
                boxPlotOrBarRangeSets.add(deltaSet)
            }
        }

        // Skipped only when a box-plot or bar-range set is being shown and other sets were already
        // visible.
        if (boxPlotOrBarRangeSets.isEmpty() || dataSets.isEmpty()) {
            chart.notifyDataSetChanged(false)
        }

        val halfDuration = duration / 2

        val dataSetAnimatorSet =
            getAnimatorSetForAlignSets(chart, datasetTypeMap, allShapes, halfDuration, false, AxisHelper.getCurrentAxisMinDomain(chart, chart.xAxis))

        val tickAnimatorSet = getAnimatorSetForAlignTickEntries(chart, tickShapeMap, duration)

        val gridAnimatorSet = getAnimatorSetForAlignGridEntries(chart, gridLineShape, duration)

        val axisAnimatorSet = getAnimatorSetForAlignAxisLine(chart, axisLineShape, duration)

        dataSetAnimatorSet.animators.add(tickAnimatorSet)

        dataSetAnimatorSet.animators.add(gridAnimatorSet)

        dataSetAnimatorSet.animators.add(axisAnimatorSet)


        if (dataSetAnimatorSet.animators.isEmpty()) {
            chart.invalidate()
        }

        // Called with disable false for the delta sets, after the align animators are built and
        // before the set starts.
        removeOrDisableShapesDataSet(
            chart,
            chart.data!!.getChartTypeDataSetMap(deltaSets), false
        )

        // The set runs for half of duration; the listener gets the full duration and the
        // pre-change shape map.
        dataSetAnimatorSet.duration = duration / 2.0
        dataSetAnimatorSet.listener = EnableDataSetsAnimatorListener(chart, deltaSets, allShapes, duration)

        dataSetAnimatorSet.start()

    }

    /**
     * Data-set counterpart of removeOrDisableShapesEntry. Box plots again need two calls, and
     * line, area and area-range use the line helper. Scatter and bubble pass the list without !!,
     * and other types are untouched.
     */
    private fun removeOrDisableShapesDataSet(
        chart: ZChart,
        chartTypeShapeListMap: Map<ChartType, List<DataSet>>,
        disable: Boolean
    ) {
        for (chartType in chartTypeShapeListMap.keys) {

            when (chartType) {
                ChartType.BAR -> {
                    BarHelper.removeOrDisableBarShapesForDataSet(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        chartType,
                        disable
                    )
                }
                ChartType.BOXPLOT -> {

                    BoxPlotHelper.removeOrDisableBarShapesForDataSet(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        disable,
                        chartType
                    )

                    BoxPlotHelper.removeOrDisableWhiskersAndMedianForDataSet(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        disable
                    )

                }
                ChartType.WATERFALL -> {

                    BarHelper.removeOrDisableBarShapesForDataSet(
                        chart,
                        chartTypeShapeListMap[chartType]!!,
                        chartType,
                        disable
                    )

                }
                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> LineAreaHelper.removeOrDisableLineShapes(
                    chart,
                    chartTypeShapeListMap[chartType],
                    chartType,
                    disable
                )

                ChartType.BUBBLE, ChartType.SCATTER -> ScatterBubbleHelper.removeOrDisablePointShapesForDataSet(
                    chart,
                    chartTypeShapeListMap[chartType],
                    chartType,
                    disable)


                else -> {

                }
            }
        }

    }

    /**
     * Shows data sets again. The busy check and single-filter routing work as in removeDataSets.
     * Otherwise touch goes off, scrolling stops, and the matching record leaves deletedList before
     * the animation runs.
     */
    fun addDataSets(chart: ZChart, sets: List<DataSet>, duration: Double) {

        if (!chart.isTouchEnabled) return

        for (datum in sets) {
            if (isSingleFilterTypeForDataset(datum.chartType)) {
                addSingleFilterTypeDataset(chart, sets, datum.chartType, duration)
                return
            }
        }

        chart.isTouchEnabled = false
        chart.stopScroll()

        // remove() drops the first record equal to this list, and list equality compares elements
        // in order. So [A, B] stored by removeDataSets([A, B]) is dropped by addDataSets([A, B])
        // but not by addDataSets([B, A]).
        chart.deletedList.remove(sets.toMutableList())

        enableDataSetsAndAnimateExisting(chart, sets, duration)

    }

    /**
     * Drops the matching record from deletedList, then lets RadarHelper add radar sets; for other
     * single-filter types only the record is dropped.
     */
    private fun addSingleFilterTypeDataset(
        chart: ZChart,
        deltaSets: List<DataSet>,
        type: ChartType,
        duration: Double
    ) {
        chart.deletedList.remove(deltaSets.toMutableList())


        when (type) {
            ChartType.RADAR -> RadarHelper.addDataSets(chart, deltaSets, duration)
            else -> {

            }
        }
    }


    /**
     * Delegates to the platform layer with the chart passed along.
     */
    fun readFileAsString(fileName: String, ext: String, zChart: ZChart): String = PlatformUtils.readFileAsString(
        fileName,
        ext, zChart
    )

    /**
     * Single-entry form of addEntries.
     */
    fun addEntries(chart: ZChart, entry: Entry, duration: Double) {
        addEntries(chart, mutableListOf(entry), duration)
    }

    /**
     * Entry counterpart of addDataSets. Single-filter entry types are routed through
     * addSingleFilterTypeEntry; otherwise enableEntriesAndAnimateExisting runs.
     */
    fun addEntries(chart: ZChart, entries: List<Entry>, duration: Double) {
        if (!chart.isTouchEnabled) return

        for (entry in entries) {

            val set = chart.data!!.getDataSetForEntry(entry)

            if (set == null || !isSingleFilterTypeForEntry(set.chartType)) continue

            addSingleFilterTypeEntry(chart, entries, set.chartType, duration)

            return

        }

        chart.stopScroll()

        chart.isTouchEnabled = false

        // The same ordered list equality as in addDataSets decides which record is dropped.
        chart.deletedList.remove(entries.toMutableList())

        enableEntriesAndAnimateExisting(chart, entries, duration)

    }

    /**
     * Only sankey and pie have add helpers here; other single-filter types do nothing.
     */
    private fun addSingleFilterTypeEntry(chart: ZChart, entries: List<Entry>, type: ChartType, duration: Double) {

        when (type) {

            ChartType.SANKEY -> SankeyHelper.addEntries(chart, entries.toMutableList(), duration)

            ChartType.PIE -> PieHelper.addEntries(chart, entries, duration)

            else -> {

            }
        }
    }


    /**
     * Data-set counterpart of getAnimatorSetForAlignEntries. A chart type absent from
     * datasetShapeMap gets an empty shape list instead of throwing. Bar and waterfall add one
     * animator each, while box plot, scatter and bubble add lists. existing reaches bar, waterfall
     * and box plot, and currentAxisDomain reaches scatter and bubble.
     */
    private fun getAnimatorSetForAlignSets(
        chart: ZChart,
        datasetTypeMap: Map<ChartType, List<DataSet>>, datasetShapeMap: Map<ChartType, List<IShape>>, duration: Double, existing: Boolean, currentAxisDomain: Any?): ZAnimatorSet {

        val animatorList: MutableList<ZAnimator> = ArrayList()

        for (chartType in datasetTypeMap.keys) {

            val chartDataSets = datasetTypeMap[chartType]!!
            val shapeMap: MutableList<IShape> = datasetShapeMap[chartType]?.toMutableList() ?: mutableListOf()

            when (chartType) {
                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> {
                    animatorList.add(
                        LineAreaHelper.getLineSeriesAlignAnimatorListForSet(
                            chart,
                            chartDataSets,
                            chartType,
                            shapeMap,
                            duration
                        )
                    )
                }

                ChartType.BAR -> {
                    animatorList.add(
                        BarHelper.getBarSeriesAlignAnimatorListForSet(
                            chart,
                            chartDataSets,
                            shapeMap,
                            chartType,
                            duration,
                            existing
                        )
                    )
                }
                ChartType.WATERFALL -> {
                    animatorList.add(
                        BarHelper.getBarSeriesAlignAnimatorListForSet(
                            chart,
                            chartDataSets,
                            shapeMap,
                            chartType,
                            duration,
                            existing
                        )
                    )
                }
                ChartType.BOXPLOT -> animatorList.addAll(
                    BoxPlotHelper.getBarSeriesAlignAnimatorListForSet(
                        chart,
                        chartDataSets.toMutableList(),
                        shapeMap,
                        chartType,
                        duration,
                        existing
                    )
                )
                ChartType.BUBBLE, ChartType.SCATTER -> animatorList.addAll(
                    ScatterBubbleHelper.getScatterBubbleSeriesAlignAnimatorList(
                        chart,
                        shapeMap,
                        duration,
                        chartType,
                        currentAxisDomain
                    )
                )
                else -> {

                }
            }


        }

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.duration = duration

        return animatorSet
    }

    /**
     * Builds one ShapeAnimator per shape, animating both fill alpha and stroke alpha. NaN for
     * either end keeps the shape's current value there. A shape at alpha 0.4 with startAlpha NaN
     * and endAlpha 1.0 animates from 0.4 to 1.0, and its stroke alpha runs from its own value to
     * 1.0. Each shape must be an AbstractShape.
     */
    fun getInterpolateAlphaAnimation(
        shapes: List<IShape>,
        @DoubleRange(from = 0.0, to = 1.0) startAlpha: Double = Double.NaN,
        @DoubleRange(from = 0.0, to = 1.0) endAlpha: Double = Double.NaN): MutableList<ZAnimator> {

        val animatorSet: MutableList<ZAnimator> = ArrayList()

        val isStartNaN = startAlpha.isNaN()
        val isEndNan = endAlpha.isNaN()
        for (shape in shapes.map { it as AbstractShape }) {
            val anim = ShapeAnimator(shape)
            anim.alphaTo(if (isStartNaN) shape.alpha else startAlpha,
                if (isEndNan) shape.alpha else endAlpha)
            anim.strokeAlphaTo(if (isStartNaN) shape.strokeAlpha else startAlpha,
                if (isEndNan) shape.strokeAlpha else endAlpha)

            animatorSet.add(anim)
        }

        return animatorSet
    }

}
