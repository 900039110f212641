/*
 * Builds the drawable parts of the radial axis of a polar chart: an axis line, tick labels,
 * polygon grid rings and tick marks, which generateAxisGroup gathers into one AxisObject. Radii
 * come from the radial axis's zScale, and angles come from the polar axis's zScale. The polar
 * axis's minDomain value fixes the one angle along which the axis line, labels and tick marks are
 * laid out. All builders use a center point made from the content rect's left and top. Labels and
 * tick marks share one quadrant rule that picks both their rotation and which way they are pushed
 * off the ray.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.RgbColor
import com.drararex.core.components.AxisBase
import com.drararex.core.components.ZAxis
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
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds no fields, so every result depends only on the chart and axes passed in.
 */
object RadiusAxisGroupGenerator {

    /**
     * Traces one closed ring at a fixed radius, with one vertex for each polar axis entry, placed
     * at the angle the polar scale maps that entry to; five categories give a pentagon. The `as
     * RgbColor` casts throw ClassCastException if the grid color is another type.
     */
    private fun generateGridLineShapeAt(
            center: MPPointF,
            radius: Float,
            axis: ZAxis,
            polarAxis: ZAxis
    ): DataPathShape {
        val gridLineShape = DataPathShape()

        val zScale = polarAxis.zScale!!
        // The first vertex starts the subpath with moveTo, and later vertices connect with lineTo;
        // with zero entries the path holds only the close.
        var isFirstMarker = 1 // is first marker? 1:true, 0:false

        for (i in 0 until polarAxis.entryCount) {
            val angle = zScale.getRange(polarAxis.axisEntries[i]).toFloat()

            var position = MPPointF.getInstance()
            position = CommonUtils.getPosition(center, radius, angle)
            if (isFirstMarker != 0) {
                gridLineShape.moveTo(position.x, position.y)
                isFirstMarker = 0
            } else {
                gridLineShape.lineTo(position.x, position.y)
            }
        }

        // Joins the last vertex back to the first, so the ring has no gap.
        gridLineShape.close()

        val gridLines = axis.configs
        gridLineShape.color = gridLines.gridLineColor as RgbColor
        gridLineShape.strokeColor = gridLines.gridLineColor as RgbColor
        gridLineShape.strokeAlpha = gridLines.gridLineColor.alpha
        gridLineShape.strokeWidth = gridLines.gridLineWidth.toFloat()
        gridLineShape.style = AbstractShape.Style.STROKE

        return gridLineShape
    }

    /**
     * Starts on the axis ray at the given radius and runs tickMarkSizeInPx along the label
     * rotation angle. For example, angle 30 gives rotation -60, so cos is 0.5 and sin is -0.866;
     * with size 10 that is x=5 and y=-8.66, and since 30 lies in [0,90) the end is (start.x-5,
     * start.y+8.66).
     */
    private fun generateTickMarkShapeAt(
            center: MPPointF,
            radius: Float,
            axis: AxisBase,
            angle: Float,
            axisLabelRotatedAngle: Float
    ): LineShape {
        val position = CommonUtils.getPosition(center, radius, angle)
        val tickMarkShape = LineShape()
        tickMarkShape.startX = position.x
        tickMarkShape.startY = position.y

        val tickMarkLength = axis.configs.tickMarkSizeInPx
        // degrees to radians
        val radians = (axisLabelRotatedAngle * 0.017453292F).toDouble()
        val x = tickMarkLength * cos(radians).toFloat()
        val y = axis.configs.tickMarkSizeInPx * sin(radians).toFloat()

        when {
            // First and third quadrants subtract the offset and the others add it, the same rule
            // the labels use, so marks and labels fall on the same side of the ray.
            angle >= 0F && angle < 90F || angle >= 180F && angle < 270F -> {
                tickMarkShape.endX = position.x - x
                tickMarkShape.endY = position.y - y
            }
            else -> {
                tickMarkShape.endX = position.x + x
                tickMarkShape.endY = position.y + y
            }
        }

        tickMarkShape.color = axis.configs.gridLineColor as RgbColor
        tickMarkShape.strokeWidth = axis.configs.gridLineWidth.toFloat()
        tickMarkShape.style = AbstractShape.Style.STROKE

        return tickMarkShape
    }

    fun calcAxisBound(axis: AxisBase, chart: ZChart): RectBound {
        return RectBound()
    }

    /**
     * Each part is built only when its own config flag is set; tick labels depend on drawAxisTick,
     * while tick marks depend on drawTickMark.
     */
    fun generateAxisGroup(chart: ZChart, axis: ZAxis, polarAxis: ZAxis): AxisObject {
        val axisGroup = AxisObject()

        if (axis.configs.drawAxisLine) {
            val axisLine = generateAxisLine(chart, axis, polarAxis)
            axisGroup.axisLine = axisLine
        }

        if (axis.configs.drawAxisTick) {
            val labelShapes = generateTextShapeForAxisLabels(chart, axis, polarAxis)
            axisGroup.tickLabelShapes = labelShapes
        }

        if (axis.configs.drawGridLine) {
            val gridLineShapes = generateGridLineShapes(chart, axis, polarAxis)
            axisGroup.gridLineShapes = gridLineShapes
        }

        if (axis.configs.drawTickMark) {
            val tickMarkShapes = generateTickMarkShapes(chart, axis, polarAxis)
            axisGroup.tickMarkShapes = tickMarkShapes
        }

        axisGroup.data = axis
        axisGroup.bound = calcAxisBound(axis, chart)
        return axisGroup
    }

    /**
     * Returns null when the polar axis has no scale, when drawAxisLine or enabled is off, or when
     * the polar domain is empty. Otherwise the line runs from the center out to
     * PieHelper.getRadius(chart) at the polar minDomain angle.
     */
    fun generateAxisLine(
            chart: ZChart,
            axis: AxisBase,
            polarAxis: AxisBase
    ): LineShape? {

        val viewPortHandler = chart.viewPortHandler
        val zScale = polarAxis.zScale ?: return null

        var axisLineShape: LineShape? = null
        if (axis.configs.drawAxisLine) {
            if (axis.configs.enabled && !zScale.domain.isEmpty()) {
                axisLineShape = LineShape()

                val angle = zScale.getRange(polarAxis.minDomain).toFloat()
                val radius = PieHelper.getRadius(chart)
                val center = MPPointF.getInstance(
                        viewPortHandler.getContentRect().left.toFloat(),
                        viewPortHandler.getContentRect().top.toFloat()
                )
                val position = CommonUtils.getPosition(center, radius, angle)
                axisLineShape.startX = center.x
                axisLineShape.endX = position.x
                axisLineShape.startY = center.y
                axisLineShape.endY = position.y
                axisLineShape.style = AbstractShape.Style.STROKE
                axisLineShape.color = axis.configs.axisLineColor as RgbColor
                axisLineShape.strokeWidth = axis.configs.axisLineWidth.toFloat()
                axisLineShape.dashEffectValues = axis.configs.axisLineDashEffectValues
                axisLineShape.data = axis

                // Both pooled points go back to the pool only after their coordinates are copied
                // into the shape's fields.
                MPPointF.recycleInstance(center)
                MPPointF.recycleInstance(position)
            }
        }
        return axisLineShape
    }

    fun generateGridLineShapeForVal(
            center: MPPointF,
            radius: Float,
            axis: ZAxis,
            polarAxis: ZAxis
    ): DataPathShape {
        return generateGridLineShapeAt(center, radius, axis, polarAxis)
    }

    /**
     * Makes one ring for each radial axis entry, with radius equal to that entry's value mapped
     * through the radial scale. New rings are computed only when the polar axis is a category
     * scale, whose entries give the ring's vertices.
     */
    fun generateGridLineShapes(
            chart: ZChart,
            axis: ZAxis,
            polarAxis: ZAxis
    ): List<IShape> {

        val gridLineShapes: MutableList<IShape> = ArrayList()
        var gridLineShape: DataPathShape = DataPathShape()
        val viewPortHandler = chart.viewPortHandler
        val zScale = axis.zScale!!

        val center = MPPointF.getInstance(
                viewPortHandler.getContentRect().left.toFloat(),
                viewPortHandler.getContentRect().top.toFloat()
        )
        for (i in 0 until axis.entryCount) {
            if (polarAxis.isCategoryScale()) {
                val radius = zScale.getRange(axis.axisEntries[i]).toFloat()
                gridLineShape = generateGridLineShapeForVal(center, radius, axis, polarAxis)
            }
            if (gridLineShape != null) {
                gridLineShapes.add(gridLineShape)
            }
        }
        return gridLineShapes
    }

    /**
     * Returns null if either axis has no scale or if the polar domain is empty. Otherwise it
     * places one label for each radial entry along the polar minDomain ray, at that entry's mapped
     * radius.
     */
    fun generateTextShapeForAxisLabels(
            chart: ZChart,
            axis: ZAxis, polarAxis: ZAxis
    ): List<IShape>? {
        val viewPortHandler = chart.viewPortHandler

        val polarAxisRotation = polarAxis.zScale ?: return null
        if (polarAxisRotation.domain.isEmpty()) return null

        val axisScale = axis.zScale ?: return null

        val labelShapes: MutableList<IShape> = ArrayList()
        // Kotlin's % keeps the sign, so a negative range value stays negative, matches no quadrant
        // and falls to axis.currentRotationAngle below.
        val polarAngle = polarAxisRotation.getRange(polarAxis.minDomain) % 360F

        val angle = polarAngle.toFloat()
        val center = MPPointF.getInstance(
                viewPortHandler.getContentRect().left.toFloat(),
                viewPortHandler.getContentRect().top.toFloat()
        )

        // Turns the ray angle into a label rotation in degrees. For example, 30 gives -60, 120
        // gives 30, 200 gives -70 and 300 gives 30. Exactly 270 matches the third branch and gives
        // 0.
        val labelRotatedAngleRad = when {
            angle >= 0F && angle < 90F -> -(90 - angle)
            angle >= 90F && angle < 180F -> angle - 90
            angle in 180F..270F -> -(270 - angle)
            angle in 270F..360F -> angle - 270
            else -> axis.currentRotationAngle.toFloat()
        }

        // For a rotated label whose rotated height exceeds maxTickWidth, the width limit is
        // recomputed as (labelHeight·cos r − maxTickWidth)/sin r.
        var maxWidth = axis.configs.maxTickWidth
        if (labelRotatedAngleRad != 0F) {
            if (axis.labelRotatedHeight > maxWidth) {
                val originWidth = axis.labelHeight
                val maxHeight = maxWidth
                // degrees to radians
                val radians = (labelRotatedAngleRad * 0.017453292F).toDouble()
                maxWidth = (originWidth * cos(radians).toFloat() - maxHeight) /
                        sin(radians).toFloat()
            }
        }
        // Holds the computed width limit, which each label receives as its maxWidth.
        val labelAngle = maxWidth

        val positions: DoubleArray = axis.axisEntries.map {
            axisScale.getRange(it)
        }.toDoubleArray()

        val anchor = AnchorPoint(0.0, 0.0)
        val offsetSize = FSize.getInstance(1F, 0F)

        // Pushes labels past half the axis line width and the tick mark length when those are
        // drawn; a line width of 2 and a tick size of 6 give 7.
        val tickOffset = run {
            var tickOffset = 0.0
            if (axis.configs.drawAxisLine) {
                tickOffset += axis.configs.axisLineWidth / 2F
            }
            if (axis.configs.drawTickMark) {
                tickOffset += axis.configs.tickMarkSizeInPx
            }
            return@run tickOffset
        }

        when {
            // Labels in the first and third quadrants anchor at y 0, and the others at y 0.5; a
            // negative angle keeps the initial 0.
            angle >= 0F && angle < 90F || angle >= 180F && angle < 270F -> {
                anchor.y = 0.0
            }
            angle >= 90F && angle < 180F || angle in 270F..360F -> {
                anchor.y = 0.5
            }
        }

        for (i in positions.indices) {
            // The offset vector is (axisTickOffset.left + tickOffset)·cos and (axisTickOffset.top
            // + tickOffset)·sin of the label rotation, and it is applied in the same direction as
            // the tick marks.
            val rotationRadians = (labelRotatedAngleRad * 0.017453292F).toDouble()
            offsetSize.width = ((axis.configs.axisTickOffset.left + tickOffset)
                    * cos(rotationRadians).toFloat()).toFloat()
            offsetSize.height = ((axis.configs.axisTickOffset.top + tickOffset)
                    * sin(rotationRadians).toFloat()).toFloat()

            // positions[i] is the entry's value mapped to a radius, so labels sit at the same
            // distances as the tick marks and grid rings.
            val position = CommonUtils.getPosition(center, positions[i].toFloat(), angle)
            val label = axis.formatLabel(axis.axisEntries[i], ValueFormat.AXIS_TYPE, axis.dataType)

            val labelShape = TextShape()
            labelShape.x = position.x
            labelShape.y = position.y
            labelShape.anchorPoint = anchor
            labelShape.rotationAngle = labelRotatedAngleRad
            labelShape.maxWidth = labelAngle
            labelShape.text = label
            labelShape.font = axis.configs.axisTickFont
            labelShape.fontSizeInDp = axis.configs.axisTickFontSizeInDp
            labelShape.color = axis.configs.axisTickFontColor as RgbColor
            labelShape.label = "AXIS_TICK"
            // The sign matches generateTickMarkShapeAt, which keeps each label beyond the end of
            // its tick mark rather than across it.
            when {
                angle >= 0F && angle < 90F || angle >= 180F && angle < 270F -> {
                    labelShape.x -= offsetSize.width
                    labelShape.y -= offsetSize.height
                }
                angle >= 90F && angle < 180F || angle in 270F..360F -> {
                    labelShape.x += offsetSize.width
                    labelShape.y += offsetSize.height
                }
            }
            labelShapes.add(labelShape)
        }

        // The labels hold copied x and y values, so the pooled center and size can be returned
        // here.
        MPPointF.recycleInstance(center)
        FSize.recycleInstance(offsetSize)
        return labelShapes
    }

    /**
     * Has the same null cases as the labels and adds one mark for each radial entry, at that
     * entry's mapped radius along the polar minDomain ray.
     */
    fun generateTickMarkShapes(
            chart: ZChart,
            axis: ZAxis,
            polarAxis: ZAxis
    ): List<IShape>? {
        val viewPortHandler = chart.viewPortHandler
        val polarAxisScale = polarAxis.zScale ?: return null
        if (polarAxisScale.domain.isEmpty()) return null

        val axisScale = axis.zScale ?: return null

        val center = MPPointF.getInstance(
                viewPortHandler.getContentRect().left.toFloat(),
                viewPortHandler.getContentRect().top.toFloat()
        )

        val tickMarkShapes: MutableList<IShape> = ArrayList()

        val polarAngle = polarAxisScale.getRange(polarAxis.minDomain) % 360
        val angle = polarAngle.toFloat()
        // Uses the same rotation rule as the labels, so each mark lines up with the label next to
        // it.
        val axisLabelRotatedAngle = when {
            angle >= 0F && angle < 90F -> -(90 - angle)
            angle >= 90F && angle < 180F -> angle - 90
            angle in 180F..270F -> -(270 - angle)
            angle in 270F..360F -> angle - 270
            else -> axis.currentRotationAngle.toFloat()
        }

        val tickMarkPositions: List<Double> = axis.axisEntries.map {
            axisScale.getRange(it)
        }

        for (markPosition in tickMarkPositions) {
            val radius = markPosition.toFloat()
            tickMarkShapes.add(generateTickMarkShapeAt(center, radius, axis, angle, axisLabelRotatedAngle))
        }

        return tickMarkShapes
    }
}
