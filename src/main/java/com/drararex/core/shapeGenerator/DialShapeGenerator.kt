/*
 * Turns the first DIAL data set of a ZChart into the shapes of a gauge: coloured level-marker
 * bands, one value arc per entry, a needle, a target marker with an optional label and indicator
 * line, min/max domain labels and a centre value text. Every angle comes from the Y axis zScale,
 * which maps a value to degrees. Every band or arc radius comes from the X axis zScale band of the
 * entry's x value. generatePlotShapes is the entry point: it calls each generator in a fixed order
 * and stores the results on the chart's DialPlotObject. The generators keep no state of their own;
 * each one re-reads the data set, the DialPlotOption and the content rectangle's centre from the
 * chart.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.FSize
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.helpers.DialHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.asDoubleOrNan
import com.drararex.core.viz.axisIndex
import com.drararex.core.viz.columnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan
import com.drararex.core.utils.AnchorPoint
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Has no properties, so each call rebuilds its shapes from the chart's current data, options and
 * viewport.
 */
object DialShapeGenerator {

    /**
     * Builds the target value text just outside the dial at targetAngle and pulls it back
     * horizontally if it would spill past the chart edge. Returns null when there is no DIAL data
     * set or no Y axis for it.
     */
    private fun alignTargetValueLabel(chart: ZChart, targetAngle: Float): TextShape? {
        val dataSet =
            chart.data?.getDataSetByType(ChartType.DIAL)?.get(0) ?: return null
        val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        val anchorPoint = AnchorPoint(0.5, 0.5)
        val contentRect = chart.viewPortHandler.getContentRect()
        val gap = 5F
        val radius = PieHelper.getRadius(chart)
        var xShift = 0F
        var yShift = 0F
        var additionalDistance = 0F
        val yAxis = chart.getYAxis(dataSet.axisIndex)

        // When the axis line is drawn, the label is pushed out past the longer of the major and
        // minor tick marks and gets a shift from the axis tick offsets on the side it faces.
        if (yAxis != null) {
            if (yAxis.configs.drawAxisLine) {
                val targetLabelDistanceFromCenter =
                    if (yAxis.configs.drawTickMark) yAxis.configs.tickMarkSizeInPx + yAxis.configs.tickMarkOffsetInPx else 0F
                val targetLabelDistanceFromCenterSubTickMark =
                    if (yAxis.configs.drawMinorTickMark && yAxis.configs.minorTickMarkCount > 0) {
                        yAxis.configs.minorTickMarkSizeInPx + yAxis.configs.minorTickMarkOffsetInPx
                    } else 0F
                val maxDistanceFromCenter = max(
                    targetLabelDistanceFromCenter.toDouble(),
                    targetLabelDistanceFromCenterSubTickMark.toDouble()
                ).toFloat()
                // True for angles in the right half of the circle, for either sign. There the left
                // tick offset becomes the horizontal shift; otherwise the right one does.
                val showRightToLeftLabel =
                    (targetAngle in 0F..90F || targetAngle in 270F..360F || targetAngle in -90F..0F || targetAngle in -360F..-270F)
                val yAxisWidth =
                    if (showRightToLeftLabel) yAxis.configs.axisTickOffset.left else yAxis.configs.axisTickOffset.right
                // Takes the top tick offset for 0..180 (or -360..-180) and the bottom one
                // otherwise. This vertical shift is used only when the label is pulled in.
                val yAxisHeight =
                    if ((targetAngle in 0F..180F) || (targetAngle in -360F..-180F)) yAxis.configs.axisTickOffset.top else yAxis.configs.axisTickOffset.bottom
                xShift = yAxisWidth
                yShift = yAxisHeight
                additionalDistance = maxDistanceFromCenter
            }
            // The label value is the first entry's value at targetMarkerDataIndex, or 0.0 when the
            // entry, its values or that index is missing. It is formatted with the data-set
            // column's data-label format as a target label.
            val entry = dataSet.getEntryForIndex(0)
            val str =
                entry?.values?.getOrNull(dialPlotOption.targetMarkerDataIndex) ?: 0.0
            val text = (chart.chartConfig.metaInfo.columns[dataSet.columnIndex] as ColumnInfo).currentFormatter.getDataLabelsFormat().formatValue(
                entry,
                str,
                ValueFormat.TARGET_LABEL_TYPE,
                yAxis.dataType
            )
            val labelWidth = PlatformUtils.getTextWidth(
                text, getPx(dialPlotOption.targetLabelTextSize),
                dialPlotOption.targetLabelFont, chart.canvas
            )

            // Half the text height, or the tick extent if that is larger, is added to the dial
            // radius. This puts the label's anchor on a circle clear of both the dial edge and the
            // tick marks.
            val labelHeight = max(
                PlatformUtils.getTextHeight(
                    text, getPx(dialPlotOption.targetLabelTextSize),
                    dialPlotOption.targetLabelFont, chart.canvas
                ) / 2, additionalDistance
            )
            val labelRadius = labelHeight + radius
            val fromPoint = CommonUtils.getPosition(
                MPPointF(
                    contentRect.centerX().toFloat(), contentRect.centerY().toFloat()
                ), labelRadius, targetAngle
            )
            // The point on the dial edge at the target angle, where the indicator line starts.
            val targetPoint = CommonUtils.getPosition(
                MPPointF(
                    contentRect.centerX().toFloat(),
                    contentRect.centerY().toFloat()
                ),
                PieHelper.getRadius(chart), targetAngle
            )
            var currentLabelPointX = fromPoint.x
            var currentLabelPointY = fromPoint.y

            var rightToLeftLabel: Boolean
            var targetLabelOffsetX: Float
            var targetLabelRightX: Float
            // Right of the centre, the label is anchored by its left edge and grows rightwards, so
            // its far edge is fromPoint.x + width + xShift, checked against contentRight +
            // offsetRight. Left of the centre this is mirrored against contentLeft - offsetLeft.
            // rightToLeftLabel is true only when that far edge passes the bound.
            if (fromPoint.x > contentRect.centerX()) {
                anchorPoint.x = 0.0
                targetLabelOffsetX = fromPoint.x + labelWidth + xShift
                targetLabelRightX =
                    (chart.viewPortHandler.contentRight() + chart.viewPortHandler.offsetRight()).toFloat()
                rightToLeftLabel = targetLabelOffsetX > targetLabelRightX
            } else {
                anchorPoint.x = 1.0
                targetLabelOffsetX = fromPoint.x - labelWidth - xShift
                targetLabelRightX =
                    (chart.viewPortHandler.contentLeft() - chart.viewPortHandler.offsetLeft()).toFloat()
                rightToLeftLabel = targetLabelRightX > targetLabelOffsetX
            }
            if (rightToLeftLabel) {
                // Pull the label back inside the chart and keep it on the label circle
                val offsetRM = targetLabelRightX - targetLabelOffsetX
                currentLabelPointX = fromPoint.x + offsetRM
                val xDistanceFromCenterRM = contentRect.centerX().toFloat() - currentLabelPointX
                val y = sqrt(labelRadius * labelRadius - xDistanceFromCenterRM * xDistanceFromCenterRM)
                currentLabelPointY = (contentRect.centerY() + if (fromPoint.y < contentRect.centerY()) {
                    -y - yShift
                } else y + yShift).toFloat()
            }
            // The returned text shape carries the indicator line as a sub shape.
            return TextShapeGenerator.generateShapeForTextAt(
                text,
                currentLabelPointX,
                currentLabelPointY,
                anchorPoint,
                0F,
                Float.NaN
            ).apply {
                label = "TargetLabel"
                font = dialPlotOption.targetLabelFont
                fontSizeInDp = dialPlotOption.targetLabelTextSize
                color = dialPlotOption.targetLabelTextColor
                // Inside apply, y is the text shape's own y. When the label was pulled in, the
                // line stops textHeight/2 + gap (5 px) short of the label centre, on the side
                // facing the dial centre. Otherwise it ends at targetPoint.y.
                val endArrowY = if (rightToLeftLabel) {
                    y + if (currentLabelPointY > contentRect.centerY()) {
                        -(textHeight / 2 + gap)
                    } else {
                        textHeight / 2 + gap
                    }
                } else {
                    targetPoint.y
                }
                // Both ends share targetPoint.x, so the line is vertical, and its length is zero
                // unless the label was pulled in. dashEffectValues is set only when a dash effect
                // is configured.
                if (dialPlotOption.isTargetIndicatorLineEnabled) {
                    val line = LineShape().apply {
                        startX = targetPoint.x
                        startY = targetPoint.y
                        endX = targetPoint.x
                        endY = endArrowY

                        color = dialPlotOption.targetIndicatorLineColor
                        strokeWidth = dialPlotOption.targetIndicatorLineWidth
                        dashEffectValues = if (dialPlotOption.targetIndicatorDashPathEffect != null) {
                            arrayListOf(dialPlotOption.targetIndicatorDashPathEffect!!)
                        } else {
                            null
                        }
                    }
                    this.addSubShape(line)
                }
            }
        }
        return null
    }

    /**
     * Formats the first entry's y value, reading NaN as 0.0, and places it at the content centre.
     * A missing formatter gives an empty string. Returns null when there is no DIAL data set,
     * values are hidden, or the Y axis or first entry is missing.
     */
    private fun generateCenterText(chart: ZChart): TextShape? {
        val dialDataSet =
            chart.data?.getDataSetByType(ChartType.DIAL)?.get(0) ?: return null
        if (!dialDataSet.isDrawValuesEnabled) {
            return null
        }
        val dialPlotOptions = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption

        val yAxis = chart.getYAxis(dialDataSet.axisIndex) ?: return null
        val contentRect = chart.viewPortHandler.getContentRect()
        val entry = dialDataSet.getEntryForIndex(0) ?: return null
        val y = chart.dataInfo.getY(entry).asDoubleOrNan
        val yColumnInfo = if (y.isNaN()) 0.0 else y
        val formatter = chart.metaInfo.getYColumn(dialDataSet.axisIndex,
            dialDataSet.columnIndex)

        return TextShapeGenerator.generateShapeForTextAt(
            formatter?.currentFormatter?.getDataLabelsFormat()?.formatValue(
                entry,
                yColumnInfo,
                ValueFormat.DATA_TYPE,
                yAxis.dataType
            ) ?: "",
            contentRect.centerX().toFloat(),
            contentRect.centerY().toFloat(),
            if (dialPlotOptions.isNeedleEnabled) AnchorPoint(0.5, 0.0) else AnchorPoint(
                0.5,
                0.5
            ),
            0F,
            Float.NaN
        ).apply {
            this.label = "label"
            fontSizeInDp = dialDataSet.valueTextSize
            font = dialDataSet.valueFont
            color = dialDataSet.valueTextColor.toRgb()
            // Moves the text 5 px down. If the chart's overlap check returns false for its bound,
            // it moves further down by the min/max label offset height plus 5 px.
            // generatePlotShapes runs this after generateMinMaxLabels, so those labels have
            // already gone through the same overlap check.
            this.y += 5.0F
            if (!chart.screenPxMapper.checkIfBoundOverLapForXYCharts(
                    this.bound.left, this.bound.top, this.bound.right, this.bound.bottom
                )
            ) {
                this.y += DialHelper.getOffsetNeededForMinMaxLAbel(chart).height + 5F
            }
            // For a full-circle dial the text must fit inside the hole. With an inner radius of 40
            // the limit is 80 px, so a 75 px wide text (75 + 10 > 80) is dropped. The return
            // inside the inline apply returns null from generateCenterText itself.
            if (dialPlotOptions.maxAngle == 360F || dialPlotOptions.maxAngle == -360F) {
                val innerRadius = (PieHelper.getInnerRadius(chart) * 2)
                if (this.textWidth + 10F > innerRadius) return null
            }
        }
    }

    /**
     * Produces two labels, one at the min domain and one at the max domain, each on the dial
     * radius at that value's angle. Returns null when min/max labels are disabled or the data set
     * or Y axis is missing.
     */
    private fun generateMinMaxLabels(chart: ZChart): List<TextShape>? {
        val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        if (!dialPlotOption.isMinMaxLabelEnabled) {
            return null
        }
        val dataSet =
            chart.data?.getDataSetByType(ChartType.DIAL)?.get(0) ?: return null
        val shapes = ArrayList<TextShape>()

        val viewPortHandler = chart.viewPortHandler

        val contentRect = viewPortHandler.getContentRect()
        val center = MPPointF.getInstance(
            contentRect.centerX().toFloat(), contentRect.centerY().toFloat()
        )

        val radius = PieHelper.getRadius(chart)
        val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return null
        val labelRadius = radius - dialPlotOption.minSpaceBetweenMinMaxLabels/2
        val minMaxLabels = arrayOf(yAxis.minDomain, yAxis.maxDomain)
        val columnFormatter = chart.metaInfo.getYColumn(
            dataSet.axisIndex, dataSet.columnIndex)
        // The min/max format is used only with a NumericFormatter. Without one, or without a
        // format, the domain value's toString is shown.
        val formatter = columnFormatter?.currentFormatter as? NumericFormatter
        val formatValue = formatter?.minMaxLabelsFormat

        repeat(minMaxLabels.size) { i ->
            val xVal = minMaxLabels[i]
            val anchorPoint = AnchorPoint(0.0, 0.0)
            val range = yAxis.zScale!!.getRange(xVal)
            // The % operator keeps the sign, so 450 becomes 90 and -450 becomes -90. That is why
            // the anchor checks below test both positive and negative ranges.
            val angle = range % 360
            // Anchor y becomes 1.0 when PieHelper.isBottomHalf reports the dial's sweep in the
            // bottom half, or when this angle is exactly -90 or 270. Otherwise it stays 0.0.
            if (PieHelper.isBottomHalf(dialPlotOption.rotationAngle, PieHelper.getEndAngle(
                    dialPlotOption.rotationAngle, dialPlotOption.maxAngle), dialPlotOption.maxAngle >= 0) || angle == -90.0 || angle == 270.0) {
                anchorPoint.y = 1.0
            }
            val point = CommonUtils.getPosition(
                center, radius, range.toFloat()
            )
            val formattedString =
                formatValue?.formatValue(
                    yAxis,
                    xVal,
                    ValueFormat.AXIS_TYPE,
                    ZDataType.LINEAR) ?: xVal.toString()
            TextShapeGenerator.generateShapeForTextAt(
                formattedString,
                point.x, point.y, anchorPoint, 0F, labelRadius
            ).apply {
                fontSizeInDp = dialPlotOption.minMaxTextSizeInDp
                font = dialPlotOption.minMaxFont
                color = dialPlotOption.minMaxTextColor as RgbColor
                label = "MinMaxLabel"
                // For right-half angles, anchor x moves to 1.0. The label's right edge then meets
                // the point, and the text lies toward the dial centre.
                if ((0.0 <= angle && angle <= 90) || (270.0 <= angle && angle <= 360) || (angle in -90.0..0.0) || (angle in -360.0..-270.0)) {
                    this.anchorPoint.x = 1.0
                }
                shapes.add(this)
            }.bound.apply {
                chart.screenPxMapper.checkIfBoundOverLapForXYCharts(
                    this.left, this.top, this.right, this.bottom
                )
            }
        }

        return shapes
    }

    /**
     * The four padding helpers split the two percent options by sign. Negative percents pad the
     * value arcs (getDialInnerPadding, getDialOuterPadding); positive percents pad the
     * level-marker bands. A negative inner percent p gives barWidth·|p|, pushing the value arc's
     * inner edge outwards; bandwidth 40 and -0.25 give 10.
     */
    private fun getDialInnerPadding(barWidth: Float, dialPlotOption: DialPlotOption): Float {
        return if (dialPlotOption.dialInnerPaddingPercent < 0) -barWidth * dialPlotOption.dialInnerPaddingPercent else 0F
    }

    /**
     * Uses only a positive outer percent, and generateLevelMarkers subtracts the result from the
     * band's outer edge: 40 × 0.1 makes the band 4 px narrower.
     */
    private fun getDialLevelOuterPadding(barWidth: Float, dialPlotOption: DialPlotOption): Float {
        return if (dialPlotOption.dialOuterPaddingPercent > 0) barWidth * dialPlotOption.dialOuterPaddingPercent else 0F
    }

    /**
     * Uses only a positive inner percent, returned negated and then subtracted in
     * generateLevelMarkers. So 40 × 0.25 moves the band's inner edge 10 px outwards.
     */
    private fun getDialLevelInnerPadding(barWidth: Float, dialPlotOption: DialPlotOption): Float {
        return if (dialPlotOption.dialInnerPaddingPercent > 0) -barWidth * dialPlotOption.dialInnerPaddingPercent else 0F
    }

    /**
     * Uses only a negative outer percent. The negative result is added to the value arc's outer
     * edge, so 40 × -0.1 pulls that edge in by 4 px.
     */
    private fun getDialOuterPadding(barWidth: Float, dialPlotOption: DialPlotOption): Float {
        return if (dialPlotOption.dialOuterPaddingPercent < 0) barWidth * dialPlotOption.dialOuterPaddingPercent else 0F
    }

    /**
     * Splits the circle in two, depending on the sweep direction; level markers use it to choose
     * which arc flag gets a curved edge. With clockwise true, 270 gives true and 90 gives false;
     * counter-clockwise inverts that. The modulus keeps the sign, so negative angles split at
     * -180.
     */
    private fun isInUpperHalf(angle: Float, isClockWise: Boolean): Boolean {
        val correctedAngle = angle % 361
        return when {
            correctedAngle >= 0 -> (correctedAngle > 180F && isClockWise) || (correctedAngle <= 180 && !isClockWise)
            else -> (correctedAngle < -180F && isClockWise) || (correctedAngle >= -180 && !isClockWise)
        }
    }

    /**
     * Copies the given geometry into a new ArcShape; callers then set colour, value and flags.
     */
    fun generateArcShape(
        cx: Float,
        cy: Float,
        absoluteAngle: Float,
        sliceAngle: Float,
        outerRadius: Float,
        innerArcRadius: Float, isLeftEdgeCurved: Boolean, isRightEdgeCurved: Boolean
    ): ArcShape {
        return ArcShape().apply {
            this.absoluteAngle = absoluteAngle
            this.sliceAngle = sliceAngle
            this.centerX = cx
            this.centerY = cy
            this.radius = outerRadius
            this.innerArcRadius = innerArcRadius
            this.isLeftEdgeCurved = isLeftEdgeCurved
            this.isRightEdgeCurved = isRightEdgeCurved
        }
    }

    /**
     * Builds one value arc per data-set entry. Returns a PlotSeries with no shape list when the X
     * axis scale, data, DIAL data set, Y axis or its scale is missing.
     */
    fun generateDialSeries(chart: ZChart): PlotSeries {
        val plotSeries = PlotSeries()
        val shapes = arrayListOf<IShape>()
        return plotSeries.apply {
            val zScale = chart.xAxis?.zScale ?: return this
            val contentRect = chart.viewPortHandler.getContentRect()
            val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
            val data = chart.data ?: return@apply
            val dataSet =
                data.getDataSetByType(ChartType.DIAL)?.get(0) ?: return@apply
            val shapeRenderer = dataSet.dataSetOption?.shapeRenderer
            val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return@apply
            // minDomain and maxDomain are cast to Double, so the Y axis domain must hold Double
            // values.
            val minValue = yAxis.minDomain as Double
            val maxValue = yAxis.maxDomain as Double
            val bandWidth = zScale.getBandwidth().toFloat()
            val dialZScale = yAxis.zScale ?: return@apply
            dataSet.values!!.forEachIndexed { i, value ->
                val xVal = chart.dataInfo.getX(value)
                // The entry's x value picks a radial band from the X axis scale. Before padding,
                // the band start is the inner radius and band start plus bandwidth is the outer
                // radius.
                val outerXVal = zScale.getBandStart(xVal).toFloat()
                val outerRadius =
                    outerXVal + bandWidth + getDialOuterPadding(bandWidth, dialPlotOption)
                val innerRadius =
                    outerXVal + getDialInnerPadding(bandWidth, dialPlotOption)
                var innerArcRadius = innerRadius
                // A large negative outer padding can push the outer edge inside the inner one. The
                // inner radius is then capped at 99 % of the outer one: outer 50 and inner 60 give
                // 49.5.
                if (innerArcRadius > outerRadius) {
                    innerArcRadius = (outerRadius * 0.99F)
                }
                val yValue = chart.dataInfo.getY(value).asDoubleOrNan
                val yVal = if (yValue.isNaN()) 0.0 else yValue
                // The arc runs from a baseline to the value clamped into the domain. Non-negative
                // values start at max(min, 0) and negative ones at min(0, max). Domain -50..100
                // with y 80 gives 0..80; domain 20..100 with y 80 gives 20..80; y 150 gives
                // 0..100; y -30 gives -30..0.
                val convertedMinDomain = maxOf(minValue, 0.0)
                val convertedMaxDomain = minOf(0.0, maxValue)
                val min =
                    if (yVal >= 0.0) convertedMinDomain else convertedMaxDomain
                val positionForMax = dialZScale.getRange(min).toFloat()
                val positionForMin = dialZScale.getRange(
                    if (yVal >= 0.0) kotlin.math.min(yVal, maxValue) else kotlin.math.max(yVal, minValue)
                ).toFloat()

                // positionForMax holds the baseline angle and positionForMin the value angle.
                // absoluteAngle is the value's angle, and sliceAngle is the signed sweep from the
                // baseline to the value.
                val sliceAngle = positionForMin - positionForMax
                val absoluteAngle = positionForMin

                val isLeftCurved: Boolean
                val isRightCurved: Boolean

                // The value end is always curved. The baseline end is curved only when the
                // baseline is a domain edge (min ≥ 0 for positive values, max ≤ 0 for negative
                // ones), not when it is an inner zero. Both flags also need isCurvedEdgeDial.
                if (yVal >= 0.0) {
                    isLeftCurved = max(0.0, minValue) == minValue
                    isRightCurved = true
                } else {
                    isLeftCurved = true
                    isRightCurved = minOf(0.0, maxValue) == maxValue
                }
                val arcShape = generateArcShape(
                    contentRect.centerX().toFloat(),
                    contentRect.centerY().toFloat(),
                    absoluteAngle, sliceAngle, outerRadius, innerArcRadius,
                    dialPlotOption.isCurvedEdgeDial && isLeftCurved,
                    dialPlotOption.isCurvedEdgeDial && isRightCurved
                ).apply {
                    this.color = dataSet.getColor(i) as RgbColor
                    this.gradient = dialPlotOption.gradient
                    this.data = value
                    // Adds a white dot near the value end, on the band's mid radius, with a radius
                    // of a quarter of the band thickness. Outer 100 and inner 60 give mid radius
                    // 80, dot radius 10 and a step of 0.2 rad ≈ 11.46°. The sign of sliceAngle
                    // makes the step go toward the baseline.
                    if (dialPlotOption.isCurvedEdgeDial && dialPlotOption.drawValueCircle) {
                        val center = MPPointF.getInstance(
                            contentRect.centerX().toFloat(), contentRect.centerY().toFloat()
                        )
                        val radius = (outerRadius + innerArcRadius) / 2
                        val diff = (outerRadius - innerArcRadius) / 4
                        // Angle (in degrees) that keeps the value circle inside the end of the arc
                        val halfAngle = (diff * 2 / outerRadius * 57.29577951308232).toFloat()
                        val valueCenter =
                            CommonUtils.getPosition(center, radius, absoluteAngle - if (this.sliceAngle < 0F) -halfAngle else halfAngle)
                        MPPointF.recycleInstance(valueCenter)
                        MPPointF.recycleInstance(center)
                        this.addSubShape(ArcShape().apply {
                            this.absoluteAngle = 360F
                            this.sliceAngle = 360F
                            this.centerX = valueCenter.x
                            this.centerY = valueCenter.y
                            this.radius = diff
                            this.color = Colors.white
                        })
                    }
                    if (innerArcRadius != 0F) {
                        this.isInnerArcEnabled = true
                    }
                    shapeRenderer?.let {
                        this.shapeRenderer = shapeRenderer
                    }
                }
                shapes.add(arcShape)
            }
            this.shapeList = shapes
        }
    }

    /**
     * Builds the coloured bands behind the value arcs. For each entry with an x value, a list of
     * stop values splits the domain into arcs coloured in order by getLevelMarkerColor. Chart data
     * and a DIAL data set are required by force-casts. A missing Y axis stops the function early
     * with the shapes built so far.
     */
    fun generateLevelMarkers(chart: ZChart): ArrayList<ArcShape> {
        val shapes = arrayListOf<ArcShape>()
        val contentRect = chart.viewPortHandler.getContentRect()
        val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        val zScale = chart.xAxis.zScale ?: return shapes
        val data = chart.data!!
        val dataSet = data.getDataSetByType(ChartType.DIAL)?.get(0) as DataSet
        var valueIndex: MutableList<Any?> = mutableListOf()
        val bandWidth = zScale.getBandwidth().toFloat()
        repeat(dataSet.entryCount) { i ->
            val point = dataSet.values?.get(i) as Entry
            val xVal = chart.dataInfo.getX(point)
            if (xVal.isNullOrNan()) {
                return@repeat
            }
            // Stops come from the entry's values at levelMarkerDataIndex and are used only when
            // that value is a mutable list. Any other value gives an empty list, which falls back
            // to [minDomain, maxDomain]. Stops must be numbers, and the first two are read
            // unconditionally.
            if (dialPlotOption.levelMarkerDataIndex != -1) {
                val value = point.values?.get(dialPlotOption.levelMarkerDataIndex)
                valueIndex = if (value is MutableList<*>) value as MutableList<Any?> else mutableListOf()
            }
            val outerXVal = zScale.getBandStart(xVal).toFloat()
            var outerRadius = outerXVal + bandWidth - getDialLevelOuterPadding(
                bandWidth, dialPlotOption
            )
            var innerRadius = outerXVal - getDialLevelInnerPadding(bandWidth, dialPlotOption)
            if (innerRadius > outerRadius) {
                // Swap so that the inner radius never exceeds the outer radius
                val radiusSum = outerRadius + innerRadius
                innerRadius = radiusSum - innerRadius
                outerRadius = radiusSum - innerRadius
            }
            val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return shapes
            val defaultMinValue = yAxis.minDomain as Double
            val defaultMaxValue = yAxis.maxDomain as Double
            val dialZScale = yAxis.zScale!!

            // The domain bounds go into a new list, which later entries reuse when
            // levelMarkerDataIndex is -1.
            if (valueIndex.size == 0) {
                valueIndex = mutableListOf<Any?>(defaultMinValue, defaultMaxValue)
            }
            // minIndex is the first stop and maxIndex the second. Only their order and sign
            // matter, to detect a gap before the first stop.
            val minIndex = (valueIndex[0] as Number).toDouble()
            val maxIndex = (valueIndex[1] as Number).toDouble()
            val maxAngleClockWise = dialPlotOption.maxAngle >= 0

            var maxValueIndex = 1
            var colorIndex = 0

            // Fills the gap between the zero-side baseline and the first stop, in colour 0, when
            // the stops do not start at a domain edge; later colours then shift by one. With
            // domain 0..100 and stops [20, 60, 100], this adds 0..20, then the loop adds 20..60
            // and 60..100 in colours 1 and 2. Descending negative stops are mirrored from min(0,
            // max).
            if ((minIndex >= maxIndex && minIndex < 0.0 && minIndex != yAxis.maxDomain.asDoubleOrNan) || (minIndex <= maxIndex && minIndex > 0.0 && minIndex != yAxis.minDomain.asDoubleOrNan)) {
                val positionForMin: Float
                val clockWise1: Boolean
                val clockWise2: Boolean
                if (minIndex >= maxIndex && minIndex < 0.0) {
                    positionForMin = dialZScale.getRange(minOf(0.0, defaultMaxValue)).toFloat()
                    // Only the baseline end can be curved, and only when the baseline is the
                    // domain edge. isInUpperHalf on the baseline angle decides whether that end
                    // maps to the left or the right flag.
                    if (isInUpperHalf(positionForMin, maxAngleClockWise)) {
                        clockWise1 = false
                        clockWise2 = minOf(0.0, defaultMaxValue) == defaultMaxValue
                    } else {
                        clockWise1 = minOf(0.0, defaultMaxValue) == defaultMaxValue
                        clockWise2 = false
                    }
                } else {
                    positionForMin = dialZScale.getRange(maxOf(0.0, defaultMinValue)).toFloat()
                    if (!isInUpperHalf(positionForMin, maxAngleClockWise)) {
                        clockWise1 = false
                        clockWise2 = maxOf(0.0, defaultMinValue) == defaultMinValue
                    } else {
                        clockWise1 = maxOf(0.0, defaultMinValue) == defaultMinValue
                        clockWise2 = false
                    }
                }
                // The arc sweeps from the baseline to the first stop and is anchored at the stop,
                // whose value it holds.
                val positionForMax = dialZScale.getRange(minIndex).toFloat()
                val sliceAngle = positionForMax - positionForMin
                val absoluteAngle = positionForMax
                shapes.add(
                    generateArcShape(
                        contentRect.centerX().toFloat(),
                        contentRect.centerY().toFloat(),
                        absoluteAngle, sliceAngle, outerRadius, innerRadius,
                        dialPlotOption.isCurvedEdgeDial && clockWise1,
                        dialPlotOption.isCurvedEdgeDial && clockWise2
                    ).apply {
                        this.value = minIndex
                        this.color = dialPlotOption.getLevelMarkerColor(0) as RgbColor
                        this.sliceSpace = dialPlotOption.levelMarkerSpaceInPx
                        if (innerRadius != 0F) this.isInnerArcEnabled = true
                    }
                )
                colorIndex = 1
            }

            var lastAddedValue = minIndex
            // Walks consecutive stops, drawing lastAddedValue..stop in the next colour. Any stop
            // above maxDomain ends the walk, so later stops are not drawn.
            while (maxValueIndex < valueIndex.size) {
                var maxValue = (valueIndex[maxValueIndex] as Number).toDouble()
                val markerValue: Double
                // A slice crossing zero is split at zero
                val isMultiSlice = (lastAddedValue < 0.0 && maxValue > 0.0) || (lastAddedValue > 0.0 && maxValue < 0.0)
                // On a zero crossing, the index steps back so the same stop is read again next
                // pass. This segment ends at 0 and is tagged with the earlier stop. Stops [-40,
                // 60] give -40..0 with value -40, then 0..60 with value 60.
                if (isMultiSlice) {
                    maxValueIndex--
                    markerValue = (valueIndex[maxValueIndex] as Number).toDouble()
                    maxValue = 0.0
                } else {
                    markerValue = maxValue
                }
                if (maxValue > defaultMaxValue) {
                    break
                }

                val positionForMin = dialZScale.getRange(lastAddedValue).toFloat()
                val positionForMax = dialZScale.getRange(maxValue).toFloat()

                val clockWise1: Boolean
                val clockWise2: Boolean

                // An end is curved when it touches either domain edge. The upper-half test on the
                // segment start decides which flag each edge maps to.
                if (isInUpperHalf(positionForMin, maxAngleClockWise)) {
                    clockWise1 = lastAddedValue == defaultMinValue || maxValue == defaultMinValue
                    clockWise2 = lastAddedValue == defaultMaxValue || maxValue == defaultMaxValue
                } else {
                    clockWise1 = lastAddedValue == defaultMaxValue || maxValue == defaultMaxValue
                    clockWise2 = lastAddedValue == defaultMinValue || maxValue == defaultMinValue
                }

                val sliceAngle = positionForMax - positionForMin
                val absoluteAngle = positionForMax
                shapes.add(
                    generateArcShape(
                        contentRect.centerX().toFloat(), contentRect.centerY().toFloat(),
                        absoluteAngle, sliceAngle, outerRadius, innerRadius,
                        dialPlotOption.isCurvedEdgeDial && clockWise1, dialPlotOption.isCurvedEdgeDial && clockWise2
                    ).apply {
                        this.value = markerValue
                        this.color = dialPlotOption.getLevelMarkerColor(colorIndex++) as RgbColor
                        this.sliceSpace = dialPlotOption.levelMarkerSpaceInPx
                        if (innerRadius != 0F) this.isInnerArcEnabled = true
                    }
                )
                maxValueIndex++
                lastAddedValue = maxValue
            }

            // Closes the gap between the last stop and the zero baseline on the same side. With
            // domain -100..0 and stops [-80, -20], this adds -20..0 in colour 1 after -80..-20 in
            // colour 0.
            val lastIndex = (valueIndex.last() as Number).toDouble()
            // The trailing arc runs from the last stop to the baseline on its side and takes the
            // colour after the last one used. Its value is the baseline, not the stop. As with the
            // leading arc, only the domain-edge end can be curved.
            if ((lastIndex > minIndex && lastIndex < 0 && lastIndex != yAxis.maxDomain.asDoubleOrNan) || (lastIndex < minIndex && lastIndex > 0 && lastIndex != yAxis.minDomain.asDoubleOrNan)) {
                var minDomain: Double
                val positionForMin = dialZScale.getRange(lastIndex).toFloat()
                var clockWise1: Boolean
                var clockWise2: Boolean
                val positionForMax =
                    if (lastIndex > minIndex && lastIndex < 0) {
                        minDomain = minOf(0.0, defaultMaxValue)
                        val posForMax = dialZScale.getRange(minDomain).toFloat()
                        if (isInUpperHalf(positionForMin, maxAngleClockWise)) {
                            clockWise1 = false
                            clockWise2 = minDomain == defaultMaxValue
                        } else {
                            clockWise1 = minDomain == defaultMaxValue
                            clockWise2 = false
                        }
                        posForMax
                    } else {
                        minDomain = maxOf(0.0, defaultMinValue)
                        val posForMax = dialZScale.getRange(minDomain).toFloat()
                        if (isInUpperHalf(positionForMin, maxAngleClockWise)) {
                            clockWise1 = minDomain == defaultMinValue
                            clockWise2 = false
                        } else {
                            clockWise1 = false
                            clockWise2 = minDomain == defaultMinValue
                        }
                        posForMax
                    }
                val sliceAngle = positionForMax - positionForMin
                val absoluteAngle = positionForMax
                shapes.add(
                    generateArcShape(
                        contentRect.centerX().toFloat(), contentRect.centerY().toFloat(),
                        absoluteAngle, sliceAngle, outerRadius, innerRadius,
                        dialPlotOption.isCurvedEdgeDial && clockWise1, dialPlotOption.isCurvedEdgeDial && clockWise2
                    ).apply {
                        this.value = minDomain
                        this.color = dialPlotOption.getLevelMarkerColor(colorIndex) as RgbColor
                        this.sliceSpace = dialPlotOption.levelMarkerSpaceInPx
                        if (innerRadius != 0F) this.isInnerArcEnabled = true
                    }
                )
            }
        }
        return shapes
    }

    /**
     * Returns null when the needle is disabled or the data set, first entry, Y axis or its scale
     * is missing.
     */
    fun generateNeedle(chart: ZChart) : MarkerShape? {
        val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        if(!dialPlotOption.isNeedleEnabled) return null
        val contentRect = chart.viewPortHandler.getContentRect()
        val radius = PieHelper.getRadius(chart)
        val data = chart.data ?: return null
        val dataSet =
            data.getDataSetByType(ChartType.DIAL)?.get(0) ?: return null
        val entry = dataSet.getEntryForIndex(0) ?: return null
        val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return null
        val dialZScale = yAxis.zScale ?: return null
        val yVal = chart.dataInfo.getY(entry).asDoubleOrNan
        val yValue = if (yVal.isNaN()) 0.0 else yVal
        // The first entry's y (NaN read as 0) is clamped by sign: non-negative values are capped
        // at maxDomain and negative ones raised to minDomain. The clamped value is then mapped to
        // the needle angle.
        val minDomain = if (yValue >= 0) {
            kotlin.math.min(yValue, yAxis.maxDomain as Double)
        } else kotlin.math.max(yValue, yAxis.minDomain as Double)
        val angle = dialZScale.getRange(minDomain).toFloat()
        // The marker is centred horizontally on the dial centre, lifted by half its height, and
        // gets the angle for rotation. Its bound is needleLengthPercent × radius long and
        // needleHeightPercent × radius tall: radius 100 and height 0.1 give a 10 px tall bound
        // raised 5 px.
        return MarkerShapeCreator.createMarker(dialPlotOption.needleShapeProperty, contentRect.centerX().toFloat(), contentRect.centerY().toFloat() - (dialPlotOption.needleHeightPercent * radius / 2f), angle).also {
            it.boundSize = FSize(dialPlotOption.needleLengthPercent * radius, dialPlotOption.needleHeightPercent * radius)
        }
    }

    /**
     * Needs a DialPlotObject stored under ChartType.DIAL, since the value is cast. Every slot is
     * overwritten on each call, with null included. The target label is built inside
     * generateTargetMarker, and the centre text is built after the min/max labels.
     */
    fun generatePlotShapes(chart: ZChart) {
        val plotObject = chart.plotObjects[ChartType.DIAL] as DialPlotObject
        plotObject.apply {
            this.levelMarker = generateLevelMarkers(chart)
            this.dialSeries = generateDialSeries(chart)
            this.needle = generateNeedle(chart)
            this.targetMarker = generateTargetMarker(chart)
            this.minMaxLabels = generateMinMaxLabels(chart)?.toMutableList()
            this.centerText = generateCenterText(chart)
        }
    }

    /**
     * Returns null when the target is disabled, targetMarkerDataIndex is negative, the first
     * entry's value at that index is missing or NaN, or the Y axis or its scale is missing.
     * Out-of-domain values are clamped to the nearer edge.
     */
    fun generateTargetMarker(chart: ZChart) : MarkerShape?{
        val dialPlotOption = chart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        if(!dialPlotOption.isTargetValueEnabled) return null
        if (dialPlotOption.targetMarkerDataIndex < 0) return null
        val dataSet =
            chart.data?.getDataSetByType(ChartType.DIAL)?.get(0) ?: return null
        val yValue = dataSet.getEntryForIndex(0)?.values?.getOrNull(dialPlotOption.targetMarkerDataIndex)
        var targetValue = yValue.asDoubleOrNan
        if(targetValue.isNaN()) return null
        val contentRect = chart.viewPortHandler.getContentRect()
        val radius = PieHelper.getRadius(chart)
        val innerCircleRadius = dialPlotOption.innerRadiusPercent * radius
        val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return null
        if(targetValue > yAxis.maxDomain as Double) { targetValue = yAxis.maxDomain as Double } else if(targetValue < yAxis.minDomain as Double) targetValue = yAxis.minDomain as Double
        val dialZScale = yAxis.zScale ?: return null
        val angle = dialZScale.getRange(targetValue).toFloat()
        // The marker sits midway between the dial radius and the inner circle: radius 100 and
        // innerRadiusPercent 0.6 give 80 from the centre.
        val pointToPlace = CommonUtils.getPosition(
            MPPointF(contentRect.centerX().toFloat(), contentRect.centerY().toFloat()), (radius + innerCircleRadius) / 2, angle
        )
        // The offset starts as minus half the marker size on each axis. At 90° (cos 0, sin 1) the
        // rotation gives (x + h/2, y - w/2).
        val markerx = -dialPlotOption.targetShapeProperty.size.width * 0.5f
        val markery = -dialPlotOption.targetShapeProperty.size.height * 0.5f
        val angleInRadians = (angle * PI / 180).toFloat().toDouble()
        // Rotate the marker's half-size offset by the target angle
        val rotatedx = pointToPlace.x + ((markerx.toDouble() * cos(angleInRadians) - markery.toDouble() * sin(angleInRadians))).toFloat()
        val rotatedy = pointToPlace.y + ((kotlin.math.sin(angleInRadians) * markerx.toDouble() + cos(angleInRadians) * markery.toDouble())).toFloat()
        // The label from alignTargetValueLabel is attached only when the target label is enabled
        // and a label was produced.
        return MarkerShapeCreator.createMarker(dialPlotOption.targetShapeProperty, rotatedx, rotatedy, angle).apply {
            if (dialPlotOption.isTargetLabelEnabled) {
                alignTargetValueLabel(chart , angle)?.let { this.addSubShape(it) }
            }
        }
    }

}
