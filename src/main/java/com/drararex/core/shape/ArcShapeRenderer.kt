/*
 * Builds and paints one ArcShape (a pie slice or a ring segment) onto the plot canvas that
 * CanvasPresenter shares. drawShape first works out the outer and inner start and sweep angles in
 * degrees. It trims half the slice gap from each side and can shorten the ends to make room for
 * round end caps. These angles become the reused arcPath: the outer arc, a line to the inner arc,
 * the inner arc traced backward, a close, and the cap circles. The path is filled, with an
 * optional gradient bounded by the outer square, then stroked, each only when getStyle asks for
 * it, and the sub shapes draw last, on top.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.SweepGradient
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import kotlin.math.cos
import kotlin.math.sin


/**
 * Holds no state of its own; drawShape works through arcPath, outerArcBound and innerArcBound,
 * which it resets or sets on every call before using them.
 */
open class ArcShapeRenderer:  IShapeRenderer{


    override fun drawShape(shape: IShape) {
        val arcShape = shape as ArcShape
        // A disabled shape or a radius of zero or less draws nothing, its sub shapes included.
        if ((!arcShape.isEnabled) || arcShape.radius <= 0f) return

        // With no canvas or paint set on CanvasPresenter the call returns without drawing.
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return

        // Resetting clears the shader and style left by the previous shape before the base styles
        // are applied.
        paint.reset()
        applyBasePaintStyles(paint, arcShape)

        // The path object is reused across shapes, so it must be emptied before this slice is
        // built.
        arcPath.reset()
        /*Angle at which the slice begins, before adding the start angle*/

        var nextAngle: Float
        // Start of the slice before startAngle is added; for example, absoluteAngle 90 and
        // sliceAngle 30 give 60.
        nextAngle = arcShape.absoluteAngle - arcShape.sliceAngle

        var sweepAngle: Float
        var arcAngle: Float

        var innerSweepAngle: Float
        var innerAngle: Float

        /*Calculating startAngle and sweepAngle for normal slice, start angle and
        sweep angle to be changed accordingly for the 360 feature*/
        /*Calculating angle for outerArc normal slice*/
        var normalSliceStartAngleForArc: Float
        var normalSliceSweepAngleForArc: Float
        // Turns the gap length sliceSpace into degrees on the outer radius; for example,
        // sliceSpace 10 at radius 100 gives 10 / 1.745 ≈ 5.73 degrees.
        val outerArcDegrees = arcShape.sliceSpace / (0.017453292f * arcShape.radius)
        val startAngleOuter: Float = arcShape.startAngle
        // Moves the start inward by half the gap, against the slice's direction when sliceAngle is
        // negative, so neighbouring slices each give up half of it.
        normalSliceStartAngleForArc = (nextAngle
                + (if (arcShape.sliceAngle <= 0f) -outerArcDegrees / 2f else outerArcDegrees / 2)
                + startAngleOuter)
        // Counter-clockwise slices mirror the slice position before startAngle is added.
        if (!arcShape.isClockWise) {
            normalSliceStartAngleForArc = (-(nextAngle
                    + (if (arcShape.sliceAngle <= 0f) -outerArcDegrees / 2f else outerArcDegrees / 2))
                    + arcShape.startAngle)
        }
        // The sweep loses the whole gap, half at each end; a 30 degree slice with a 5.73 degree
        // gap sweeps 24.27.
        normalSliceSweepAngleForArc = (arcShape.sliceAngle
                + if (arcShape.sliceAngle >= 0) -outerArcDegrees else outerArcDegrees)
        if (!arcShape.isClockWise) {
            normalSliceSweepAngleForArc = -normalSliceSweepAngleForArc
        }

        // When the gap is wider than the slice, the sweep's sign ends up opposite to sliceAngle's.
        // The sweep then becomes at most one degree and is centred on the slice's middle; for
        // example, slice 3 with gap 5.73 gives sweep 1 starting at startAngle + nextAngle + 1.5.
        if (arcShape.sliceAngle >= 0f && normalSliceStartAngleForArc > normalSliceStartAngleForArc + normalSliceSweepAngleForArc) {
            //changing sweep angle to full angle of 1 degree
            normalSliceSweepAngleForArc = Math.min(1f, arcShape.sliceAngle)
            //resetting start angle to middle of 1 degree
            arcAngle =
                arcShape.startAngle + nextAngle + arcShape.sliceAngle / 2
        } else if (arcShape.sliceAngle < 0f && normalSliceStartAngleForArc < normalSliceStartAngleForArc + normalSliceSweepAngleForArc) {
            //changing sweep angle to full angle of 1 degree
            normalSliceSweepAngleForArc = Math.max(-1f, arcShape.sliceAngle)
            //resetting start angle to middle of 1 degree
            arcAngle =
                arcShape.startAngle + nextAngle + arcShape.sliceAngle / 2
        } else {
            arcAngle = normalSliceStartAngleForArc
        }
        sweepAngle = normalSliceSweepAngleForArc;

        /*Calculating angle for normal slice inner arc*/
        var normalSliceStartAngleForInnerArc: Float
        var normalSliceSweepAngleForInnerArc: Float
        // The same gap spans more degrees on the smaller inner radius, so the inner arc is trimmed
        // more than the outer one.
        val innerArcDegrees = arcShape.sliceSpace / (0.017453292f * arcShape.innerArcRadius)
        val startAngleInner: Float = arcShape.startAngle;
        normalSliceStartAngleForInnerArc = (nextAngle
                + (if (arcShape.sliceAngle <= 0f) -innerArcDegrees / 2f else innerArcDegrees / 2)
                + startAngleInner)
        if (!arcShape.isClockWise) {
            normalSliceStartAngleForInnerArc = (-(nextAngle
                    + (if (arcShape.sliceAngle <= 0f) -innerArcDegrees / 2f else innerArcDegrees / 2))
                    + arcShape.startAngle)
        }
        normalSliceSweepAngleForInnerArc = arcShape.sliceAngle +
                (if (arcShape.sliceAngle >= 0) -innerArcDegrees else innerArcDegrees)

        // The inner fallback centres on the outer arc's middle, arcAngle + sweepAngle / 2, so both
        // arcs stay aligned.
        if (arcShape.sliceAngle >= 0f && normalSliceStartAngleForInnerArc > normalSliceStartAngleForInnerArc + normalSliceSweepAngleForInnerArc) {
            //changing sweep angle to full angle of 1 degree
            normalSliceSweepAngleForInnerArc = Math.min(1f, arcShape.sliceAngle)
            //resetting start angle to middle of 1 degree
            normalSliceStartAngleForInnerArc = arcAngle + sweepAngle / 2
        } else if (arcShape.sliceAngle < 0f && normalSliceStartAngleForInnerArc < normalSliceStartAngleForInnerArc + normalSliceSweepAngleForInnerArc) {
            //changing sweep angle to full angle of 1 degree
            normalSliceSweepAngleForInnerArc = Math.max(-1f, arcShape.sliceAngle)
            //resetting start angle to middle of 1 degree
            normalSliceStartAngleForInnerArc = arcAngle + sweepAngle / 2
        }
        innerAngle = normalSliceStartAngleForInnerArc
        innerSweepAngle = normalSliceSweepAngleForInnerArc

        //Arc start points
        val arcStartPointX: Double
        val arcStartPointY: Double
        //Arc end points
        val arcEndPointX: Double
        val arcEndPointY: Double
        //Arc Properties
        val arcRadius: Float
        val arcMiddlePointX: Double
        val arcMiddlePointY: Double
        //Calculating slice edge angle to move the horizontal edge to Centre of arc
        val arcBoxAngle = (arcShape.radius - arcShape.innerArcRadius) / 2 / ((arcShape.radius + arcShape.innerArcRadius) / 2) * 57.29577951308232

        //calculating startAngle and sweepAngle keeping edge angle in mind
        var edgeCurveAngle = arcBoxAngle.toFloat()

        // The cap angle takes the slice's sign so that the trimming below moves the correct way.
        if (arcShape.sliceAngle < 0f) {
            edgeCurveAngle = -edgeCurveAngle
        }
        // A cap may never take more than half the sweep.
        if (Math.abs(edgeCurveAngle) > Math.abs(sweepAngle / 2)) {
            edgeCurveAngle = sweepAngle / 2
        }
        // A zero slice gets no cap trimming at all.
        if (Math.abs(arcShape.sliceAngle) == 0f) {
            edgeCurveAngle = 0f
        }

        var hasLeftCircularSlice = false
        var hasRightCircularSlice = false
        // When both edges are curved, the sweep must lose a cap angle at each end, so the single
        // sweep reduction below is doubled.
        var extentionAngle = if (arcShape.isRightEdgeCurved && arcShape.isLeftEdgeCurved) 2 else 1;

        // Which physical edge counts as left depends on the direction of the sweep and on whether
        // the start lies past 180 degrees. This block shortens the far end of the arc, or moves
        // the start forward for a negative sweep.
        if (arcAngle > 180 && sweepAngle >= 0f && arcShape.isRightEdgeCurved || arcAngle > 180 && sweepAngle < 0f && arcShape.isLeftEdgeCurved
            || arcAngle <= 180 && sweepAngle >= 0f && arcShape.isLeftEdgeCurved || arcAngle <= 180 && sweepAngle < 0f && arcShape.isRightEdgeCurved
        ) {

            hasLeftCircularSlice = true
            if (sweepAngle >= 0f) {
                // For example, with both edges curved, a sweep of 60 and a cap of 14.32, the sweep
                // becomes 31.36 here. The right block then shifts the start by 14.32, so the arc
                // is trimmed evenly at both ends.
                sweepAngle -= extentionAngle * edgeCurveAngle
                innerSweepAngle -= extentionAngle * edgeCurveAngle
            } else {
                arcAngle += edgeCurveAngle
                innerAngle += edgeCurveAngle
                // Counter-clockwise slices move the start twice as far.
                if (!arcShape.isClockWise) {
                    arcAngle += edgeCurveAngle
                    innerAngle += edgeCurveAngle
                }
            }
        }


        // This tests arcAngle after the left block may already have changed it. It trims the near
        // end by moving the start, or for a negative sweep it shortens the sweep.
        if (arcAngle > 180 && sweepAngle >= 0f && arcShape.isLeftEdgeCurved || arcAngle > 180 && sweepAngle < 0f && arcShape.isRightEdgeCurved
            || arcAngle <= 180 && sweepAngle >= 0f && arcShape.isRightEdgeCurved || arcAngle <= 180 && sweepAngle < 0f && arcShape.isLeftEdgeCurved
        ) {
            hasRightCircularSlice = true
            if (sweepAngle >= 0f) {
                arcAngle += edgeCurveAngle
                innerAngle += edgeCurveAngle
                if (!arcShape.isClockWise) {
                    arcAngle += edgeCurveAngle
                    innerAngle += edgeCurveAngle
                }
            } else {
                sweepAngle -= extentionAngle * edgeCurveAngle
                innerSweepAngle -= extentionAngle * edgeCurveAngle
            }
        }


        // Angle where the outer arc's end meets the inner arc; the inner arc is traced back from
        // here.
        val endAngle2: Float =
            if (!arcShape.isClockWise) (innerAngle - innerSweepAngle) else innerAngle + innerSweepAngle

        // outerArcBound is set for every shape, and the gradient bounds below read it.
        outerArcBound.set(arcShape.centerX - arcShape.radius,
                arcShape.centerY - arcShape.radius, arcShape.centerX + arcShape.radius,arcShape.centerY + arcShape.radius)
        // A full turn of exactly 360 or -360 is drawn as a whole circle instead of an arc.
        if (arcShape.sliceAngle == 360f) {
            arcPath.addCircle(
                arcShape.centerX,
                arcShape.centerY,
                arcShape.radius,
                Path.Direction.CW
            )
        } else if (arcShape.sliceAngle == -360f) {
            arcPath.addCircle(
                arcShape.centerX, arcShape.centerY, arcShape.radius,
                Path.Direction.CCW
            )
        } else {
            arcPath.addArc(outerArcBound, arcAngle, sweepAngle)
        }

        if (arcShape.isInnerArcEnabled) {

            if (arcShape.sliceAngle == 360f) {
                // The inner circle is wound opposite to the outer one, so that under a winding
                // fill the centre stays empty.
                arcPath.addCircle(
                    arcShape.centerX, arcShape.centerY, arcShape.innerArcRadius,
                    Path.Direction.CCW
                )
            } else if (arcShape.sliceAngle == -360f) {
                arcPath.addCircle(
                    arcShape.centerX,
                    arcShape.centerY,
                    arcShape.innerArcRadius,
                    Path.Direction.CW
                )
            } else {
                // This bound is filled only for partial rings, the only case that uses it.
                innerArcBound.set(
                    arcShape.centerX - arcShape.innerArcRadius,
                    arcShape.centerY - arcShape.innerArcRadius,
                    arcShape.centerX + arcShape.innerArcRadius,
                    arcShape.centerY + arcShape.innerArcRadius
                )
                // Joins the outer arc's end to the inner arc's start; the factor turns degrees
                // into the radians that cos and sin take.
                arcPath.lineTo(
                    arcShape.centerX + arcShape.innerArcRadius * cos(
                        endAngle2 * 0.017453292f
                    ).toFloat(),
                    arcShape.centerY + arcShape.innerArcRadius * sin(
                        endAngle2 * 0.017453292f
                    ).toFloat()
                )
                // The inner sweep runs backward, so the outline returns towards the outer arc's
                // start and closes as a ring segment.
                if (arcShape.isClockWise) arcPath.arcTo(
                    innerArcBound, endAngle2,
                    -innerSweepAngle
                ) else arcPath.arcTo(
                    innerArcBound, endAngle2,
                    innerSweepAngle
                )
            }
        } else if (Math.abs(arcShape.sliceAngle) != 360f && arcShape.isCloseArc) arcPath.lineTo(
            arcShape.centerX,
            arcShape.centerY
        )

        // A slice without an inner arc and with isCloseArc set has just added a line to the
        // centre, so closing here makes a pie wedge.
        if (arcShape.isCloseArc)
            arcPath.close()

        // The end caps are circles added as separate contours. Each sits halfway between the outer
        // and inner radius at an end of the trimmed outer arc.
        if (hasLeftCircularSlice || hasRightCircularSlice) {

            arcMiddlePointX = arcShape.centerX.toDouble()
            arcMiddlePointY = arcShape.centerY.toDouble()

            // Midpoint between the outer and inner points at arcAngle; the same pattern below
            // gives the end at arcAngle + sweepAngle.
            arcStartPointX =
                ((kotlin.math.cos(Math.toRadians(arcAngle.toDouble())) * arcShape.radius.toDouble() + arcMiddlePointX) + (kotlin.math.cos(Math.toRadians(arcAngle.toDouble())) * arcShape.innerArcRadius.toDouble() + arcMiddlePointX)) / 2
            arcStartPointY =
                ((kotlin.math.sin(Math.toRadians(arcAngle.toDouble())) * arcShape.radius.toDouble() + arcMiddlePointY) + (kotlin.math.sin(Math.toRadians(arcAngle.toDouble())) * arcShape.innerArcRadius.toDouble() + arcMiddlePointY)) / 2

            arcEndPointX =
                ((kotlin.math.cos(Math.toRadians(
                        (arcAngle + sweepAngle).toDouble()
                    )) * arcShape.radius.toDouble() + arcMiddlePointX) +
                        (kotlin.math.cos(Math.toRadians(
                                (arcAngle + sweepAngle).toDouble()
                            )) * arcShape.innerArcRadius.toDouble() + arcMiddlePointX)) / 2
            arcEndPointY =
                ((kotlin.math.sin(Math.toRadians(
                        (arcAngle + sweepAngle).toDouble()
                    )) * arcShape.radius.toDouble() + arcMiddlePointY) +
                        (kotlin.math.sin(Math.toRadians(
                                (arcAngle + sweepAngle).toDouble()
                            )) * arcShape.innerArcRadius.toDouble() + arcMiddlePointY)) / 2

            // A cap's radius is half the ring thickness, so the cap spans it exactly; radius 100
            // and inner 60 give 20.
            arcRadius = (arcShape.radius - arcShape.innerArcRadius) / 2

            var direction = Path.Direction.CW

            // A negative cap angle, from a negative slice, winds the cap circles
            // counter-clockwise.
            if (edgeCurveAngle < 0) {
                direction = Path.Direction.CCW
            }

            // The left cap sits at the end of a positive slice and at the start of a negative one.
            if (hasLeftCircularSlice && arcShape.sliceAngle > 0) {
                arcPath.addCircle(
                    arcEndPointX.toFloat(),
                    arcEndPointY.toFloat(),
                    arcRadius,
                    direction
                )
            } else if (hasLeftCircularSlice && arcShape.sliceAngle < 0) {
                arcPath.addCircle(
                    arcStartPointX.toFloat(),
                    arcStartPointY.toFloat(),
                    arcRadius,
                    direction
                )
            }

            // The right cap takes the opposite end from the left cap.
            if (hasRightCircularSlice && arcShape.sliceAngle > 0) {
                arcPath.addCircle(
                    arcStartPointX.toFloat(),
                    arcStartPointY.toFloat(),
                    arcRadius,
                    direction
                )
            } else if (hasRightCircularSlice && arcShape.sliceAngle < 0) {
                arcPath.addCircle(
                    arcEndPointX.toFloat(),
                    arcEndPointY.toFloat(),
                    arcRadius,
                    direction
                )
            }
        }


        // The fill pass and the stroke pass are separate, so FILL_AND_STROKE runs both over the
        // same path.
        val paintStyle = getStyle(arcShape.style)
        when (paintStyle) {
            Paint.Style.FILL, Paint.Style.FILL_AND_STROKE -> {
                paint.style = Paint.Style.FILL
                val shader = arcShape.gradient
                if (shader != null) {
                    // The gradient spans the outer square, not the tighter box of the slice.
                    val gradientBound = RectBound()
                    gradientBound.top = outerArcBound.top
                    gradientBound.right = outerArcBound.right
                    gradientBound.bottom = outerArcBound.bottom
                    gradientBound.left = outerArcBound.left

                    if (shader is LinearGradient) {
                        paint.shader = PlatformUtils.prepareLinearGradient(
                            shader,
                            gradientBound,
                            arcShape.color
                        )
                    } else if (shader is RadialGradient) {
                        paint.shader = PlatformUtils
                            .prepareRadialGradient(shader, gradientBound, arcShape.color)
                    } else if (shader is SweepGradient) {
                        // A sweep gradient gets the normalized untrimmed start and the slice size
                        // less the gap, both cut to whole degrees.
                        paint.shader = PlatformUtils.prepareSweepGradient(
                            shader,
                            arcShape.centerX,
                            arcShape.centerY,
                            Utils.getNormalizedAngle(normalSliceStartAngleForArc).toInt(),
                            (arcShape.sliceAngle + (if (arcShape.sliceAngle >= 0) -outerArcDegrees else outerArcDegrees)).toInt(),
                            arcShape.color
                        )
                    }
                }
                canvas.drawPath(arcPath, paint)
            }
            else -> {
            }
        }

        when (paintStyle) {
            Paint.Style.STROKE, Paint.Style.FILL_AND_STROKE -> {
                paint.style = Paint.Style.STROKE
                // The shader is cleared so the stroke is drawn in the flat stroke colour, not the
                // fill gradient.
                paint.shader = null
                with(arcShape) {
                    // The stroke colour is parsed from its hex string, and its 0..1 alpha is
                    // converted by getAndroidAlpha.
                    paint.color = Color.parseColor(strokeColor.rgbHex)
                    paint.alpha = getAndroidAlpha(strokeAlpha)
                    canvas.drawPath(arcPath, paint)
                }
            }
            else -> {
            }
        }

        // Draw the nested sub shapes
        arcShape.subShapes?.forEach { it.draw() }

    }
}
