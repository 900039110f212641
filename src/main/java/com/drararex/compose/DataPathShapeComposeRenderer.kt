/*
 * Builds one Compose Path from a DataPathShape's list of path commands and paints it through
 * ComposeUtils.drawScope. The Path lives in a companion object, so every renderer instance shares
 * it, and each draw resets and rebuilds it. Once built, the path is filled first and then stroked,
 * depending on the style. Child shapes are drawn last, so they appear on top. When drawScope is
 * null, the paint calls are skipped but child shapes are still asked to draw.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer

class DataPathShapeComposeRenderer : IShapeRenderer {
    companion object {
        /**
         * All instances reuse this one Path, so its contents only hold until the next drawShape
         * call on any instance.
         */
        private val dataPath: Path = Path()
    }

    override fun drawShape(shape: IShape) {
        // The cast throws ClassCastException if the renderer is handed any other IShape.
        shape as DataPathShape
        if (!shape.isEnabled) return

        // This clears the previous shape's segments; without it, each draw would append to the
        // last one.
        dataPath.reset()

        shape.listOfPath.forEach {
            when (it) {
                is DataPathShape.MovePathObject -> dataPath.moveTo(it.x, it.y)
                is DataPathShape.LinePathObject -> dataPath.lineTo(it.x, it.y)
                is DataPathShape.CubicPathObject ->
                    (dataPath as AndroidPath).internalPath.apply {
                        // Cubic and quadratic segments go through the platform
                        // android.graphics.Path behind the Compose path, which relies on Path()
                        // returning an AndroidPath.
                        cubicTo(it.controlX1, it.controlY1, it.controlX2, it.controlY2, it.x, it.y)
                    }

                is DataPathShape.QuadPathObject ->
                    (dataPath as AndroidPath).internalPath.apply {
                        quadTo(it.controlX1, it.controlY1, it.x, it.y)
                    }

                is DataPathShape.CirclePathObject -> {
                    // The circle's bounding square is built from its centre, e.g. centre (50, 50)
                    // with radius 10 gives Rect(40, 40, 60, 60).
                    val left = it.x - it.radius
                    val top = it.y - it.radius
                    val right = it.x + it.radius
                    val bottom = it.y + it.radius
                    val rect = Rect(left, top, right, bottom)
                    val sweepAngle = getSweepAngle(it.direction)
                    // The arc starts at 0 degrees, the rightmost point, and sweeps by whatever
                    // getSweepAngle returns for the shape's direction.
                    dataPath.addArc(rect, 0f, sweepAngle)
                }

                is DataPathShape.ArcPathObject -> {
                    val androidRect = getComposeRect(it.bound)
                    val startDegree = it.startAngle.toFloat()
                    val sweepDegree = it.sweepAngle.toFloat()
                    // With forceMoveTo false, the arc joins the current point with a line when it
                    // does not start there.
                    dataPath.arcTo(androidRect, startDegree, sweepDegree, false)
                }

                is DataPathShape.ClosePathObject -> dataPath.close()
            }
        }

        // This extra close applies to the last contour, even if the list already ended with a
        // ClosePathObject.
        if (shape.isClosedPath()) {
            dataPath.close()
        }

        // FILL_AND_STROKE passes both checks, so the stroke is painted over the fill.
        if (shape.style == AbstractShape.Style.FILL || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawPath(dataPath, getColor(shape), shape.alpha.toFloat())
        }

        if (shape.style == AbstractShape.Style.STROKE || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            // Null entries are removed from the dash values before the path effect is built.
            ComposeUtils.drawScope?.drawPath(
                dataPath,
                getStrokeColor(shape),
                shape.strokeAlpha.toFloat(),
                Stroke(
                    width = shape.strokeWidth,
                    pathEffect = ComposeUtils.applyComposePathEffect(shape.dashEffectValues?.filterNotNull()),
                ),
            )
        }

        // Child shapes are reached only for enabled shapes, because of the early return above.
        shape.subShapes?.forEach { it.draw() }
    }
}
