/*
 * Builds the drawable shapes for one axis of a polar chart: the axis line, radial grid lines, tick
 * marks, minor tick marks and tick label text. generateAxisGroup is the entry point; it calls each
 * generator whose config flag is set, then attaches the axis and a layout bound to the resulting
 * AxisObject. Every generator takes the centre from the chart's content rect and a radius from
 * PieHelper. It turns axis entries into angles with zScale.getRange and turns each angle and
 * distance into a point with CommonUtils.getPosition. The orient setting decides whether ticks and
 * labels sit beyond the outer radius or inside the inner radius.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.axis.AxisHelper
import com.drararex.core.color.RgbColor
import com.drararex.core.components.AxisBase
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.FSize
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

object PolarAxisGroupGenerator {

    /**
     * Builds one spoke from the centre out to the point at the given radius along angle range. It
     * is styled from the axis grid line config and drawn as a stroke only.
     */
    private fun generateGridLineShapeAt(center : MPPointF, radius : Float, axis : AxisBase, range: Double) : LineShape {
        var point = MPPointF.getInstance()
        point = CommonUtils.getPosition(center, radius, range.toFloat())

        val gridLine = LineShape()
        gridLine.startX = center.x
        gridLine.startY = center.y
        gridLine.endX = point.x
        gridLine.endY = point.y

        gridLine.color = axis.configs.gridLineColor as RgbColor
        gridLine.strokeWidth = axis.configs.gridLineWidth.toFloat()
        gridLine.dashEffectValues = axis.configs.axisLineDashEffectValues
        gridLine.style = AbstractShape.Style.STROKE
        return gridLine
    }

    /**
     * Builds one tick mark that starts at the given radius along angle range.
     */
    private fun generateTickMarkShapeAt(center : MPPointF, radius : Float, axis: AxisBase, range: Double) : LineShape {
        var tickMarkPoint = MPPointF.getInstance()
        tickMarkPoint = CommonUtils.getPosition(center, radius, range.toFloat())

        var tickLine = LineShape()
        tickLine.startX = tickMarkPoint.x
        tickLine.startY = tickMarkPoint.y

        // The second step uses the tick start as its origin with the same angle, so the mark runs
        // straight on from radius to radius plus tickMarkSizeInPx.
        tickMarkPoint = CommonUtils.getPosition(tickMarkPoint, axis.configs.tickMarkSizeInPx, range.toFloat())
        tickLine.endX = tickMarkPoint.x
        tickLine.endY = tickMarkPoint.y

        // Tick marks take their colour and width from the grid line settings rather than separate
        // tick settings.
        tickLine.color = axis.configs.gridLineColor as RgbColor
        tickLine.strokeWidth = axis.configs.gridLineWidth.toFloat()
        tickLine.style = AbstractShape.Style.STROKE
        return tickLine
    }

    /**
     * TOP and LEFT orients place labels and ticks outside the outer radius. Every other orient
     * places them inside the inner radius.
     */
    private fun isTickLabelOuter(axis: AxisBase) : Boolean {
        return (
                (axis.configs.orient == AxisConfig.ZAxisOrient.TOP)
                        || (axis.configs.orient == AxisConfig.ZAxisOrient.LEFT)
                )
    }

    /**
     * Grows the content rect on each side by the label size allowance plus the largest of the four
     * tick offsets. For example, offsets of 4, 6, 2 and 3 give a padding of 6; with a label width
     * offset of 20, left moves 26 outward and right moves 26 outward.
     */
    fun calcAxisBound(axis: AxisBase, chart: ZChart) : RectBound {
        val padding = maxOf(
            maxOf(axis.configs.axisTickOffset.top, axis.configs.axisTickOffset.bottom),
            maxOf(axis.configs.axisTickOffset.left, axis.configs.axisTickOffset.right))

        val widthAllowance = AxisHelper.getRequiredLabelWidthOffset(axis as ZAxis) + padding
        val heightAllowance = AxisHelper.getRequiredLabelHeightOffset(axis as ZAxis) + padding
        val bound = chart.viewPortHandler.getContentRect() as PixelRect
        return RectBound().apply {
            left = (bound.left - widthAllowance).toFloat()
            top = (bound.top - heightAllowance).toFloat()
            right = (bound.right + widthAllowance).toFloat()
            bottom = (bound.bottom + heightAllowance).toFloat()
        }
    }

    /**
     * Each part is built only when its flag is on; parts whose flag is off are not assigned. The
     * data and bound fields are always set.
     */
    fun generateAxisGroup(chart: ZChart, axis: ZAxis) : AxisObject {
        val axisObject = AxisObject()
        if (axis.configs.drawAxisLine) {
            axisObject.axisLine = generateAxisLine(chart, axis)
        }
        if (axis.configs.drawAxisTick) {
            axisObject.tickLabelShapes = generateTextShapeForAxisLabels(chart, axis)
        }
        if (axis.configs.drawGridLine) {
            axisObject.gridLineShapes = generateGridLineShapes(chart, axis)
        }
        if (axis.configs.drawTickMark) {
            axisObject.tickMarkShapes = generateTickMarkShapes(chart, axis)
        }
        if (axis.configs.drawMinorTickMark) {
            axisObject.minorTickMarkShapes = generateMinorTickMarkShapes(chart, axis)
        }
        axisObject.data = axis
        axisObject.bound = calcAxisBound(axis, chart)
        return axisObject
    }

    /**
     * Returns an empty path when the axis has no zScale or is disabled. Any axis other than the
     * chart's x-axis gets a circle or arc. The x-axis gets a closed polygon through its entries at
     * the outer radius.
     */
    fun generateAxisLine(chart: ZChart, axis: AxisBase) : DataPathShape {
        val dataPathShape = DataPathShape()
        val viewPortHandler = chart.viewPortHandler
        val zScale = axis.zScale ?: return dataPathShape
        if (!axis.configs.drawAxisLine || !axis.configs.enabled) {
            //skip if not enabled
            return dataPathShape
        }
        // The outer radius is used only for the x-axis polygon branch.
        val axisLabelPosition = PieHelper.getRadius(chart)
        val center = MPPointF.getInstance((viewPortHandler.getContentRect() as PixelRect).centerX().toFloat(), (viewPortHandler.getContentRect() as PixelRect).centerY().toFloat())

        //Draw an arc or a full circle if not x-axis
        if (axis != chart.xAxis) {
            val intervalStartVal = axis.minDomain
            val intervalEndVal = axis.maxDomain
            val intervalStartRange = zScale.getRange(intervalStartVal)
            val intervalEndRange = zScale.getRange(intervalEndVal)
            // For radial axes, the ring lies on the outer radius when labels are outside and on
            // the inner radius otherwise.
            val radialAxisRadius = if (isTickLabelOuter(axis)) {
                PieHelper.getRadius(chart)
            } else {
                PieHelper.getInnerRadius(chart)
            }
            val rect = RectBound(center.x - radialAxisRadius, center.y - radialAxisRadius,
                center.x + radialAxisRadius, center.y + radialAxisRadius)
            // Only an exact 360 degree span becomes a full circle. Any other span becomes an arc
            // whose sweep is end minus start, so a range running from 0 to 270 sweeps 270 degrees
            // and a reversed range sweeps a negative amount.
            if (Math.abs(intervalStartRange - intervalEndRange) == 360.0) {
                dataPathShape.addCircle(center.x, center.y, radialAxisRadius, DataPathShape.CirclePathObject.Direction.CW)
            } else {
                dataPathShape.arcTo(rect, intervalStartRange, intervalEndRange - intervalStartRange)
            }
        } else {
            //Draw a closed axis line through the axis entries
            val axisDomains = axis.axisEntries
            // The first entry opens the path with moveTo and later entries add lineTo segments.
            // close() then joins the last point back to the first. With a single entry, the path
            // holds only the starting point.
            var isFirstPoint = true
            for (i in 0 until axisDomains.size) {
                val range = zScale.getRange(axisDomains[i])
                var tickMarkPoint = MPPointF.getInstance()
                tickMarkPoint = CommonUtils.getPosition(center, axisLabelPosition, range.toFloat())

                if (isFirstPoint) {
                    //Start the path at the first point
                    dataPathShape.moveTo(tickMarkPoint.x, tickMarkPoint.y)
                    isFirstPoint = false
                } else {
                    dataPathShape.lineTo(tickMarkPoint.x, tickMarkPoint.y)
                }
            }
            dataPathShape.close()
        }
        // Fill colour and stroke colour both come from axisLineColor, but the STROKE style means
        // only the outline is drawn.
        dataPathShape.color = axis.configs.axisLineColor as RgbColor
        dataPathShape.strokeColor = axis.configs.axisLineColor as RgbColor
        dataPathShape.strokeAlpha = axis.configs.axisLineColor.alpha
        dataPathShape.strokeWidth = axis.configs.axisLineWidth.toFloat()
        dataPathShape.style = AbstractShape.Style.STROKE
        dataPathShape.data = axis
        dataPathShape.dashEffectValues = axis.configs.axisLineDashEffectValues
        return dataPathShape
    }

    /**
     * Public entry point to the private spoke builder, for callers that already know the centre
     * and angle.
     */
    fun generateGridLineShapeForVal(center : MPPointF, radius : Float, axis: AxisBase, range: Double) : LineShape {
        return generateGridLineShapeAt(center, radius, axis, range)
    }

    /**
     * Adds one spoke per entry at the outer radius. Spokes are positioned from entries only when
     * the axis uses a category scale.
     */
    fun generateGridLineShapes(chart: ZChart, axis: AxisBase) : List<IShape> {
        val shapes = mutableListOf<IShape>()
        var gridLineShape = LineShape()
        val viewPortHandler = chart.viewPortHandler
        // A zScale must already be set here, because a null value throws instead of returning an
        // empty list.
        val zScale = axis.zScale!!
        val center = MPPointF.getInstance((viewPortHandler.getContentRect() as PixelRect).centerX().toFloat(), (viewPortHandler.getContentRect() as PixelRect).centerY().toFloat())
        val radius = PieHelper.getRadius(chart)
        for (i in 0 until axis.entryCount) {
            if (axis.isCategoryScale()) {
                val range = zScale.getRange(axis.axisEntries[i])
                gridLineShape = generateGridLineShapeForVal(center, radius, axis, range)
            }
            if (gridLineShape != null) {
                shapes.add(gridLineShape)
            }
        }
        return shapes
    }

    /**
     * Places minor ticks between each pair of consecutive entries. It splits each gap into
     * minorTickMarkCount + 1 equal angular segments.
     */
    fun generateMinorTickMarkShapes(chart: ZChart, axis: AxisBase) : List<IShape> {
        val shapes = mutableListOf<IShape>()
        val viewPortHandler = chart.viewPortHandler
        val radius = PieHelper.getRadius(chart)
        val center = MPPointF.getInstance(
            (viewPortHandler.getContentRect() as PixelRect).centerX().toFloat(),
            (viewPortHandler.getContentRect() as PixelRect).centerY().toFloat()
        )
        val isOuter = isTickLabelOuter(axis)
        val segments = axis.configs.minorTickMarkCount + 1
        val zScale = axis.zScale ?: return shapes
        // For a polar linear scale, one interval's angular width is measured just past the last
        // domain value. Otherwise the scale's step is used. For example, a count of 3 gives 4
        // segments, so a 40 degree gap yields a step of 10.
        val minorTickStep = if (zScale.polarLinearScale != null) {
            val space = Math.abs(
                zScale.getRange(axis.interval + zScale.domain.last() as Double) - zScale.getRange(zScale.domain.last())
            )
            (space / segments)
        } else {
            zScale.getStep() / segments
        }
        //Has to consider clockwise and anticlockwise order
        var isClockwise = 1f
        // Reversed linear or point scales move forward by the step. Every other case moves
        // backward by it.
        if (zScale.polarLinearScale?.reversed == true) {
            isClockwise = 1f
        } else if (zScale.polarPointScale?.reversed == true) {
            isClockwise = 1f
        } else {
            isClockwise = -1f
        }
        val minorTickStepValue = (minorTickStep * isClockwise).toFloat()
        // Outside ticks start minorTickMarkOffsetInPx beyond the outer radius. Inside ticks start
        // far enough in that their end stops short of the inner radius by the offset. For example,
        // an inner radius of 100 with size 5 and offset 3 starts each tick at 92.
        val tickLabelPosition = if (isOuter) {
            radius + axis.configs.minorTickMarkOffsetInPx
        } else {
            PieHelper.getInnerRadius(chart) - axis.configs.minorTickMarkSizeInPx - axis.configs.minorTickMarkOffsetInPx
        }
        // No minor ticks follow the last entry, and an axis with one or no entries gets none. The
        // inner loop adds minorTickMarkCount ticks per gap, or none when the count is zero.
        for (i in 0 until (axis.entryCount - 1)) {
            var startRange = zScale.getRange(axis.axisEntries[i])
            for (j in 1 until segments) {
                startRange += minorTickStepValue
                var point = MPPointF.getInstance()
                point = CommonUtils.getPosition(center, tickLabelPosition, startRange.toFloat())

                val tickBar = LineShape()
                tickBar.startX = point.x
                tickBar.startY = point.y

                val tickBarPoint = CommonUtils.getPosition(point, axis.configs.minorTickMarkSizeInPx, startRange.toFloat())
                tickBar.endX = tickBarPoint.x
                tickBar.endY = tickBarPoint.y
                tickBar.color = axis.configs.minorTickMarkColor as RgbColor
                tickBar.strokeWidth = axis.configs.minorTickMarkWidth
                tickBar.style = AbstractShape.Style.STROKE
                shapes.add(tickBar)
            }
        }
        return shapes
    }

    /**
     * Builds one text label per axis entry. Each label is placed just beyond the tick marks along
     * the entry's angle, and its anchor and padding are chosen by which quadrant the angle falls
     * in.
     */
    fun generateTextShapeForAxisLabels(chart: ZChart, axis : ZAxis) : List<IShape> {
        val shapes = mutableListOf<IShape>()
        val viewPortHandler = chart.viewPortHandler
        var radius = PieHelper.getRadius(chart)
        val isTickLabelOuter = isTickLabelOuter(axis)
        if (!isTickLabelOuter) {
            radius = PieHelper.getInnerRadius(chart)
        }
        val zScale = axis.zScale ?: return shapes

        if (!axis.configs.enabled || !axis.configs.drawAxisTick) {
            return shapes
        }
        val labelTextRotationAngle = axis.currentRotationAngle
        var tickWidth = axis.configs.maxTickWidth
        // When labels are rotated and their rotated height exceeds maxTickWidth, the allowed width
        // is recomputed as (maxTickWidth - |labelHeight * cos θ|) / sin θ. For example, a width of
        // 60, height of 10 and angle of 30 degrees give (60 - 8.66) / 0.5 ≈ 102.7.
        if (labelTextRotationAngle != 0.0f && axis.labelRotatedHeight > tickWidth) {
            val alpha = axis.labelHeight
            // Converts the rotation angle from degrees to radians.
            val theta = labelTextRotationAngle * 0.017453292f
            tickWidth = (tickWidth - kotlin.math.abs(alpha * cos(theta))) / sin(theta.toDouble()).toFloat()
        }
        val polarDomains = axis.axisEntries
        val polarRanges = polarDomains.map {
            zScale.getRange(it)
        }
        val axisValues = polarRanges.toDoubleArray()
        // One pooled size object is reused for every label's padding and returned to the pool
        // after the loop.
        val tickPadding = FSize.getInstance(1f, 0f)
        val tickBarHeight = if (axis.configs.drawTickMark) {
            axis.configs.tickMarkSizeInPx + axis.configs.tickMarkOffsetInPx
        } else {
            0f
        }
        val minorTickBarHeight = if (axis.configs.drawMinorTickMark && axis.configs.minorTickMarkCount > 0) {
            axis.configs.minorTickMarkSizeInPx + axis.configs.minorTickMarkOffsetInPx
        } else {
            0f
        }
        // Labels are pushed past whichever is longer, the major or minor tick marks, so text does
        // not overlap them.
        val positionOffset = maxOf(tickBarHeight, minorTickBarHeight)
        val center = MPPointF.getInstance((viewPortHandler.getContentRect() as PixelRect).centerX().toFloat(), (viewPortHandler.getContentRect() as PixelRect).centerY().toFloat())
        for (idx in axisValues.indices) {
            val anchorPoint = AnchorPoint(0.0, 0.5)
            // Kotlin's % keeps the sign of the angle, so values stay in (-360, 360). For example,
            // 450 becomes 90 and -450 becomes -90, which is why the checks below test both
            // positive and negative forms.
            val value = axisValues[idx] % 360
            // Angles in 0..180 and in -360..-180 cover the same half turn, so they share the same
            // choice of vertical offset.
            var sidePadding = if ((value in 0.0..180.0) || (value <= -180.0 && value >= -360.0)) {
                if (isTickLabelOuter) {
                    axis.configs.axisTickOffset.top
                } else {
                    axis.configs.axisTickOffset.bottom
                }
            } else {
                if (isTickLabelOuter) {
                    axis.configs.axisTickOffset.bottom
                } else {
                    axis.configs.axisTickOffset.top
                }
            }
            // Produces -1 below 90 degrees, including every negative angle, 0 at exactly 90, and 1
            // above 90.
            val halfHeight = if (value < 90.0) {
                -1
            } else if (value == 90.0) {
                0
            } else {
                1
            }
            // At 90 or -270 the label is anchored on its top or bottom edge depending on
            // placement, and -90 or 270 get the opposite edge. All other angles keep the vertical
            // centre of 0.5.
            if (halfHeight == 0 || value == -270.0) {
                anchorPoint.y = if (!isTickLabelOuter) {
                    1.0
                } else {
                    0.0
                }
            } else if (value == -90.0 || value == 270.0) {
                anchorPoint.y = if (!isTickLabelOuter) {
                    0.0
                } else {
                    1.0
                }
            }
            // The vertical shift is the side offset scaled by sin of the angle. For example, an
            // offset of 4 shifts 4 at 90 degrees and 0 at 0 degrees.
            tickPadding.height = (sidePadding.toDouble() * sin(0.017453292f * value)).toFloat()
            var pt = MPPointF.getInstance()
            // The label point uses the unreduced angle, which points the same way as the reduced
            // value.
            pt = if (isTickLabelOuter) {
                CommonUtils.getPosition(center, radius + positionOffset, axisValues[idx].toFloat())
            } else {
                CommonUtils.getPosition(center, radius - positionOffset, axisValues[idx].toFloat())
            }
            val formattedText = axis.formatLabel(axis.axisEntries[idx], ValueFormat.AXIS_TYPE, axis.dataType)
            val shape = TextShape()
            shape.x = pt.x
            shape.y = pt.y
            shape.anchorPoint = anchorPoint
            shape.rotationAngle = labelTextRotationAngle
            shape.maxWidth = tickWidth
            shape.text = formattedText
            shape.font = axis.configs.axisTickFont
            shape.fontSizeInDp = axis.configs.axisTickFontSizeInDp
            shape.color = axis.configs.axisTickFontColor as RgbColor
            shape.label = "AXIS_TICK"
            // These four ranges are the angles with a positive cosine. There, outside labels
            // anchor on their left edge with the left offset, and inside labels anchor on their
            // right edge with the right offset; all other angles mirror this.
            sidePadding = if (((value >= 0.0) && (halfHeight < 0))
                || (value > 270 && value <= 360)
                || (value < 0.0 && value > -90)
                || (value >= -360.0 && value < -270)
            ) {
                if (isTickLabelOuter) {
                    // shape.anchorPoint is the same object as anchorPoint, so these writes and the
                    // later centring both change that one instance.
                    shape.anchorPoint.x = 0.0
                    axis.configs.axisTickOffset.left
                } else {
                    shape.anchorPoint.x = 1.0
                    axis.configs.axisTickOffset.right
                }
            } else {
                if (isTickLabelOuter) {
                    shape.anchorPoint.x = 1.0
                    axis.configs.axisTickOffset.right
                } else {
                    shape.anchorPoint.x = 0.0
                    axis.configs.axisTickOffset.left
                }
            }
            // The horizontal shift is the side offset scaled by cos of the angle.
            tickPadding.width = (sidePadding.toDouble() * cos(0.017453292f * value)).toFloat()
            // At ±90 and ±270 the label is centred horizontally, which overrides the edge chosen
            // above.
            if (abs(value % 180) == 90.0) {
                anchorPoint.x = 0.5
            }
            // Outside labels move by the padding along the angle's direction; inside labels move
            // the opposite way.
            if (isTickLabelOuter) {
                shape.x = shape.x + tickPadding.width
                shape.y = shape.y + tickPadding.height
            } else {
                shape.x = shape.x - tickPadding.width
                shape.y = shape.y - tickPadding.height
            }
            shapes.add(shape)
        }
        FSize.recycleInstance(tickPadding)
        return shapes
    }

    /**
     * Adds one tick mark per axis entry. Outside ticks start tickMarkOffsetInPx beyond the outer
     * radius. Inside ticks start at the inner radius minus the tick size and offset, so they end
     * just short of the inner ring.
     */
    fun generateTickMarkShapes(chart: ZChart, axis: AxisBase) : List<IShape> {
        val shapes = mutableListOf<IShape>()
        val zScale = axis.zScale ?: return shapes
        val viewPortHandler = chart.viewPortHandler
        val center = MPPointF.getInstance(
            (viewPortHandler.getContentRect() as PixelRect).centerX().toFloat(),
            (viewPortHandler.getContentRect() as PixelRect).centerY().toFloat()
        )

        val radius = PieHelper.getRadius(chart)
        val tickLabelPosition = radius + axis.configs.tickMarkOffsetInPx
        val simpleTickLabelPosition =
            if (!isTickLabelOuter(axis)) {
                PieHelper.getInnerRadius(chart) - axis.configs.tickMarkSizeInPx - axis.configs.tickMarkOffsetInPx
            } else tickLabelPosition
        for (i in 0 until axis.entryCount) {
            val range = zScale.getRange(axis.axisEntries[i])
            val tickLine = generateTickMarkShapeAt(center, simpleTickLabelPosition, axis, range)
            shapes.add(tickLine)
        }
        return shapes
    }

}
