/*
 * Replays a DataPathShape's recorded commands into the reusable dataPath and draws it on the
 * shared plot canvas with the shared paint. It fills, strokes or does both according to the
 * shape's style, then lets each sub-shape draw itself. The paint is reset at the start and at the
 * end so its settings do not leak between shapes.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.PlotUtils

open class DataPathShapeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        // Any other shape type throws ClassCastException here; a missing canvas or paint, or a
        // disabled shape, draws nothing.
        val shapeTemp = shape as DataPathShape
        if (!shapeTemp.isEnabled) return

        paint.reset()

        applyBasePaintStyles(paint, shapeTemp)

        paint.shader = PlatformUtils.getAndroidGradient(shape)

        // Null entries are dropped before the dash values become a path effect.
        paint.pathEffect = PlotUtils.applyPathEffect(shapeTemp.dashEffectValues?.filterNotNull())

        // One dataPath serves every shape, so it is cleared before each replay.
        dataPath.reset()

        val listObject: List<DataPathShape.PathObject> = shapeTemp.listOfPath

        for (pathObject in listObject) {
            when (pathObject) {
                is DataPathShape.MovePathObject -> {
                    dataPath.moveTo(pathObject.x, pathObject.y)
                }

                is DataPathShape.LinePathObject -> {
                    dataPath.lineTo(pathObject.x, pathObject.y)
                }

                is DataPathShape.CubicPathObject -> {
                    // The end point is passed last, after both control points, to match this
                    // call's argument order.
                    dataPath.cubicTo(
                        pathObject.controlX1,
                        pathObject.controlY1,
                        pathObject.controlX2,
                        pathObject.controlY2,
                        pathObject.x,
                        pathObject.y
                    )
                }

                is DataPathShape.QuadPathObject -> {
                    dataPath.quadTo(
                        pathObject.controlX1,
                        pathObject.controlY1,
                        pathObject.x,
                        pathObject.y
                    )
                }

                is DataPathShape.CirclePathObject -> {
                    dataPath.addCircle(
                        pathObject.x, pathObject.y,
                        pathObject.radius,
                        getDirection(pathObject.direction)
                    )
                }

                is DataPathShape.ArcPathObject -> {
                    // With forceMoveTo false, a line joins the current point to the arc's start
                    // instead of a new contour being started.
                    dataPath.arcTo(
                        pathObject.bound.left, pathObject.bound.top,
                        pathObject.bound.right, pathObject.bound.bottom,
                        pathObject.startAngle.toFloat(),
                        pathObject.sweepAngle.toFloat(),
                        false
                    )

                }

                is DataPathShape.ClosePathObject -> {
                    dataPath.close()
                }
            }
        }
        if (shapeTemp.isClosedPath()) {
            dataPath.close()
        }
        // Fill and stroke are two separate draws, so the stroke can take its own colour and alpha
        // and lands on top of the fill.
        if (shapeTemp.style === AbstractShape.Style.FILL ||
            shapeTemp.style === AbstractShape.Style.FILL_AND_STROKE
        ) {
            paint.style = Paint.Style.FILL
            canvas.drawPath(dataPath, paint)
        }
        if (shapeTemp.style === AbstractShape.Style.STROKE ||
            shapeTemp.style === AbstractShape.Style.FILL_AND_STROKE
        ) {

            paint.style = Paint.Style.STROKE
            // Color.parseColor throws IllegalArgumentException if rgbHex cannot be parsed as a
            // colour.
            paint.color = Color.parseColor(shapeTemp.strokeColor.rgbHex)
            paint.alpha = shapeTemp.strokeAlpha.androidAlpha
            canvas.drawPath(dataPath, paint)
        }
        // Sub-shapes are drawn after the parent, so they appear above it.
        shapeTemp.subShapes?.forEach {
            it.draw()
        }
        paint.reset()
    }
}
