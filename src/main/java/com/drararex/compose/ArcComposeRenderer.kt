/*
 * Draws an ArcShape onto the native Android canvas of the current Compose draw scope. It builds
 * one Path from the outer arc, then either an inner arc or a line to the centre, plus optional
 * circles for rounded ends, and fills and/or strokes that path. The draw scope comes from
 * ComposeUtils and the paint is shared from ComposeRenderers, while the Path and two RectF live in
 * the companion; each call resets or overwrites all of them before use. Angles are in degrees, and
 * slice space becomes an angular gap computed separately for the outer and inner radius.
 * Sub-shapes are drawn after the arc.
 */
package com.drararex.compose

import com.drararex.core.shape.androidAlpha
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.graphics.nativeCanvas
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.SweepGradient
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.applyBasePaintStyles
import com.drararex.core.shape.getAndroidAlpha
import com.drararex.core.shape.getStyle
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils

/**
 * Handles ArcShape only; drawShape casts its argument, so any other IShape throws
 * ClassCastException.
 */
internal class ArcComposeRenderer : IShapeRenderer {

    /**
     * Scratch objects shared by every instance and overwritten on each drawShape call, so draws
     * must not overlap.
     */
    companion object {
        private val arcPath = Path()
        private val outerArcBound = RectF()
        private val innerArcBound = RectF()
    }

    override fun drawShape(shape: IShape) {
        // With no active draw scope or canvas, nothing is drawn, sub-shapes included.
        val drawScope = ComposeUtils.drawScope ?: return
        val canvas = drawScope.drawContext?.canvas?.nativeCanvas ?: return
        val s = shape as ArcShape

        // A disabled arc or a radius of zero or less also skips its sub-shapes.
        if (!s.isEnabled || s.radius <= 0f) return

        val basePaint = ComposeRenderers.paint
        // Reset drops paint state left by the previously drawn shape before this arc's base styles
        // go on.
        basePaint.reset()
        applyBasePaintStyles(basePaint, s)

        var startAngle: Float
        var sweepAngle: Float
        var innerFrom: Float
        var innerSweep: Float
        var roundedCornerEnabledAtStart = false
        var roundedCornerEnabledAtEnd = false

        arcPath.reset()

        // Angle (in degrees) that leaves sliceSpace free along the outer arc
        val angleOffset = s.sliceSpace / (s.radius * 0.017453292f)

        // 0.017453292 is pi/180, so the offset is the gap length over the radius in degrees;
        // sliceSpace 2 at radius 100 gives about 1.146, split half per side. With absoluteAngle
        // 180, sliceAngle 90 and startAngle 0, the start is 90.573.
        startAngle = (s.absoluteAngle - s.sliceAngle) + angleOffset / 2f + s.startAngle
        if (!s.isClockWise) {
            // The same inputs counter-clockwise give 0 - (90 - 0.573) = -89.427.
            startAngle = s.startAngle + -(s.absoluteAngle - s.sliceAngle - angleOffset / 2f)
        }
        // Start angle before any rounded corner shift, used for the sweep gradient
        val arcStartAngle = startAngle

        // The sweep moves toward zero by the whole gap in either sign, 90 becoming 88.854, and is
        // negated for counter-clockwise.
        sweepAngle = (if (s.sliceAngle >= 0) s.sliceAngle - angleOffset else s.sliceAngle + angleOffset).let {
            if (!s.isClockWise) -it else it
        }

        // Same gap measured along the inner arc
        val innerAngleOffset = s.sliceSpace / (s.innerArcRadius * 0.017453292f)

        // The inner offset is larger whenever innerArcRadius is below radius, so the gap keeps the
        // same width along both arcs.
        innerFrom = (s.absoluteAngle - s.sliceAngle) + innerAngleOffset / 2f + s.startAngle
        if (!s.isClockWise) {
            innerFrom = s.startAngle + -(s.absoluteAngle - s.sliceAngle - innerAngleOffset / 2f)
        }
        // Unlike sweepAngle this is never negated; direction is applied later through
        // innerEndAngle and arcTo.
        innerSweep = if (s.sliceAngle >= 0) s.sliceAngle - innerAngleOffset else s.sliceAngle + innerAngleOffset

        // Half the ring thickness, so a cap circle spans inner to outer arc exactly; radius 100
        // and inner 60 give 20.
        var roundedCornerRadius = (s.radius - s.innerArcRadius) / 2f
        // When both edges are curved, the sweep-shortening branches remove twice the cap angle.
        val ratio = (if (s.isRightEdgeCurved && s.isLeftEdgeCurved) 2f else 1f)
        // Cap radius in degrees at the ring's mid radius: 20 / 80 rad is about 14.32. Its sign
        // follows sliceAngle, and when its size exceeds half the sweep it becomes sweepAngle / 2.
        val roundedCornerDegreeOffset = ((roundedCornerRadius) / ((s.radius + s.innerArcRadius) / 2f) * (180 / Math.PI)).toFloat()
            .let { if (s.sliceAngle < 0) -it else it }
            .let { if (Math.abs(it) > Math.abs(sweepAngle / 2f)) sweepAngle / 2f else it }

        // Whether the right or left flag governs this end depends on startAngle being past 180 and
        // on the sweep sign; start 90.573 with a positive sweep reads isLeftEdgeCurved.
        if ((startAngle > 180 && sweepAngle >= 0 && s.isRightEdgeCurved) ||
            (startAngle > 180 && sweepAngle < 0 && s.isLeftEdgeCurved) ||
            (startAngle <= 180 && sweepAngle >= 0 && s.isLeftEdgeCurved) ||
            (startAngle <= 180 && sweepAngle < 0 && s.isRightEdgeCurved)
        ) {
            // For a negative sweep the start rotates by the cap angle, twice when
            // counter-clockwise, instead of the sweep shrinking.
            if (!(sweepAngle >= 0)) {
                startAngle += roundedCornerDegreeOffset
                innerFrom += roundedCornerDegreeOffset
                if (!s.isClockWise) {
                    startAngle += roundedCornerDegreeOffset
                    innerFrom += roundedCornerDegreeOffset
                }
                roundedCornerEnabledAtStart = true
            } else {
                // A non-negative sweep is shortened on both arcs instead.
                val offset = roundedCornerDegreeOffset * ratio
                sweepAngle -= offset
                innerSweep -= offset
                roundedCornerEnabledAtStart = true
            }
        }

        // Evaluated with startAngle and sweepAngle as the first block left them, so an earlier
        // shift can change which flag is read.
        if ((startAngle > 180 && sweepAngle >= 0 && s.isLeftEdgeCurved) ||
            (startAngle > 180 && sweepAngle < 0 && s.isRightEdgeCurved) ||
            (startAngle <= 180 && sweepAngle >= 0 && s.isRightEdgeCurved) ||
            (startAngle <= 180 && sweepAngle < 0 && s.isLeftEdgeCurved)
        ) {
            // Mirrors the first block: here the start rotates for a non-negative sweep.
            if (sweepAngle >= 0) {
                startAngle += roundedCornerDegreeOffset
                innerFrom += roundedCornerDegreeOffset
                if (!s.isClockWise) {
                    startAngle += roundedCornerDegreeOffset
                    innerFrom += roundedCornerDegreeOffset
                }
                roundedCornerEnabledAtEnd = true
            } else {
                val offset = roundedCornerDegreeOffset * ratio
                sweepAngle -= offset
                innerSweep -= offset
                roundedCornerEnabledAtEnd = true
            }
        }

        // The inner arc is traced from its far end back to innerFrom so outer and inner arcs form
        // one loop.
        var innerEndAngle = innerFrom + innerSweep
        if (!s.isClockWise) {
            innerEndAngle = innerFrom - innerSweep
        }

        // This box also bounds the gradients below.
        outerArcBound.set(s.centerX - s.radius, s.centerY - s.radius, s.centerX + s.radius, s.centerY + s.radius)
        // Exactly plus or minus 360 draws full circles; the inner circle winds the opposite way so
        // the default non-zero fill leaves the hole empty.
        if (s.sliceAngle == 360f) {
            arcPath.addCircle(s.centerX, s.centerY, s.radius, Path.Direction.CW)
        } else if (s.sliceAngle == -360f) {
            arcPath.addCircle(s.centerX, s.centerY, s.radius, Path.Direction.CCW)
        } else {
            arcPath.addArc(outerArcBound, startAngle, sweepAngle)
        }

        if (s.isInnerArcEnabled) {
            if (s.sliceAngle == 360f) {
                arcPath.addCircle(s.centerX, s.centerY, s.innerArcRadius, Path.Direction.CCW)
            } else if (s.sliceAngle == -360f) {
                arcPath.addCircle(s.centerX, s.centerY, s.innerArcRadius, Path.Direction.CW)
            } else {
                innerArcBound.set(s.centerX - s.innerArcRadius, s.centerY - s.innerArcRadius, s.centerX + s.innerArcRadius, s.centerY + s.innerArcRadius)
                val innerEndRadians = (innerEndAngle * 0.017453292f).toDouble()
                // Joins the outer arc's end to the inner arc's end; canvas y grows downward, so
                // positive angles turn clockwise on screen.
                arcPath.lineTo(Math.cos(innerEndRadians).toFloat() * s.innerArcRadius + s.centerX, Math.sin(innerEndRadians).toFloat() * s.innerArcRadius + s.centerY)
                if (s.isClockWise) {
                    // Sweeping the negated inner sweep from the end returns to innerFrom.
                    arcPath.arcTo(innerArcBound, innerEndAngle, -innerSweep)
                } else {
                    arcPath.arcTo(innerArcBound, innerEndAngle, innerSweep)
                }
            }
        } else {
            // Without an inner arc, a closed partial slice becomes a wedge through the centre.
            if (Math.abs(s.sliceAngle) != 360f && s.isCloseArc) {
                arcPath.lineTo(s.centerX, s.centerY)
            }
        }

        // Closing joins the inner arc's end, or the centre, back to the outer start.
        if (s.isCloseArc) arcPath.close()

        // Rounded ends are drawn as circles centred midway between the outer and inner arc
        if (roundedCornerEnabledAtStart || roundedCornerEnabledAtEnd) {
            val centerX = s.centerX
            val centerY = s.centerY
            // Cap centres use the angles after any rounded-corner shift, midway between the two
            // arcs.
            val radAngle1 = Math.toRadians(startAngle.toDouble())
            val radAngle2 = Math.toRadians((startAngle + sweepAngle).toDouble())
            val outerStartX1 = Math.cos(radAngle1) * s.radius.toDouble() + centerX.toDouble()
            val outerStartY1 = Math.sin(radAngle1) * s.radius.toDouble() + centerY.toDouble()
            val outerStartX2 = Math.cos(radAngle2) * s.radius.toDouble() + centerX.toDouble()
            val outerStartY2 = Math.sin(radAngle2) * s.radius.toDouble() + centerY.toDouble()
            val innerStartX1 = Math.cos(radAngle1) * s.innerArcRadius.toDouble() + centerX.toDouble()
            val innerStartY1 = Math.sin(radAngle1) * s.innerArcRadius.toDouble() + centerY.toDouble()
            val innerStartX2 = Math.cos(radAngle2) * s.innerArcRadius.toDouble() + centerX.toDouble()
            val innerStartY2 = Math.sin(radAngle2) * s.innerArcRadius.toDouble() + centerY.toDouble()
            val rcc1X = (outerStartX1 + innerStartX1) / 2f
            val rcc1Y = (outerStartY1 + innerStartY1) / 2f
            val rcc2X = (outerStartX2 + innerStartX2) / 2f
            val rcc2Y = (outerStartY2 + innerStartY2) / 2f

            var direction: Path.Direction = Path.Direction.CW
            // Circle winding follows the cap angle's sign.
            if (roundedCornerDegreeOffset < 0) direction = Path.Direction.CCW
            // For a non-negative slice a start cap sits at the far endpoint; a sliceAngle of
            // exactly 0 only takes this first branch.
            if (roundedCornerEnabledAtStart && s.sliceAngle >= 0) {
                arcPath.addCircle(rcc2X.toFloat(), rcc2Y.toFloat(), roundedCornerRadius, direction)
            } else if (roundedCornerEnabledAtStart && s.sliceAngle <= 0) {
                arcPath.addCircle(rcc1X.toFloat(), rcc1Y.toFloat(), roundedCornerRadius, direction)
            }
            if (roundedCornerEnabledAtEnd && s.sliceAngle >= 0) {
                arcPath.addCircle(rcc1X.toFloat(), rcc1Y.toFloat(), roundedCornerRadius, direction)
            } else if (roundedCornerEnabledAtEnd && s.sliceAngle <= 0) {
                arcPath.addCircle(rcc2X.toFloat(), rcc2Y.toFloat(), roundedCornerRadius, direction)
            }
        }

        // Mapped by name, so a style with no matching Paint.Style constant throws
        // IllegalArgumentException.
        val paintStyle = Paint.Style.valueOf(s.style.name)

        // FILL_AND_STROKE is split into a fill pass followed by a stroke pass.
        if (paintStyle == Paint.Style.FILL || paintStyle == Paint.Style.FILL_AND_STROKE) {
            basePaint.style = Paint.Style.FILL
            if (s.gradient != null) {
                val gradient = s.gradient
                // Gradients span the whole outer circle's box, not just the slice.
                val rectBound = RectBound().apply {
                    top = outerArcBound.top
                    right = outerArcBound.right
                    bottom = outerArcBound.bottom
                    left = outerArcBound.left
                }
                when (gradient) {
                    is LinearGradient -> basePaint.shader = PlatformUtils.prepareLinearGradient(gradient, rectBound, s.color)
                    is RadialGradient -> basePaint.shader = PlatformUtils.prepareRadialGradient(gradient, rectBound, s.color)
                    is SweepGradient -> {
                        // The sweep gradient starts at the unshifted start angle, normalized, and
                        // spans the gapped slice length, both truncated to whole degrees.
                        val startAngleIntegral = Utils.getNormalizedAngle(arcStartAngle).toInt()
                        val endAngleIntegral = (s.sliceAngle + (if (s.sliceAngle >= 0) -angleOffset else angleOffset)).toInt()
                        basePaint.shader = PlatformUtils.prepareSweepGradient(gradient, s.centerX, s.centerY, startAngleIntegral, endAngleIntegral, s.color)
                    }
                }
            }
            canvas.drawPath(arcPath, basePaint)
        }

        if (paintStyle == Paint.Style.STROKE || paintStyle == Paint.Style.FILL_AND_STROKE) {
            basePaint.style = Paint.Style.STROKE
            // Clearing the shader lets the stroke use strokeColor alone.
            basePaint.shader = null
            basePaint.color = Color.parseColor(s.strokeColor.rgbHex)
            // Alpha is set after color because setting a color also replaces the paint's alpha.
            basePaint.alpha = s.strokeAlpha.androidAlpha
            canvas.drawPath(arcPath, basePaint)
        }

        // Sub-shapes draw after both passes, so they appear on top of the arc.
        s.subShapes?.let {
            for (child in it) {
                child.draw()
            }
        }
    }
}
