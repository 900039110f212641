package com.drararex.compose

import com.drararex.core.viz.px
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.applyBasePaintStyles
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.getPx

/**
 * Word cloud text shape renderer for compose.
 */
class WordCloudTextComposeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {

        // Any shape other than a TextShape makes this cast throw ClassCastException.
        val textShape = shape as TextShape
        if (!textShape.isEnabled) return

        if (textShape.rotationAngle == 0F) {
            // drawSimpleText asserts drawScope with !!, so it throws when drawScope is unset
            // instead of skipping the draw.
            drawSimpleText(textShape)
        } else {
            // The pivot is (x, y), the centre of the text on its baseline because the paint is
            // centre aligned.
            ComposeUtils.drawScope?.withTransform({
                //canvas rotate happens at an offset over origin (0, 0).
                //we want to transform around the pivot point(x, y).
                rotate(degrees = textShape.rotationAngle, pivot = Offset(textShape.x, textShape.y))
            }) {
                drawSimpleText(textShape)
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
    private fun drawSimpleText(textShape: TextShape) {

        //set paint styles
        val paint = ComposeRenderers.paint
            .apply {
                // The paint is shared through ComposeRenderers, so reset clears whatever the
                // previous shape left on it.
                reset()
                applyBasePaintStyles(this, textShape)
                shader = PlatformUtils.getAndroidGradient(textShape)
                textSize = textShape.fontSizeInDp.px
                // A font that is not a Typeface gives null, which means the default typeface.
                typeface = textShape.font as? Typeface
                // With CENTER alignment, x is the horizontal centre of the text and y + dy is its
                // baseline.
                textAlign = Paint.Align.CENTER //@todo. revisit. don't know side-effects yet.
            }

        //draw text.
        ComposeUtils.drawScope!!.drawContext.canvas.nativeCanvas.drawText(
            textShape.text, textShape.x,
            (textShape.y + textShape.dy),
            paint
        )
    }

}
