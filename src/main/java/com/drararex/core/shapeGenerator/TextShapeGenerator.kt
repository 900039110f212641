/*
 * Builds TextShapes for chart data labels and moves a label back inside the translated and scaled
 * content area when it would overflow. The measuring generateDataLabel sizes the text and shifts
 * y, then the styling overload applies the data set's font, size and color.
 * generateDataLabelsWithinViewPort clamps x and y and may flip the anchor before
 * generateShapeForTextAt builds the shape. The passed AnchorPoint is changed in place and stored
 * in the shape, so the caller sees the flipped anchor.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.data.DataSet
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.ViewPortHandler
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
object TextShapeGenerator {
    /**
     * The measuring generateDataLabel overwrites this shared FSize on every call; shapes copy only
     * its width into maxWidth and never hold the object.
     */
    private val LABEL_SIZE = FSize.getInstance(0f, 0f)

    fun generateDataLabel(
        label: String,
        x: Float,
        y: Float,
        anchor: AnchorPoint,
        angle: Int,
        labelSize: FSize,
        isVertical: Boolean,
        set: DataSet,
        viewPortHandler: ViewPortHandler
    ): TextShape {
        // Clamping runs first, so the shape already has its final x, y and anchor before the data
        // set styling is added.
        val shape =
            generateDataLabelsWithinViewPort(label, x, y, anchor, angle, labelSize, viewPortHandler, isVertical)
        return shape.apply {
            font = set.valueFont
            fontSizeInDp = set.valueTextSize
            color = set.valueTextColor.toRgb()
        }
    }

    /**
     * Each axis is clamped separately: an anchor of exactly 0.0 or 1.0 is checked against one
     * bound, and any other value is treated as centered and checked with half the label extent on
     * both sides.
     */
    fun generateDataLabelsWithinViewPort(
        label: String,
        initialX: Float,
        initialY: Float,
        anchor: AnchorPoint,
        angle: Int,
        labelSize: FSize,
        viewPortHandler: ViewPortHandler,
        isVertical: Boolean
    ): TextShape {
        var x = initialX
        var y = initialY
        val left = viewPortHandler.contentLeft().toFloat()
        val top = viewPortHandler.contentTop().toFloat()
        val width = viewPortHandler.contentWidth().toFloat()
        val height = viewPortHandler.contentHeight().toFloat()
        // Vertical checks use only the label height; the width drives the horizontal checks and
        // also becomes the shape's maxWidth.
        val h = labelSize.height

        val transH = if (isVertical) viewPortHandler.transY else viewPortHandler.transX
        val scaleH = if (isVertical) viewPortHandler.scaleY else viewPortHandler.scaleX

        // Example: left 0, translation 0, width 100 and scale 1 give a right bound of 100. A label at
        // x 90 with width 20 ends at 110, so x becomes 100 and anchor.x becomes 1.0.
        when (anchor.x) {
            0.0, 1.0 -> {
                if (anchor.x == 0.0 && x + labelSize.width > left + transH + width * scaleH) {
                    x = left + transH + width * scaleH
                    anchor.x = 1.0
                } else if (anchor.x == 1.0) {
                    // Anchor 1.0 means the label spans x minus width to x. Example: left 0,
                    // translation 0, x 10, width 30 gives a left edge at -20, so x becomes 0 and
                    // anchor.x becomes 0.0.
                    if (x - labelSize.width < left + transH) {
                        x = left + transH
                        anchor.x = 0.0
                    }
                }
            }
            else -> {
                if (isVertical) {
                    // In vertical mode, x is checked against the y translation and scale. A label
                    // is pinned to the left bound if its left half crosses it, otherwise to the
                    // right bound.
                    if (left + viewPortHandler.transY > x - labelSize.width / 2 || x + labelSize.width / 2 > left + viewPortHandler.transY + width * viewPortHandler.scaleY) {
                        if (x - labelSize.width / 2 < left + viewPortHandler.transY) {
                            x = left + viewPortHandler.transY
                        } else {
                            x = left + viewPortHandler.transY + width * viewPortHandler.scaleY
                        }

                        // Example: left 0, translation 0, width 100, scale 1, label width 20. An x
                        // of 95 is pinned to 100, and because 90 is not below 0, anchor.x becomes
                        // 1.0. An x of 5 is pinned to 0 and gets 0.0.
                        anchor.x = if (x - labelSize.width / 2 < left) {
                            0.0
                        } else {
                            1.0
                        }
                    }
                } else {
                    if (left + viewPortHandler.transX > x - labelSize.width / 2 || x + labelSize.width / 2 > left + viewPortHandler.transX + width * viewPortHandler.scaleX) {
                        if (x - labelSize.width / 2 < left + viewPortHandler.transX) {
                            x = left + viewPortHandler.transX
                        } else {
                            x = left + viewPortHandler.transX + width * viewPortHandler.scaleX
                        }

                        anchor.x = if (x - labelSize.width / 2 < left) {
                            0.0
                        } else {
                            1.0
                        }
                    }
                }
            }
        }

        when (anchor.y) {
            0.0, 1.0 -> {
                // Edge anchors for y use transY and scaleY even in vertical mode. Anchor 0.0
                // treats the label as spanning y to y + h and flips it to 1.0 when it passes the
                // bottom bound.
                if (anchor.y == 0.0 && y + h > top + viewPortHandler.transY + height * viewPortHandler.scaleY) {
                    y = top + viewPortHandler.transY + height * viewPortHandler.scaleY
                    anchor.y = 1.0
                } else if (anchor.y == 1.0) {
                    if (y - h < top + viewPortHandler.transY) {
                        y = top + viewPortHandler.transY
                        anchor.y = 0.0
                    }
                }
            }
            else -> {
                if (isVertical) {
                    // Centered y in vertical mode is checked against the x translation and scale.
                    if (top + viewPortHandler.transX > (y - h / 2) || (y + h / 2) > top + viewPortHandler.transX + height * viewPortHandler.scaleX) {
                        if ((y - h / 2) < top + viewPortHandler.transX) {
                            y = top + viewPortHandler.transX
                        } else {
                            y = top + viewPortHandler.transX + height * viewPortHandler.scaleX
                        }

                        anchor.y = if ((y - h / 2) < top) {
                            0.0
                        } else {
                            1.0
                        }
                    }
                } else {
                    if (top + viewPortHandler.transY > (y - h / 2) || (y + h / 2) > top + viewPortHandler.transY + height * viewPortHandler.scaleY) {
                        if ((y - h / 2) < top + viewPortHandler.transY) {
                            y = top + viewPortHandler.transY
                        } else {
                            y = top + viewPortHandler.transY + height * viewPortHandler.scaleY
                        }

                        anchor.y = if ((y - h / 2) < top) {
                            0.0
                        } else {
                            1.0
                        }
                    }
                }
            }
        }

        // The Int angle becomes a Float, and the label width is passed as maxWidth.
        return generateShapeForTextAt(label, x, y, anchor, angle.toFloat(), labelSize.width)
    }

    /**
     * Sets only text and geometry; font, size and color stay unset until a caller such as the
     * styling generateDataLabel fills them.
     */
    fun generateShapeForTextAt(
        text: String,
        x: Float,
        y: Float,
        anchor: AnchorPoint,
        angle: Float,
        maxWidth: Float
    ): TextShape {
        val shape = TextShape()
        shape.apply {
            this.text = text
            this.x = x
            this.y = y
            this.anchorPoint = anchor
            this.rotationAngle = angle
            this.maxWidth = maxWidth
        }
        return shape
    }

    fun generateDataLabel(
        label: String,
        x: Float,
        y: Float,
        verticalOffSet: Float,
        valueOffSet: Float,
        anchor: AnchorPoint,
        isVertical: Boolean,
        set: DataSet,
        viewPortHandler: ViewPortHandler,
        paint: Any?
    ): TextShape {
        with(LABEL_SIZE) {
            // Text is measured with the data set's font at its value text size converted to
            // pixels.
            this.width = PlatformUtils.getTextWidth(label, set.valueTextSize.px, set.valueFont, paint)
            this.height = PlatformUtils.getTextHeight(label, set.valueTextSize.px, set.valueFont, paint)
            // y is reduced by both offsets before clamping, so y 200 with offsets 10 and 5 gives
            // 185; the angle is always 0.
            return generateDataLabel(
                label,
                x,
                y - verticalOffSet - valueOffSet,
                anchor,
                0,
                this,
                isVertical,
                set,
                viewPortHandler
            )
        }
    }
}
