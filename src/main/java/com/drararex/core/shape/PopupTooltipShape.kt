/*
 * Builds a tooltip for a chart: a closed outline with a pointer arrow, plus one text shape per
 * label line, laid out around a target point. The companion build measures every label to size the
 * box. When the position is AUTO, it picks a side from the canvas bounds. It then traces the
 * outline into boundShape and appends positioned TextShape objects to textShapes, in label order.
 * draw later paints boundShape first and the texts after it, so the labels sit on top of the
 * outline.
 */
package com.drararex.core.shape

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getDP
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.BoundsRect
import com.drararex.core.utils.PixelRect
import kotlin.math.max

/**
 * textShapes and boundShape are filled only by build. An instance made directly draws only what a
 * caller adds to these fields.
 */
open class PopupTooltipShape : AbstractShape() {
    val textShapes: MutableList<TextShape> = mutableListOf()
    var boundShape: DataPathShape = DataPathShape()
    override var shapeRenderer: IShapeRenderer? = null

    companion object {
        /**
         * These values are passed as the first AnchorPoint value for each label. Branches whose
         * text starts at the box's left inner edge use LEFT_ALIGN, branches whose text hangs from
         * the right inner edge use RIGHT_ALIGN, and centered boxes use CENTER_ALIGN.
         */
        const val LEFT_ALIGN = 0.0
        const val RIGHT_ALIGN = 1.0
        const val CENTER_ALIGN = 0.5
        /**
         * Returns a new tooltip whose arrow tip sits at (xCenter, yCenter) for an explicit
         * position. For AUTO, the tip is first shifted by arrowOffset toward the side the box ends
         * up on. Labels are stacked top to bottom in list order, and every label gets the same
         * size and color.
         */
        fun build(
            xCenter: Float,
            yCenter: Float,
            labels: List<String>,
            contentBound: BoundsRect,
            configs: PopupConfigs? = null,
            popupPosition: PopupPosition = PopupPosition.AUTO,
            zChart: ZChart
        ): PopupTooltipShape {
            var x = xCenter
            var y = yCenter
            var p = popupPosition
            // contentBound must really be a PixelRect, and the chosen color must be an RgbColor,
            // or the casts throw ClassCastException.
            val canvasBound = contentBound as PixelRect
            val shape = PopupTooltipShape()
            val bShape = shape.boundShape
            // Every sizing value falls back to a getPx-based default when configs or that field is
            // null. Config values are used as given, in the same pixel units as the measured text.
            val textSizePx = configs?.textProperties?.textSize ?: getPx(10F)
            val color: Color = configs?.textProperties?.color ?: Colors.black
            // boundHeight starts as one padding for the top. The loop adds each label's height
            // plus spaceBetweenText, and the bottom padding is added after the loop. Example:
            // padding 5, two labels 12 high and spacing 5 give 5 + 17 + 17 + 5 = 44. The spacing
            // after the last label is counted too.
            var boundHeight = configs?.padding ?: PlatformUtils.run { getPx(5F).toInt() } // top + bottom
            val spaceBetweenText = configs?.spaceBetweenText ?: PlatformUtils.run { getPx(5F).toInt() }
            val padding = configs?.padding ?: PlatformUtils.run { getPx(5F).toInt() }
            // In the geometry below, arrowSidePadding is how far the tip stands off the box edge.
            // arrowSideLength is half the arrow base in center layouts and the box's inset from
            // the tip in corner layouts. arrowSideOffset is the extra shift AUTO applies to the
            // tip.
            val arrowSidePadding = configs?.arrowLength ?: PlatformUtils.run { getPx(20F).toInt() }
            val arrowSideLength = configs?.arrowWidth ?: PlatformUtils.run { getPx(5F).toInt() }
            val arrowSideOffset = configs?.arrowOffset ?: PlatformUtils.run { getPx(10F).toInt() }
            // This starts below any real width, so the first measured label always replaces it.
            var maxTxtWidth = -Int.MAX_VALUE
            for (label in labels) {
                // Measurements are truncated to Int, so fractional pixels are dropped from both
                // width and height.
                val txtWidth = PlatformUtils.run {
                    PlatformUtils.getTextWidth(
                        label,
                        textSizeInPx = textSizePx,
                        typeface = null,
                        platformContext = zChart.canvas
                    ).toInt()
                }
                val txtHeight = PlatformUtils.run {
                    PlatformUtils.getTextHeight(
                        label,
                        textSizeInPx = textSizePx,
                        typeface = null,
                        platformContext = zChart.canvas
                    ).toInt()
                }
                maxTxtWidth = max(maxTxtWidth, txtWidth)
                boundHeight += txtHeight + spaceBetweenText
            }
            // The box is the widest label plus padding on both sides. Example: widths 40 and 60
            // with padding 5 give 70.
            val boundWidth = padding + padding + maxTxtWidth
            boundHeight += padding
            // These are the edges a box centered on x would have; boundWidth / 2 is integer
            // division, so a box 71 wide gives x - 35 and x + 35. They are computed once from the
            // original x, and the shifts below do not update them.
            var leftPoint = x - (boundWidth / 2)
            var rightPoint = x + (boundWidth / 2)

            // With an explicit position, p stays as given and x and y are used unchanged. Only
            // AUTO tests the canvas and moves the tip.
            if (popupPosition == PopupPosition.AUTO) {
                // If the box, arrow and offset stacked above the point would cross the top edge,
                // the tooltip goes below it; TOP_* layouts hang the box under the tip. Example: y
                // 40, boundHeight 44, arrowSidePadding 20, arrowSideOffset 10 and top 0 give 40 -
                // 74 < 0, so it flips below.
                if (y - boundHeight - arrowSidePadding - arrowSideOffset < canvasBound.top) {
                    y += arrowSideOffset
                    p = PopupPosition.TOP_CENTER
                    // Left overflow is checked before right, so a box that overflows both sides
                    // gets TOP_LEFT.
                    when {
                        leftPoint < canvasBound.left -> {
                            p = PopupPosition.TOP_LEFT
                            x += arrowSideOffset
                        }
                        rightPoint > canvasBound.right -> {
                            p = PopupPosition.TOP_RIGHT
                            x = (x - arrowSideOffset)
                        }
                    }
                } else {
                    // A side layout needs the box, centered vertically on y, to lie strictly
                    // between top and bottom, and one horizontal edge to overflow. LEFT_CENTER
                    // puts the box to the right of the point, and RIGHT_CENTER puts it to the
                    // left.
                    when {
                        ((y - (boundHeight / 2)) > canvasBound.top)
                                && ((y + (boundHeight / 2)) < canvasBound.bottom)
                                && (leftPoint < canvasBound.left) -> {
                            p = PopupPosition.LEFT_CENTER
                            x = (x + arrowSideOffset)
                        }

                        ((y - (boundHeight / 2)) > canvasBound.top)
                                && ((y + (boundHeight / 2)) < canvasBound.bottom)
                                && (rightPoint > canvasBound.right) -> {
                            p = PopupPosition.RIGHT_CENTER
                            x = (x - arrowSideOffset)
                        }
                        else -> {
                            y -= arrowSideOffset
                            p = PopupPosition.BOTTOM_CENTER
                            when {
                                leftPoint < canvasBound.left -> {
                                    p = PopupPosition.BOTTOM_LEFT
                                    x += arrowSideOffset
                                }
                                rightPoint > canvasBound.right -> {
                                    p = PopupPosition.BOTTOM_RIGHT
                                    x -= arrowSideOffset
                                }
                            }
                        }
                    }
                }
            }
            // Each branch traces the outline from the arrow tip round the box and back, then
            // stacks labels from latestY. latestY starts one padding inside the box's top edge. It
            // advances by txtHeight + spaceBetweenText per label, the same amounts summed into
            // boundHeight, so the text stays within the box.
            when (p) {
                // The box lies right of the tip. The arrow base is on the box's left edge at x +
                // arrowSidePadding, spanning y ± arrowSideLength, and the box is centered
                // vertically on y.
                PopupPosition.LEFT_CENTER -> {
                    bShape.moveTo(x, y)
                    bShape.lineTo(x + arrowSidePadding, y - arrowSideLength)
                    bShape.lineTo(x + arrowSidePadding, y - (boundHeight / 2))
                    bShape.lineTo(
                        x + (boundWidth + arrowSidePadding),
                        y - (boundHeight / 2)
                    )
                    bShape.lineTo(x + (boundWidth + arrowSidePadding), y + (boundHeight / 2))
                    bShape.lineTo(x + arrowSidePadding, y + (boundHeight / 2))
                    bShape.lineTo(x + arrowSidePadding, y + arrowSideLength)

                    bShape.close()

                    // This is the box top plus padding; boundHeight / 2 is integer division, as in
                    // the outline above.
                    var latestY = y - (boundHeight / 2) + padding

                    for (label in labels) {
                        // Heights are measured again with the same arguments as the sizing loop,
                        // so each label advances by exactly the amount already reserved for it.
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }

                        val textShape = TextShape().apply {
                            text = label
                            // Text is left-aligned one padding inside the box's left edge.
                            this.x = x + arrowSidePadding + padding
                            anchorPoint = AnchorPoint(LEFT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            // getDP turns the pixel text size back into the value fontSizeInDp is
                            // given.
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        // The next label starts below this label's y plus the spacing.
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // This mirrors LEFT_CENTER: the box lies left of the tip, and labels are
                // right-aligned against its inner right edge.
                PopupPosition.RIGHT_CENTER -> {
                    bShape.moveTo(x, y)
                    bShape.lineTo(x - arrowSidePadding, y - arrowSideLength)
                    bShape.lineTo(x - arrowSidePadding, y - (boundHeight / 2))
                    bShape.lineTo(
                        x - (boundWidth + arrowSidePadding),
                        y - (boundHeight / 2)
                    )
                    bShape.lineTo(x - (boundWidth + arrowSidePadding), y + (boundHeight / 2))
                    bShape.lineTo(x - arrowSidePadding, y + (boundHeight / 2))
                    bShape.lineTo(x - arrowSidePadding, y + arrowSideLength)

                    bShape.close()

                    var latestY = y - (boundHeight / 2) + padding

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }

                        val textShape = TextShape().apply {
                            text = label
                            this.x = x - arrowSidePadding - padding
                            anchorPoint = AnchorPoint(RIGHT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // The box lies below the tip, centered on x. The arrow base is on the box's top
                // edge at y + arrowSidePadding, and labels are centered on x.
                PopupPosition.TOP_CENTER -> {
                    bShape.moveTo(x, y)
                    bShape.lineTo(x - arrowSideLength, y + arrowSidePadding)
                    bShape.lineTo(x - (boundWidth / 2), y + arrowSidePadding)
                    bShape.lineTo(
                        x - (boundWidth / 2),
                        y + (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(x + (boundWidth / 2), y + (boundHeight + arrowSidePadding))
                    bShape.lineTo(x + (boundWidth / 2), y + arrowSidePadding)
                    bShape.lineTo(x + arrowSideLength, y + arrowSidePadding)

                    bShape.close()

                    // The box top is y + arrowSidePadding, so text starts one padding below it.
                    var latestY = y + arrowSidePadding + padding

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }

                        val textShape = TextShape().apply {
                            text = label
                            this.x =  x
                            anchorPoint = AnchorPoint(CENTER_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // The box spans x + arrowSideLength to x + arrowSideLength + boundWidth. The arrow
                // replaces its top-left corner, joining the top edge and the left edge instead of
                // sitting centered.
                PopupPosition.TOP_LEFT -> {
                    // the arrow's base is inset 20 from the box corner on both edges
                    bShape.moveTo(x, y)
                    bShape.lineTo(x + arrowSideLength + 20, y + arrowSidePadding)
                    bShape.lineTo(
                        x + arrowSideLength + boundWidth,
                        y + arrowSidePadding
                    )
                    bShape.lineTo(
                        x + arrowSideLength + boundWidth,
                        y + (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x + arrowSideLength,
                        y + (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(x + arrowSideLength, y + arrowSidePadding + 20)

                    bShape.close()

                    var latestY = y + arrowSidePadding + padding

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }
                        val textShape = TextShape().apply {
                            text = label
                            // Labels start one padding inside the box's left edge at x +
                            // arrowSideLength.
                            this.x = x + padding + arrowSideLength
                            anchorPoint = AnchorPoint(LEFT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // This mirrors TOP_LEFT: the box extends left from x - arrowSideLength, the arrow
                // replaces its top-right corner, and labels are right-aligned.
                PopupPosition.TOP_RIGHT -> {
                    // the arrow's base is inset 20 from the box corner on both edges
                    bShape.moveTo(x, y)
                    bShape.lineTo(x - arrowSideLength - 20, y + arrowSidePadding)
                    bShape.lineTo(
                        x - arrowSideLength - boundWidth,
                        y + arrowSidePadding
                    )
                    bShape.lineTo(
                        x - arrowSideLength - boundWidth,
                        y + (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x - arrowSideLength,
                        y + (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(x - arrowSideLength, y + arrowSidePadding + 20)

                    bShape.close()

                    var latestY = y + arrowSidePadding + padding

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }
                        val textShape = TextShape().apply {
                            text = label
                            this.x = x - padding - arrowSideLength
                            anchorPoint = AnchorPoint(RIGHT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // p can never be AUTO at this point, because the AUTO block always assigns a
                // concrete position. Listing AUTO keeps every enum value covered and gives it the
                // bottom-center layout: box above the tip, centered on x, with the arrow on its
                // bottom edge.
                PopupPosition.BOTTOM_CENTER, PopupPosition.AUTO -> {
                    bShape.moveTo(x, y)
                    bShape.lineTo(x - arrowSideLength, y - arrowSidePadding)
                    bShape.lineTo(x - (boundWidth / 2), y - arrowSidePadding)
                    bShape.lineTo(
                        x - (boundWidth / 2),
                        y - (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(x + (boundWidth / 2), y - (boundHeight + arrowSidePadding))
                    bShape.lineTo(x + (boundWidth / 2), y - arrowSidePadding)
                    bShape.lineTo(x + arrowSideLength, y - arrowSidePadding)

                    bShape.close()

                    // The box top is y - arrowSidePadding - boundHeight, and adding padding gives
                    // where text starts. Example: y 200, boundHeight 44, arrowSidePadding 20 and
                    // padding 5 give 200 - 59 = 141.
                    var latestY = y - (boundHeight + arrowSidePadding - padding)

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }
                        val textShape = TextShape().apply {
                            text = label
                            this.x = x
                            anchorPoint = AnchorPoint(CENTER_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // The box lies above and to the right of the tip. The arrow replaces its
                // bottom-left corner, meeting the left edge at x + arrowSideLength and the bottom
                // edge at y - arrowSidePadding.
                PopupPosition.BOTTOM_LEFT -> {
                    // the arrow's base is inset 20 from the box corner on both edges
                    bShape.moveTo(x, y)
                    bShape.lineTo(x + arrowSideLength, y - arrowSidePadding - 20)
                    bShape.lineTo(
                        x + arrowSideLength,
                        y - (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x + arrowSideLength + boundWidth,
                        y - (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x + arrowSideLength + boundWidth,
                        y - arrowSidePadding
                    )
                    bShape.lineTo(x + arrowSideLength + 20, y - arrowSidePadding)

                    bShape.close()

                    var latestY = y - (boundHeight + arrowSidePadding - padding)

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }
                        val textShape = TextShape().apply {
                            text = label
                            this.x = x + padding + arrowSideLength
                            anchorPoint = AnchorPoint(LEFT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }

                // This mirrors BOTTOM_LEFT: the box lies above and to the left, the arrow replaces
                // its bottom-right corner, and labels are right-aligned at x - arrowSideLength -
                // padding.
                PopupPosition.BOTTOM_RIGHT -> {
                    // the arrow's base is inset 20 from the box corner on both edges
                    bShape.moveTo(x, y)
                    bShape.lineTo(x - arrowSideLength, y - arrowSidePadding - 20)
                    bShape.lineTo(
                        x - arrowSideLength,
                        y - (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x - arrowSideLength - boundWidth,
                        y - (boundHeight + arrowSidePadding)
                    )
                    bShape.lineTo(
                        x - arrowSideLength - boundWidth,
                        y - arrowSidePadding
                    )
                    bShape.lineTo(x - arrowSideLength - 20, y - arrowSidePadding)

                    bShape.close()

                    var latestY = y - (boundHeight + arrowSidePadding - padding)

                    for (label in labels) {
                        val txtHeight = PlatformUtils.run {
                            PlatformUtils.getTextHeight(
                                label,
                                textSizeInPx = textSizePx,
                                typeface = null,
                                platformContext = zChart.canvas
                            ).toInt()
                        }
                        val textShape = TextShape().apply {
                            text = label
                            this.x = x - padding - arrowSideLength
                            anchorPoint = AnchorPoint(RIGHT_ALIGN, 1.0)
                            this.y = latestY + txtHeight
                            fontSizeInDp = PlatformUtils.run { getDP(textSizePx) }
                            this.color = color as RgbColor
                        }

                        shape.textShapes.add(textShape)
                        latestY = textShape.y + spaceBetweenText
                    }
                }
            }
            // Nothing is drawn here; the caller paints the result through draw.
            return shape
        }
    }

    override val bound: RectBound
        get() {
            val bounds = RectBound()
            for (textShape in textShapes) {
            }
            return bounds
        }

    /**
     * The outline is drawn first and the labels after it in list order, so the text paints over
     * the box.
     */
    override fun draw() {
        boundShape.draw()
        for (textShape in textShapes) {
            textShape.draw()
        }
    }

    /**
     * AUTO is only an input to build, which resolves it into one of the eight concrete positions
     * before laying out.
     */
    enum class PopupPosition {
        TOP_LEFT, BOTTOM_LEFT,
        TOP_RIGHT, BOTTOM_RIGHT,
        TOP_CENTER, RIGHT_CENTER,
        BOTTOM_CENTER, LEFT_CENTER,
        AUTO
    }
}
