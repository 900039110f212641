/*
 * Draws marker shapes (circle, straight line, needle and six-pointed star) into the Compose draw
 * scope held in ComposeUtils.drawScope, and each draw call is skipped when that scope is null.
 * Circle, needle and star pick their passes from the marker style: FILL paints with color and
 * alpha, STROKE outlines with strokeColor, strokeAlpha, strokeWidth and the dash effect, and
 * FILL_AND_STROKE does both, fill first. Needle and star build their outline in the one shared
 * path before drawing it. Line and needle rotate the canvas around a pivot between a save and a
 * restore.
 */
package com.drararex.compose

import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import kotlin.math.sin

object ComposeMarkerRenderer {

    /**
     * Reset and rebuilt by each needle or star call, so it only ever holds the most recently built
     * outline.
     */
    val path: Path = Path()

    /**
     * The radius is half of boundSize.width, and the height is ignored; a width of 20 gives a
     * circle of radius 10 around (centerX, centerY).
     */
    fun drawCircleMarkerForCompose(marker: MarkerShape) {
        if (marker.style == AbstractShape.Style.FILL
            || marker.style == AbstractShape.Style.FILL_AND_STROKE
        ) {
            ComposeUtils.drawScope?.drawCircle(
                marker.color.getComposeColor(),
                marker.boundSize.width / 2,
                Offset(marker.centerX, marker.centerY),
                marker.alpha.toFloat(),
                Fill,
            )
        }
        if (marker.style == AbstractShape.Style.STROKE
            || marker.style == AbstractShape.Style.FILL_AND_STROKE
        ) {
            ComposeUtils.drawScope?.drawCircle(
                marker.strokeColor.getComposeColor(),
                marker.boundSize.width / 2,
                Offset(marker.centerX, marker.centerY),
                marker.strokeAlpha.toFloat(),
                Stroke(
                    width = marker.strokeWidth,
                    pathEffect = ComposeUtils.applyComposePathEffect(marker.dashEffectValues)
                )
            )
        }
    }

    /**
     * The line is laid out horizontally from (left, top) to (right, top), then turned by
     * rotationAngle degrees around the marker centre.
     */
    fun drawLineMarkerForCompose(markerShape: MarkerShape) {
        ComposeUtils.drawScope?.apply {
            val internalDegree = markerShape.rotationAngle
            val offset = Offset(markerShape.centerX, markerShape.centerY)
            // 保存画布状态后绕 offset 旋转，绘制结束后恢复
            val drawContext = this.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            drawContext.transform.rotate(internalDegree, offset)
            if (markerShape.dashEffectValues != null) {
                ComposeUtils.drawScope?.drawLine(
                    markerShape.color.getComposeColor(), Offset(
                        markerShape.left,
                        markerShape.top
                    ),
                    Offset(markerShape.right, markerShape.top),
                    markerShape.strokeWidth,
                    pathEffect = ComposeUtils.applyComposePathEffect(markerShape.dashEffectValues),
                    alpha = markerShape.alpha.toFloat()
                )
            } else {
                ComposeUtils.drawScope?.drawLine(
                    markerShape.color.getComposeColor(),
                    Offset(markerShape.left, markerShape.top),
                    Offset(markerShape.right, markerShape.top),
                    markerShape.strokeWidth,
                    pathEffect = ComposeUtils.applyComposePathEffect(markerShape.dashEffectValues),
                    alpha = markerShape.alpha.toFloat()
                )
            }
            // Restoring pops the earlier save so the rotation does not carry over to shapes drawn
            // after this one, and the size is set back to the value captured before the transform.
            drawContext.canvas.restore(); drawContext.size = previousSize
        }
    }

    fun drawNeedleMarkerForCompose(markerShape: MarkerShape) {
        val needlePath = path
        needlePath.reset()
        // The shoulders sit 10% of the width in from x, so a width of 50 puts them 5 units along.
        // The outline runs from the tail at (x, centerY) up to the top shoulder, out to the tip at
        // (right, centerY), down to the bottom shoulder and back, forming a kite that points
        // right.
        val topBottomGap = 0.10f * markerShape.boundSize.width
        needlePath.moveTo(markerShape.x, markerShape.centerY)
        needlePath.lineTo(markerShape.x + topBottomGap, markerShape.top)
        needlePath.lineTo(markerShape.right, markerShape.centerY)
        needlePath.lineTo(markerShape.x + topBottomGap, markerShape.bottom)
        needlePath.close()
        ComposeUtils.drawScope?.apply {
            val internalDegree = markerShape.rotationAngle
            // The pivot is the tail end on the left edge, so the needle swings around its base
            // rather than its middle.
            val offset = Offset(markerShape.left, markerShape.centerY)
            // 保存画布状态后绕 offset 旋转，绘制结束后恢复
            val drawContext = this.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            drawContext.transform.rotate(internalDegree, offset)

            if (markerShape.style == AbstractShape.Style.FILL
                || markerShape.style == AbstractShape.Style.FILL_AND_STROKE
            ) {
                ComposeUtils.drawScope?.drawPath(
                    path,
                    markerShape.color.getComposeColor(),
                    markerShape.alpha.toFloat()
                )
            }
            if (markerShape.style == AbstractShape.Style.STROKE
                || markerShape.style == AbstractShape.Style.FILL_AND_STROKE
            ) {
                ComposeUtils.drawScope?.drawPath(
                    path,
                    markerShape.strokeColor.getComposeColor(),
                    markerShape.strokeAlpha.toFloat(),
                    Stroke(
                        width = markerShape.strokeWidth,
                        pathEffect = ComposeUtils.applyComposePathEffect(markerShape.dashEffectValues)
                    )
                )
            }
            drawContext.canvas.restore(); drawContext.size = previousSize
        }
    }

    /**
     * Builds a twelve-vertex outline at 30° steps (2π/12), alternating between the full radius and
     * half of it, then fills and/or strokes it by style.
     */
    fun drawStarMarkerForCompose(marker: MarkerShape) {
        (path).apply {
            reset()
            val rotation = 2 * Math.PI / 12
            val sweepAngle = rotation.toFloat()
            val outerRadius = marker.boundSize.width / 2
            reset()
            val rx = outerRadius.toDouble()
            val degree = 1.0f * sweepAngle

            // 先移到索引为 1 的角，下面的循环从索引 2 开始补齐其余的点
            val initX = (marker.centerX + rx * cos(degree.toDouble())).toFloat()
            val initY = (marker.centerY + rx * sin(degree.toDouble())).toFloat()
            moveTo(initX, initY)
            lineTo(initX, initY)

            for (index in 2..12) {
                // index % 2 is 1 for odd indices, giving the full outerRadius, and 0 for even
                // ones, giving half of it. With width 40, index 3 lands at radius 20 and 90°, and
                // index 12 lands at radius 10 and 360°, which is the same direction as 0°.
                val startR = outerRadius * (1.0f + index % 2.0f) / 2
                val innerY = (marker.centerY + startR * sin((1.0f * index * sweepAngle).toDouble())).toFloat()
                val innerX = (marker.centerX + startR * cos((1.0f * index * sweepAngle).toDouble())).toFloat()
                lineTo(innerX, innerY)
            }
            close()
        }

        if (marker.style == AbstractShape.Style.FILL
            || marker.style == AbstractShape.Style.FILL_AND_STROKE
        ) {
            ComposeUtils.drawScope?.drawPath(
                path,
                marker.color.getComposeColor(),
                marker.alpha.toFloat()
            )
        }
        if (marker.style == AbstractShape.Style.STROKE
            || marker.style == AbstractShape.Style.FILL_AND_STROKE
        ) {
            ComposeUtils.drawScope?.drawPath(
                path,
                marker.strokeColor.getComposeColor(),
                marker.strokeAlpha.toFloat(),
                Stroke(
                    width = marker.strokeWidth,
                    pathEffect = ComposeUtils.applyComposePathEffect(marker.dashEffectValues)
                )
            )
        }
    }
}
