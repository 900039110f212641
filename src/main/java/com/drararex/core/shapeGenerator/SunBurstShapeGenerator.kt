/*
 * Turns precomputed sunburst layout rows into arc shapes with colors and value labels, and stores
 * them on the chart's sunburst plot object. The input maps a data set index to rows of keyed
 * values (x0, x1, y0, y1, depth, traverseIndex, indexArray, name, value). Key -1 holds the root
 * row, which sets the radius domain and the percent total. generatePlotSeries maps x fractions to
 * angles and y values to radii. It walks each row's indexArray down the data set's entry tree to
 * find the Entry, records that path in the chart's sunburst data manager, and attaches a centered
 * label when the text fits the arc.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx

import interpolation.RangeComparator

import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import interpolation.InterpolateNumberFunction
import interpolation.LinearScale
import interpolation.UninterpolateNumberFunction

import java.util.ArrayList

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Keeps no state of its own. Every call reads only the chart and the passed map, so the order of
 * calls doesn't matter.
 */
object SunBurstShapeGenerator {

    // ================================================ PUBLIC ============================================================

    /**
     * generate ZChart shapes for a list of SunBurst Data Set
     * */
    fun generatePlotShapes(chart: ZChart, data: Map<Int, List<Map<String, Any>>>) {
        // The double-bang throws when the chart has no sunburst plot object, and the cast requires
        // a SunBurstPlotObject. Any earlier series on the object is replaced.
        val obj = chart.plotObjects[ChartType.SUNBURST]!! as SunBurstPlotObject
        obj.sunburstSeries = generatePlotSeries(chart, data)
    }

    /**
     * The try block wraps the whole build, so the first failing row stops all later rows and data
     * sets. The returned series then holds only the arcs built before that row.
     */
    private fun generatePlotSeries(chart: ZChart, map: Map<Int, List<Map<String, Any>>>): PlotSeries {
        val sunburstSeries = PlotSeries()
        val shapes = ArrayList<IShape>()
        var dataSet: DataSet?

        // get all data and re-initialize corresponding entry paths
        chart.sunBurstDataManager?.entryIndexPathMap?.clear()

        try {
            // anchor labels at their center
            val center = MPPointF.getInstance(0.5f, 0.5f)
            val bounds = chart.viewPortHandler.getContentRect()
            // calculate max depth of given data
            var maxDepth = 0
            // Scans every key, the -1 root row included. Depth is stored as a Double and
            // truncated; the result splits the padding budget between rings.
            for (k in map.keys) {
                val objectList = map[k]
                if (objectList == null) {
                    continue
                } else {
                    for (entry in objectList) {
                        maxDepth = max(maxDepth, (entry["depth"] as Double).toInt())
                    }
                }
            }
            // Holds the total descendant count per data set (see getChildCount). It replaces the
            // row count as the denominator of the color step.
            val childrenCountOfEntries = getChildCountMap(chart)

            // get plot config and initialize variables
            val plotOptions = chart.plotConfig.plotOptions[ChartType.SUNBURST] as SunBurstPlotOption
            // The configured maxAngle is in degrees and is converted to radians for the x scale,
            // so 360 gives 2π, a full circle.
            val maxAngle = plotOptions.maxAngle * PI / 180
            // Fits the outer edge to the smaller content side: a 400 x 300 content area gives a
            // radius of 150.
            val radius = min(chart.viewPortHandler.contentHeight(), chart.viewPortHandler.contentWidth()) / 2.0

            // create scales for x and y values
            val xScale = LinearScale(UninterpolateNumberFunction.instance, InterpolateNumberFunction.instance, RangeComparator.instance).apply {
                // x0 and x1 are fractions of the sweep, so 0.5 maps to maxAngle / 2.
                domain = listOf(0.0, 1.0)
                setRange(
                    listOf(0.0, maxAngle)
                )
            }
            // innerRadiusPercent is a fraction of the radius: 0.3 with radius 150 leaves a 45 px
            // hole.
            val innerRadius = plotOptions.innerRadiusPercent * radius
            // scale y values to radius between innerRadius and radius
            val rootTotal = map[-1]?.get(0)?.get("y1") as Double
            // Maps the root row's y1 to innerRadius and 1.0 to the outer edge. If the root row or
            // its y1 is missing, the cast throws and the catch ends the build.
            val yScale = LinearScale(UninterpolateNumberFunction.instance, InterpolateNumberFunction.instance, RangeComparator.instance).apply {
                domain = listOf(rootTotal, 1.0)
                setRange(
                    listOf(innerRadius, radius)
                )
            }
            // Sets the gap between rings, capped at 90% of the ring band divided by maxDepth. A
            // 105 px band with depth 3 allows at most 31.5 px. Each arc loses half the gap at its
            // inner edge and half at its outer edge.
            val padding = min(
                plotOptions.innerCirclesPadding,
                (radius - innerRadius).toFloat() * 0.9f / maxDepth
            )
            // draw shapes
            val colors = plotOptions.childrenColors

            // The double-bang throws before any shape is built when the meta info has no column at
            // xColumnIndex.
            val xDataColumnLabelFormat =
                chart.chartConfig.metaInfo.columns[chart.chartConfig.metaInfo.xColumnIndex]!!.currentFormatter.getDataLabelsFormat()

            val iterator = map.keys.iterator()
            var count: Int
            var color: RgbColor
            while (iterator.hasNext()) {
                val index = iterator.next()

                // center circle will be handled elsewhere
                if (index == -1) {
                    continue
                }
                val setIndex = index
                // Map keys are used directly as data set indexes into the chart data.
                dataSet = chart.data!!.getDataSetByIndex(index)
                val yColumn = if (dataSet != null) {
                    chart.metaInfo.getYColumn(dataSet.getAxisIndex(), dataSet.getColumnIndex())
                } else null
                val yDataColumnLabelFormat = yColumn?.currentFormatter?.getDataLabelsFormat()
                // The row count is the fallback denominator. It is kept only when the data set has
                // no entry in the descendant count map.
                count = map[setIndex]!!.size
                if (dataSet != null && childrenCountOfEntries[dataSet] != null) {
                    count = childrenCountOfEntries[dataSet]!!
                }
                // Sets the color progress per traverse index: with 20 descendants, traverseIndex 5
                // gives 0.25.
                val step = 1.0 / count.toFloat()

                // check if we have the color for this data set
                color = dataSet!!.color as RgbColor
                // generate color for first ring
                val fillColor = when (plotOptions.fillColorMode) {
                    SunBurstPlotOption.FillColorMode.SOLID -> { // just use whatever color set for dataset itself
                        color
                    }
                    // TINT scales channels by 1.4^1.5 ≈ 1.66, so 100 becomes 165. The default
                    // branch uses the inverse factor, about 0.60, so 100 becomes 60.
                    SunBurstPlotOption.FillColorMode.TINT -> {  // make color a little bit brighter
                        brighter(color, 1.5)
                    }
                    else -> { // make color a little bit darker
                        brighter(color, -1.5)
                    }
                }

                // each arc's color is interpolated from the previous color towards fillColor by its traverse index;
                // leaf entries take the children colors one by one
                var colorIndex = 0
                // ringIndex, colorIndex and percentMode are reset for each data set. Each set
                // starts its own color walk, palette cycle and split total.
                var ringIndex = 0
                var ringStartAngle: Float
                // percentMode turns on once the set's first arc is added. From then on,
                // SPLITPERCENT divides by the set's last row value instead of the root value.
                var percentMode = false
                var arcEndAngle: Float
                val dataList = map[setIndex]!!
                for (dataObject in dataList) {
                    val sectionName = dataObject["name"] as String?
                    val sectionValue = dataObject["value"] as Double
                    val score = sectionValue
                    // Angles are kept in degrees, the unit passed to generateArcShape and used for
                    // the label angle.
                    ringStartAngle = CommonUtils.radToDegrees(xScale(dataObject["x0"] as Double).toFloat())
                    arcEndAngle = CommonUtils.radToDegrees(
                        xScale(
                            (dataObject["x1"] as Double)
                        ).toFloat()
                    )
                    // The sweep is passed to generateArcShape together with the end angle, not the
                    // start angle.
                    val sectionAngle = arcEndAngle - ringStartAngle
                    // calculate sub-circle size
                    val yIn = (yScale(dataObject["y0"] as Double) + padding / 2.0)
                    val yOut = yScale((dataObject["y1"] as Double)) - padding / 2.0
                    val donutThicknessInPixels = yOut - yIn
                    // check if we're on the same ring
                    if (ringIndex != (dataObject["traverseIndex"] as Int)) {
                        // This only assigns, so ringIndex always ends equal to the row's
                        // traverseIndex. The cast requires that value to be an Int.
                        ringIndex = dataObject["traverseIndex"] as Int
                    }
                    // Interpolation starts from color as the previous arc left it, including a
                    // leaf palette color. The shift therefore compounds from row to row rather
                    // than starting from the data set color.
                    color =
                        InterpolatorInstanciator.getColorInterpolator(
                            color, fillColor
                        ).interpolate(ringIndex * step) as RgbColor
                    // The percent denominator is the root row's value, or 0.0 when that value
                    // isn't a Double.
                    var total = if (map[-1]?.get(0)?.get("value") is Double) map[-1]?.get(0)?.get("value") as Double else 0.0
                    if (percentMode && plotOptions.showValue == SunBurstPlotOption.ValueType.SPLITPERCENT) {
                        // Takes the last row of this set's list, not the root row.
                        total = if(map[setIndex] != null && map[setIndex]?.lastOrNull()?.get("value") is Double) map[setIndex]?.lastOrNull()?.get("value") as Double
                        else 0.0
                    }
                    // generate section
                    val arcCenter = AnchorPoint((bounds as PixelRect).centerX(), bounds.centerY())

                    // Arguments are the center, the end angle, the sweep, then the outer and inner
                    // radii.
                    var arcShape =
                        PieShapeGenerator.generateArcShape(
                            arcCenter,
                            arcEndAngle,
                            sectionAngle,
                            yOut.toFloat(),
                            yIn.toFloat()
                        )
                    // Set after creation, so it replaces any start angle generateArcShape
                    // assigned.
                    arcShape.startAngle = plotOptions.rotationAngle

                    arcShape.color = color
                    // A null name throws here, and the catch ends the build.
                    arcShape.label = sectionName!!
                    // The inner edge is drawn only when the ring doesn't reach the center.
                    arcShape.isInnerArcEnabled = yIn > 0
                    arcShape.sliceSpace = plotOptions.sliceSpaceInPx
                    arcShape.value = sectionValue
                    arcShape.gradient = plotOptions.gradient
                    arcShape.strokeColor = plotOptions.strokeColor as RgbColor
                    arcShape.strokeWidth = plotOptions.strokeWidth
                    arcShape.strokeAlpha = plotOptions.strokeAlpha
                    arcShape.style = AbstractShape.Style.FILL_AND_STROKE
                    // A row without an indexArray list gets no shape. Its color step has already
                    // been applied, and percentMode stays as it was.
                    val traverseIndexedArray = (dataObject["indexArray"] as? List<*>)
                        ?: continue
                    val newEntry =
                        when {
                            // The first index selects a top-level entry of the data set; each
                            // further index selects a child of the previous entry. For example,
                            // [2, 0, 1] means entry 2, then its first child, then that child's
                            // second child.
                            traverseIndexedArray.isNotEmpty() -> {
                                var baseEntry =
                                    dataSet.getEntryForIndex(
                                        (traverseIndexedArray[0] as Number).toInt()
                                    )
                                for (i in 1 until traverseIndexedArray.size) baseEntry =
                                    baseEntry!!.childEntries[(traverseIndexedArray[i] as Number).toInt()]
                                baseEntry
                            }
                            else -> null
                        }
                    // Maps the resolved entry to its index path. The map was cleared at the start
                    // of the build, so it holds only paths from this build.
                    chart.sunBurstDataManager?.entryIndexPathMap?.set(newEntry!!, traverseIndexedArray as MutableList<Int>)
                    arcShape.data = newEntry

                    if (newEntry != null && newEntry.childEntries.isEmpty() && colors != null) { // need color iteration only on last leaf-node to show it clearly
                        // Leaves cycle through the palette: with three colors, the fourth leaf
                        // reuses the first color.
                        color = colors[colorIndex % colors.size] as RgbColor
                        arcShape.color = color
                        colorIndex++
                    }

                    // calculate mid angle to draw label
                    val midAngle = PieHelper.getMidAngle(arcShape)
                    // Places the label halfway through the padded ring: radii 65 and 85 give 75.
                    val rMid = donutThicknessInPixels / 2 + yIn
                    // Multiplying by π/180 turns the degree angle into radians for cos and sin.
                    val midAngleInRadians = midAngle * 0.017453292f
                    // Gives a point on the mid radius around the content center. The data set's
                    // value offset is added later, in generateLabels.
                    val labelX = (cos(midAngleInRadians) * rMid + bounds.centerX()).toFloat()
                    val labelY = (rMid * sin(midAngleInRadians) + bounds.centerY()).toFloat()
                    // Labels are built only when the data set draws values and the value is a
                    // number.
                    if (dataSet.isDrawValuesEnabled && !score.isNaN()) {
                        val valueTextShape: TextShape?
                        // calculate text
                        val text = when (plotOptions.showValue) {
                            SunBurstPlotOption.ValueType.X -> xDataColumnLabelFormat.formatValue(
                                newEntry,
                                sectionName,
                                ValueFormat.STRING_TYPE,
                                ZDataType.ORDINAL
                            )
                            // Falls back to the raw Double string when the data set has no Y
                            // column formatter.
                            SunBurstPlotOption.ValueType.Y -> yDataColumnLabelFormat?.formatValue(
                                newEntry,
                                sectionValue,
                                ValueFormat.DATA_TYPE,
                                ZDataType.LINEAR
                            )
                                    ?: score.toString()
                            // 50 of 200 gives 25. The fallback rounds to two decimals: 1 of 3
                            // gives rint(3333.33) / 100 = 33.33.
                            SunBurstPlotOption.ValueType.PERCENT, SunBurstPlotOption.ValueType.SPLITPERCENT -> yDataColumnLabelFormat?.formatValue(
                                newEntry, sectionValue / total * 100,
                                ValueFormat.DATA_TYPE,
                                ZDataType.LINEAR
                            )
                                ?: (Math.rint(
                                    sectionValue / total * 100.0 * 100.0
                                ) / 100.0).toString()
                        }
                        // The arc's bounding-box width limits both the text width and the text
                        // height.
                        val maxWidth = arcShape.bound.width().toFloat()
                        valueTextShape =
                            generateLabels(
                                labelX,
                                labelY,
                                maxWidth,
                                center,
                                text,
                                dataSet,
                                chart.canvas
                            )
                        // A null label means the text didn't fit. The arc is still added, just
                        // without a label.
                        if (valueTextShape != null) {
                            arcShape.addSubShape(valueTextShape)
                        }
                    }
                    shapes.add(arcShape)
                    percentMode = true
                }
            }
        } catch (e: Exception) {
            // The error is printed to standard output, and the shapes built so far are kept.
            println("sunburst error on creating shapes for sunburst in generator$e")
        }
        // The list is assigned even after an exception, so a partial build still replaces the
        // previous series.
        sunburstSeries.shapeList = shapes
        return sunburstSeries
    }

    /**
     * Util to calculate children count of all nodes for each sunburst dataset
     * @return map of key value pairs for number of all children of each root node
     * */
    private fun getChildCountMap(chart: ZChart): Map<DataSet, Int> {
        // Keyed by data set instance. The map stays empty when the chart has no data or no
        // sunburst data sets, so callers fall back to row counts.
        val childrenCountOfEntries = mutableMapOf<DataSet, Int>()
        chart.data?.let {
            it.getDataSetByType(ChartType.SUNBURST)?.let { sunburstDataSetList ->
                // calculate children count of all nodes
                for (set in sunburstDataSetList) {
                    childrenCountOfEntries[set] = getChildCount(set.values)
                }
            }
        }
        return childrenCountOfEntries
    }

    /**
     * Counts every entry at every level: two top entries, one with three childless children, give
     * 2 + 3 = 5. A null list counts as 0.
     */
    private fun getChildCount(list: MutableList<Entry>?): Int {
        if (list == null) {
            return 0
        }
        var sum = list.size
        for (e in list) {
            sum += getChildCount(e.childEntries)
        }
        return sum
    }

    // Generate the value label at the given point, or null when the text doesn't fit into maxWidth
    private fun generateLabels(
        x: Float,
        y: Float,
        maxWidth: Float,
        center: MPPointF,
        text: String,
        dataSet: DataSet,
        canvas: Any?
    ): TextShape? {
        // The center anchor places the text's middle on the computed point.
        var labelX = x
        var labelY = y
        val textWidth =
            PlatformUtils.getTextWidth(
                text,
                dataSet.valueTextSize.px,
                dataSet.valueFont,
                canvas
            )
        val textHeight =
            PlatformUtils.getTextHeight(
                text,
                dataSet.valueTextSize.px,
                dataSet.valueFont,
                canvas
            )
        // Height is also compared with the width limit, so tall text in a narrow arc is dropped
        // too.
        if (textWidth > maxWidth || textHeight > maxWidth) {
            return null
        }
        // The offset is applied after the fit test, so it can move a fitting label off its arc.
        labelX += dataSet.valueOffset.x
        labelY += dataSet.valueOffset.y
        return generateShapeForTextAt(
            text,
            labelX,
            labelY,
            center,
            0f,
            null,
            dataSet
        )
    }

    // generate a text shape at the given position using the data set's value text style
    fun generateShapeForTextAt(
        text: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        rotation: Float,
        maxWidth: Float?,
        set: DataSet
    ): TextShape {
        // A null maxWidth keeps the TextShape's own default.
        val textShape = TextShape()
        textShape.x = x
        textShape.y = y
        textShape.label = text
        textShape.text = text
        textShape.anchorPoint = AnchorPoint(anchor.x, anchor.y)
        textShape.rotationAngle = rotation
        textShape.fontSizeInDp = set.valueTextSize
        textShape.font = set.valueFont
        textShape.color = set.valueTextColor.toRgb()
        textShape.maxWidth = maxWidth ?: textShape.maxWidth

        return textShape
    }

    // scale color channels by 1.4^k; a negative k makes the color darker
    fun brighter(color: RgbColor, k: Double): RgbColor {
        // The factor is 1.4^k, about 1.66 for k = 1.5 and 0.60 for k = -1.5. Only the upper bound
        // is clamped, and toInt truncates: 200 × 1.66 = 331 becomes 255, while 100 × 0.60 becomes
        // 60. Alpha is unchanged.
        val factor = 1.4.pow(k)
        val alphaValue: Double = color.alpha
        return Colors.rgb(
            min(255.0, (color.r * factor)).toInt(),
            min(255.0, (color.g * factor)).toInt(),
            min(255.0, (color.b * factor)).toInt(),
            alphaValue
        )
    }
}
