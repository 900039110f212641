/*
 * Draws one text shape on the shared canvas of CanvasPresenter, as either a wrapped multi-line
 * block or a single anchored line. drawShape first sets up the shared paint with the base styles,
 * gradient, size and typeface. Multi-line text goes through a StaticLayout built with the reusable
 * companion TextPaint. Single-line text is placed at a point worked out by PlotUtils, optionally
 * rotated and optionally ellipsized. Canvas save and restore calls are always paired inside one
 * call.
 */
package com.drararex.core.shape

import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.PlotUtils
import com.drararex.core.viz.getPx

/**
 * This class takes care of rendering text shape
 */
class TextShapeRenderer : IShapeRenderer {

    /**
     * The cast assumes every shape given to this renderer is a TextShape. Drawing stops silently
     * if the shape is disabled or if the presenter has no canvas or paint yet.
     */
    override fun drawShape(shape: IShape) {
        val textShape = shape as TextShape
        if (!textShape.isEnabled){
            return
        }
        val plotCanvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return

        // The paint is shared by all renderers, so reset clears state left by the previous shape
        // before this shape's styles are applied.
        paint.reset()
        applyBasePaintStyles(paint, shape)

        //apply gradient
        paint.shader = PlatformUtils.getAndroidGradient(shape as AbstractShape)

        //text size
        paint.textSize = getPx(textShape.fontSizeInDp)

        //custom font typeface for text shape
        val typeFace = textShape.font
        paint.typeface = if(typeFace is Typeface) typeFace else null

        val multiText = textShape.multiText
        // A non-null multiText takes the wrapped-layout path and returns before the single-line
        // code runs.
        if(multiText != null){
            //multi line text
            val textPaint = mTextPaint
            applyBasePaintStyles(textPaint, shape)
            textPaint.textSize = getPx(textShape.fontSizeInDp)

            //custom font typeface for text shape
            textPaint.typeface = if(typeFace is Typeface) typeFace else null

            // The wrap width is maxWidth when one is set (not NaN). Otherwise it is the measured
            // width of the plain text, which gives one line unless the text holds explicit line
            // breaks.
            val strWidth = if(!textShape.maxWidth.isNaN()) textShape.maxWidth else PlatformUtils.getTextWidth(textShape.text, getPx(textShape.fontSizeInDp), textShape.font, plotCanvas)
            val width = strWidth.toInt()

            val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(multiText as CharSequence, 0, multiText.toString().length, textPaint, width)
            val layout: StaticLayout = builder
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()

            val lineCount: Int = layout.getLineCount()
            // Float.MIN_VALUE is the smallest positive float, so any real line width replaces it,
            // and the widest line becomes the block width.
            var measuredStringWidth = if(!textShape.maxWidth.isNaN()) textShape.maxWidth else Float.MIN_VALUE
            if(textShape.maxWidth.isNaN()) {
                for (iter in 0 until lineCount) {
                    //getLineWidth
                    val thisLineWidth = layout.getLineWidth(iter)
                    if (measuredStringWidth < thisLineWidth) {
                        measuredStringWidth = thisLineWidth
                    }
                }
            }
            plotCanvas.save()
            val alignWidth = if(!measuredStringWidth.isNaN()) measuredStringWidth else 0f
            // The anchor is a fraction of the block size. For example, with width 100, anchor x
            // 0.5 and shape.x 200, the left edge lands at 150, which centres the block on x.
            plotCanvas.translate(shape.x - (alignWidth * shape.anchorPoint.x).toFloat(),
                    shape.y - (layout.height * shape.anchorPoint.y).toFloat())
            layout.draw(plotCanvas)
            plotCanvas.restore()
            return
        }else{
            // Rotation is about this computed point, so the text pivots around where it is
            // actually drawn.
            val finalPoint = PlotUtils.getFinalPointForTextShape(shape.text, shape.x, shape.y, shape.anchorPoint, shape.rotationAngle, shape.maxWidth, shape)
            if (shape.rotationAngle != 0f) {
                plotCanvas.save()
                plotCanvas.rotate(shape.rotationAngle, finalPoint.x, finalPoint.y)
            }

            if(shape.isTruncateText){
                val textPaint = mTextPaint
                applyBasePaintStyles(textPaint, shape)
                textPaint.textSize = getPx(textShape.fontSizeInDp)
                textPaint.typeface = if(typeFace is Typeface) typeFace else null
                textPaint.style = getStyle(shape.style)
                // When maxWidth is NaN, Float.MAX_VALUE leaves room for the whole text, so nothing
                // is cut. Otherwise the text ends in an ellipsis at maxWidth.
                val ellipsizedText = TextUtils.ellipsize(shape.text, textPaint, if(shape.maxWidth.isNaN()) Float.MAX_VALUE else shape.maxWidth, TextUtils.TruncateAt.END)
                plotCanvas.drawText(ellipsizedText.toString(), finalPoint.x, finalPoint.y + shape.dy, textPaint)
            }else {
                plotCanvas.drawText(shape.text, finalPoint.x, finalPoint.y + shape.dy, paint)
            }
            if (shape.rotationAngle != 0f) {
                plotCanvas.restore()
            }
        }

        //sub shapes if available
        shape.subShapes?.map { subShape ->
            subShape.draw()
        }
    }

    companion object {
        /**
         * One TextPaint is shared by every instance, and each draw overwrites its size, typeface
         * and styles instead of allocating a new paint.
         */
        private val mTextPaint = TextPaint()
    }

}
