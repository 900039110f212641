package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlotUtils
import com.drararex.core.viz.getPx
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

object PlotRenderer {
    fun draw(shape : AbstractShape){
        // Shapes of any other type match no branch and are not drawn.
        when(shape) {
            is BarShape -> drawRect(shape)
            is TextShape -> drawText(shape)
            is ArcShape -> drawArc(shape)
            is DataPathShape -> drawPath(shape)
            is LineShape -> drawLine(shape)
            is MarkerShape -> drawMarker(shape)
        }
    }
}

/**
 * Shared by every draw call in this file and reset before each use, so a path is valid only until
 * the next draw; sub-shapes are drawn after the path is finished for this reason.
 */
private val borderBound = RectF()

fun applyBasePaintStyles(
    paint: Paint,
    shape: AbstractShape
) {
    // Color is set before alpha because setting the color also replaces the alpha; the shape's own
    // alpha must be applied after it.
    paint.isAntiAlias = true
    paint.color =  Color.parseColor(shape.color.rgbHex)
    paint.strokeWidth = shape.strokeWidth.toFloat()
    paint.alpha = getAndroidAlpha(shape.alpha)
    paint.style = getStyle(shape.style)
}

/**
 * Draws an arc shape based on the properties of the provided ArcShape object.
 *
 * @param shape The ArcShape object containing the properties of the arc to be drawn.
 */
internal fun drawArc(shape: ArcShape)  {
    if (!shape.isEnabled) {
        return
    }

    // With no canvas or paint nothing is drawn, and sub-shapes are skipped as well.
    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    // The paint is shared between shapes, so reset clears what the previous shape left behind,
    // such as a path effect or text settings.
    paint.reset()
    applyBasePaintStyles(paint, shape)

    arcPath.reset()
    canvas.save()

    // Convert the slice spacing (an arc length) into an angle in degrees
    val angleSpace = shape.sliceSpace / (shape.radius * 0.017453292f)

    // absoluteAngle - sliceAngle is where this slice starts, and half the gap is skipped at the
    // start. Example: startAngle -90, absoluteAngle 120, sliceAngle 50, angleSpace 4 gives -90 +
    // 70 + 2 = -18.
    var arcStartAngle = shape.startAngle + (shape.absoluteAngle - shape.sliceAngle) + (angleSpace / 2f)
    if (!shape.isClockWise) {
        // Counter-clockwise mirrors the offset. With the same numbers, -90 - (70 - 2) = -158.
        arcStartAngle = shape.startAngle + -(shape.absoluteAngle - shape.sliceAngle - (angleSpace / 2f))
    }

    // Only exactly ±360 matches here. A full circle gets no gap and is added as a circle, not an
    // arc.
    if(shape.sliceAngle == 360.0F) {
        arcPath.addCircle(shape.centerX, shape.centerY, shape.radius, Path.Direction.CW)
    }else if(shape.sliceAngle == -360.0F ){
        // Outer and inner circles run in opposite directions, so under the default winding fill
        // the inner circle cuts a hole and the result is a ring.
        arcPath.addCircle(shape.centerX, shape.centerY, shape.radius, Path.Direction.CCW)
    }else {
        val startLeft = shape.centerX - shape.radius
        val startRight = shape.centerY - shape.radius
        val endLeft = shape.centerX + shape.radius
        val endRight = shape.centerY + shape.radius
        outerArcBound.set(startLeft, startRight, endLeft, endRight)

        // The sweep shrinks toward zero by one full gap, half at each end. Example: 50 with
        // angleSpace 4 gives 46; -50 gives -46.
        var adjustedStartAngle = angleSpace
        if (shape.sliceAngle >= 0) {
            adjustedStartAngle = -angleSpace
        }

        val arcEndAngle = shape.sliceAngle + adjustedStartAngle
        // Counter-clockwise negates the sweep.
        arcPath.addArc(outerArcBound, arcStartAngle, if(shape.isClockWise) arcEndAngle else -arcEndAngle)
    }

    if (shape.isInnerArcEnabled) {
        if(shape.sliceAngle == 360.0F){
            arcPath.addCircle(shape.centerX, shape.centerY, shape.innerArcRadius, Path.Direction.CCW)
        }else if(shape.sliceAngle == -360.0F) {
            arcPath.addCircle(shape.centerX, shape.centerY, shape.innerArcRadius, Path.Direction.CW)
        } else{
            // Convert the slice spacing (an arc length) into an angle in degrees on the inner radius
            val innerRadAlphaEnd = shape.sliceSpace / (shape.innerArcRadius * 0.017453292f)

            // draw the inner arc from the end angle to the start angle
            var innerArcStartAngle = shape.startAngle + (shape.absoluteAngle - shape.sliceAngle) + (innerRadAlphaEnd / 2)
            if(!shape.isClockWise){
                innerArcStartAngle = shape.startAngle + -(shape.absoluteAngle - shape.sliceAngle - (innerRadAlphaEnd / 2))
            }

            // The inner gap angle is larger than the outer one because the radius is smaller,
            // which keeps the gap width equal. Example: sliceSpace 10 at radius 50 gives about
            // 11.46°.
            var adjustedStartAngle = innerRadAlphaEnd
            if (shape.sliceAngle >= 0) {
                adjustedStartAngle = -innerRadAlphaEnd
            }

            var innerArcEndAngle = innerArcStartAngle + (shape.sliceAngle + adjustedStartAngle)
            if(!shape.isClockWise){
                innerArcEndAngle = innerArcStartAngle - (shape.sliceAngle + adjustedStartAngle)
            }

            // The inner arc's end point, with degrees converted to radians for cos/sin.
            val pointFx = shape.centerX + (shape.innerArcRadius * cos((innerArcEndAngle * 0.017453292f)))
            val pointFy = shape.centerY + (shape.innerArcRadius * sin((innerArcEndAngle * 0.017453292f)))

            // Connects the end of the outer arc to the inner arc, so outer and inner edges form
            // one contour.
            arcPath.lineTo(pointFx, pointFy)

            val innerArcStartLeft = shape.centerX - shape.innerArcRadius
            val innerArcStartRight = shape.centerY - shape.innerArcRadius
            val innerArcEndLeft = shape.centerX + shape.innerArcRadius
            val innerArcEndRight = shape.centerY + shape.innerArcRadius
            innerArcBound.set(innerArcStartLeft, innerArcStartRight, innerArcEndLeft, innerArcEndRight)

            if (shape.isClockWise) {
                // Sweeps back toward the start. arcTo keeps the contour connected instead of
                // starting a new one.
                arcPath.arcTo(innerArcBound, innerArcEndAngle, -(shape.sliceAngle + adjustedStartAngle))
            } else {
                arcPath.arcTo(innerArcBound, innerArcEndAngle, (shape.sliceAngle + adjustedStartAngle))
            }
        }
    } else {
        // Without an inner arc, a closed slice becomes a wedge through the centre; full circles
        // skip this.
        if(abs(shape.sliceAngle) != 360.0F) {
            if(shape.isCloseArc) {
                arcPath.lineTo(shape.centerX, shape.centerY)
            }
        }
    }

    if(shape.isCloseArc){
        arcPath.close()
    }

    val arcStyle = getStyle(shape.style)

    // FILL_AND_STROKE is split into two passes so that the fill uses color/alpha and the outline
    // uses strokeColor/strokeAlpha.
    if(arcStyle == Paint.Style.FILL || arcStyle == Paint.Style.FILL_AND_STROKE) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(shape.color.rgbHex)
        paint.alpha = getAndroidAlpha(shape.alpha)
        paint.strokeWidth = 0.0f
        canvas.drawPath(arcPath, paint)
    }

    if(arcStyle == Paint.Style.STROKE || arcStyle == Paint.Style.FILL_AND_STROKE){
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor(shape.strokeColor.rgbHex)
        paint.alpha = getAndroidAlpha(shape.strokeAlpha)
        paint.strokeWidth = shape.strokeWidth.toFloat()
        canvas.drawPath(arcPath, paint)
    }
    canvas.restore()

    // Drawn after restore, so sub-shapes never inherit this canvas state.
    shape.subShapes?.forEach { shape ->
        shape.draw()
    }
}

/**
 * Draws a line shape based on the properties of the provided LineShape object.
 *
 * @param shape The LineShape object containing the properties of the line to be drawn.
 */
internal fun drawLine(shape: LineShape) {

    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    if (!shape.isEnabled) {
        return
    }

    paint.reset()
    applyBasePaintStyles(paint, shape)
    // Set after the base styles because reset cleared any earlier path effect.
    paint.pathEffect = PlotUtils.applyPathEffect(shape.dashEffectValues)

    canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, paint)

    shape.subShapes?.forEach { shape ->
        shape.draw()
    }
}

/**
 * Draws a marker shape based on the properties of the provided MarkerShape object.
 * Supports STAR, CIRCLE, LINE, and CUSTOM marker types.
 *
 * @param shape The MarkerShape object containing the properties of the marker to be drawn.
 */
internal fun drawMarker(shape: MarkerShape) {
    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    if (!shape.isEnabled) return

    paint.reset()
    applyBasePaintStyles(paint, shape)

    when (shape.type) {
        MarkerShape.MarkerType.STAR -> {
            MarkerRenderer.drawStarMarker(shape, canvas, paint)
        }
        MarkerShape.MarkerType.CIRCLE -> {
            MarkerRenderer.drawCircleMarker(shape, canvas, paint)
        }
        MarkerShape.MarkerType.LINE -> {
            MarkerRenderer.drawLineMarker(shape, canvas, paint)
        }
        MarkerShape.MarkerType.ARROW -> MarkerRenderer.drawNeedleMarker(shape, canvas, paint)
        // A CUSTOM marker with no renderer draws nothing, but its sub-shapes are still drawn.
        MarkerShape.MarkerType.CUSTOM -> {
            // Use custom renderer if provided
            shape.customRenderer?.drawShape(shape)
        }
    }

    // Draw sub-shapes if any
    shape.subShapes?.forEach { subShape ->
        subShape.draw()
    }
}

/**
 * Draws a path based on the path operations of the provided DataPathShape object.
 *
 * @param shape The DataPathShape object containing the sequence of drawing operations.
 */
internal fun drawPath(shape: DataPathShape) {
    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    if (!shape.isEnabled) {
        return
    }

    paint.reset()
    applyBasePaintStyles(paint, shape)
    paint.pathEffect = PlotUtils.applyPathEffect(shape.dashEffectValues?.filterNotNull())

    dataPath.reset()

    // Operations are replayed in list order. A line or curve before any move starts from (0,0).
    shape.listOfPath.forEach { point ->
        when (point) {
            is DataPathShape.MovePathObject -> {
                dataPath.moveTo(point.x, point.y)
            }

            is DataPathShape.LinePathObject -> {
                dataPath.lineTo(point.x, point.y)
            }

            is DataPathShape.CubicPathObject -> {
                dataPath.cubicTo(point.controlX1, point.controlY1, point.controlX2, point.controlY2, point.x, point.y)
            }

            is DataPathShape.ClosePathObject -> {
                dataPath.close()
            }
        }
    }

    // Closes only the last contour, in addition to any ClosePathObject in the list.
    if (shape.isClosedPath) {
        dataPath.close()
    }

    if (shape.style == AbstractShape.Style.FILL || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
        paint.style = Paint.Style.FILL
        canvas.drawPath(dataPath, paint)
    }

    // The stroke pass keeps the base strokeWidth but overrides color and alpha.
    if (shape.style == AbstractShape.Style.STROKE || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor(shape.strokeColor.rgbHex)
        paint.alpha = getAndroidAlpha(shape.strokeAlpha)
        canvas.drawPath(dataPath, paint)
    }

    // Draw sub-shapes if any
    shape.subShapes?.forEach { shape ->
        shape.draw()
    }

    paint.reset()
}

/**
 * Draws a rectangle shape based on the properties of the provided BarShape object.
 *
 * @param shape The BarShape object containing the properties of the rectangle to be drawn.
 */
internal fun  drawRect(shape: BarShape) {
    if (!shape.isEnabled) {
        return
    }

    // Draw level markers if any, before drawing the rectangle
    shape.levelMarkerShapes?.takeIf { it.isNotEmpty() }?.forEach { levelMarker ->
        levelMarker.draw()
    }

    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    paint.reset()
    applyBasePaintStyles(paint, shape)

    canvas.save()

    canvas.drawRect(shape.x, shape.y, shape.x + shape.width, shape.y + shape.height, paint)

    canvas.restore()

    // Draw sub-shapes if any
    shape.subShapes?.forEach { shape ->
        shape.draw()
    }
}

/**
 * Draws a text shape based on the properties of the provided TextShape object.
 *
 * @param shape The TextShape object containing the properties of the text to be drawn.
 */
internal fun drawText(shape: TextShape) {
    if (!shape.isEnabled) {
        return
    }

    val canvas = CanvasPresenter.plotCanvas ?: return
    val paint = CanvasPresenter.paint ?: return

    paint.reset()
    applyBasePaintStyles(paint, shape)

    paint.textSize = getPx(shape.fontSizeInDp).toFloat()
    // Any font that is not a Typeface leaves the paint on the default typeface.
    paint.typeface = shape.font as? Typeface
    paint.textAlign = getAlign(shape.align)

    canvas.save()

    // rotating the text around its X and Y position
    if(shape.rotationAngle != 0.0F) {
        // Rotates about the text anchor; the restore below undoes it.
        canvas.rotate(shape.rotationAngle, shape.x.toFloat(), shape.y.toFloat())
    }

    if(shape.isTruncateText) {
        // TextUtils.ellipsize needs a TextPaint. It mirrors the paint settings so that the
        // measured width matches the drawn text.
        val textPaint = TextPaint()
        textPaint.apply {
            applyBasePaintStyles(this, shape)
            textSize = getPx(shape.fontSizeInDp).toFloat()
            textAlign = getAlign(shape.align)
            typeface = shape.font as? Typeface
            style = getStyle(shape.style)
        }

        val ellipsize = TextUtils.ellipsize(shape.text, textPaint, shape.maxWidth.toFloat(), TextUtils.TruncateAt.END)
        canvas.drawText(ellipsize.toString(), shape.x.toFloat(), shape.y.toFloat(), textPaint)
    } else {
        canvas.drawText(shape.text, shape.x.toFloat(), shape.y.toFloat(), paint)
    }

    canvas.restore()

    shape.subShapes?.forEach { shape ->
        shape.draw()
    }
}

/**
 * Maps the provided Align value to the corresponding Paint.Align value.
 * @param align - The Align value to be converted.
 * @return The corresponding Paint.Align value based on the provided Align value.
 */
fun getAlign(align: TextShape.Align): Paint.Align {
    return when(align){
        TextShape.Align.LEFT -> Paint.Align.LEFT
        TextShape.Align.RIGHT -> Paint.Align.RIGHT
        TextShape.Align.CENTER -> Paint.Align.CENTER
    }
}
/**
 * Converts an opacity value (0.0 to 1.0) to an Android alpha value (0 to 255).
 *
 * @param opacity The opacity value to be converted. Should be in the range [0.0, 1.0].
 * @return The corresponding Android alpha value.
 */
fun getAndroidAlpha(opacity: /* [0.0, 1.0] */Double): Int {
    // Not clamped and truncated rather than rounded: 0.5 gives 127, 1.0 gives 255, and 1.2 gives
    // 306.
    val inputMin = 0.0
    val inputMax = 1.0
    val outputMin = 0.0
    val outputMax = 255.0

    // Normalize the opacity to a [0.0, 1.0] range
    val normalizedOpacity = (opacity - inputMin) / (inputMax - inputMin)

    // Map the normalized opacity to the output range and return as an Int
    return (normalizedOpacity * (outputMax - outputMin) + outputMin).toInt()
}
/**
 * converts our Style to corresponding Style of Android
 *
 */
fun getStyle(styleName: AbstractShape.Style): Paint.Style{
    // Every style other than FILL and FILL_AND_STROKE draws as STROKE.
    return when(styleName) {
        AbstractShape.Style.FILL -> Paint.Style.FILL
        AbstractShape.Style.FILL_AND_STROKE -> Paint.Style.FILL_AND_STROKE
        else -> Paint.Style.STROKE
    }
}

/**
 * This opacity (0.0 to 1.0) as an Android paint alpha (0 to 255).
 */
val Double.androidAlpha: Int
    @JvmName("androidAlphaOf") get() = getAndroidAlpha(this)

@JvmName("androidAlphaOfValue")
fun Double.getAndroidAlpha(): Int = getAndroidAlpha(this)
