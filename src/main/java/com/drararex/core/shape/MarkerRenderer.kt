/*
 * Draws the needle, circle, star and line marker forms onto a given canvas with a given paint,
 * building the geometry in the shared path defined beside it. Needle, circle and star read the
 * paint's incoming style to decide whether to fill, stroke or do both, each as a separate draw,
 * while the line form always strokes. Paint changes are left in place afterwards, and
 * MarkerShapeRenderer resets the paint before each marker.
 */
package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import com.drararex.core.utils.PlotUtils

// Shared path reused by the marker drawing methods
internal val path = Path()

/**
 * Each path-based method resets the shared path before building on it, so marker draws have to run
 * one at a time.
 */
object MarkerRenderer {

    fun drawNeedleMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {
        path.reset()
        // The needle is four points: a pivot at the left-middle, shoulders 10% of the width in,
        // and a tip at the right-middle. For x=0, y=0 and size 100x20 the points are (0,10),
        // (10,0), (100,10) and (10,20).
        val offsetWidth = markerShape.boundSize.width * 0.1f


        path.moveTo(markerShape.x, markerShape.centerY)
        path.lineTo(markerShape.x + offsetWidth, markerShape.top)
        path.lineTo(markerShape.right, markerShape.centerY)
        path.lineTo(markerShape.x + offsetWidth, markerShape.bottom)
        path.close()
        canvas.save()
        // Rotates about the left-middle pivot so the needle swings around its base, and the
        // restore at the end undoes the rotation.
        canvas.rotate(markerShape.rotationAngle, markerShape.x, markerShape.centerY)

        // Set paint properties
        val oldColor = paint.color
        val oldStyle = paint.style

        // The FILL and/or FILL_AND_STROKE color to use for drawing geometry
        if (oldStyle == Paint.Style.FILL || oldStyle == Paint.Style.FILL_AND_STROKE) {
            // Main fill
            paint.color = oldColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
        }

        if (oldStyle == Paint.Style.STROKE || oldStyle == Paint.Style.FILL_AND_STROKE) {
            //Stroke
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = markerShape.strokeWidth
            // Color.parseColor throws IllegalArgumentException for a hex string it cannot parse.
            paint.color = Color.parseColor(markerShape.strokeColor.rgbHex)
            // Alpha is set after the color because setting a color also replaces the alpha.
            paint.alpha = markerShape.strokeAlpha.getAndroidAlpha()
            canvas.drawPath(path, paint)

        }
        canvas.restore()
    }

    fun drawCircleMarker(marker: MarkerShape, canvas: Canvas, paint: Paint) {
        // Get old styling
        val oldColor = paint.color
        val oldStyle = paint.style

        // Draw original filled circle
        if (oldStyle == Paint.Style.FILL || oldStyle == Paint.Style.FILL_AND_STROKE) {
            paint.color = oldColor
            paint.style = Paint.Style.FILL
            // The radius is half the width and the height is ignored, so a non-square bound still
            // yields a circle.
            canvas.drawCircle(
                marker.centerX,
                marker.centerY,
                marker.boundSize.width / 2,
                paint
            )
        }
        if (oldStyle == Paint.Style.STROKE || oldStyle == Paint.Style.FILL_AND_STROKE) {
            // Draw original border circle
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = marker.strokeWidth
            paint.color = Color.parseColor(marker.strokeColor.rgbHex)
            paint.alpha = marker.strokeAlpha.getAndroidAlpha()
            canvas.drawCircle(
                marker.centerX,
                marker.centerY,
                marker.boundSize.width / 2,
                paint
            )
        }

    }

    fun drawStarMarker(marker: MarkerShape, canvas: Canvas, paint: Paint) {
        val points = 6
        path.reset()

        // 星形坐标，分为12个点，内外，一个内点，一个外点
        val slice = (Math.PI * 2f / (points * 2)).toFloat()
        val outerRadius = marker.boundSize.width / 2.0f
        path.reset()
        var i = 2
        // 用坐标点组成3种线，line1-2属于同一点坐标的集合,line2-3属于内半径和外半径的夹点坐标,line3属于内点区域的夹点坐标
        path.moveTo(
            (marker.centerX + Math.cos(slice.toDouble()) * outerRadius).toFloat(),
            (marker.centerY + Math.sin(slice.toDouble()) * outerRadius).toFloat()
        )
        // Repeats the starting point, so the path begins with a zero-length segment.
        path.lineTo(
            (marker.centerX + Math.cos(slice.toDouble()) * outerRadius).toFloat(),
            (marker.centerY + Math.sin(slice.toDouble()) * outerRadius).toFloat()
        )
        // Runs i from 2 to 12, adding 11 vertices at angles 60 to 360 degrees. Together with the
        // starting vertex at 30 degrees, that makes 12 alternating vertices. For radius 10 at
        // (50,50), the start is (58.66, 55), i=2 gives (52.5, 54.33) and i=12 gives (55, 50).
        while (i <= points * 2) {
            // Odd points lie on the outer radius, even points on half of it
            val radius = (i % 2 + 1) * outerRadius / 2
            val px = marker.centerX + Math.cos((slice * i).toDouble()) * radius
            val py = marker.centerY + Math.sin((slice * i).toDouble()) * radius
            path.lineTo(px.toFloat(), py.toFloat())
            i++
        }
        path.close()

        // draw filled
        val oldStyle = paint.style
        val oldClr = paint.color

        // The FILL and/or FILL_AND_STROKE color to use for drawing geometry
        if (oldStyle == Paint.Style.FILL || oldStyle == Paint.Style.FILL_AND_STROKE) {
            // Main fill
            paint.color = oldClr
            // The fill alpha comes from the marker, unlike the needle and circle fills, which keep
            // the paint's own alpha.
            paint.alpha = marker.alpha.getAndroidAlpha()
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
        }

        if (oldStyle == Paint.Style.STROKE || oldStyle == Paint.Style.FILL_AND_STROKE) {

            //Stroke
            marker.boundSize.width
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = marker.strokeWidth
            paint.color = Color.parseColor(marker.strokeColor.rgbHex)
            paint.alpha = marker.strokeAlpha.getAndroidAlpha()
            canvas.drawPath(path, paint)

        }

    }

    // Always strokes, whatever the incoming style, with the width and color the paint already
    // carries.
    fun drawLineMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {
        canvas.save()

        val mark: MarkerShape = markerShape
        // Apply paint configs
        paint.style = Paint.Style.STROKE
        // Apply rotation angle
        if (mark.rotationAngle != 0f) canvas.rotate(
            mark.rotationAngle,
            mark.centerX,
            mark.centerY
        )
        // Draw line
        if (mark.getDashEffectValues() != null) {
            // Apply dash effect
            paint.pathEffect = PlotUtils.applyPathEffect(mark.getDashEffectValues())

            // Draw the dashed line as a path
            path.reset()
            // Draws along the top edge from left to right, and the height only moves the rotation
            // center.
            path.moveTo(mark.left, mark.top)
            path.lineTo(mark.right, mark.top)
            canvas.drawPath(
                path,
                paint
            )
        } else {
            // Draw using drawLine
            canvas.drawLine(mark.left, mark.top, mark.right, mark.top, paint)
        }
        canvas.restore()
    }
}
