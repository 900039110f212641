/*
 * Draws one word cloud entry as single-line text on the shared canvas. The text is centred
 * horizontally on the shape's x and drawn with baseline y plus dy. It is optionally rotated about
 * its own (x, y) point. Styling follows the same reset, base style, gradient, size and typeface
 * sequence as the general text renderer, with no wrapping, truncation or anchor handling.
 */
package com.drararex.core.shape

import android.graphics.Paint
import android.graphics.Typeface
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.getPx

/**
 * This class takes care of rendering text shape for word cloud
 */
class WordCloudTextShapeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val textShape = shape as TextShape
        if (!textShape.isEnabled){
            return
        }
        val plotCanvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return

        paint.reset()
        applyBasePaintStyles(paint, shape)

        //apply gradient
        paint.shader = PlatformUtils.getAndroidGradient(shape as AbstractShape)

        //text size
        paint.textSize = getPx(textShape.fontSizeInDp)

        //custom font typeface for text shape
        val font = textShape.font
        paint.typeface = if(font is Typeface) font else null

        // Centre alignment makes x the horizontal middle of the word, matching the rotation pivot
        // used below.
        paint.textAlign = Paint.Align.CENTER

        // Save and restore test the same angle on the same object, so they always pair, and the
        // rotation never leaks to later shapes.
        if (textShape.rotationAngle != 0f) {
            plotCanvas.save()
            plotCanvas.rotate(textShape.rotationAngle, textShape.x, textShape.y)
        }
        plotCanvas.drawText(textShape.text, textShape.x, textShape.y + textShape.dy, paint)
        if (shape.rotationAngle != 0f) {
            plotCanvas.restore()
        }
        //sub shapes if available
        shape.subShapes?.map { subShape ->
            subShape.draw()
        }
    }

}
