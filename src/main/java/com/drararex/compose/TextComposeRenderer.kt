package com.drararex.compose

import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlotUtils
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Constraints

/**
 * Text shape renderer for compose.
 */
class TextComposeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {

        // Any shape other than a TextShape makes this cast throw ClassCastException.
        val textShape = shape as TextShape
        if (!textShape.isEnabled) return

        // The multiText branch ignores rotationAngle and never draws sub shapes.
        if (textShape.multiText != null) {
            //constraint can be null or set by user
            //if null, just render what we have. (works as proxy for clip=false and ellipsis="")
            val constraints: Constraints =
                Constraints(
                    maxWidth = if (textShape.maxWidth.isNaN()) Constraints.Infinity else textShape.maxWidth.toInt()
                )

            // textMeasurer must be set before drawing, or this throws NullPointerException. A NaN
            // maxWidth means no wrapping; any other maxWidth is truncated to Int.
            val textLayoutResult = ComposeUtils.textMeasurer!!.measure( //safe to call it
                text = textShape.multiText as AnnotatedString,
                style = getTextStyleForFill(textShape, align = textShape.align),
                constraints = constraints
            )

            //h and w.
            val textSize = textLayoutResult.size
            val textW = textSize.width
            val textH = textSize.height

            // The anchor moves the layout box relative to (x, y): anchor (0.5, 1), a box of 80 by
            // 20 and a point of (100, 50) give a top left of (60, 30).
            ComposeUtils.drawScope?.drawText(
                textLayoutResult = textLayoutResult,
                topLeft = Offset(
                    x = (textShape.x - (textW * textShape.anchorPoint.x)).toFloat(),
                    y = (textShape.y - (textH * textShape.anchorPoint.y)).toFloat()
                )
            )


            return //early return; sub shapes are not drawn for multi text.
        }

        // finalPoint is the top left of the text layout and also the rotation pivot.
        val finalPoint = PlotUtils.getFinalPointForTextShape(
            text = textShape.text, x = textShape.x, y = textShape.y,
            anchor = textShape.anchorPoint, angle = textShape.rotationAngle,
            maxWidth = textShape.maxWidth, textShape = textShape
        )

        // A zero angle draws directly and skips the transform.
        if (textShape.rotationAngle == 0F) {
            drawSimpleText(textShape, finalPoint)
        } else {
            // The rotation pivots on finalPoint rather than the canvas origin. withTransform
            // restores the canvas afterwards, so sub shapes are drawn unrotated.
            ComposeUtils.drawScope?.withTransform({
                //canvas rotate happens at an offset over origin (0, 0).
                //we want to transform around the pivot point(finalPoint).
                rotate(degrees = textShape.rotationAngle, pivot = Offset(finalPoint.x, finalPoint.y))
            }) {
                drawSimpleText(textShape, finalPoint)
            }
        }

        //handling of computed shapes.
        textShape.subShapes?.forEach {
            it.draw()
        }

        return
    }

    /**
     * Common method to draw simple text. This is used even for by rotating the canvas and performing this
     * rendition.
     */
    private fun drawSimpleText(textShape: TextShape, finalPoint: MPPointF) {
        //constraint can be null or set by user
        //if null, just render what we have. (works as proxy for clip=false and ellipsis="")
        val constraints: Constraints =
            if (textShape.maxWidth.isNaN())
                // This is one shared immutable instance, so no Constraints object is allocated per
                // draw.
                infinity
            else
                Constraints(maxWidth = textShape.maxWidth.toInt(), maxHeight = Constraints.Infinity)

        // Unlike multiText, no align is passed here.
        val textLayoutResult = ComposeUtils.textMeasurer!!.measure( //safe to call it
            text = textShape.text,
            style = getTextStyleForFill(textShape),
            constraints = constraints
        )

        ComposeUtils.drawScope?.drawText(
            textLayoutResult = textLayoutResult,
            topLeft = Offset(finalPoint.x, finalPoint.y)
        )
    }

    companion object {
        /**
         * reusable constraints for text measurement. Could be used since constraints are immutable.
         */
        private val infinity = Constraints(maxWidth = Constraints.Infinity, maxHeight = Constraints.Infinity)
    }
}
