/*
 * Draws a BarShape onto the shared canvas of CanvasPresenter. It draws the bar's level markers
 * first, then the bar's fill and/or stroke, then its sub-shapes on top. The rectangle or rounded
 * rectangle is built into one Path field that is reused across calls, so it is reset after each
 * bar.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils

open class BarShapeRenderer : IShapeRenderer {
    /**
     * Shared across every drawShape call on this renderer, so it must be emptied after use, or
     * later bars would also redraw earlier rectangles.
     */
    private val path = Path()
    /**
     * The shape must be a BarShape, or the cast throws. Disabled bars draw nothing, not even their
     * markers.
     */
    override fun drawShape(shape: IShape) {
        shape as BarShape
        if (!shape.isEnabled) return
        shape.let {
            // Level markers are drawn before the bar's own body, so the bar paints over them. They
            // are drawn even when the canvas or paint is null, while the bar itself is then
            // skipped.
            it.levelMarkerShapes?.let { tempListOfMarkers ->
                tempListOfMarkers.forEach { shape ->
                    shape.draw()
                }
            }
        }
        CanvasPresenter.plotCanvas?.let { canvas ->
            CanvasPresenter.paint?.let { paint ->
                paint.reset()
                applyBasePaintStyles(paint, shape)
                paint.setShader(PlatformUtils.getAndroidGradient(shape))
                canvas.save()
                if (shape.cornerRadius > 0f) {
                    // Android expects eight radii as (x, y) pairs in the order top-left,
                    // top-right, bottom-right, bottom-left. Entries for corners that are not
                    // listed stay 0, so those corners stay square.
                    val roundedCornerList = FloatArray(8)
                    // Each listed corner sets its own pair. For example, [TOPLEFT, TOPRIGHT] with
                    // a radius of 6 gives [6,6,6,6,0,0,0,0]. ALLCORNERS fills all eight regardless
                    // of the other entries.
                    shape.roundedCorners.forEach {
                        when (it) {
                            BarShape.RoundedCorners.TOPLEFT -> {
                                roundedCornerList[0] = shape.cornerRadius
                                roundedCornerList[1] = shape.cornerRadius
                            }
                            BarShape.RoundedCorners.TOPRIGHT -> {
                                roundedCornerList[2] = shape.cornerRadius
                                roundedCornerList[3] = shape.cornerRadius
                            }
                            BarShape.RoundedCorners.BOTTOMRIGHT -> {
                                roundedCornerList[4] = shape.cornerRadius
                                roundedCornerList[5] = shape.cornerRadius
                            }
                            BarShape.RoundedCorners.BOTTOMLEFT -> {
                                roundedCornerList[6] = shape.cornerRadius
                                roundedCornerList[7] = shape.cornerRadius
                            }
                            BarShape.RoundedCorners.ALLCORNERS -> {
                                roundedCornerList.fill(shape.cornerRadius)
                            }
                        }
                    }
                    // The rectangle spans x to x + width and y to y + height as given, without the
                    // normalisation that BarShape.bound does.
                    path.addRoundRect(
                        shape.x,
                        shape.y,
                        shape.x + shape.width,
                        shape.y + shape.height,
                        roundedCornerList,
                        Path.Direction.CW
                    )
                } else {
                    path.addRect(
                        shape.x,
                        shape.y,
                        shape.x + shape.width,
                        shape.y + shape.height,
                        Path.Direction.CW
                    )
                }
                // With FILL_AND_STROKE both blocks run, fill first, so the outline is drawn over
                // the fill.
                if (shape.style == AbstractShape.Style.FILL || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
                    paint.style = Paint.Style.FILL
                    // Color.parseColor throws IllegalArgumentException if rgbHex is not a colour
                    // string it recognises.
                    paint.color = Color.parseColor(shape.color.rgbHex)
                    paint.alpha = getAndroidAlpha(shape.alpha)
                    canvas.drawPath(path, paint)
                }
                if (shape.style == AbstractShape.Style.STROKE || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = shape.strokeWidth
                    paint.color = Color.parseColor(shape.strokeColor.rgbHex)
                    paint.alpha = getAndroidAlpha(shape.strokeAlpha)
                    canvas.drawPath(path, paint)
                }
                // Empties the reused path so that the next bar starts from nothing.
                path.reset()
                canvas.restore()
                // Sub-shapes are drawn last, on top of the bar's fill and stroke.
                shape.subShapes?.let { shapeList ->
                    shapeList.forEach {
                        it.draw()
                    }
                }
            }
        }
    }
}
