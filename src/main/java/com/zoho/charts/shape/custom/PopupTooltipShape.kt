/*
 * Builds and draws a speech-bubble tooltip: a closed outline with an arrow whose tip sits at a
 * given point, plus one text line per label stacked inside it. The companion's build measures
 * every label with a shared Paint and FSize and derives the box width and height. It then resolves
 * AUTO to a concrete placement by checking the box against the content bounds, writes the outline
 * into a Path and creates positioned TextShape objects. draw renders the outline only when a path
 * is set, then every text line, while getBound covers the text lines alone. The measuring objects
 * and the default path live in the companion, so each build overwrites what the previous build
 * left in them.
 */
package com.zoho.charts.shape.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.drararex.core.utils.FSize
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.TextShape

class PopupTooltipShape : AbstractShape() {

    /**
     * Outline of the box and arrow, assigned by build; when it stays null, draw skips the outline
     * but still draws the text.
     */
    var popupBoxPath: Path? = null

    /**
     * One entry per label, in label order, filled by build.
     */
    val textShapes = mutableListOf<TextShape>()

    override fun draw(canvas: Canvas, paint: Paint) {
        popupBoxPath?.let {
            super.draw(canvas, paint)
            canvas.drawPath(it, paint)
        }
        textShapes.forEach { it.draw(canvas, paint) }
    }

    override fun getBound(): RectF {
        // Starts as an all-zero RectF, and Android's RectF.union replaces an empty rect with the
        // first non-empty bound. The result is therefore the union of the text bounds only,
        // excluding the outline and arrow, and it stays all-zero when there are no labels.
        val rectF = RectF()
        textShapes.forEach {
            rectF.union(it.bound)
        }
        return rectF
    }

    /**
     * Placement of the box relative to the anchor point. TOP_* puts the box below the point with
     * the arrow on its top edge, and BOTTOM_* puts it above. LEFT_CENTER puts it to the right of
     * the point and RIGHT_CENTER to the left, while AUTO is resolved inside build.
     */
    enum class PopupPosition {
        TOP_LEFT,
        BOTTOM_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        TOP_CENTER,
        RIGHT_CENTER,
        BOTTOM_CENTER,
        LEFT_CENTER,
        AUTO
    }

    companion object {

        /**
         * Shared across builds. popUpPath is the default outline target and is reset on each
         * build, so shapes built with the default share one Path and keep only the latest outline.
         * paint and size are scratch objects for text measurement.
         */
        val popUpPath = Path()
        val paint = Paint()
        val size = FSize()

        /**
         * x and y are the arrow tip, and contentBound is consulted only when popupPosition is
         * AUTO. When configs is null, each dimension falls back to a dp default converted to
         * pixels. The outline is written into popupBoxPath, and that same object is stored on the
         * returned shape.
         */
        fun build(x: Float, y: Float, labels: List<String>, contentBound: RectF, configs: PopupConfigs? = null, popupPosition: PopupPosition = PopupPosition.AUTO, popupBoxPath: Path = popUpPath): PopupTooltipShape {
            val shape = PopupTooltipShape()

            val textSize = configs?.textProperties?.textSize?.toFloat() ?: Utils.convertDpToPixel(10F)
            var padding = configs?.padding ?: Utils.convertDpToPixel(5F).toInt()
            val spaceBetweenText = configs?.spaceBetweenText ?: Utils.convertDpToPixel(5F).toInt()
            // Same starting value as padding, kept apart because padding is reused below to
            // accumulate the box height.
            val paddingMargin = configs?.padding ?: Utils.convertDpToPixel(5F).toInt()
            val arrowLength = configs?.arrowLength ?: Utils.convertDpToPixel(10F).toInt()
            val arrowWidth = configs?.arrowWidth ?: Utils.convertDpToPixel(5F).toInt()

            /*
                    To calculate Width  padding + maxText + padding
                    To calculate Height padding + (textHeight * labelSize) + (spaceBetweenText * labelSize) + padding
             */
            paint.textSize = textSize
            // Starts just above Int.MIN_VALUE so the first measured width replaces it.
            var maxWidth = -2147483647
            labels.forEach { label ->
                Utils.calcTextSize(paint, label, size)
                maxWidth = maxWidth.coerceAtLeast(size.width.toInt())
                // padding grows into the full box height: one margin, then each label's height
                // plus spaceBetweenText, then one more margin after the loop. For example, margin
                // 5, spacing 5 and two 20 px labels give 5+20+5+20+5+5 = 60.
                padding += size.height.toInt()
                padding += spaceBetweenText
            }
            // Box width is the widest label plus a margin on each side; widths 80 and 50 with
            // margin 5 give 90.
            maxWidth += (paddingMargin * 2)
            padding += paddingMargin

            // half widths use integer division
            val arrowLeft = x - (maxWidth / 2)
            // These are the box edges when the box is centered on x. With maxWidth 91 the half is
            // 45, so the box spans x-45 to x+45. They also drive the horizontal overflow tests
            // below.
            val arrowRight = x + (maxWidth / 2)

            val position = if (popupPosition == PopupPosition.AUTO) {
                // No room above the tip puts the box below the point. For example, y 40, height 60
                // and top 0 give -20 < 0, so a TOP_* position is chosen. Horizontal overflow then
                // picks the side, with left overflow checked first.
                if (y - padding < contentBound.top) {
                    if (arrowLeft < contentBound.left) {
                        PopupPosition.TOP_LEFT
                    } else if (arrowRight > contentBound.right) {
                        PopupPosition.TOP_RIGHT
                    } else {
                        PopupPosition.TOP_CENTER
                    }
                } else {
                    // A side position is chosen only when a box centered vertically on y fits
                    // between top and bottom and the centered box overflows that side; left is
                    // checked first. padding / 2 is integer division.
                    if (y - (padding / 2) > contentBound.top && y + (padding / 2) < contentBound.bottom && arrowLeft < contentBound.left) {
                        PopupPosition.LEFT_CENTER
                    } else if (y - (padding / 2) > contentBound.top && y + (padding / 2) < contentBound.bottom && arrowRight > contentBound.right) {
                        PopupPosition.RIGHT_CENTER
                    } else {
                        // Otherwise the box goes above the point, shifted to one side when the
                        // centered box would overflow.
                        if (arrowLeft < contentBound.left) {
                            PopupPosition.BOTTOM_LEFT
                        } else if (arrowRight > contentBound.right) {
                            PopupPosition.BOTTOM_RIGHT
                        } else {
                            PopupPosition.BOTTOM_CENTER
                        }
                    }
                }
            } else {
                popupPosition
            }

            // Clears any outline a previous build left in this Path before new segments are added.
            popupBoxPath.reset()
            when (position) {
                PopupPosition.TOP_LEFT -> {
                    var startingTextX = x
                    var startingTextY = y + arrowLength + paddingMargin

                    with(popupBoxPath) {
                        // The box's left edge sits arrowWidth right of x and its top edge
                        // arrowLength below y. The arrow is a wedge from the tip to points 20 px
                        // along the top and left edges near that corner.
                        moveTo(x, y)
                        lineTo(x + arrowWidth + 20f, y + arrowLength)
                        lineTo(x + arrowWidth + maxWidth, y + arrowLength)
                        lineTo(x + arrowWidth + maxWidth, y + padding + arrowLength)
                        lineTo(x + arrowWidth, y + padding + arrowLength)
                        lineTo(x + arrowWidth, y + arrowLength + 20f)
                        close()
                    }

                    // Text starts one margin inside the box's left edge and is left-aligned.
                    startingTextX += paddingMargin + arrowWidth

                    // Each label's y is the running top plus its own measured height, and the next
                    // running top is that y plus spaceBetweenText. With y 100, arrowLength 10 and
                    // margin 5, the first top is 115, a 20 px label lands at 135, and the next top
                    // is 140. Every branch repeats this loop.
                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.LEFT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                PopupPosition.TOP_RIGHT -> {
                    var startingTextX = x
                    var startingTextY = y + arrowLength + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        // Horizontal mirror of TOP_LEFT: the box extends left of x, and the text
                        // is right-aligned one margin inside its right edge.
                        lineTo(x - arrowWidth - 20f, y + arrowLength)
                        lineTo(x - arrowWidth - maxWidth, y + arrowLength)
                        lineTo(x - arrowWidth - maxWidth, y + padding + arrowLength)
                        lineTo(x - arrowWidth, y + padding + arrowLength)
                        lineTo(x - arrowWidth, y + arrowLength + 20f)
                        close()
                    }

                    startingTextX -= paddingMargin + arrowWidth

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.RIGHT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }

                }
                PopupPosition.BOTTOM_LEFT -> {
                    var startingTextX = x
                    // The box sits above the tip with its top at y - arrowLength - padding, so the
                    // text starts one margin below that top.
                    var startingTextY = y - padding - arrowLength + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        // The wedge runs up from the tip to the box's bottom-left corner region, a
                        // vertical mirror of TOP_LEFT.
                        lineTo(x + arrowWidth, y - arrowLength - 20f)
                        lineTo(x + arrowWidth, y - arrowLength - padding)
                        lineTo(x + arrowWidth + maxWidth, y - arrowLength - padding)
                        lineTo(x + arrowWidth + maxWidth, y - arrowLength)
                        lineTo(x + arrowWidth + 20f, y - arrowLength)
                        close()
                    }

                    startingTextX += paddingMargin + arrowWidth

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.LEFT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                PopupPosition.BOTTOM_RIGHT -> {
                    var startingTextX = x
                    var startingTextY = y - padding - arrowLength + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        // BOTTOM_LEFT mirrored horizontally: the box lies left of x, and the text
                        // is right-aligned.
                        lineTo(x - arrowWidth, y - arrowLength - 20f)
                        lineTo(x - arrowWidth, y - arrowLength - padding)
                        lineTo(x - arrowWidth - maxWidth, y - arrowLength - padding)
                        lineTo(x - arrowWidth - maxWidth, y - arrowLength)
                        lineTo(x - arrowWidth - 20f, y - arrowLength)
                        close()
                    }

                    startingTextX -= paddingMargin + arrowWidth

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.RIGHT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                PopupPosition.RIGHT_CENTER -> {
                    // The box lies left of the point with its right edge arrowLength from x, so
                    // the text is right-aligned one margin inside that edge.
                    val startingTextX = x - arrowLength - paddingMargin
                    var startingTextY = y - (padding / 2) + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        // The arrow points horizontally: its base spans y ± arrowWidth on the box
                        // edge, and the box spans y ± padding / 2 vertically.
                        lineTo(x - arrowLength, y - arrowWidth)
                        lineTo(x - arrowLength, y - (padding / 2))
                        lineTo(x - arrowLength - maxWidth, y - (padding / 2))
                        lineTo(x - arrowLength - maxWidth, y + (padding / 2))
                        lineTo(x - arrowLength, y + (padding / 2))
                        lineTo(x - arrowLength, y + arrowWidth)
                        close()
                    }

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.RIGHT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                PopupPosition.LEFT_CENTER -> {
                    // Mirror of RIGHT_CENTER: the box lies right of the point, and the text is
                    // left-aligned.
                    val startingTextX = x + arrowLength + paddingMargin
                    var startingTextY = y - (padding / 2) + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        lineTo(x + arrowLength, y - arrowWidth)
                        lineTo(x + arrowLength, y - (padding / 2))
                        lineTo(x + arrowLength + maxWidth, y - (padding / 2))
                        lineTo(x + arrowLength + maxWidth, y + (padding / 2))
                        lineTo(x + arrowLength, y + (padding / 2))
                        lineTo(x + arrowLength, y + arrowWidth)
                        close()
                    }

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.LEFT
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                PopupPosition.TOP_CENTER -> {
                    val startingTextX = x
                    var startingTextY = y + arrowLength + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        // The arrow base spans x ± arrowWidth on the box's top edge, which runs
                        // between the centered edges arrowLeft and arrowRight.
                        lineTo(x - arrowWidth, y + arrowLength)
                        lineTo(arrowLeft, y + arrowLength)
                        lineTo(arrowLeft, y + padding + arrowLength)
                        lineTo(arrowRight, y + padding + arrowLength)
                        lineTo(arrowRight, y + arrowLength)
                        lineTo(x + arrowWidth, y + arrowLength)
                        close()
                    }

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        // Center alignment at x matches a box centered on x.
                        textShape.align = Paint.Align.CENTER
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
                else -> {
                    /**
                     * default Position is Bottom_center
                     */

                    val startingTextX = x
                    // Reached only for BOTTOM_CENTER, since AUTO was already resolved; the box
                    // sits above the tip, centered on x.
                    var startingTextY = y - padding - arrowLength + paddingMargin

                    with(popupBoxPath) {
                        moveTo(x, y)
                        lineTo(x - arrowWidth, y - arrowLength)
                        lineTo(arrowLeft, y - arrowLength)
                        lineTo(arrowLeft, y - arrowLength - padding)
                        lineTo(arrowRight, y - arrowLength - padding)
                        lineTo(arrowRight, y - arrowLength)
                        lineTo(x + arrowWidth, y - arrowLength)
                        close()
                    }

                    labels.forEach {
                        val textShape = TextShape()
                        textShape.text = it
                        Utils.calcTextSize(paint, it, size)
                        textShape.x = startingTextX
                        textShape.align = Paint.Align.CENTER
                        textShape.y = startingTextY + size.height.toInt()
                        textShape.textSize = textSize
                        shape.textShapes.add(textShape)
                        startingTextY = spaceBetweenText + textShape.y
                    }
                }
            }
            // The shape keeps the same Path object that was passed in, so a later build into that
            // Path changes this shape's outline too.
            shape.popupBoxPath = popupBoxPath
            return shape
        }
    }
}
