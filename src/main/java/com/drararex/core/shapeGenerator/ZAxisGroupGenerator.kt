/*
 * Builds the drawable shapes for one chart axis: the axis line, tick labels, grid lines, title,
 * and limit lines with their marker boxes and value labels. generateAxisGroup is the entry point.
 * It calls each generator whose config flag is set and stores the results in an AxisObject. Every
 * generator places its shapes from the viewPortHandler content bounds plus axis.axisOffset. Values
 * are mapped to pixels through axis.zScale.getRange, so the axis scale must be set before any of
 * these methods run. Tick labels take two passes: generateTextShapeForAxisLabels works out a text
 * anchor from the rotation angle, then prepareShapesForTickLabels places each label with that
 * anchor.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.axis.AxisHelper
import com.drararex.core.color.RgbColor
import com.drararex.core.components.LimitLine
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig.ZAxisOrient
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScaleType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import kotlin.math.cos
import kotlin.math.sin

/**
 * This creates a shape structure for an axis which matches the viewPort and scale
 */
object ZAxisGroupGenerator {

    /**
     * helper field
     */
    private val TEXT_SIZE = FSize.getInstance(0f, 0f)
    private val TEXT_RSIZE = FSize.getInstance(0f, 0f)

    /**
     * Prepares the string shapes of the labels for an axis
     *
     * @param position is the position across the axis at which the labels are placed
     */
    private fun prepareShapesForTickLabels(chart: ZChart, axis: ZAxis, position:Float,
                                       referenceAnchorPoint: MPPointF
    ): List<IShape> {
        val labelShapes = ArrayList<IShape>()
        val viewPortHandler = chart.viewPortHandler


        // Throws if the axis has no scale, so the scale must be assigned before any shapes are
        // generated.
        val zScale = axis.zScale!!
        // This value becomes the maxWidth of every default tick label. It starts as the configured
        // max tick width and may be replaced below by an ordinal cap or a rotation-adjusted width.
        var labelOffsetParallelToAxis = axis.configs.maxTickWidth
        val rotationAngle: Float = axis.currentRotationAngle
        // For ordinal scales, the rounded widest tick width is compared with axis.labelWidth. If
        // it is wider, labels are capped at labelWidth. Otherwise the cap is cleared to NaN, the
        // value that the limit-line code treats as no cap.
        if(zScale.isOrdinal()){
            val labelParallelWidth = Math.rint(axis.currentTickMaxWidth.toDouble()).toFloat()
            if(labelParallelWidth > axis.labelWidth) {
                labelOffsetParallelToAxis = axis.labelWidth
            }else{
                labelOffsetParallelToAxis = Float.NaN
            }
        }else if (rotationAngle != 0f) {
            //stretch labelOffset width if horizontal to accommodate label height
            //stretch labelOffset height if vertical to accommodate label height
            if (axis.configs.orient.isHorizontal() && axis.labelRotatedHeight > labelOffsetParallelToAxis
                    || axis.configs.orient.isVertical() && axis.labelRotatedWidth > labelOffsetParallelToAxis) {
                val labelHeight = axis.labelHeight
                // Widens the allowed width so that a label tilted by the angle still fits its
                // slot: (w - |h·cos θ|) / sin θ, with 0.017453292 converting degrees to radians.
                // For example, w 60, h 10 and θ 30° give (60 - 8.66) / 0.5 = 102.68. An angle of 0
                // never reaches this line.
                labelOffsetParallelToAxis = (labelOffsetParallelToAxis - kotlin.math.abs(labelHeight * cos(rotationAngle * 0.017453292f))) / sin(rotationAngle * 0.017453292f)
            }
        }


        // Holds one scaled pixel position per axis entry, at the same index as axisEntries, so
        // axisEntries[i] below finds the entry behind pos[i].
        val pos = ArrayList<Float>()
        val customTicks = axis.configs.customTick

        // Default ticks are placed at the scaled start of each entry and built here as TextShapes.
        // Custom ticks are shifted to the band centre and built by the configured tickProvider.
        if(!customTicks) {
            for(entry in axis.axisEntries){
                pos.add(zScale.getRange(entry).toFloat())
            }

            // loop through the array
            var i = 0
            val length = pos.size
            while (i < length) {
                val pixel = pos[i]
                // The bounds test runs along the axis direction only: x for horizontal axes, y for
                // vertical ones. Entries scaled outside the viewport get no label.
                val checkResult = if (axis.configs.orient.isHorizontal())
                    viewPortHandler.isInBoundsX(pixel)
                else
                    viewPortHandler.isInBoundsY(pixel)

                if (checkResult) {

                    val label = axis.formatLabel(axis.axisEntries[i], ValueFormat.AXIS_TYPE, axis.dataType)
                    val labelShape = TextShape()
                    labelShape.text = label
                    // On a horizontal axis the scaled pixel is x and the fixed across-axis
                    // position is y; a vertical axis swaps them.
                    labelShape.x = if(axis.configs.orient.isHorizontal()) pixel else position
                    labelShape.y = if(axis.configs.orient.isHorizontal()) position else pixel
                    // Each label gets its own AnchorPoint built from the shared reference point,
                    // so later changes to that MPPointF do not reach shapes already made.
                    labelShape.anchorPoint = AnchorPoint(referenceAnchorPoint.x.toDouble(), referenceAnchorPoint.y.toDouble())
                    labelShape.rotationAngle = axis.currentRotationAngle
                    // A single unrotated entry gets no width cap at all.
                    val maxWidth = if (axis.entryCount == 1 && rotationAngle == 0f) Float.NaN else labelOffsetParallelToAxis
                    labelShape.maxWidth = maxWidth
                    labelShape.font = Utils.getFont(axis.configs.axisTickFont)
                    labelShape.fontSizeInDp = axis.configs.axisTickFontSizeInDp
                    // The cast throws if the configured tick colour is not an RgbColor.
                    labelShape.color = axis.configs.axisTickFontColor as RgbColor
                    labelShape.data = axis.axisEntries[i]
                    labelShapes.add(labelShape)
                }

                ++i
            }

        }else{
            val tickProvider = axis.configs.tickProvider
            for(entry in axis.axisEntries){
                // Adding half the bandwidth centres the tick in its band. For example, a range
                // start of 100 with bandwidth 40 gives 120.
                pos.add(zScale.getRange(entry).toFloat() + (zScale.getBandwidth()/2.0).toFloat())
            }

            // loop through the array
            var i = 0
            val length = pos.size
            while (i < length) {
                val pixel = pos[i]
                val checkResult = if (axis.configs.orient.isHorizontal())
                    viewPortHandler.isInBoundsX(pixel)
                else
                    viewPortHandler.isInBoundsY(pixel)

                if (checkResult) {
                    val x: Float = if(axis.configs.orient.isHorizontal()) pixel else position
                    val y: Float = if(axis.configs.orient.isHorizontal()) position else  pixel

                    // With no tickProvider the custom branch adds no labels, even for in-bounds
                    // entries.
                    if(tickProvider != null){
                        labelShapes.add(tickProvider.getTickShapeForData(axis, axis.axisEntries[i], x, y))
                    }
                }

                ++i
            }

        }

        return labelShapes
    }

    /**
     * Generates the axis group shape for an axis
     */
    fun generateAxisGroup(chart: ZChart, axis: ZAxis): AxisObject {


        // Each part is filled only when its flag allows it; parts that are skipped keep whatever
        // default AxisObject gives them.
        val axisObject = AxisObject()

        if (axis.configs.drawAxisLine) {
            val line = generateAxisLine(axis, chart)
            axisObject.axisLine = line

        }

        // Tick labels and grid lines are both gated on drawAxisTick here. The grid generator also
        // requires enabled and drawGridLine, so it can still return an empty list.
        if (axis.configs.drawAxisTick) {
            val textShapes = generateTextShapeForAxisLabels(chart, axis)
            axisObject.tickLabelShapes = textShapes
        }

        if (axis.configs.drawAxisTick) {
            val lines = generateGridLineShapeForAxis(chart, axis)
            axisObject.gridLineShapes = lines
        }

        if (axis.configs.drawAxisTitle) {
            val axisTitleShape = generateAxisTitle(axis, chart)
            axisObject.axisTitle = axisTitleShape
        }

        // Limit lines are generated only for a non-null, non-empty list. The result is copied into
        // a new ArrayList, and only when at least one line survived the enabled and range checks.
        if (axis.configs.limitLines != null && !axis.configs.limitLines!!.isEmpty()) {
            val limitLineShapes = generateLimitLineShape(chart, axis)
            if (!limitLineShapes.isEmpty()) {
                axisObject.limitLineShapes = ArrayList(limitLineShapes)
            }
        }


        // Links the group back to its axis.
        axisObject.data = axis

        return axisObject
    }

    /**
     * Generates the shape for the axis line
     */
    fun generateAxisLine(axis: ZAxis, chart: ZChart): LineShape? {

        // Stays null when the axis is disabled or has no axis line, and callers must handle that
        // null.
        var line: LineShape? = null
        val viewPortHandler = chart.viewPortHandler

        if(axis.configs.enabled && axis.configs.drawAxisLine){

            // Horizontal orientations draw from contentLeft to contentRight at the top or bottom
            // content edge, shifted by axisOffset. Vertical orientations draw from contentTop to
            // contentBottom at the left or right edge, also shifted by axisOffset.
            if (axis.configs.orient == ZAxisOrient.TOP) {
                line = LineShape()
                line.startX = viewPortHandler.contentLeft().toFloat()
                line.startY =  (viewPortHandler.contentTop() + axis.axisOffset).toFloat()
                line.endX = viewPortHandler.contentRight().toFloat()
                line.endY = (viewPortHandler.contentTop() + axis.axisOffset).toFloat()
            }
            else if (axis.configs.orient == ZAxisOrient.BOTTOM) {
                line = LineShape()
                line.startX = viewPortHandler.contentLeft().toFloat()
                line.startY = (viewPortHandler.contentBottom() + axis.axisOffset).toFloat()
                line.endX =  viewPortHandler.contentRight().toFloat()
                line.endY = (viewPortHandler.contentBottom() + axis.axisOffset).toFloat()
            }
            else if (axis.configs.orient == ZAxisOrient.LEFT) {
                line = LineShape()
                line.startX = (viewPortHandler.contentLeft() + axis.axisOffset).toFloat()
                line.startY = viewPortHandler.contentTop().toFloat()
                line.endX = (viewPortHandler.contentLeft() + axis.axisOffset).toFloat()
                line.endY = viewPortHandler.contentBottom().toFloat()
            }
            else if (axis.configs.orient == ZAxisOrient.RIGHT) {
                line = LineShape()
                line.startX = (viewPortHandler.contentRight() + axis.axisOffset).toFloat()
                line.startY = viewPortHandler.contentTop().toFloat()
                line.endX = (viewPortHandler.contentRight() + axis.axisOffset).toFloat()
                line.endY = viewPortHandler.contentBottom().toFloat()
            }

            // Styling is applied after the orientation branch, so it depends on one of the four
            // orientations having created the line.
            line!!.color = axis.configs.axisLineColor as RgbColor
            line!!.strokeWidth = axis.configs.axisLineWidth.toFloat()
            line!!.dashEffectValues = axis.configs.axisLineDashEffectValues
            line!!.data = axis
            // Axis lines are always stroked, never filled.
            line!!.style = AbstractShape.Style.STROKE

        }

        return line
    }

    /**
     * Generates the shape for axis title
     */
    fun generateAxisTitle(axis: ZAxis, chart: ZChart): TextShape {
        var labelOffsetParallelToAxis: Double
        val viewPortHandler = chart.viewPortHandler
        // The span that bounds the title width defaults to the content width for top and bottom
        // axes. The left and right branches switch it to the content height, because those titles
        // are rotated to run along the vertical axis.
        labelOffsetParallelToAxis = viewPortHandler.contentWidth()

        var referenceAnchor: AnchorPoint
        var x: Float
        var y: Float
        var rotation: Float

        if (axis.configs.orient == ZAxisOrient.LEFT) {
            // The left title starts at the axis line, moves outward by the title offset, and then,
            // if ticks are drawn, by the label width plus both tick offsets. For example,
            // contentLeft 80, axisOffset 0, title offset 4, label width 30 and tick offsets 2 + 3
            // give x = 80 - 4 - 35 = 41.
            x = (viewPortHandler.contentLeft() + axis.axisOffset - axis.configs.axisTitleOffset.right).toFloat()
            val offset = if (axis.configs.drawAxisTick) AxisHelper.getRequiredLabelWidthOffset(axis) + axis.configs.axisTickOffset.left + axis.configs.axisTickOffset.right else 0f
            x -= offset
            y = ((viewPortHandler.contentTop() + viewPortHandler.contentBottom()) / 2f).toFloat()
            // Rotating by 270° turns the title to read upward. It is centred on the computed
            // point, vertically midway down the content.
            referenceAnchor = AnchorPoint(0.5, 0.5)
            labelOffsetParallelToAxis = viewPortHandler.contentHeight()
            rotation = 270f
        } else if (axis.configs.orient == ZAxisOrient.RIGHT) {
            // The right title mirrors the left one, moving outward in the positive x direction.
            // Its anchor x of 0 makes the text grow away from the chart.
            x = (viewPortHandler.contentRight() + axis.axisOffset + axis.configs.axisTitleOffset.left).toFloat()
            val offset = if (axis.configs.drawAxisTick) AxisHelper.getRequiredLabelWidthOffset(axis) + axis.configs.axisTickOffset.left + axis.configs.axisTickOffset.right else 0f
            x += offset
            y = ((viewPortHandler.contentTop() + viewPortHandler.contentBottom()) / 2f).toFloat()
            referenceAnchor = AnchorPoint(0.0, 0.5)
            labelOffsetParallelToAxis = viewPortHandler.contentHeight()
            rotation = 270f
        } else if (axis.configs.orient == ZAxisOrient.TOP) {
            x = (viewPortHandler.contentLeft() + viewPortHandler.contentRight()).toFloat() / 2f
            // The top title sits above the axis and its tick labels. Anchor y 1 puts the text's
            // bottom edge on the computed point.
            y = (viewPortHandler.contentTop() + axis.axisOffset - axis.configs.axisTitleOffset.bottom).toFloat()
            val offset = if (axis.configs.drawAxisTick) AxisHelper.getRequiredLabelHeightOffset(axis) + axis.configs.axisTickOffset.top + axis.configs.axisTickOffset.bottom else 0f
            y -= offset
            referenceAnchor = AnchorPoint(0.5, 1.0)
            rotation = 0f
        } else {
            x = (viewPortHandler.contentLeft() + viewPortHandler.contentRight()).toFloat() / 2f
            y = (viewPortHandler.contentBottom() + axis.axisOffset + axis.configs.axisTitleOffset.top).toFloat()
            val offset = if (axis.configs.drawAxisTick) AxisHelper.getRequiredLabelHeightOffset(axis) + axis.configs.axisTickOffset.top + axis.configs.axisTickOffset.bottom else 0f
            y += offset
            referenceAnchor = AnchorPoint(0.5, 0.0)
            rotation = 0f
        }

        // The title is capped at 75% of the axis span only when its measured width exceeds that.
        // For example, with a span of 400, a 320 px title gets maxWidth 300, while a 250 px title
        // gets NaN.
        val titleMaxWidth = if (PlatformUtils.getTextWidth(
                        axis.configs.axisTitle,
                        getPx(axis.configs.axisTitleSizeInDp),
                        axis.configs.axisTitleFont,
                        chart.canvas
                )
                        > 0.75 * labelOffsetParallelToAxis
        )
            (labelOffsetParallelToAxis * 0.75f).toFloat()
        else
            Float.NaN

        val shape = TextShape()
        shape.font = Utils.getFont(axis.configs.axisTitleFont)
        shape.text = axis.configs.axisTitle
        shape.fontSizeInDp = axis.configs.axisTitleSizeInDp
        shape.x = x
        shape.y = y
        shape.rotationAngle = rotation
        shape.maxWidth = titleMaxWidth
        shape.color = axis.configs.axisTitleColor as RgbColor
        shape.anchorPoint = referenceAnchor

        return shape
    }

    /**
     * Generate the gridLines for an axis
     */
    fun generateGridLineShapeForAxis(chart: ZChart, axis: ZAxis): List<IShape> {

        val configs = axis.configs
        val lineShapes = ArrayList<IShape>()
        if (configs.enabled && configs.drawGridLine) {

            val viewPortHandler = chart.viewPortHandler
            val zScale = axis.zScale!!

            // Builds one grid line per axis entry, with no viewport bounds check (tick labels have
            // one). Each line is perpendicular to the axis and crosses the full content rect.
            for(item in axis.axisEntries) {

                // Grid lines use the unshifted range start, with no half-bandwidth centring.
                val pos = zScale.getRange(item).toFloat()

                val line = LineShape()
                if (configs.orient == ZAxisOrient.TOP || configs.orient == ZAxisOrient.BOTTOM) {
                    line.startX = pos
                    line.endX = pos
                    line.startY = viewPortHandler.contentTop().toFloat()
                    line.endY = viewPortHandler.contentBottom().toFloat()
                } else {
                    line.startY = pos
                    line.endY = pos
                    line.startX = viewPortHandler.contentLeft().toFloat()
                    line.endX = viewPortHandler.contentRight().toFloat()
                }
                line.color = axis.configs.gridLineColor as RgbColor
                line.strokeWidth = axis.configs.gridLineWidth.toFloat()
                line.dashEffectValues = axis.configs.axisLineDashEffectValues
                // Each grid line carries its axis entry as data.
                line.data = item

                lineShapes.add(line)
            }


        }

        return lineShapes

    }

    /**
     * generates the shape for the limit line
     */
    fun generateLimitLineShape(chart: ZChart, axis: ZAxis): List<IShape> {
        val shapes = ArrayList<IShape>()

        val orient = axis.configs.orient
        val tickOffsets = axis.configs.axisTickOffset
        var offset = 0f
        val basePos: Float
        val viewPortHandler = chart.viewPortHandler
        val labelAnchor: MPPointF
        // basePos is the axis line position and offset is the outward tick offset. The offset is
        // negative for LEFT and TOP, where outward means smaller coordinates. The label anchor
        // puts the side of the text that faces the chart on the point, for example its right edge
        // for a left axis.
        if (axis.configs.orient.isVertical()) {
            if (orient == ZAxisOrient.LEFT) {
                basePos = (viewPortHandler.offsetLeft() + axis.axisOffset).toFloat()
                offset = -tickOffsets.right
                labelAnchor = MPPointF(1f, 0.5f)
            } else {
                basePos = (viewPortHandler.contentRight() + axis.axisOffset).toFloat()
                offset = tickOffsets.left
                labelAnchor = MPPointF(0f, 0.5f)
            }
        } else {
            if (orient == ZAxisOrient.TOP) {
                basePos = (viewPortHandler.contentTop() + axis.axisOffset).toFloat()
                offset = -tickOffsets.bottom
                labelAnchor = MPPointF(0.5f, 1f)
            } else {
                basePos = (viewPortHandler.contentBottom() + axis.axisOffset).toFloat()
                offset = tickOffsets.top
                labelAnchor = MPPointF(0.5f, 0f)
            }
        }

        // Applies the same rotated-width widening as the tick labels. Unlike the tick labels, it
        // tests labelRotatedWidth whatever the orientation.
        var labelOffsetParallelToAxis = axis.configs.maxTickWidth
        val rotationAngle: Float = axis.currentRotationAngle
        if (rotationAngle != 0f) {
            //adjust the allowed label width to the rotated label
            if (axis.labelRotatedWidth > labelOffsetParallelToAxis) {
                val labelHeight = axis.labelHeight
                labelOffsetParallelToAxis = (labelOffsetParallelToAxis - kotlin.math.abs(labelHeight * cos(rotationAngle * 0.017453292f))) / sin(rotationAngle * 0.017453292f)
            }
        }

        // Throws if the list is null; generateAxisGroup calls this only after checking that the
        // list is non-empty.
        val limitLines = axis.configs.limitLines!!

        for (line in limitLines) {
            if (!line.isEnabled)
                continue

            var lineLabelPos: Float

            // The line end and its label move outward by the tick offset only when the limit value
            // is drawn; otherwise they stay on the axis line.
            if (line.isDrawLimitValueEnabled) {
                lineLabelPos = basePos + offset
            } else {
                lineLabelPos = basePos
            }

            val shape = generateLimitLineShape(chart, axis, line, lineLabelPos, labelAnchor,
                    labelOffsetParallelToAxis)
            // Lines whose value scales outside the content rect, or whose category index is out of
            // range, come back null and are dropped.
            if (shape != null)
                shapes.add(shape)
        }

        return shapes
    }

    /**
     * Builds the value label of a limit line, styled with that line's font, size and colour. Both
     * label and text hold the string. A null maxWidth keeps the TextShape default width, while NaN
     * is passed through as is.
     */
    fun generateShapeForTextAt(text: String, x: Float, y: Float, anchor: MPPointF, rotationAngle: Float, maxWidth: Float?, limitline: LimitLine): TextShape {
        val shape = TextShape()
        shape.x = x
        shape.y = y
        shape.label = text
        shape.text = text
        shape.anchorPoint = AnchorPoint(anchor.x.toDouble(), anchor.y.toDouble())
        shape.rotationAngle = rotationAngle
        shape.fontSizeInDp = limitline.textSizeInDp
        shape.font = limitline.limitValueFont
        shape.color = limitline.textColor.toRgb()
        shape.maxWidth = maxWidth?: shape.maxWidth
        return shape
    }

    /**
     * Generates the text shape for the tick labels of the provided axis
     */
    fun generateTextShapeForAxisLabels(chart: ZChart, axis: ZAxis): List<IShape>?{

        // Returns null rather than an empty list when the axis is disabled or ticks are off.
        // generateAxisGroup stores that null as is.
        var textGroup: List<IShape>? = null
        val axisShape = ArrayList<IShape>()
        val viewPortHandler = chart.viewPortHandler
        if (!axis.configs.enabled || !axis.configs.drawAxisTick)
            return textGroup

        // The anchor is built in two steps. The along-axis component comes from the rotation
        // angle, and the across-axis component is then fixed by the orientation below.
        val referenceAnchor: MPPointF = MPPointF(0f, 0f)

        //detect the reference anchor point based on drawing angle
        val rotationAngle: Float = axis.currentRotationAngle
        //set the anchor x first
        if (axis.configs.orient.isHorizontal()) {
            // For a horizontal axis with ratio r from the rotation, x = 0.5·r. It becomes 1 -
            // 0.5·r unless the angle is in (0, 90] or (180, 270], and a top axis mirrors it once
            // more. For example, 45° keeps 0.5·r, while 135° becomes 1 - 0.5·r.
            referenceAnchor.x = 0.5f * Utils.anchorRatioForRotationAngle(rotationAngle)
            if (!(rotationAngle > 0 && rotationAngle <= 90
                            || rotationAngle > 180 && rotationAngle <= 270)) {
                referenceAnchor.x = 1 - referenceAnchor.x
            }
            //a top axis mirrors the anchor x
            if (axis.configs.orient == ZAxisOrient.TOP) {
                referenceAnchor.x = 1 - referenceAnchor.x
            }
        } else {
            //set the anchor y first
            referenceAnchor.y = 0.5f
            // A vertical axis uses the opposite angle test: it flips when the angle is in (0, 90]
            // or (180, 270], and a right axis mirrors it again.
            referenceAnchor.y = 0.5f * Utils.anchorRatioForRotationAngle(rotationAngle)
            if ((rotationAngle > 0 && rotationAngle <= 90
                            || rotationAngle > 180 && rotationAngle <= 270)) {
                referenceAnchor.y = 1 - referenceAnchor.y
            }
            //a right axis mirrors the anchor y
            if (axis.configs.orient == ZAxisOrient.RIGHT) {
                referenceAnchor.y = 1 - referenceAnchor.y
            }
        }

        // The across-axis anchor makes labels grow away from the content. Their position is the
        // content edge, moved outward by the tick offset, plus axisOffset. For example,
        // contentBottom 500, tick offset top 6 and axisOffset 0 put the labels' top edges at y =
        // 506.
        if (axis.configs.orient == ZAxisOrient.TOP) {
            referenceAnchor.y = 1f
            val dy = viewPortHandler.contentTop().toFloat() - axis.configs.axisTickOffset.bottom
            axisShape.addAll(prepareShapesForTickLabels(chart, axis, dy + axis.axisOffset, referenceAnchor))
        } else if (axis.configs.orient == ZAxisOrient.BOTTOM) {
            referenceAnchor.y = 0f
            val dy = viewPortHandler.contentBottom().toFloat() + axis.configs.axisTickOffset.top
            axisShape.addAll(prepareShapesForTickLabels(chart, axis, dy + axis.axisOffset, referenceAnchor))
        } else if (axis.configs.orient == ZAxisOrient.LEFT) {
            referenceAnchor.x = 1f
            val dx = viewPortHandler.contentLeft().toFloat() - axis.configs.axisTickOffset.right
            axisShape.addAll(prepareShapesForTickLabels(chart, axis, dx + axis.axisOffset, referenceAnchor))
        } else if (axis.configs.orient == ZAxisOrient.RIGHT) {
            referenceAnchor.x = 0f
            val dx = viewPortHandler.contentRight().toFloat() + axis.configs.axisTickOffset.left
            axisShape.addAll(prepareShapesForTickLabels(chart, axis, dx + axis.axisOffset, referenceAnchor))
        }

        return axisShape
    }

    /**
     * Creates the limitline shapes
     * @param basePos is the pixel position for the value to be scaled to
     */
    fun generateLimitLineShape(chart: ZChart, axis: ZAxis, limitLine: LimitLine, basePos: Float,
                               anchor: MPPointF?, labelOffsetParallelToAxis: Float): LineShape? {

        // basePos here is already shifted by the tick offset when the value is drawn. It fixes
        // both the line's outer end and the label's across-axis position.
        var lineShape: LineShape?
        val viewPortHandler = chart.viewPortHandler

        // Throws if the axis has no scale.
        val zScale = axis.zScale!!

        val orient = axis.configs.orient

        // On a category scale the limit is truncated to an index into the domain; an index with no
        // domain entry returns null from the whole method. For example, domain [A, B, C] with
        // limit 1.7 scales B, while limit 5 yields null. Other scales map the limit value
        // directly.
        var lineDeltaPos =
            zScale.getRange(if(axis.isCategoryScale()) (zScale.domain.getOrNull(limitLine.limit.toInt()) ?: return null)
            else limitLine.limit).toFloat()

        // Returns null when the scaled position lies outside contentRect's span along the axis; the
        // caller drops nulls.
        val isValid: Boolean = if (orient.isHorizontal())
                // Compares the scaled position with the content rect's span along the axis. The
                // cast throws if the content rect is not a PixelRect.
                lineDeltaPos.toDouble() >= (viewPortHandler.getContentRect() as PixelRect).left && lineDeltaPos.toDouble() <= (viewPortHandler.getContentRect() as PixelRect).right
        else
                lineDeltaPos.toDouble() >= (viewPortHandler.getContentRect() as PixelRect).top && lineDeltaPos.toDouble() <= (viewPortHandler.getContentRect() as PixelRect).bottom

        if (!isValid) return null

        // Uses the same lookup as above, which already proved that the index exists. labelPos
        // starts equal to lineDeltaPos before any band shift.
        var labelPos = zScale.getRange(if(axis.isCategoryScale()) zScale.domain.get(limitLine.limit.toInt())
        else limitLine.limit).toFloat()

        lineShape = LineShape()

        if(orient.isHorizontal()){

            // On band scales the line moves to the band centre, for example a start of 200 with
            // bandwidth 30 gives 215. On a horizontal axis only the line moves, because labelPos
            // is used only by vertical axes, which shift both values.
            if(zScale.zScaleType == ZScaleType.BAND){
                lineDeltaPos = (zScale.getBandwidth() / 2 + lineDeltaPos).toFloat()

            }
            lineShape.startX = lineDeltaPos
            lineShape.endX = lineDeltaPos

        } else{

            if(zScale.zScaleType == ZScaleType.BAND){
                val halfBandwidth = zScale.getBandwidth() / 2
                lineDeltaPos = (lineDeltaPos + halfBandwidth).toFloat()
                labelPos = (labelPos + halfBandwidth).toFloat()
            }
            lineShape.startY = lineDeltaPos
            lineShape.endY = lineDeltaPos

        }


        lineShape.color = limitLine.lineColor.toRgb()
        lineShape.strokeWidth = limitLine.lineWidth
        lineShape.dashEffectValues = limitLine.getDashPathEffect()
        lineShape.style = limitLine.lineStyle

        // Category limits are formatted as their domain value with the ORDINAL data type. Other
        // limits format the raw number with the axis data type, and both use the limit-line format
        // type.
        val value: Any
        val valueType: String
        val dataType: ZDataType
        if(axis.isCategoryScale()){
          value = zScale.domain[limitLine.limit.toInt()]
          valueType = ValueFormat.LIMITLINE_TYPE
          dataType = ZDataType.ORDINAL
        }else{
            value = limitLine.limit
            valueType = ValueFormat.LIMITLINE_TYPE
            dataType = axis.dataType
        }

        val label = axis.formatLabel(value, valueType, dataType)
        val textHeight = PlatformUtils.getTextHeight(label, getPx(limitLine.textSizeInDp),
                limitLine.limitValueFont, chart.canvas)
        // The measured text width is capped by labelOffsetParallelToAxis unless that is NaN. For
        // example, a 120 px label with an 80 px cap counts as 80.
        val textWidth = if (labelOffsetParallelToAxis.isNaN()) {
            PlatformUtils.getTextWidth(label, getPx(limitLine.textSizeInDp),
                    limitLine.limitValueFont, chart.canvas)
        } else Math.min(PlatformUtils.getTextWidth(label, getPx(limitLine.textSizeInDp),
                limitLine.limitValueFont, chart.canvas), labelOffsetParallelToAxis)

        // The marker box is sized from the bounding box of the text rotated by the axis tick
        // angle.
        val labelRect = Utils.getSizeOfRotatedRectangleByDegrees(textWidth, textHeight, axis.currentRotationAngle)
        var rotatedWidth = labelRect.width
        var rotatedHeight = labelRect.height

        // A quarter of the rotated height is used as padding around the marker box. For example, a
        // rotated height of 16 gives 4.
        val xOffset = rotatedHeight / 4
        var maxX: Float? = null
        var minX: Float? = null
        var maxY: Float? = null
        var minY: Float? = null

        if (orient.isVertical()) {


            // On a vertical axis the line runs from basePos to the far content edge. The box
            // extends outward from basePos by the rotated width plus padding. For example, LEFT
            // with basePos 70, width 40 and padding 4 gives minX 26 and maxX 74.
            if (orient == ZAxisOrient.LEFT) {
                lineShape.startX = basePos
                lineShape.endX =  viewPortHandler.contentRight().toFloat()
                maxX = basePos + xOffset
                minX = basePos - rotatedWidth - xOffset
            } else {
                lineShape.startX = viewPortHandler.contentLeft().toFloat()
                lineShape.endX = basePos
                maxX = basePos + xOffset + rotatedWidth
                minX = basePos - xOffset
            }

            // Vertically the box is centred on the band-adjusted labelPos, padded on both sides.
            val centerPos = labelPos
            minY = centerPos - rotatedHeight / 2 - xOffset
            maxY = centerPos + rotatedHeight / 2 + xOffset
        } else {
            //horizontal axis
            if (orient == ZAxisOrient.TOP) {
                // For a top axis the box sits above basePos. For example, basePos 50, height 16
                // and padding 4 give minY = 50 - 16 - 10 = 24 and maxY = 52. Horizontally it is
                // centred on the line position.
                lineShape.startY = basePos
                lineShape.endY = viewPortHandler.contentBottom().toFloat()
                maxX = lineDeltaPos + rotatedWidth / 2 + xOffset
                minX = lineDeltaPos - rotatedWidth / 2 - xOffset
                minY = basePos - rotatedHeight - 5 / 2f * xOffset
                maxY = basePos + xOffset / 2f
            } else {
                // A bottom axis mirrors the top case: the line runs from contentTop down to
                // basePos, and the box grows downward.
                lineShape.startY = viewPortHandler.contentTop().toFloat()
                lineShape.endY = basePos
                maxX = lineDeltaPos + rotatedWidth / 2 + xOffset
                maxY = basePos + rotatedHeight + 5f/2f * xOffset
                minX = lineDeltaPos - rotatedWidth / 2 - xOffset
                minY = basePos - xOffset / 2f
            }
        }


        val centerPos = MPPointF.getInstance((minX + maxX) / 2f, (minY + maxY) / 2f)
        // Writes the computed size into the LimitLine's own markerProperties object, so the size
        // stays on that limit line after this call.
        val size = FSize.getInstance(maxX - minX, maxY - minY)
        val properties = limitLine.markerProperties
        properties.size = size
        val shape = MarkerShapeCreator.createMarker(properties, minX, minY, 0f)

        // The marker box is attached as a sub-shape of the line, so it is drawn and removed with
        // it.
        lineShape.addSubShape(shape)

        //create the shape for the limit value
        if(limitLine.isDrawLimitValueEnabled) {
            // Horizontal axes place the label at the band-shifted line position and basePos.
            // Vertical axes use basePos and labelPos. A null anchor throws here whenever the value
            // is drawn.
            val x: Float = lineDeltaPos
            val y: Float = basePos
            val labelShape: DataAbstractShape
            if(orient.isHorizontal()){
                labelShape = generateShapeForTextAt(label, x, y, anchor!!, axis.currentRotationAngle, labelOffsetParallelToAxis, limitLine)
            }else{
                labelShape = generateShapeForTextAt(label, basePos, labelPos, anchor!!, axis.currentRotationAngle, labelOffsetParallelToAxis, limitLine)
            }
            // The label carries its LimitLine as data, while the marker and line do not.
            labelShape.data = limitLine

            lineShape.addSubShape(labelShape)
        }

        return lineShape

    }
}
