/*
 * Builds the drawable shapes for a pie chart from the chart's data and its PiePlotOptions.
 * calcAnglesForPieData fills the options' drawAngles (each visible slice's sweep) and
 * absoluteAngles (the running end angle) arrays. generatePlotShapes then reads those arrays to
 * make one arc per visible entry. It also adds optional rings, center text and a center circle,
 * and places entry and value labels inside or outside the slices. Outside labels are sorted into
 * four quadrants by mid angle; when neighbouring labels on one side would overlap, that side's
 * labels are moved onto evenly spaced rows. The object keeps no per-chart state itself, so every
 * call rereads the chart and its options.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.RgbColor
import com.drararex.core.data.BaseDataSet
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.axisIndex
import com.drararex.core.viz.columnIndex
import com.drararex.core.viz.isNullOrNan
import com.drararex.core.viz.px
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

object PieShapeGenerator {

    /**
     * A single RectBound instance shared by every caller, because it lives in a singleton object.
     */
    val LABEL_BOUND = RectBound()

    /**
     * Share of a full sweep: value / yValueSum * phaseX, with NaN counted as 0. For example, value
     * 25, sum 100 and phaseX 360 give 90. A zero sum follows Double division, giving NaN for 0/0
     * and infinity otherwise.
     */
    private fun calcAngle(value: Double, yValueSum: Double, phaseX: Double): Float {
        return ((if (value.isNaN()) 0.0 else value) / yValueSum * phaseX).toFloat()
    }

    /**
     * Angles are stored by visible position, not raw entry index. An entry that is visible but has
     * a null or NaN x still takes a slot, holding 0 in both arrays. Other methods index drawAngles
     * and absoluteAngles with the same visible-position counter, so both sides must skip exactly
     * the same entries.
     */
    fun calcAnglesForPieData(chart: ZChart) {
        /** Calculate draw and absolute angles of the visible entries */
        val chartData = chart.data!!
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        val pieChartSet = chartData.getDataSetByType(ChartType.PIE)
        // The arrays are sized from the first pie set only, while the loop below walks every pie
        // set.
        val visibleEntryCount = pieChartSet[0].visibleEntryCount

        // The arrays are reallocated only when the size changes; otherwise they are zeroed in
        // place. Zeroing matters because the backward search for the previous absolute angle
        // treats a 0 slot as empty.
        if (options.drawAngles.size != visibleEntryCount) {
            options.drawAngles = FloatArray(visibleEntryCount)
        } else {
            for (i in 0 until visibleEntryCount) {
                options.drawAngles[i] = 0f
            }
        }
        if (options.absoluteAngles.size != visibleEntryCount) {
            options.absoluteAngles = FloatArray(visibleEntryCount)
        } else {
            for (i in 0 until visibleEntryCount) {
                options.absoluteAngles[i] = 0f
            }
        }

        val yValueSum = getYValueSum(chart)
        // Minimum slice angles apply only when a minimum is set and every slice could get it
        // within maxAngle. For example, a minimum of 10 with 5 entries needs 50, which fits within
        // 360.
        val addMinAngle = options.minAngleForSlices != 0f &&
                options.minAngleForSlices * visibleEntryCount <= options.maxAngle
        // Holds the adjusted sweeps when minimum angles apply; it replaces drawAngles at the end.
        val visibleAngleCount = FloatArray(visibleEntryCount)
        var visibleAngleIndex = 0
        // total sums how much the small slices were raised to the minimum. secondTotal sums how
        // far the larger slices exceed it. Their ratio later decides how much each large slice
        // gives up.
        var total = 0f
        var secondTotal = 0f

        for (i in pieChartSet.indices) {
            val entries = pieChartSet[i]
            for (j in 0 until entries.entryCount) {
                val entry = entries.getEntryForIndex(j)
                // A hidden or missing entry continues before the increment at the bottom, so it
                // takes no slot.
                if (entry == null || !entry.isVisible) continue
                if (!chart.dataInfo.isXNullOrNan(entry)) {
                    // A y value that is not a Double counts as 1.0. A NaN Double passes through
                    // and calcAngle turns it into 0.
                    val y = chart.dataInfo.getY(entries.getEntryForIndex(j)).let {
                        return@let if (it is Double) it.toDouble() else 1.0
                    }
                    // The absolute value makes a negative entry take the same share as its
                    // magnitude, matching getYValueSum.
                    val value = Math.abs(y)
                    val sliceAngle = calcAngle(value, yValueSum.toDouble(), options.maxAngle.toDouble())
                    if (addMinAngle) {
                        val temp = (sliceAngle - options.minAngleForSlices).toDouble()
                        // A slice at or below the minimum is raised to it, and its shortfall goes
                        // into total. A larger slice keeps its raw angle, and its surplus goes
                        // into secondTotal.
                        if (temp <= 0) {
                            visibleAngleCount[visibleAngleIndex] = options.minAngleForSlices
                            total += Math.abs(temp).toFloat()
                        } else {
                            visibleAngleCount[visibleAngleIndex] = sliceAngle
                            secondTotal += temp.toFloat()
                        }
                    }
                    // drawAngles holds the raw angle here even when minimum angles apply; the
                    // array is swapped for the adjusted one after the loop.
                    options.drawAngles[visibleAngleIndex] = sliceAngle

                    // The absolute angle is the nearest earlier positive absolute angle plus this
                    // sweep, so zero slots from invalid-x entries are skipped. For example, sweeps
                    // 90, 0 (invalid x) and 45 give absolute angles 90, 0 and 135.
                    if (visibleAngleIndex == 0) {
                        options.absoluteAngles[visibleAngleIndex] = options.drawAngles[visibleAngleIndex]
                    } else {
                        for (k in visibleAngleIndex - 1 downTo 0) {
                            if (options.absoluteAngles[k] > 0) {
                                options.absoluteAngles[visibleAngleIndex] = options.absoluteAngles[k] + options.drawAngles[visibleAngleIndex]
                                break
                            }
                            // When no earlier slot is positive, the slice starts from zero and its
                            // absolute angle equals its own sweep.
                            if (k == 0) {
                                options.absoluteAngles[visibleAngleIndex] = options.drawAngles[visibleAngleIndex]
                            }
                        }
                    }
                }
                visibleAngleIndex++
            }
        }

        // Each adjusted sweep gives up (sweep - min) / secondTotal * total, so slices held at the
        // minimum lose nothing. Example with maxAngle 360, min 20 and raw sweeps 10, 150, 200:
        // total = 10 and secondTotal = 310. The results are 20, about 145.81 and about 194.19,
        // which sum to 360. The absolute angles are then rebuilt as a plain running sum.
        if (addMinAngle) {
            for (i in 0 until visibleEntryCount) {
                visibleAngleCount[i] -= (visibleAngleCount[i] - options.minAngleForSlices) / secondTotal * total

                if (i == 0) {
                    options.absoluteAngles[0] = visibleAngleCount[0]
                } else {
                    options.absoluteAngles[i] = options.absoluteAngles[i - 1] + visibleAngleCount[i]
                }
            }
            // Replaces the array reference, so any holder of the old drawAngles array keeps the
            // unadjusted values.
            options.drawAngles = visibleAngleCount
        }
    }

    /**
     * returns the distance of a certain point on the chart to the center of the chart
     *
     * @param x x
     * @param y y
     * @return distance
     */
    fun distanceToCenter(chart: ZChart, x: Float, y: Float): Float {
        // Measured from the chart's centerOffsets, not from the content rectangle's center.
        val c = chart.centerOffsets

        var dist: Float
        var xDist: Float
        var yDist: Float

        // The branches give absolute distances per axis. For example, center (100, 100) and point
        // (103, 104) give 3 and 4, so the result is 5.
        if (x > c.x) {
            xDist = x - c.x.toFloat()
        } else {
            xDist = c.x.toFloat() - x
        }

        if (y > c.y) {
            yDist = y - c.y.toFloat()
        } else {
            yDist = c.y.toFloat() - y
        }

        // pythagoras
        dist = Math.sqrt(Math.pow(xDist.toDouble(), 2.0) + Math.pow(yDist.toDouble(), 2.0)).toFloat()

        return dist
    }

    /**
     * Returns the mid angle in degrees of the slice in visible slot i. Clockwise: rotation +
     * absolute angle is the slice end, and the end minus the sweep is its start.
     * Counter-clockwise: rotation - absolute angle is one edge and that plus the sweep is the
     * other. For example, clockwise with rotation 270, absolute 90 and sweep 90 gives edges 360
     * and 270, so the mid is 315. Only one wrap is applied, so a mid beyond ±360 stays out of
     * range.
     */
    private fun getEntryMiddleAngle(i: Int, options: PiePlotOptions?): Float {
        val angle = options!!.absoluteAngles[i]
        val sliceAngle = options.drawAngles[i]
        var angleM = options.rotationAngle + angle

        if (!options.isClockWiseDirection) {
            angleM = options.rotationAngle - angle
        }
        val endAngle = angleM - sliceAngle

        val mid = (angleM + (if (!options.isClockWiseDirection) angleM + sliceAngle else endAngle)) / 2

        if (mid > 360f) {
            return mid - 360f
        }
        return if (mid < 0f) mid + 360f else mid
    }

    /**
     * Keeps the first ceil(lineCount / 2) and the last floor(lineCount / 2) entries and drops the
     * middle. For example, lineCount 5 on an 8-entry list keeps indices 0, 1, 2, 6 and 7. The list
     * needs at least lineCount entries, or the two ranges overlap or run out of bounds.
     */
    private fun finalQuadEntries(list: ArrayList<Entry>, lineCount: Int): ArrayList<Entry> {
        val list1 = ArrayList<Entry>()
        val szQuad = lineCount / 2f
        val upperSz = ceil(szQuad.toDouble()).toInt()
        val lowerSz = floor(szQuad.toDouble()).toInt()
        for (x in 0 until upperSz) {
            list1.add(list[x])
        }
        for (x in list.size - lowerSz until list.size) {
            list1.add(list[x])
        }
        return list1
    }

    /**
     * acos of ty / length gives 0 to 180 degrees measured from the +y direction. It is mirrored
     * when the point is right of center, then shifted by 90. A point right of the center gives
     * 360, below (larger y) gives 90, left gives 180, and above gives 270. A point exactly at the
     * center makes length 0, and the ratio becomes NaN.
     */
    fun getAngleForPoint(chart: ZChart, x: Float, y: Float): Float {
        val c = chart.centerOffsets

        val tx = x.toDouble() - c.x
        val ty = y.toDouble() - c.y
        val length = Math.sqrt(tx * tx + ty * ty)
        val r = Math.acos(ty / length)

        var angle = CommonUtils.radToDegrees(r.toFloat())

        if (x > c.x) {
            angle = 360f - angle
        }
        angle += 90f

        // neutralize overflow
        if (angle > 360f) {
            angle -= 360f
        }

        return angle
    }

    /**
     * Maps an angle to a raw entry index in the first pie set. It removes the rotation, mirrors
     * the angle for counter-clockwise charts, and picks the first slot whose absolute angle
     * exceeds the result. It then walks the entries counting only visible ones to turn that slot
     * back into a raw index. For example, absolute angles 90, 200, 360 and angle 150 give slot 1;
     * if entry 1 is hidden, slot 1 maps to index 2. No match returns -1.
     */
    fun getEntryIndexForAngle(chart: ZChart, angle: Float): Int {
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions

        val normalizedAngle = Utils.getNormalizedAngle(angle - options.rotationAngle)
        val angleOut: Float
        if (options.isClockWiseDirection) {
            angleOut = normalizedAngle
        } else {
            angleOut = 360f - normalizedAngle
        }

        val chartData = chart.data!!
        val pieChartSet = chartData.getDataSetByType(ChartType.PIE)
        val set = pieChartSet[0]

        val angleMin = 0
        val angleMax = options.absoluteAngles.size

        for (i in angleMin until angleMax) {
            if (options.absoluteAngles[i] >= 0f && options.absoluteAngles[i] > angleOut) {
                val entryIndex = set.entryCount
                var entryCount = 0
                for (j in 0 until entryIndex) {
                    // A null entry here throws, because of the non-null assertion.
                    val entry = set.getEntryForIndex(j)!!
                    if (!entry.isVisible) continue
                    if (entryCount == i) return j
                    entryCount++
                }
                return -1
            }
        }
        return -1
    }

    /**
     * Half the smaller side of the content rectangle. For example, 400 by 300 gives 150.
     */
    fun getRadius(chart: ZChart): Float {
        val contentRect = chart.viewPortHandler.getContentRect() as PixelRect
        return Math.min(contentRect.width.toDouble() / 2.0, contentRect.height / (2.0)).toFloat()
    }

    /**
     * Sums the magnitudes of the first pie set's visible entries that have a valid x and y. A
     * valid y that is not a Double counts as 1, so the values 30, -20 and one non-Double give 51.
     * This sum is the divisor in calcAngle.
     */
    fun getYValueSum(chart: ZChart): Float {
        var result = 0f
        /** Pie charts only have one data set to be drawn */
        val data = chart.data!!
        val dataSets = data.getDataSetByType(ChartType.PIE)
        // No pie data set gives a sum of 0.
        if (dataSets == null) {
            return result
        }

        val set = dataSets[0]
        for (j in 0 until set.entryCount) {
            val entry = set.getEntryForIndex(j)!!
            val y = chart.dataInfo.getY(entry)
            if (y != null && entry.isVisible && !chart.dataInfo.isXNullOrNan(entry) &&
                !y.isNullOrNan()
            ) {
                result += abs(if (y is Double) y else 1.0).toFloat()
            }
        }
        return result
    }

    /**
     * Makes one ArcShape per visible entry with a valid x and y. If several data sets are pie
     * type, the last one wins. Each arc takes drawAngles[index] and absoluteAngles[index], so the
     * arrays must already cover every visible entry of this set.
     */
    fun generatePlotSeries(chart: ZChart): PlotSeries {
        val plotSeries = PlotSeries()
        val listShapes = ArrayList<IShape>()
        val listOfText = ArrayList<IShape>()
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions?
        val contentRect = chart.viewPortHandler.getContentRect()
        val pieData = chart.data!!
        val entryCount = pieData.visibleEntryCount
        val drawAngles = options!!.drawAngles
        val absoluteAngles = options.absoluteAngles
        val radius = PieHelper.getRadius(chart)
        val rotationAngle = options.rotationAngle
        val dataSets = chart.data!!.dataSets!!
        var renderer: IShapeRenderer? = null
        var pieSet: DataSet? = null
        for (set in dataSets) {
            if (set.chartType == ChartType.PIE) {
                pieSet = set
            }
        }
        // Without a pie set, an empty series is returned.
        if (pieSet == null) {
            return PlotSeries()
        }

        // atStart and atEnd bracket the per-arc highlight calls below.
        val highlighter = chart.getPlotHighlighter(ChartType.PIE)
        highlighter?.atStart()
        val lastSelectedEntries = chart.lastSelectedEntries
        // Highlighting needs a selection list and an enabled highlighter. When it is on, every arc
        // is either highlighted or de-highlighted, depending on whether its entry was selected.
        val highlightOn = lastSelectedEntries != null &&
                highlighter != null && highlighter.isEnabled
        val dataSetOption = pieSet.dataSetOption
        if (dataSetOption != null) {
            renderer = dataSetOption.shapeRenderer
        }
        // Slice labels use the data-label formatter of the metadata column at xColumnIndex.
        val xValueFormat = chart.chartConfig.metaInfo.columns[chart.chartConfig.metaInfo.xColumnIndex]
            .currentFormatter.getDataLabelsFormat()

        var index = 0
        for (i in 0 until pieSet.entryCount) {
            val pieEntry = pieSet.getEntryForIndex(i)!!

            val itemXValue = chart.dataInfo.getX(pieEntry)
            val itemYValue = chart.dataInfo.getY(pieEntry)

            if (!itemXValue.isNullOrNan() && !itemYValue.isNullOrNan()) {
                // This continue skips index++ below, so a hidden entry with valid x and y takes no
                // angle slot. Entries with a null or NaN x or y advance index only when visible.
                if (!pieEntry.isVisible) {
                    continue
                }
                val rect = contentRect as PixelRect
                val center = AnchorPoint(rect.center().x, rect.center().y)
                // The arc radius is 95% of the helper radius, leaving room for an outer ring. The
                // inner radius comes from PieHelper.
                val arc_shape = generateArcShape(
                    center, absoluteAngles[index],
                    drawAngles[index], radius * 0.95f, PieHelper.getInnerRadius(chart)
                )
                arc_shape.color = chart.getColor(pieSet, pieEntry) as RgbColor
                arc_shape.gradient = options.gradient
                arc_shape.label = xValueFormat.formatValue(
                    pieEntry, itemXValue, ValueFormat.DATA_TYPE,
                    ZDataType.ORDINAL
                )
                arc_shape.value = itemYValue
                // startAngle holds the rotation, and the arc's absolute and slice angles are
                // offsets from it; getMidAngle combines all three.
                arc_shape.startAngle = rotationAngle
                arc_shape.isClockWise = options.isClockWiseDirection
                arc_shape.data = pieEntry
                // The inner arc is on whenever the inner-radius percentage is nonzero, which makes
                // the slice a donut segment.
                arc_shape.isInnerArcEnabled = options.innerRadiusPercent != 0f
                arc_shape.sliceSpace = options.sliceSpaceInPx
                arc_shape.strokeWidth = options.strokeWidth
                arc_shape.strokeColor = options.strokeColor.toRgb()
                arc_shape.strokeAlpha = options.strokeAlpha
                arc_shape.style = AbstractShape.Style.FILL_AND_STROKE

                // A renderer is set only when the data set option supplies one; otherwise the arc
                // keeps its own.
                renderer?.let {
                    arc_shape.shapeRenderer = it
                }
                if (highlightOn) {
                    if (lastSelectedEntries!!.contains(pieEntry)) {
                        highlighter!!.highlightEntry(arc_shape)
                    } else {
                        highlighter!!.deHighlightEntry(arc_shape)
                    }
                }

                listShapes.add(arc_shape)
            }
            // calcAnglesForPieData likewise advances its slot for every visible entry, valid x or
            // not, so index stays aligned with the angle arrays.
            if (pieEntry.isVisible) {
                index++
            }
        }
        highlighter?.atEnd()
        plotSeries.shapeList = listShapes
        return plotSeries
    }

    /**
     * Entry point that fills the chart's pie plot object. It does nothing when no pie set exists
     * or the first is empty or hidden. Any exception inside the try is logged and skips the
     * remaining steps. A series already assigned stays in place.
     */
    fun generatePlotShapes(chart: ZChart) {

        // pieSeries is dereferenced with a non-null assertion inside the try, so a missing plot
        // object ends up logged, not thrown.
        val pieSeries = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        val chartData = chart.data!!
        val pieChartSet = chartData.getDataSetByType(ChartType.PIE)
        if (pieChartSet.isNullOrEmpty() || pieChartSet[0].isEmptyOrHidden()) {
            return
        }
        try {

            val series = generatePlotSeries(chart)
            pieSeries!!.pieSeries = series
            // Labels are built after the series so they can be attached to it as sub-shapes.
            generateLabelValue(chart, series)

            val contentRect = chart.viewPortHandler.getContentRect() as PixelRect

            // The full half-size radius, unlike the 0.95 factor used for slices, so the outer ring
            // fills the band between 95% and 100%.
            val pieRadius = Math.min(contentRect.height.toFloat() / 2f, contentRect.width.toFloat() / 2f)

            if (options.isOuterRingEnabled) {

                // Passing maxAngle as both the absolute and the slice angle gives a ring sweeping
                // the whole chart. It is drawn at 0.3 alpha.
                val outerRing = generateArcShape(
                    AnchorPoint(
                        contentRect.center().x, contentRect.center().y
                    ), options.maxAngle, options.maxAngle, pieRadius, pieRadius * 0.95f
                )
                outerRing.isInnerArcEnabled = true
                outerRing.startAngle = options.rotationAngle
                outerRing.isClockWise = options.isClockWiseDirection
                outerRing.color = options.ringColor as RgbColor
                outerRing.alpha = 0.3
                pieSeries.outerRing = outerRing
            }

            if (options.isInnerRingEnabled) {

                // A thin band just inside the hole. For example, innerRadiusPercent 0.5 and
                // pieRadius 200 give a ring from 90 to 100.
                val innerRing = generateArcShape(
                    AnchorPoint(
                        contentRect.center().x, contentRect.center().y
                    ), options.maxAngle, options.maxAngle, pieRadius * options.innerRadiusPercent,
                    pieRadius * (options.innerRadiusPercent - 0.05f)
                )
                innerRing.isInnerArcEnabled = true
                innerRing.startAngle = options.rotationAngle
                innerRing.isClockWise = options.isClockWiseDirection
                innerRing.color = options.ringColor as RgbColor
                pieSeries.innerRing = innerRing
            }

            if (options.isDrawCenterText) {

                val centerText: TextShape
                // A String becomes single-line text; anything else is set as multiText. Multi text
                // is limited to a width of centerSpanTextBoundPercent times the diameter; for
                // example, 0.6 with radius 150 gives 180.
                if (options.centerText is String) {
                    centerText = generateCenterText(
                        null, MPPointF(
                            contentRect.center().x.toFloat(), contentRect.center().y.toFloat()
                        ), MPPointF(0f, 0f)
                    )
                    centerText.anchorPoint = AnchorPoint(0.5, 0.5)
                    centerText.text = options.centerText as String
                } else {
                    val span = options.centerSpanTextBoundPercent * pieRadius * 2
                    centerText = generateCenterText(
                        null, MPPointF(
                            contentRect.center().x.toFloat(), contentRect.center().y.toFloat()
                        ), MPPointF(0f, 0f)
                    )
                    centerText.anchorPoint = AnchorPoint(0.5, 0.5)
                    centerText.multiText = options.centerText
                    centerText.align = options.centerSpanTextAlignment
                    centerText.maxWidth = span
                }
                centerText.font = options.centerTextFont
                centerText.color = options.centerTextColor.toRgb()
                centerText.fontSizeInDp = options.centerTextSizeInDp
                pieSeries.centerText = centerText
            }

            if (options.isCenterCircleEnabled) {

                // The inner radius is 0, so this is a filled disc. The sweep is maxAngle rounded
                // to the nearest whole number.
                val centerCircle = generateArcShape(
                    AnchorPoint(
                        contentRect.center().x, contentRect.center().y
                    ), Math.rint(options.maxAngle.toDouble())
                        .toFloat(), Math.rint(options.maxAngle.toDouble()).toFloat(),
                    pieRadius * options.centerCircleRadiusPercent, 0f
                )
                centerCircle.color = options.centerCircleColor as RgbColor
                centerCircle.startAngle = options.rotationAngle
                centerCircle.isClockWise = options.isClockWiseDirection
                centerCircle.strokeWidth = options.strokeWidth
                centerCircle.strokeColor = options.strokeColor.toRgb()
                centerCircle.strokeAlpha = options.strokeAlpha
                centerCircle.style = AbstractShape.Style.FILL_AND_STROKE
                pieSeries.centerCircle = centerCircle
            }
        } catch (e: Exception) {
            Logger.error("generating pie series", e.message ?: "")
        }
    }

    /**
     * A null offset counts as zero. Passing an existing shape moves that shape instead of creating
     * one.
     */
    fun generateCenterText(shape: TextShape?, center: MPPointF, offset: MPPointF?): TextShape {
        return generateTextShapeOnPoint(shape, (center.x + (offset?.x ?: 0f)), (center.y + (offset?.y ?: 0f)))
    }

    /**
     * The same mid-angle formula as getEntryMiddleAngle, read from the arc's own start, absolute
     * and slice angles.
     */
    fun getMidAngle(shape: ArcShape): Float {
        val absoluteAngle = shape.absoluteAngle
        val sliceAngle = shape.sliceAngle
        var angleM = shape.startAngle + absoluteAngle

        if (!shape.isClockWise) {
            angleM = shape.startAngle - absoluteAngle
        }
        val endAngle = angleM - sliceAngle

        val mid = (angleM + (if (!shape.isClockWise) angleM + sliceAngle else endAngle)) / 2

        if (mid > 360f) {
            return mid - 360f
        }
        return if (mid < 0f) mid + 360f else mid
    }

    /**
     * y1 becomes the inner arc radius. A null center leaves the ArcShape's own default center in
     * place.
     */
    fun generateArcShape(
        center: AnchorPoint?, absoluteAngle: Float, sliceAngle: Float, radius: Float, y1: Float
    ): ArcShape {
        val arc = ArcShape()
        arc.absoluteAngle = absoluteAngle
        arc.sliceAngle = sliceAngle
        center?.x?.let {
            arc.centerX = it.toFloat()
        }
        center?.y?.let {
            arc.centerY = it.toFloat()
        }
        arc.radius = radius
        arc.innerArcRadius = y1
        return arc
    }

    /**
     * Outside labels are made when either the label or the value is set outside. Inside labels are
     * made when either is not outside, so a mixed setting runs both builders. Draw flags come from
     * data set 0. subShapes is replaced even when nothing is added. phaseX is passed on as the
     * text size.
     */
    fun generateValueLabels(shape: ArcShape, phaseX: Float, acceleration: Int, chart: ZChart) {
        val pieOptions = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions

        val pieSet = chart.data!!.getDataSetByIndex(0)!!

        // Nothing to draw when neither values nor entry labels are enabled
        if (!pieSet.isDrawValuesEnabled && !pieOptions.drawEntryLabels) {
            return
        }

        val shapeList = ArrayList<IShape>()
        val isOuterXPosDraw = pieOptions.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
        val isOuterYPosDraw = pieOptions.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE

        // Each builder decides per text whether it belongs on its side, so calling both does not
        // duplicate text.
        if (isOuterXPosDraw || isOuterYPosDraw) {

            createOuterValuesForArc(shape, phaseX, acceleration, chart, shapeList)
        }
        if (!isOuterXPosDraw || !isOuterYPosDraw) {

            createInnerValuesForArc(shape, phaseX, acceleration, chart, shapeList)
        }
        shape.subShapes = shapeList
    }

    /**
     * Reuses the given shape when there is one, changing its position in place.
     */
    fun generateTextShapeOnPoint(shape: TextShape?, x: Float, y: Float): TextShape {
        val res = shape ?: TextShape()
        return res.apply {
            this.x = x
            this.y = y
        }
    }

    /**
     * Adds the leader line and outside texts for one arc; an arc without a label gets nothing.
     * pieSet is lateinit, so if no pie data set exists, any branch that reads its font throws.
     */
    private fun createOuterValuesForArc(
        pieArc: ArcShape, phaseX: Float, acceleration: Int,
        chart: ZChart, shapeList: ArrayList<IShape>
    ) {

        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        if (pieArc.label != null) {
            val dataSets = chart.data!!.dataSets!!
            var text: TextShape? = null
            var yValueFormat: ValueFormat? = null
            lateinit var pieSet: BaseDataSet
            // The last pie set decides both the y formatter and the font; when it has no y column,
            // the value falls back to toString.
            for (set in dataSets) {
                if (set.chartType == ChartType.PIE) {
                    val yColumn = chart.metaInfo.getYColumn(set.axisIndex, set.columnIndex)
                    if (yColumn != null) {
                        yValueFormat = yColumn.currentFormatter.getDataLabelsFormat()
                    }
                    pieSet = set
                }
            }

            val entry = pieArc.data as Entry
            val formatted = yValueFormat?.formatValue(entry, pieArc.value, ValueFormat.DATA_TYPE, ZDataType.LINEAR)
                ?: pieArc.value.toString()
            val drawEntryLabel = options.drawEntryLabels
            val drawSetValue = chart.data!!.getDataSetByIndex(0)!!.isDrawValuesEnabled
            val xPosOut = drawEntryLabel && options.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
            val yPosOut = drawSetValue && options.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
            val angle = PieHelper.getMidAngle(pieArc)

            // line from the slice to the point where the texts start
            val startPoint: DataPathShape?
            if (!xPosOut && !yPosOut) {
                startPoint = null
            } else {
                startPoint = generateValueLine(pieArc, chart)
                startPoint.color = acceleration as RgbColor
                shapeList.add(startPoint)
            }

            var text2: TextShape? = null
            if (xPosOut && yPosOut) {
                // Text is placed at the third path element, which this code treats as the end of
                // the leader line.
                val pathObject = startPoint!!.listOfPath[2] as DataPathShape.LinePathObject
                text = generateTextShapeOnPoint(null, pathObject.x, pathObject.y)
                text.text = pieArc.label
                text.fontSizeInDp = phaseX
                text.color = acceleration as RgbColor

                // The value line sits one measured label height below the label.
                val height = PlatformUtils.getTextHeight(
                    text.text,
                    text.fontSizeInDp.px,
                    pieSet.valueFont, chart.canvas
                )

                text2 = generateTextShapeOnPoint(null, text.x, text.y + height)
                text2.text = formatted
                text2.color = acceleration as RgbColor
                text2.fontSizeInDp = phaseX

                // Mid angles up to 90 or from 270 lie on the right, so text is left-aligned and
                // nudged 10 outward. The rest is right-aligned and nudged 10 the other way. For
                // example, 45 goes right and 180 goes left.
                if (angle <= 90 || angle >= 270) {
                    text.align = TextShape.Align.LEFT
                    text.x = text.x + 10
                    text2.align = TextShape.Align.LEFT
                    text2.x = text2.x + 10
                } else {
                    text.align = TextShape.Align.RIGHT
                    text.x = text.x - 10
                    text2.align = TextShape.Align.RIGHT
                    text2.x = text2.x - 10
                }
            } else if (xPosOut) {
                //if only name is to be displayed
                if (drawEntryLabel) {
                    val height = PlatformUtils.getTextHeight(
                        pieArc.label,
                        phaseX.px,
                        pieSet.valueFont, chart.canvas
                    )
                    val pathObject = startPoint!!.listOfPath[2] as DataPathShape.LinePathObject

                    // The label is lowered by half its height when it is drawn alone.
                    text = generateTextShapeOnPoint(null, pathObject.x, height / 2 + pathObject.y)
                    text.text = pieArc.label
                    text.fontSizeInDp = phaseX
                    text.color = acceleration as RgbColor

                    if (angle <= 90 || angle >= 270) {
                        text.align = TextShape.Align.LEFT
                        text.x = text.x + 10
                    } else {
                        text.align = TextShape.Align.RIGHT
                        text.x = text.x - 10
                    }
                }
            } else if (yPosOut) {
                //if only value is to be displayed
                if (chart.data!!.getDataSetByIndex(0)!!.isDrawValuesEnabled) {
                    val height = PlatformUtils.getTextHeight(
                        formatted, phaseX.px,
                        pieSet.valueFont, chart.canvas
                    )
                    val pathObject = startPoint!!.listOfPath[2] as DataPathShape.LinePathObject

                    // A value drawn alone is raised a full text height above the line end.
                    text2 = generateTextShapeOnPoint(null, pathObject.x, pathObject.y - height)
                    text2.text = formatted
                    text2.fontSizeInDp = phaseX
                    text2.color = acceleration as RgbColor

                    if (angle <= 90 || angle >= 270) {
                        text2.align = TextShape.Align.LEFT
                        text2.x = text2.x + 10
                    } else {
                        text2.align = TextShape.Align.RIGHT
                        text2.x = text2.x - 10
                    }
                }
            }
            if (text != null) {
                shapeList.add(text)
            }
            if (text2 != null) {
                shapeList.add(text2)
            }
        }
    }

    /**
     * Adds texts placed inside the arc at the point computed by generateText. An arc without a
     * label gets nothing. As in the outside builder, pieSet is lateinit and is read only when both
     * texts are drawn.
     */
    private fun createInnerValuesForArc(
        pieArc: ArcShape,
        phaseX: Float,
        acceleration: Int,
        chart: ZChart,
        shapeList: ArrayList<IShape>
    ) {
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        if (pieArc.label != null) {
            val dataSets = chart.data!!.dataSets!!
            var yValueFormat: ValueFormat? = null
            lateinit var pieSet: BaseDataSet
            for (set in dataSets) {
                if (set.chartType == ChartType.PIE) {
                    val yColumn = chart.metaInfo.getYColumn(set.axisIndex, set.columnIndex)
                    if (yColumn != null) {
                        yValueFormat = yColumn.currentFormatter.getDataLabelsFormat()
                    }
                    pieSet = set
                }
            }

            val entry = pieArc.data as Entry
            val formatted = yValueFormat?.formatValue(entry, pieArc.value, ValueFormat.DATA_TYPE, ZDataType.LINEAR)
                ?: pieArc.value.toString()
            val drawEntryLabel = options.drawEntryLabels
            val xPosAre = drawEntryLabel && options.xValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE
            val yPosAre = chart.data!!.getDataSetByIndex(0)!!.isDrawValuesEnabled &&
                    options.yValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE

            // With both texts, the value is placed one text height plus 10 below the label, both
            // centred.
            if (xPosAre && yPosAre) {
                val text2 = generateText(pieArc, null)

                text2.text = pieArc.label

                text2.align = TextShape.Align.CENTER
                text2.fontSizeInDp = phaseX
                text2.color = acceleration as RgbColor

                val height = PlatformUtils.getTextHeight(
                    text2.text,
                    text2.fontSizeInDp.px, pieSet.valueFont, chart.canvas
                )

                val textShape2 = generateTextShapeOnPoint(null, text2.x, text2.y + height + 10)
                textShape2.text = formatted
                textShape2.align = TextShape.Align.CENTER
                textShape2.fontSizeInDp = phaseX
                textShape2.color = acceleration as RgbColor

                shapeList.add(text2)
                shapeList.add(textShape2)
            } else if (yPosAre) {
                //if only value is to be displayed
                val text2 = generateText(pieArc, null)
                text2.align = TextShape.Align.CENTER
                text2.text = formatted
                text2.fontSizeInDp = phaseX
                text2.color = acceleration as RgbColor
                shapeList.add(text2)
            } else if (xPosAre) {
                //if only name is to be displayed
                val text2 = generateText(pieArc, null)
                text2.text = pieArc.label
                text2.align = TextShape.Align.CENTER
                text2.fontSizeInDp = phaseX
                text2.color = acceleration as RgbColor
                shapeList.add(text2)
            }
        }
    }

    /**
     * Builds a three-point leader line: a start inside the slice, a bend on the outer radius at
     * the mid angle, and a horizontal run outward. The start sits 70% of the way from the inner to
     * the outer radius, or at 0.7 of the radius for a full pie. The run's length is |sin| of the
     * mid angle times 0.3 of the radius. For example, radius 100 with mid angle 90 gives start
     * (cx, cy + 70), bend (cx, cy + 100) and end (cx + 30, cy + 100).
     */
    fun generateValueLine(pieArc: ArcShape, chart: ZChart): DataPathShape {
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions?
        val centerX = pieArc.centerX
        val centerY = pieArc.centerY
        val oAngle = pieArc.absoluteAngle
        val startA = pieArc.startAngle
        val drawAngle = pieArc.sliceAngle
        val degree = PieHelper.getMidAngle(pieArc)
        val angle = 0.017453292f * degree
        val cosAng = Math.cos(angle.toDouble()).toFloat()
        val sinAng = Math.sin(angle.toDouble()).toFloat()
        val radius = pieArc.radius
        var newRadius: Float
        if (pieArc.isInnerArcEnabled) {
            val radiusPer = 0.7f
            val distInParcent = (radius - pieArc.innerArcRadius) * radiusPer
            newRadius = pieArc.innerArcRadius + distInParcent
        } else {
            newRadius = radius * 0.7f
        }

        val x1 = centerX + newRadius * cosAng
        val y1 = centerY + newRadius * sinAng

        val xMax = centerX + cosAng * radius
        val yMax = centerY + sinAng * radius
        val dist = Math.abs(Math.sin(angle.toDouble()).toFloat()) * (radius * 0.3f)
        val endX: Float
        // Mid angles up to 90 or from 270 run right; all others run left.
        endX = if (degree <= 90 || degree >= 270) xMax + dist else xMax - dist

        val dataPathShape = DataPathShape(x1, y1)
        dataPathShape.lineTo(xMax, yMax)
        dataPathShape.lineTo(endX, yMax)

        dataPathShape.style = AbstractShape.Style.STROKE
        dataPathShape.strokeWidth = 2f

        return dataPathShape
    }

    /**
     * Places text at the arc's mid angle. With an inner arc the distance is radius -
     * innerArcRadius * 0.6, otherwise radius * 0.6. For example, radius 100 with inner 50 gives
     * 70, and without an inner arc gives 60.
     */
    fun generateText(pieArc: ArcShape, textShape: TextShape?): TextShape {
        val newRadius: Float = if (pieArc.isInnerArcEnabled) {
            pieArc.radius - pieArc.innerArcRadius * 0.6f
        } else {
            pieArc.radius * 0.6f
        }
        val degree = PieHelper.getMidAngle(pieArc)
        val centerX = pieArc.centerX
        val angle = degree * 0.017453292f
        val x1 = cos(angle) * newRadius + centerX
        val centerY = pieArc.centerY
        val y1 = newRadius * sin(angle) + centerY

        return generateTextShapeOnPoint(textShape, x1, y1)

    }

    /**
     * Draws the inside label and value for one entry at a given point. Only texts set to
     * INSIDE_SLICE are drawn. pieSet is asserted non-null, so no pie set throws here.
     */
    private fun createInnerLabelValue(
        entry: Entry, x: Float, y: Float, chart: ZChart, shapeList: ArrayList<IShape>
    ) {
        val xValueFormat = chart.chartConfig.metaInfo.columns[chart.chartConfig.metaInfo.xColumnIndex]
            .currentFormatter.getDataLabelsFormat()
        val dataSets = chart.data!!.dataSets!!
        var pieSet: BaseDataSet? = null
        var yValueFormat: ValueFormat? = null
        for (set in dataSets) {
            if (set.chartType == ChartType.PIE) {
                val yColumn = chart.metaInfo.getYColumn(set.axisIndex, set.columnIndex)
                if (yColumn != null) {
                    yValueFormat = yColumn.currentFormatter.getDataLabelsFormat()
                }
                pieSet = set
            }
        }
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        val drawLabel = options.drawEntryLabels &&
                options.xValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE
        val drawValue = pieSet!!.isDrawValuesEnabled &&
                options.yValuePosition == PiePlotOptions.ValuePosition.INSIDE_SLICE
        val xValue = chart.dataInfo.getX(entry)
        val label = xValueFormat.formatValue(entry, xValue, ValueFormat.DATA_TYPE, ZDataType.ORDINAL)
        val yValue = chart.dataInfo.getY(entry)

        // Both texts share the point: the label is anchored at its bottom and the value at its
        // top, so they sit just above and just below it.
        if (drawLabel && drawValue) {
            val labelShape = TextShape()
            labelShape.text = label
            labelShape.fontSizeInDp = pieSet.valueTextSize
            labelShape.font = pieSet.valueFont
            labelShape.color = pieSet.valueTextColor as RgbColor
            PlatformUtils.getTextHeight(labelShape.text, labelShape.fontSizeInDp.px, pieSet.valueFont, chart.canvas)
            labelShape.y
            labelShape.x = x
            labelShape.y = y
            labelShape.anchorPoint = AnchorPoint(0.5, 1.0)
            shapeList.add(labelShape)

            val valueShape = TextShape()
            valueShape.align = TextShape.Align.CENTER
            valueShape.text = yValueFormat?.formatValue(entry, yValue, ValueFormat.DATA_TYPE, ZDataType.LINEAR)
                ?: yValue.toString()
            valueShape.fontSizeInDp = pieSet.valueTextSize
            valueShape.font = pieSet.valueFont
            valueShape.color = pieSet.valueTextColor as RgbColor
            valueShape.x = x
            valueShape.y = y
            valueShape.anchorPoint = AnchorPoint(0.5, 0.0)
            shapeList.add(valueShape)
            return
        }
        // A single text is anchored at its center on the point.
        if (drawLabel) {
            val labelShape = TextShape()
            labelShape.align = TextShape.Align.CENTER
            labelShape.text = label
            labelShape.fontSizeInDp = pieSet.valueTextSize
            labelShape.font = pieSet.valueFont
            labelShape.color = pieSet.valueTextColor as RgbColor
            labelShape.x = x
            labelShape.y = y
            labelShape.anchorPoint = AnchorPoint(0.5, 0.5)
            shapeList.add(labelShape)
            return
        }
        if (drawValue) {
            val valueShape = TextShape()
            valueShape.align = TextShape.Align.CENTER
            valueShape.text = yValueFormat?.formatValue(entry, yValue, ValueFormat.DATA_TYPE, ZDataType.LINEAR)
                ?: yValue.toString()
            valueShape.fontSizeInDp = pieSet.valueTextSize
            valueShape.font = pieSet.valueFont
            valueShape.color = pieSet.valueTextColor as RgbColor
            valueShape.x = x
            valueShape.y = y
            valueShape.anchorPoint = AnchorPoint(0.5, 0.5)
            shapeList.add(valueShape)
        }
    }

    /**
     * Draws the leader line and outside texts for one entry from precomputed geometry. The line
     * runs start, then break point, then (endX, breakY). Texts go at (textX, textY), with anchorX
     * choosing the horizontal side. Only texts set to OUTSIDE_SLICE are drawn, and the line is
     * drawn only if at least one is.
     */
    private fun createOuterLabelValue(
        entry: Entry, startX: Float, startY: Float, breakX: Float, breakY: Float, endX: Float,
        textY: Float, textX: Float, anchorX: Double, chart: ZChart, shapeList: ArrayList<IShape>
    ) {
        val xValueFormat = chart.chartConfig.metaInfo.columns[chart.chartConfig.metaInfo.xColumnIndex]
            .currentFormatter.getDataLabelsFormat()
        val dataSets = chart.data!!.dataSets!!
        var pieSet: BaseDataSet? = null
        var yValueFormat: ValueFormat? = null
        for (set in dataSets) {
            if (set.chartType == ChartType.PIE) {
                val yColumn = chart.metaInfo.getYColumn(set.axisIndex, set.columnIndex)
                if (yColumn != null) {
                    yValueFormat = yColumn.currentFormatter.getDataLabelsFormat()
                }
                pieSet = set
            }
        }
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        val drawEntryLabels = options.drawEntryLabels
        val drawValuesEnabled = pieSet!!.isDrawValuesEnabled
        val drawLabel = drawEntryLabels && options.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
        val drawValue = drawValuesEnabled && options.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
        val xValue = chart.dataInfo.getX(entry)
        val label = xValueFormat.formatValue(entry, xValue, ValueFormat.DATA_TYPE, ZDataType.ORDINAL)
        // Measured with the raw valueTextSize and doubled when both texts show. It is used only to
        // shift a lone value down.
        var textHeight = PlatformUtils.getTextHeight(label, pieSet.valueTextSize, pieSet.valueFont, chart.canvas)
        if (drawEntryLabels && drawValuesEnabled && drawLabel && drawValue) {
            textHeight *= 2f
        }

        if (drawLabel || drawValue) {
            val linePath = DataPathShape(startX, startY)
            linePath.lineTo(breakX, breakY)
            linePath.lineTo(endX, breakY)
            linePath.style = AbstractShape.Style.STROKE
            linePath.color = pieSet.valueTextColor as RgbColor
            linePath.strokeWidth = 2f
            shapeList.add(linePath)
        }

        // The label is anchored at its bottom and the value at its top around textY, stacking them
        // above and below the line level.
        if (drawLabel && drawValue) {
            val labelShape = TextShape()
            labelShape.text = label
            labelShape.fontSizeInDp = pieSet.valueTextSize
            labelShape.font = pieSet.valueFont
            labelShape.color = pieSet.valueTextColor as RgbColor
            labelShape.x = textX
            labelShape.y = textY
            labelShape.anchorPoint = AnchorPoint(anchorX, 1.0)
            shapeList.add(labelShape)

            val valueShape = TextShape()
            valueShape.text = yValueFormat?.formatValue(
                entry, chart.dataInfo.getY(entry), ValueFormat.DATA_TYPE, ZDataType.LINEAR
            ) ?: chart.dataInfo.getY(entry).toString()
            valueShape.fontSizeInDp = pieSet.valueTextSize
            valueShape.font = pieSet.valueFont
            valueShape.color = pieSet.valueTextColor as RgbColor
            valueShape.x = textX
            valueShape.y = textY
            valueShape.anchorPoint = AnchorPoint(anchorX, 0.0)
            shapeList.add(valueShape)
            return
        }
        if (drawLabel) {
            val labelShape = TextShape()
            labelShape.text = label
            labelShape.fontSizeInDp = pieSet.valueTextSize
            labelShape.font = pieSet.valueFont
            labelShape.color = pieSet.valueTextColor as RgbColor
            labelShape.x = textX
            labelShape.y = textY
            labelShape.anchorPoint = AnchorPoint(anchorX, 0.5)
            shapeList.add(labelShape)
            return
        }
        if (drawValue) {
            val valueShape = TextShape()
            valueShape.text = yValueFormat?.formatValue(
                entry, chart.dataInfo.getY(entry), ValueFormat.DATA_TYPE, ZDataType.LINEAR
            ) ?: chart.dataInfo.getY(entry).toString()
            valueShape.fontSizeInDp = pieSet.valueTextSize
            valueShape.font = pieSet.valueFont
            valueShape.color = pieSet.valueTextColor as RgbColor
            valueShape.x = textX
            // A lone value sits half a text height below textY; for example, a height of 12 moves
            // it 6 down.
            valueShape.y = textHeight / 2 + (textY - 0f)
            valueShape.anchorPoint = AnchorPoint(anchorX, 0.5)
            shapeList.add(valueShape)
        }
    }

    /**
     * Builds the label shapes for all slices and stores them as the series' sub-shapes. A first
     * pass sorts visible entries into four quadrants by mid angle and flags a side whose
     * successive labels would overlap. On a flagged side, entries are balanced between its two
     * quadrants, trimmed to fit the rows, and placed in evenly spaced rows. A second pass draws
     * the kept entries.
     */
    private fun generateLabelValue(chart: ZChart, plotSeries: PlotSeries) {
        val linesOfText = ArrayList<IShape>()
        val options = chart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions?
        val contentRect = chart.viewPortHandler.getContentRect()
        val radius = PieHelper.getRadius(chart) * 0.95f
        val dataSets = chart.data!!.dataSets!!
        var textHeight: Float? = null
        var pieSet: DataSet? = null
        for (set in dataSets) {
            if (set.chartType == ChartType.PIE) {
                pieSet = set
            }
        }
        val drawEntryLabels = options!!.drawEntryLabels
        val drawValuesEnabled = chart.data!!.getDataSetByIndex(0)!!.isDrawValuesEnabled

        // Row height is measured from a sample string in the pie set's value font. With no pie set
        // it stays null, and the assertion below throws; generatePlotShapes' catch logs it.
        if (pieSet != null) {
            textHeight = PlatformUtils.getTextHeight(
                "Check", pieSet.valueTextSize, pieSet.valueFont, chart.canvas
            )
        }
        var height = textHeight!!

        val xPosOut = options.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
        val yPosOut = options.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
        // Each row is twice as tall when both label and value are stacked outside.
        if (drawEntryLabels && drawValuesEnabled && xPosOut && yPosOut) {
            height *= 2f
        }
        // Rows that fit: for example, an available height of 600 with 30 per row gives 20 rows, 10
        // per quadrant.
        val availableHeight = (chart.viewPortHandler.contentHeight() - chart.viewPortHandler.contentTop()).toFloat()
        val itemCount = (availableHeight / height).toInt()
        val halfCount = itemCount / 2

        var listRightUpper = ArrayList<Entry>()
        var listRightLower = ArrayList<Entry>()
        var listLeftUpper = ArrayList<Entry>()
        var listLeftLower = ArrayList<Entry>()
        val newList = ArrayList<Entry>()
        // lastX and lastY hold the last accepted label point; lastY at 0 means none has been
        // accepted yet.
        var lastX = 0f
        var lastY = 0f
        var entryIndex = 0
        var visibleIndex = 0
        var avoidCollisionRight = false
        var avoidCollisionLeft = false

        // Sort the entries into quadrants and find out whether neighbouring labels on a side would overlap
        while (entryIndex < pieSet!!.entryCount) {
            val entry = pieSet.getEntryForIndex(entryIndex)!!
            val itemXValue = chart.dataInfo.getX(entry)
            val itemYValue = chart.dataInfo.getY(entry)
            if (!itemXValue.isNullOrNan() && !itemYValue.isNullOrNan()) {
                if (entry.isVisible) {
                    // visibleIndex advances exactly like the slot counter in calcAnglesForPieData,
                    // so it picks this entry's angles.
                    val angleEnt = getEntryMiddleAngle(visibleIndex, options)
                    val rect = contentRect as PixelRect
                    val rad = angleEnt * 0.017453292f
                    // Points lie on the slice radius at the mid angle; for angles 0 to 90, sin is
                    // positive, so y is greater than the center's.
                    val pointX = (rect.center().x + cos(rad) * radius).toFloat()
                    val pointY = (rect.center().y + sin(rad) * radius).toFloat()
                    // On the side where successive labels move toward larger y, a new point
                    // overlaps if it is less than one row below the last. On the other side, it
                    // overlaps if it is less than one row above. Which side is which flips with
                    // the drawing direction.
                    if (lastY != 0f) {
                        val overlaps = if (options.isClockWiseDirection && (angleEnt <= 90f || angleEnt >= 270f)) {
                            lastY + height > pointY
                        } else if (!options.isClockWiseDirection && !(angleEnt <= 90f) && !(angleEnt >= 270f)) {
                            lastY + height > pointY
                        } else {
                            lastY - height < pointY
                        }
                        // Angles from 90 to 270 are the left side. A collision is flagged only
                        // when the last accepted point is also on that side. A colliding point is
                        // not recorded, so later points are still compared with the last point
                        // that did not overlap.
                        if (!(angleEnt <= 90f) && !(angleEnt >= 270f)) {
                            if (overlaps && lastX < rect.center().x) {
                                avoidCollisionLeft = true
                            } else {
                                lastX = pointX
                                lastY = pointY
                            }
                        } else if (overlaps && lastX > rect.center().x) {
                            avoidCollisionRight = true
                        } else {
                            lastX = pointX
                            lastY = pointY
                        }
                    } else {
                        lastX = pointX
                        lastY = pointY
                    }

                    // A mid angle of exactly 0 falls in none of the four ranges, so that entry
                    // gets no label.
                    if (angleEnt > 270f && angleEnt <= 360f) {
                        listRightUpper.add(entry)
                    }
                    if (angleEnt > 0f && angleEnt <= 90f) {
                        listRightLower.add(entry)
                    }
                    if (angleEnt > 90f && angleEnt <= 180f) {
                        listLeftUpper.add(entry)
                    }
                    if (angleEnt > 180f && angleEnt <= 270f) {
                        listLeftLower.add(entry)
                    }
                    visibleIndex++
                }
            } else if (entry.isVisible) {
                // Visible entries with a null or NaN x or y still advance visibleIndex.
                visibleIndex++
            }
            entryIndex++
        }

        val sizeRight = listRightUpper.size + listRightLower.size
        val sizeLeft = listLeftUpper.size + listLeftLower.size

        // The default row height and angular step share the side's half-circle among itemCount
        // rows. For example, 600 over 20 rows gives 30 per row and 9 degrees per step.
        var heightL = availableHeight / itemCount
        var angleViewL = 180f / itemCount
        var angleViewR = angleViewL
        var heightR = heightL

        // On a side with collisions the labels are spread evenly over the available height
        if (avoidCollisionRight) {
            // Upper is over and lower under: the last entries of upper move to the front of lower,
            // so angle order continues. Upper is then trimmed if still too long. For example,
            // halfCount 5 with upper 8 and lower 2 moves 3, leaving 5 and 5.
            if (listRightUpper.size > halfCount && listRightLower.size < halfCount) {
                val sizeDiffR = halfCount - listRightLower.size
                listRightLower.addAll(0, listRightUpper.subList(listRightUpper.size - sizeDiffR, listRightUpper.size))
                listRightUpper.subList(listRightUpper.size - sizeDiffR, listRightUpper.size).clear()
                if (listRightUpper.size > halfCount) {
                    listRightUpper = finalQuadEntries(listRightUpper, halfCount)
                }
            } else if (listRightLower.size > halfCount && listRightUpper.size < halfCount) {
                // The mirror case: the first entries of lower are appended to upper.
                val sizeDiffR = halfCount - listRightUpper.size
                listRightUpper.addAll(listRightLower.subList(0, sizeDiffR))
                listRightLower.subList(0, sizeDiffR).clear()
                if (listRightLower.size > halfCount) {
                    listRightLower = finalQuadEntries(listRightLower, halfCount)
                }
            } else if (listRightUpper.size >= halfCount && listRightLower.size >= halfCount) {
                listRightUpper = finalQuadEntries(listRightUpper, halfCount)
                listRightLower = finalQuadEntries(listRightLower, halfCount)
            }

            // When every label on the side fits, rows are spread over that count instead of
            // itemCount. For example, 4 labels over 600 give 150 per row and 45-degree steps.
            // sizeRight was counted before balancing and trimming.
            if (sizeRight <= itemCount) {
                angleViewR = 180f / sizeRight
                heightR = availableHeight / sizeRight
            }
        }

        if (avoidCollisionLeft) {
            // Left-side balancing mirrors the right: entries move from the start of lower to the
            // end of upper, or from the end of upper to the start of lower.
            if (listLeftLower.size > halfCount && listLeftUpper.size < halfCount) {
                val sizeDiffL = halfCount - listLeftUpper.size
                listLeftUpper.addAll(listLeftUpper.size, listLeftLower.subList(0, sizeDiffL))
                listLeftLower.subList(0, sizeDiffL).clear()
                if (listLeftLower.size > halfCount) {
                    listLeftLower = finalQuadEntries(listLeftLower, halfCount)
                }
            } else if (listLeftUpper.size > halfCount && listLeftLower.size < halfCount) {
                val sizeDiffL = halfCount - listLeftLower.size
                listLeftLower.addAll(0, listLeftUpper.subList(listLeftUpper.size - sizeDiffL, listLeftUpper.size))
                listLeftUpper.subList(listLeftUpper.size - sizeDiffL, listLeftUpper.size).clear()
                if (listLeftUpper.size > halfCount) {
                    listLeftUpper = finalQuadEntries(listLeftUpper, halfCount)
                }
            } else if (listLeftLower.size >= halfCount && listLeftUpper.size >= halfCount) {
                listLeftLower = finalQuadEntries(listLeftLower, halfCount)
                listLeftUpper = finalQuadEntries(listLeftUpper, halfCount)
            }

            if (sizeLeft <= itemCount) {
                angleViewL = 180f / sizeLeft
                heightL = availableHeight / sizeLeft
            }
        }

        // newList is used only for membership below; entries trimmed away get no label.
        newList.addAll(listRightUpper)
        newList.addAll(listRightLower)
        newList.addAll(listLeftUpper)
        newList.addAll(listLeftLower)

        // Leader lines start 70% of the way from the inner radius to the outer radius, matching
        // generateValueLine.
        val halfRadius = if (options.innerRadiusPercent > 0f) {
            val distance = (radius - PieHelper.getInnerRadius(chart)) * 0.7f
            PieHelper.getInnerRadius(chart) + distance
        } else {
            radius * 0.7f
        }

        // Draw labels
        val entryCount = pieSet.entryCount
        // labelIndex follows every visible entry to index the angle arrays. rightIndex and
        // leftIndex count drawn labels per side to pick row slots.
        var labelIndex = 0
        var rightIndex = 0
        var leftIndex = 0
        for (i in 0 until entryCount) {
            val entry = pieSet.getEntryForIndex(i)!!
            val itemXValue = chart.dataInfo.getX(entry)
            val itemYValue = chart.dataInfo.getY(entry)
            if (!itemXValue.isNullOrNan() && !itemYValue.isNullOrNan() && entry.isVisible &&
                newList.contains(entry)
            ) {
                val angleEntLabel = getEntryMiddleAngle(labelIndex, options)
                val rect = contentRect as PixelRect
                val rad = angleEntLabel * 0.017453292f
                val startX = (rect.center().x + cos(rad) * halfRadius).toFloat()
                val startY = (rect.center().y + sin(rad) * halfRadius).toFloat()
                // The horizontal run is |sin| of the angle times 0.3 of the radius, so labels near
                // the sides get almost none.
                val lineLength = 0.3f * radius
                var offsetX = abs(sin(rad)) * lineLength
                var breakX = (rect.center().x + cos(rad) * radius).toFloat()
                var breakY = (rect.center().y + sin(rad) * radius).toFloat()
                val textX: Float
                val alignment: TextShape.Align
                val endX: Float
                // Mid angles from 90 through 270 are drawn on the left, with text to the left of
                // the line end.
                if (!(angleEntLabel > 270f) && !(angleEntLabel < 90f)) {
                    // On a colliding left side, each label takes the next row. Its step angle
                    // counts down from 270, and the bend x uses the row's angle minus half a step.
                    // The row center y counts from the top for counter-clockwise charts and from
                    // contentBottom - contentTop for clockwise ones. For example, slot 2 with
                    // 30-high rows gives contentTop + 75 when counter-clockwise.
                    if (avoidCollisionLeft) {
                        val slot = leftIndex.toFloat()
                        val slotAngle = 270f - angleViewL * slot
                        offsetX = abs(sin(slotAngle * 0.017453292f)) * lineLength
                        breakX = (rect.center().x + cos((slotAngle - angleViewL / 2) * 0.017453292f) * radius).toFloat()
                        breakY = if (!options.isClockWiseDirection) {
                            (chart.viewPortHandler.contentTop() + heightL * slot + heightL / 2).toFloat()
                        } else {
                            (chart.viewPortHandler.contentBottom() - chart.viewPortHandler.contentTop() -
                                    heightL * slot - heightL / 2).toFloat()
                        }
                    }
                    // Text is right-aligned 10 past the line end, so it grows away from the pie.
                    endX = breakX - offsetX
                    textX = endX - 10f
                    alignment = TextShape.Align.RIGHT
                    leftIndex++
                } else {
                    // Right-side rows step up from 270 and add half a step for the bend x.
                    // Counter-clockwise charts fill rows from the bottom and clockwise charts from
                    // the top.
                    if (avoidCollisionRight) {
                        val slot = rightIndex.toFloat()
                        val slotAngle = angleViewR * slot + 270f
                        offsetX = abs(sin(slotAngle * 0.017453292f)) * lineLength
                        breakX = (rect.center().x + cos((angleViewR / 2 + slotAngle) * 0.017453292f) * radius).toFloat()
                        if (!options.isClockWiseDirection) {
                            breakY = (chart.viewPortHandler.contentBottom() - chart.viewPortHandler.contentTop() -
                                    slot * heightR - heightR / 2).toFloat()
                        } else {
                            breakY = (chart.viewPortHandler.contentTop() + heightR * slot + heightR / 2).toFloat()
                        }
                    }
                    endX = breakX + offsetX
                    textX = endX + 10f
                    alignment = TextShape.Align.LEFT
                    rightIndex++
                }

                // anchorX is 0 for left-aligned and 1 for right-aligned text, keeping the text's
                // near edge at textX.
                if (xPosOut || yPosOut) {
                    createOuterLabelValue(
                        entry, startX, startY, breakX, breakY, endX, breakY, textX,
                        if (alignment == TextShape.Align.LEFT) 0.0 else if (alignment == TextShape.Align.RIGHT) 1.0 else 0.5,
                        chart, linesOfText
                    )
                }
                if (!xPosOut || !yPosOut) {
                    // Inside texts sit halfway between the inner and outer radius; for example, 40
                    // and 100 give 70.
                    val middleRadius = (PieHelper.getInnerRadius(chart) + radius) / 2
                    createInnerLabelValue(
                        entry, (rect.center().x + cos(rad) * middleRadius).toFloat(),
                        (rect.center().y + middleRadius * sin(rad)).toFloat(), chart, linesOfText
                    )
                }
                // The same list is reassigned on each drawn entry, so it ends up with every label.
                // If no entry qualifies, subShapes is left as it was.
                plotSeries.subShapes = linesOfText
            }
            // Every visible entry advances labelIndex, labelled or not, keeping it aligned with
            // the angle arrays.
            if (entry.isVisible) {
                labelIndex++
            }
        }
    }

}
