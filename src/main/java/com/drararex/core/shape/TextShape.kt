/*
 * Holds a text label's content, font and placement. Its bounds come from measuring the text
 * through PlatformUtils with the canvas field.
 */
package com.drararex.core.shape

import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
class TextShape : AbstractShape() {
    var text = "Hello"
    var align: Align = Align.CENTER
    var fontSizeInDp = 15f
    var x = 0f
    var y = 0f
    var rotationAngle = 0f
    var font: Any? = Any()
    var dy = 0f
    var maxWidth = Float.NaN
    var isTruncateText = false

    var anchorPoint = AnchorPoint(0.0, 0.0)
    var fontFamily: String? = null
    var multiText: Any? = null

    /**
     * Copies the base fields through super.copy, then the text fields. The font reference is
     * shared. anchorPoint, fontFamily, multiText and canvas keep their defaults in the copy.
     */
    fun copy(): TextShape {
        val newShape = TextShape()
        super.copy(newShape)
        newShape.text = text
        newShape.align = align
        newShape.fontSizeInDp = fontSizeInDp
        newShape.x = x
        newShape.y = y
        newShape.rotationAngle = rotationAngle
        newShape.font = font
        newShape.dy = dy
        newShape.maxWidth = maxWidth
        newShape.isTruncateText = isTruncateText
        return newShape
    }

    var canvas: Any? = null


    override var shapeRenderer: IShapeRenderer? = null
    override fun contains(x: Float, y: Float): Boolean {
        // Hit testing is delegated to PlatformUtils, which receives this shape and its canvas.
        return PlatformUtils.isPointOnTextShape(this, x, y, canvas)
    }

    /**
     * Builds a new RectBound and measures the text on every access.
     */
    override val bound: RectBound
        get() {
            val width = textWidth
            val height = textHeight
            val rectBound = RectBound()
            // anchorPoint gives the fractions of the width and height that lie before x and y.
            // Example: x = 100, width 40, anchor x 0.5 gives left 80 and right 120.
            rectBound.left = x - anchorPoint.x.toFloat() * width
            // dy shifts the box vertically after anchoring.
            rectBound.top = y - anchorPoint.y.toFloat() * height + dy
            rectBound.right = rectBound.left + width
            rectBound.bottom = rectBound.top + height

            return rectBound
        }

    val textWidth: Float

        get() {
            // When truncation is on and maxWidth is set, the width is maxWidth and the text is not
            // measured.
            if (isTruncateText && !maxWidth.isNaN()) {
                return maxWidth
            }
            // The font size passes through getPx before measuring.
            return PlatformUtils.getTextWidth(text, getPx(fontSizeInDp), font, canvas)
        }

    val textHeight: Float
        get() = PlatformUtils.getTextHeight(text, getPx(fontSizeInDp), font, canvas)

    enum class Align {
        LEFT, CENTER, RIGHT
    }
}
