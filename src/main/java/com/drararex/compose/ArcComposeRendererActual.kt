/*
 * Builds one Android-backed Compose path for an arc, ring slice or wedge and paints it on the
 * current draw scope. The outer arc is traced first, shortened at both ends by the slice gap. Then
 * either an inner arc is traced back along the ring, joined by a half-circle cap or a straight
 * edge, or a line runs to the centre. An optional start cap and close() finish the contour. A
 * brush is then chosen from the shape's gradient, and the path is filled or stroked. Child shapes
 * draw last, over the arc.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.SweepGradient
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.RectBound
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Shape rendering manager for arc shapes.
 */

internal class ArcComposeRendererActual: IShapeRenderer {

    companion object {
        /**
         * One path object is held by the companion and reused by every renderer instance and every
         * call; drawShape resets it first, so its contents are valid only until the next arc is
         * drawn.
         */
        private val arcPath = Path()
    }

    /**
     * Draws an arc shape according to defined input parameters.
     *
     * @param shape arc shape object descendant.
     */
    override fun drawShape(
        shape: IShape
    ) {

        // When no draw scope has been set on ComposeUtils, nothing is drawn, not even the
        // sub-shapes.
        val canvas = ComposeUtils.drawScope ?: return
        // Any shape that is not an ArcShape makes this cast throw ClassCastException.
        val arcShape: ArcShape = shape as ArcShape

        if (!arcShape.isEnabled) {
            return
        }

        with(arcPath as AndroidPath) {
            // Clears the contours left from the previous arc; without this they would be painted
            // again along with this one.
            this.reset()

            // slice space converted from arc length to degrees (0.017453292 = degrees to radians)
            val arcSpace: Float = arcShape.sliceSpace / (arcShape.radius * 0.017453292f)
            // The outer arc starts past startAngle by absoluteAngle minus sliceAngle, plus half
            // the gap, so the gap is split evenly between the two ends. Example: sliceSpace 10 and
            // radius 100 give arcSpace 10 / 1.745 ≈ 5.73 degrees; with startAngle 270,
            // absoluteAngle 90 and sliceAngle 90, a clockwise arc starts at 270 + 0 + 2.86 =
            // 272.86.
            val arcStartAngle: Float = when(arcShape.isClockWise) {
                true -> arcShape.startAngle + (arcShape.absoluteAngle - arcShape.sliceAngle + arcSpace / 2f)
                else -> arcShape.startAngle - (arcShape.absoluteAngle - arcShape.sliceAngle - arcSpace / 2f)
            }

            // These are the edges of the square that bounds the outer circle; they are reused
            // below as the brush bounds.
            val left = arcShape.centerX - arcShape.radius
            val top = arcShape.centerY - arcShape.radius
            val right = arcShape.centerX + arcShape.radius
            val bottom = arcShape.centerY + arcShape.radius

            // the end edge of the slice gets a rounded cap
            var edgeClipped = false
            // the start edge of the slice gets a rounded cap
            var emptyArc = false

            with(Rect(left, top, right, bottom)) {

                // A sliceAngle of exactly 360 or -360 is drawn as a whole circle with no gap taken
                // off; any other value is shortened by the gap.
                when (arcShape.sliceAngle) {
                    360f -> {
                        arcTo(
                            rect = this,
                            startAngleDegrees = arcStartAngle,
                            sweepAngleDegrees = 360f,
                            forceMoveTo = false
                        )
                    }
                    -360f -> {
                        arcTo(
                            rect = this,
                            startAngleDegrees = arcStartAngle,
                            sweepAngleDegrees = -360f,
                            forceMoveTo = false
                        )
                    }
                    else -> {
                        // The gap is taken off the magnitude and the sign is kept: sliceAngle 90
                        // with arcSpace 5.73 gives 84.27, and -90 gives -84.27.
                        var sweepSliceAngle = when(shape.sliceAngle < 0) {
                            true -> shape.sliceAngle + arcSpace
                            else -> shape.sliceAngle - arcSpace
                        }

                        // Counter-clockwise shapes trace the same span in the opposite direction,
                        // so a positive slice becomes a negative sweep.
                        if (!arcShape.isClockWise) {
                            sweepSliceAngle = -sweepSliceAngle
                        }

                        // which edge is which depends on the start angle and the sweep direction
                        edgeClipped = arcStartAngle > 180 && sweepSliceAngle >= 0 && arcShape.isRightEdgeCurved
                                || (arcStartAngle > 180 && sweepSliceAngle < 0 && arcShape.isLeftEdgeCurved)
                                ||  (arcStartAngle <= 180 && sweepSliceAngle >= 0 && arcShape.isLeftEdgeCurved)
                                || (arcStartAngle <= 180 && sweepSliceAngle < 0 && arcShape.isRightEdgeCurved)

                        arcTo(
                            rect = this,
                            startAngleDegrees = arcStartAngle,
                            sweepAngleDegrees = sweepSliceAngle,
                            forceMoveTo = false
                        )

                        // This test is the end-cap test with the left and right edge flags
                        // swapped, so both flags can be true when both edges are curved.
                        emptyArc = (arcStartAngle > 180 && sweepSliceAngle >= 0 && arcShape.isLeftEdgeCurved)
                                || (arcStartAngle > 180 && sweepSliceAngle < 0 && arcShape.isRightEdgeCurved)
                                || (arcStartAngle <= 180 && sweepSliceAngle >= 0 && arcShape.isRightEdgeCurved)
                                || (arcStartAngle <= 180 && sweepSliceAngle < 0 && arcShape.isLeftEdgeCurved)
                    }
                }
            }

            // With the inner arc enabled the path becomes a ring slice; without it the path is a
            // plain arc or a wedge.
            if (arcShape.isInnerArcEnabled) {

                val holder = Rect(
                    left = arcShape.centerX - arcShape.innerArcRadius,
                    top = arcShape.centerY - arcShape.innerArcRadius,
                    right = arcShape.centerX + arcShape.innerArcRadius,
                    bottom = arcShape.centerY + arcShape.innerArcRadius)
                // A full ring's inner circle runs opposite to the outer one, so the fill leaves it
                // as a hole.
                if (arcShape.sliceAngle == 360f) {
                    arcTo(
                        rect = holder,
                        startAngleDegrees = arcStartAngle,
                        sweepAngleDegrees = -360f,
                        forceMoveTo = false
                    )
                }
                else if (arcShape.sliceAngle == -360f) {
                    arcTo(
                        rect = holder,
                        startAngleDegrees = arcStartAngle,
                        sweepAngleDegrees = 360f,
                        forceMoveTo = false
                    )
                }
                else {
                    // the inner arc has its own space angle, since the gap angle depends on the radius
                    val innerArcSpace: Float = arcShape.sliceSpace / (arcShape.innerArcRadius * 0.017453292f)
                    // Uses the same start formula as the outer arc but with the inner gap.
                    // Example: sliceSpace 10 at innerArcRadius 60 gives about 9.55 degrees,
                    // against 5.73 at radius 100, so both cuts are the same distance wide along
                    // their circles.
                    val innerArcStartAngle = when (arcShape.isClockWise) {
                        true -> arcShape.startAngle + (arcShape.absoluteAngle - arcShape.sliceAngle + innerArcSpace / 2f)
                        else -> arcShape.startAngle - (arcShape.absoluteAngle - arcShape.sliceAngle - innerArcSpace / 2f)
                    }
                    val innerSweepSliceAngle = when(shape.sliceAngle < 0) {
                        true -> shape.sliceAngle + innerArcSpace
                        else -> shape.sliceAngle - innerArcSpace
                    }

                    // The inner arc begins at the far end of the slice: the start plus the sweep
                    // when clockwise, and the start minus the sweep otherwise, matching the
                    // direction the outer arc was drawn.
                    var innerArcEndAngle = innerArcStartAngle + innerSweepSliceAngle

                    if (!arcShape.isClockWise) {
                        innerArcEndAngle = innerArcStartAngle - innerSweepSliceAngle
                    }

                    // The end cap is a half circle centred midway between the two radii at the
                    // inner end angle, with a radius of half the ring width. Example: radius 100
                    // and innerArcRadius 60 give a centre on radius 80 and a cap radius of 20.
                    if (edgeClipped) {

                        val c = MPPointF.getInstance(
                            arcShape.centerX,
                            arcShape.centerY
                        )

                        val radius = (arcShape.radius + arcShape.innerArcRadius) / 2
                        val pDot = CommonUtils.getPosition(c, radius, innerArcEndAngle)
                        val left = pDot.x - (arcShape.radius - radius)
                        val top = pDot.y - (arcShape.radius - radius)
                        val right = pDot.x + (arcShape.radius - radius)
                        val bottom = pDot.y + (arcShape.radius - radius)
                        // The cap's sweep sign follows the sign of sliceAngle, not the isClockWise
                        // drawing direction.
                        val heading = when (arcShape.sliceAngle >= 0f) {
                            true -> 180f
                            else -> -180f
                        }

                        arcTo(
                            rect = Rect(left, top, right, bottom),
                            startAngleDegrees = innerArcEndAngle,
                            sweepAngleDegrees = heading,
                            forceMoveTo = false
                        )

                        // Both pooled points go back to the MPPointF pool once the cap has been
                        // added, so they must not be used after this.
                        MPPointF.recycleInstance(pDot)
                        MPPointF.recycleInstance(c)
                    } else {
                        // Without a cap, a straight edge joins the outer arc's end to the inner
                        // arc, in the same contour.
                        lineTo(
                            arcShape.centerX + arcShape.innerArcRadius * cos(innerArcEndAngle * 0.017453292f),
                            arcShape.centerY + arcShape.innerArcRadius * sin(innerArcEndAngle * 0.017453292f))
                    }

                    // The inner arc runs opposite to the outer one, back toward the slice start,
                    // and continues the same contour, so close() below ends one ring slice.
                    when (arcShape.isClockWise) {
                        // Sweeping by minus the inner sweep on clockwise shapes, or by plus it
                        // otherwise, brings the contour from innerArcEndAngle back to
                        // innerArcStartAngle.
                        true -> arcTo(
                            rect = holder,
                            startAngleDegrees = innerArcEndAngle,
                            sweepAngleDegrees = -innerSweepSliceAngle,
                            forceMoveTo = false
                        )
                        else -> arcTo(
                            rect = holder,
                            startAngleDegrees = innerArcEndAngle,
                            sweepAngleDegrees = innerSweepSliceAngle,
                            forceMoveTo = false
                        )
                    }
                }
            }
            else {
                // Only partial arcs that are closed run a line to the centre, making a wedge; full
                // circles are left unchanged.
                if (abs(arcShape.sliceAngle) != 360f) {
                    if (arcShape.isCloseArc) {
                        lineTo(arcShape.centerX, arcShape.centerY)
                    }
                }
            }

            // Without isCloseArc the contour is left open, and no start cap is added even when
            // emptyArc is set.
            if (arcShape.isCloseArc) {

                // The start cap uses the same mid-radius circle as the end cap, centred at the
                // outer arc's start angle and swept with the opposite sign; a sliceAngle of
                // exactly 360 skips it.
                if (emptyArc && arcShape.sliceAngle != 360f) {
                    val c = MPPointF.getInstance(
                        arcShape.centerX,
                        arcShape.centerY)

                    val pDot = CommonUtils.getPosition(c, (arcShape.radius + arcShape.innerArcRadius) / 2, arcStartAngle)
                    with(pDot) {
                        val radius = (arcShape.radius + arcShape.innerArcRadius) / 2
                        val left = this.x - (arcShape.radius - radius)
                        val top = this.y - (arcShape.radius - radius)
                        val right = this.x + (arcShape.radius - radius)
                        val bottom = this.y + (arcShape.radius - radius)

                        val heading = when (arcShape.sliceAngle >= 0f) {
                            true -> -180f
                            else -> 180f
                        }

                        arcTo(
                            rect = Rect(left, top, right, bottom),
                            startAngleDegrees = arcStartAngle,
                            sweepAngleDegrees = heading,
                            forceMoveTo = false
                        )
                    }
                    MPPointF.recycleInstance(pDot)
                    MPPointF.recycleInstance(c)
                }
                // close() adds the final straight segment back to the contour's first point.
                close()
            }

            // The left, top, right and bottom used here are the outer-circle values computed
            // earlier; the cap rectangles' locals were scoped inside their own blocks.
            val bounds = RectBound()
            with(bounds) {
                this.top = top
                this.right = right
                this.bottom = bottom
                this.left = left
            }

            // The gradient type picks the brush; any other gradient, or none, falls back to a
            // solid brush of the shape's colour.
            val composeBrush: Brush = when (val gradient = arcShape.gradient) {
                is LinearGradient -> {
                    prepareLinearBrush(gradient, bounds, arcShape.color)
                }
                is RadialGradient -> {
                    prepareRadialBrush(gradient, bounds, arcShape.color)
                }
                is SweepGradient -> {
                    // The sweep gradient starts at the outer start angle and covers sliceAngle
                    // less the gap, truncated to whole degrees; for example, 90 - 5.73 gives 84.
                    prepareSweepBrush(gradient,
                        arcShape.centerX,
                        arcShape.centerY,
                        arcStartAngle,
                        (arcShape.sliceAngle + when(arcShape.sliceAngle >= 0f) {
                            true -> -arcSpace
                            else -> arcSpace
                        }).toInt(),
                        arcShape.color)
                }
                else -> {
                    SolidColor(arcShape.color.getComposeColor())
                }
            }

            // FILL and FILL_AND_STROKE both fill with the brush and the shape's alpha; every other
            // style strokes the outline with the stroke colour, stroke alpha and stroke width.
            when(arcShape.style) {
                AbstractShape.Style.FILL,
                AbstractShape.Style.FILL_AND_STROKE -> {
                    canvas.drawPath(
                        path = arcPath,
                        brush = composeBrush,
                        alpha = arcShape.alpha.toFloat()
                    )
                }
                else -> {
                    canvas.drawPath(
                        path = arcPath,
                        color = getStrokeColor(arcShape),
                        alpha = arcShape.strokeAlpha.toFloat(),
                        style = Stroke(arcShape.strokeWidth)
                    )
                }
            }
        }

        // Sub-shapes draw after the arc, in list order, so they appear on top of it; a null list
        // skips this step.
        arcShape.subShapes?.forEach {
            it.draw()
        }
    }
}
