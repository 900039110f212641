/*
 * Converts the core drawing model's colors, gradients, text settings and circle directions into
 * Jetpack Compose drawing values. getColor is the entry point for fills: a shape with a gradient
 * goes through prepareComposeBrush, which picks the linear, radial or sweep builder by gradient
 * type, and other shapes get a solid brush of their own color. The builders place the gradient
 * geometry relative to the shape's bound and map GradientMode to a Compose TileMode. Where colors
 * and stops cannot be paired, each builder falls back rather than failing. getTextStyleForFill
 * reuses getColor, so text is painted with the same brush as other shapes.
 */
package com.drararex.compose

import android.graphics.Typeface
import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.drararex.core.color.Color
import com.drararex.core.color.GradientMode
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.SweepGradient
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.RectBound

/**
 * One renderer instance is created when the file is first loaded and shared by every caller of
 * getWordCloudTextComposeRenderer.
 */
private val wordCloudTextComposeRenderer = WordCloudTextComposeRenderer()

/**
 * A non-null gradient always takes precedence over the flat color, though prepareComposeBrush may
 * still return a solid brush, for example for a sweep gradient on a shape that is not an ArcShape.
 */
fun getColor(shape: AbstractShape): Brush = shape.gradient?.let { prepareComposeBrush(shape) }
        ?: SolidColor(shape.color.getComposeColor())

fun getStrokeColor(shape: AbstractShape) = shape.strokeColor.getComposeColor()

/**
 * Edges map one to one, so the Rect keeps the bound's width and height.
 */
internal fun getComposeRect(bound: RectBound) = Rect(bound.left, bound.top, bound.right, bound.bottom)

/**
 * The sign sets the drawing direction: clockwise is a full positive turn, counter-clockwise the
 * same turn negated.
 */
internal fun getSweepAngle(direction: DataPathShape.CirclePathObject.Direction) = when (direction) {
    DataPathShape.CirclePathObject.Direction.CW -> 360f
    DataPathShape.CirclePathObject.Direction.CCW -> -360f
}

/**
 * A STROKE style draws glyph outlines at the shape's stroke width, and any other style fills them.
 * A font that is not a Typeface leaves the family null, and the fontSizeInDp value is used
 * unchanged as sp.
 */
internal fun getTextStyleForFill(shape: TextShape, align: TextShape.Align? = null) = TextStyle(
        brush = getColor(shape),
        fontSize = shape.fontSizeInDp.sp,
        textAlign = getComposeTextAlign(align),
        fontFamily = (shape.font as? Typeface)?.let { FontFamily(it) },
        drawStyle = if (shape.style == AbstractShape.Style.STROKE) Stroke(width = shape.strokeWidth) else Fill
)

/**
 * Null, or any value other than LEFT and RIGHT, centers the text; null is also the default in
 * getTextStyleForFill.
 */
private fun getComposeTextAlign(align: TextShape.Align?) = when (align) {
    TextShape.Align.LEFT -> TextAlign.Left
    TextShape.Align.RIGHT -> TextAlign.Right
    else -> TextAlign.Center
}

fun getWordCloudTextComposeRenderer() = wordCloudTextComposeRenderer

/**
 * Sweep gradients are built only for ArcShape, centered on the bound with start angle 0 and a
 * default sweep of 360. Any other shape with a sweep gradient, and any unrecognised gradient type,
 * gets the shape's solid color.
 */
fun prepareComposeBrush(shape: AbstractShape): Brush = when (shape.gradient) {
    is LinearGradient -> prepareLinearBrush(shape.gradient as LinearGradient, shape.bound, shape.color)
    is RadialGradient -> prepareRadialBrush(shape.gradient as RadialGradient, shape.bound, shape.color)
    is SweepGradient -> when (shape) {
        is ArcShape -> prepareSweepBrush(shape.gradient as SweepGradient, shape.bound.centerX(), shape.bound.centerY(),
                0f, 360, shape.color)
        else -> SolidColor(shape.color.getComposeColor())
    }
    else -> SolidColor(shape.color.getComposeColor())
}

/**
 * Each core mode has a direct Compose counterpart, so the when needs no else branch.
 */
private fun GradientMode.getComposeTileMode() = when (this) {
    GradientMode.CLAMP -> TileMode.Clamp
    GradientMode.REPEAT -> TileMode.Repeated
    GradientMode.MIRROR -> TileMode.Mirror
}

/**
 * x1, y1, x2 and y2 are fractions of the bound: with left 10, width 100 and x1 0.5, the start x is
 * 60. Fewer than two colors, or a stop count that does not match the color count, gives a fade
 * from the shape color to that color with gradient.alpha applied.
 */
fun prepareLinearBrush(gradient: LinearGradient, bound: RectBound, color: Color): Brush =
        when {
            // With no stops, only the first two colors are used and any further colors are
            // ignored.
            gradient.colors.size >= 2 && gradient.stops.isEmpty() ->
                Brush.linearGradient(
                        colors = listOf(gradient.colors[0].getComposeColor(), gradient.colors[1].getComposeColor()),
                        start = Offset(
                                bound.left + bound.width() * gradient.x1,
                                bound.top + bound.height() * gradient.y1),
                        end = Offset(
                                bound.left + bound.width() * gradient.x2,
                                bound.top + bound.height() * gradient.y2),
                        tileMode = gradient.gradientMode.getComposeTileMode()
                )
            // Each stop is paired with the color at the same index.
            gradient.colors.size >= 2 && gradient.colors.size == gradient.stops.size ->
                Brush.linearGradient(colorStops = *gradient.colors.indices
                    .map { i -> gradient.stops[i] to gradient.colors[i].getComposeColor() }
                    .toTypedArray(),
                        start = Offset(
                                bound.left + bound.width() * gradient.x1,
                                bound.top + bound.height() * gradient.y1),
                        end = Offset(
                                bound.left + bound.width() * gradient.x2,
                                bound.top + bound.height() * gradient.y2),
                        tileMode = gradient.gradientMode.getComposeTileMode()
                )
            else -> Brush.linearGradient(
                    colors = listOf(color.getComposeColor(), color.withAlpha(gradient.alpha)
                        .getComposeColor()),
                    start = Offset(
                            bound.left + bound.width() * gradient.x1,
                            bound.top + bound.height() * gradient.y1),
                    end = Offset(
                            bound.left + bound.width() * gradient.x2,
                            bound.top + bound.height() * gradient.y2),
                    tileMode = gradient.gradientMode.getComposeTileMode()
            )
        }

/**
 * Anchors are fractions of the bound, and the radius is always half the bound width, so the height
 * never affects it: a 200 by 50 bound gives radius 100.
 */
fun prepareRadialBrush(gradient: RadialGradient, bound: RectBound, color: Color): Brush =
        when {
            // As in the linear case, only the first two colors are used when there are no stops.
            gradient.colors.size >= 2 && gradient.stops.isEmpty() ->
                Brush.radialGradient(
                        colors = listOf(
                                gradient.colors[0].getComposeColor(),
                                gradient.colors[1].getComposeColor()),
                        center = Offset(
                                bound.left + bound.width() * gradient.centerXAnchor,
                                bound.top + bound.height() * gradient.centerYAnchor),
                        radius = bound.width() / 2,
                        tileMode = gradient.gradientMode.getComposeTileMode()
                )
            gradient.colors.size >= 2 && gradient.colors.size == gradient.stops.size ->
                Brush.radialGradient(
                        colorStops = *gradient.colors.indices
                            .map { i -> gradient.stops[i] to gradient.colors[i].getComposeColor() }
                            .toTypedArray(),
                        center = Offset(
                                bound.left + bound.width() * gradient.centerXAnchor,
                                bound.top + bound.height() * gradient.centerYAnchor),
                        radius = bound.width() / 2,
                        tileMode = gradient.gradientMode.getComposeTileMode()
                )
            else -> Brush.radialGradient(
                    colors = listOf(color.getComposeColor(), color.withAlpha(gradient.alpha)
                        .getComposeColor()),
                    center = Offset(
                            bound.left + bound.width() * gradient.centerXAnchor,
                            bound.top + bound.height() * gradient.centerYAnchor),
                    radius = bound.width() / 2,
                    tileMode = gradient.gradientMode.getComposeTileMode()
            )
        }

/**
 * gradient.sweepAngle overrides the sweepAngle argument whenever it is non-zero. Only a mismatch
 * between the given stops and the colors leads to the solid fallback.
 */
fun prepareSweepBrush(gradient: SweepGradient, centerX: Float, centerY: Float,
        startAngle: Float, sweepAngle: Int, color: Color) : Brush {
    var colors = gradient.colors.map { it.getComposeColor() }
    var stops = floatArrayOf()
    // Zero in the gradient means the argument is used; prepareComposeBrush passes 360, so an arc
    // gradient with sweepAngle 0 spans a full turn.
    val sweepVal = if (gradient.sweepAngle != 0) gradient.sweepAngle else sweepAngle

    // Stops are turned from angles in degrees into fractions of a full turn
    if (gradient.stops.size > 1) {
        stops = FloatArray(gradient.stops.size)
        // Given stops are scaled by the sweep: a stop of 0.5 with a sweep of 180 and a start of 0
        // gives 90 / 360 = 0.25.
        stops[0] = (gradient.stops[0] * sweepVal + startAngle) / 360f
        for (i in 1 until gradient.stops.size) {
            stops[i] = (gradient.stops[i] * sweepVal + startAngle) / 360f
        }
    } else {
        // A single given stop is treated the same as no stops, and the colors are spread evenly
        // across the sweep.
        if (colors.size > 1) {
            stops = FloatArray(colors.size)
            stops[0] = startAngle / 360f
            // This is float division. With 360 degrees and 4 colors it gives 120, so the stops
            // are 0, 1/3, 2/3 and 1.
            val stopWidth = sweepVal.toFloat() / (colors.size - 1)
            // lastStop counts from zero and is shifted by startAngle only when stored, so the last
            // stop lands at (sweep + start) / 360.
            var lastStop = 0f
            for (i in 1 until stops.size) {
                lastStop += stopWidth
                stops[i] = (lastStop + startAngle) / 360f
            }
        } else {
            // With fewer than two colors, any single gradient color is dropped, and the shape
            // color fades from its alpha-adjusted form to full strength across the sweep.
            colors = listOf(color.withAlpha(gradient.alpha).getComposeColor(), color.getComposeColor())
            stops = floatArrayOf(startAngle / 360f,
                    (sweepVal + startAngle) / 360f)
        }
    }

    // The lengths can differ only when more than one stop is given and that count differs from the
    // color count.
    return if (stops.size != colors.size) {
        Log.e("shape : sweep gradient", "stops and colors lengths are not equal")
        SolidColor(color.getComposeColor())
    } else {
        // No tile mode is passed here, so gradient.gradientMode has no effect on sweep gradients.
        Brush.sweepGradient(
                colorStops = *(colors.indices)
                        .map { i -> stops[i] to colors[i] }
                        .toTypedArray(),
                center = Offset(centerX, centerY)
        )
    }
}
