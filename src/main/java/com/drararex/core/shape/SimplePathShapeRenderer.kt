/*
 * Draws a SimplePathShape's path with the shared canvas and paint, then draws its sub shapes.
 * Nothing is drawn when the shape is disabled.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils

open class SimplePathShapeRenderer : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        shape as SimplePathShape
        if (shape.isEnabled) {
            CanvasPresenter.run {
                plotCanvas?.apply {
                    paint?.apply {
                        // The reset clears whatever the previous shape left on the shared paint
                        // before this shape's base styles, gradient shader and path effect are
                        // applied.
                        reset()
                        applyBasePaintStyles(this, shape)
                        val mShader = PlatformUtils.getAndroidGradient(shape as AbstractShape)
                        setShader(mShader)
                        setPathEffect(shape.pathEffect)
                        // getStyle maps the shape's style to a Paint.Style, which picks the fill
                        // pass, the stroke pass or both.
                        val drawStyle = getStyle(shape.style)
                        // A missing path ends drawing, sub shapes included
                        if (drawStyle === Paint.Style.FILL || drawStyle === Paint.Style.FILL_AND_STROKE) {
                            drawPath(shape.path ?: return, this)
                        }
                        if (drawStyle === Paint.Style.STROKE || drawStyle === Paint.Style.FILL_AND_STROKE) {
                            // The stroke pass overrides the style, width and color but keeps the
                            // shader and path effect set above.
                            style = Paint.Style.STROKE
                            strokeWidth = shape.strokeWidth
                            color = Color.parseColor(shape.strokeColor.rgbHex)
                            drawPath(shape.path ?: return, this)
                        }
                        // Sub shapes draw after the parent, so they appear on top of it.
                        shape.subShapes?.forEach {
                            it.draw()
                        }
                    }
                }
            }
        }
    }
}
