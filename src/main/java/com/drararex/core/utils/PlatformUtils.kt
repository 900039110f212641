/*
 * Bridges shape, color and text models to Android graphics: it measures text, hit-tests text
 * shapes, builds shaders from gradient descriptions and reads asset files into strings. Text
 * measurement and hit testing share one Paint, one TextPaint and one Matrix held by the object,
 * and each method resets or overwrites their settings before measuring. A point test on rotated
 * text maps the text's rectangle through a rotation, then runs a ray-casting point-in-polygon
 * check built from the orientation, onSegment and doIntersect helpers. Gradient conversion turns
 * fractional anchors and stops into pixel coordinates and shader stop arrays, falling back to a
 * two-color fade of the shape color when colors and stops don't line up.
 */
package com.drararex.core.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log

import com.drararex.core.color.Color
import com.drararex.core.color.GradientMode
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.SweepGradient
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.FontFamily
import com.drararex.core.shape.FontPosture
import com.drararex.core.shape.FontWeight
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.math.max
import kotlin.math.min

/**
 * All helpers live in one object, so the paint and matrix fields below are shared by every caller.
 */
object PlatformUtils {

    /**
     * Reused for every text measurement; getLineHeight sets its typeface and size without calling
     * reset first.
     */
    private val paint = Paint()
    /**
     * Used only by getAttributeTextHeight, because StaticLayout takes a TextPaint.
     */
    private val textPaint = TextPaint()
    /**
     * Rotation matrix reused by isPointOnTextShape; setRotate replaces its whole content on each
     * call.
     */
    private val textShapeBoundMatrix = Matrix()

    /**
     * Segments p1q1 and p2q2 cross when each segment's endpoints fall on opposite sides of the
     * other segment; when an orientation is zero, the point lies on that line, and the
     * bounding-box test decides whether it touches the segment.
     */
    private fun doIntersect(
        p1: MPPointF, q1: MPPointF,
        p2: MPPointF, q2: MPPointF
    ): Boolean {
        // Find the four orientations needed for general and
        // special cases
        val o1 = orientation(p1, q1, p2)
        val o2 = orientation(p1, q1, q2)
        val o3 = orientation(p2, q2, p1)
        val o4 = orientation(p2, q2, q1)

        // General case
        if (o1 != o2 && o3 != o4) return true

        // Special Cases
        // p1, q1 and p2 are colinear and p2 lies on segment p1q1
        if (o1 == 0 && onSegment(p1, p2, q1)) return true

        // p1, q1 and p2 are colinear and q2 lies on segment p1q1
        if (o2 == 0 && onSegment(p1, q2, q1)) return true

        // p2, q2 and p1 are colinear and p1 lies on segment p2q2
        if (o3 == 0 && onSegment(p2, p1, q2)) return true

        // p2, q2 and q1 are colinear and q1 lies on segment p2q2
        return o4 == 0 && onSegment(p2, q1, q2)
    }

    /**
     * Copies each color's packed ARGB int, in order, into the array form the Android shader
     * constructors take.
     */
    private fun getAndroidColors(colors: List<Color>): IntArray {
        return IntArray(colors.size).also { colorArgb ->
            colors.forEachIndexed { index, color ->
                colorArgb[index] = color.argb
            }
        }
    }

    /**
     * One-to-one mapping; the when lists every GradientMode value, so it needs no else branch.
     */
    private fun getAndroidTileMode(mode: GradientMode): Shader.TileMode {
        return when (mode) {
            GradientMode.CLAMP -> Shader.TileMode.CLAMP
            GradientMode.MIRROR -> Shader.TileMode.MIRROR
            GradientMode.REPEAT -> Shader.TileMode.REPEAT
        }
    }

    /**
     * Lines are appended with no separator, so the result has no line breaks; for example, the
     * lines {, // note and "a":1} give {"a":1}.
     */
    private fun getFileContentsInStream(stream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        var eof = false
        while (!eof) {
            val line: String? = reader.readLine()
            eof = line == null
            // Only lines whose first characters are // are dropped; a // after other text on the
            // line is kept.
            if (line != null && !line.startsWith("//")) {
                sb.append(line)
            }
        }
        reader.close()
        stream.close()
        return sb.toString()
    }

    // Returns true if the point p lies inside the polygon[] with n vertices
    private fun isInside(polygon: Array<MPPointF>, n: Int, p: MPPointF): Boolean {

        // There must be at least 3 vertices in polygon[]
        if (n < 3) return false

        // Create a point for line segment from p to infinite
        val extreme = MPPointF.getInstance(1e7f, p.y)

        // Count intersections of the above line with sides of polygon
        var count = 0
        // Walks each edge once: for n = 4 it checks 0-1, 1-2, 2-3 and 3-0, and the loop ends when
        // next wraps back to 0.
        var i = 0
        do {
            val next = (i + 1) % n

            // Check if the line segment from 'p' to 'extreme' intersects
            // with the line segment from 'polygon[i]' to 'polygon[next]'
            if (doIntersect(polygon[i], polygon[next], p, extreme)) {
                // If the point 'p' is colinear with line segment 'i-next',
                // then check if it lies on segment. If it lies, return true,
                // otherwise false
                if (orientation(polygon[i], p, polygon[next]) == 0) {
                    // A point on the boundary line of an edge counts as inside only if it lies
                    // between that edge's ends; the pooled extreme point is released before this
                    // early return.
                    MPPointF.recycleInstance(extreme)
                    return onSegment(polygon[i], p, polygon[next])
                }
                count++
            }
            i = next
        } while (i != 0)

        // Return true if count is odd, false otherwise
        MPPointF.recycleInstance(extreme)
        // A ray from an inside point crosses the boundary an odd number of times, for example once
        // for a convex shape, and an outside point crosses 0 or 2 times.
        return count % 2 == 1
    }

    /**
     * Builds the text's unrotated box from its anchor, alignment, width and line height, then
     * tests the point against that box or against its rotated corners.
     */
    @JvmStatic
    fun isPointOnTextShape(
        textShape: TextShape,
        x: Float,
        y: Float,
        platformContext: Any?
    ): Boolean {
        val align = PlotUtils.getAlign(textShape.align)

        // Shifts the box left by a share of its width. With a width of 100 and x of 50, CENTER
        // gives left 0 and right 100, RIGHT gives left -50 and right 50, and LEFT gives left 50
        // and right 150.
        val xAlignFactor: Float =
            when (align) {
                Paint.Align.LEFT -> 0f
                Paint.Align.RIGHT -> -1f
                Paint.Align.CENTER -> -1f / 2f
            }
        // Reset clears settings left by earlier calls on the shared paint before the size in px
        // and the typeface are set.
        paint.reset()
        paint.textSize = getPx(textShape.fontSizeInDp)
        paint.typeface = (textShape.font as? Typeface)

        val fullTextWidth: Float
        // Truncated text with a set maxWidth is hit-tested over its whole allowed width, not over
        // the measured width of the text.
        fullTextWidth =
            if (textShape.isTruncateText && !textShape.maxWidth.isNaN()) {
                textShape.maxWidth
            } else {
                (PlotUtils.calcTextWidth(paint, textShape.text))
            }
        // The box height is one text height measured over the full string, so line wrapping is not
        // taken into account.
        val lineHeight = PlotUtils.calcTextHeight(paint, textShape.text)

        val bound = RectF()
        val xOffset = fullTextWidth * xAlignFactor
        bound.left = textShape.x + xOffset
        // The text's y plus dy is used as the bottom edge, and the box extends upward by
        // lineHeight.
        bound.bottom = textShape.y + textShape.dy
        bound.right = bound.left + fullTextWidth
        bound.top = bound.bottom - lineHeight

        // if angle is zero, just check whether the rect contains the point
        if (textShape.rotationAngle == 0f) {
            return bound.contains(x, y)
        }

        // if not 0 angle, then get Rotation matrix and set bound rect to rotated rect bounding
        textShapeBoundMatrix.setRotate(
            textShape.rotationAngle,
            textShape.x,
            textShape.y
        )
        // mapPoints rotates each corner of the text rectangle, so the polygon is the rotated
        // rectangle itself.
        val corners = floatArrayOf(
            bound.left, bound.top,
            bound.right, bound.top,
            bound.right, bound.bottom,
            bound.left, bound.bottom
        )
        textShapeBoundMatrix.mapPoints(corners)
        // The vertices are the rotated corners, in top-left, top-right, bottom-right, bottom-left
        // order around the rectangle.
        val boundLTRB = arrayOf(
            MPPointF(corners[0], corners[1]),
            MPPointF(corners[2], corners[3]),
            MPPointF(corners[4], corners[5]),
            MPPointF(corners[6], corners[7])
        )
        val point = MPPointF(x, y)
        // n is 4 because the polygon is the four mapped corners of the rotated rectangle.
        val res = isInside(boundLTRB, 4, point)
        MPPointF.recycleInstance(boundLTRB[0])
        MPPointF.recycleInstance(boundLTRB[1])
        MPPointF.recycleInstance(boundLTRB[2])
        MPPointF.recycleInstance(boundLTRB[3])
        MPPointF.recycleInstance(point)
        return res
    }

    /**
     * Tests only whether q falls inside the axis-aligned box spanned by p and r, so it means "on
     * the segment" only once q is known to be on the line through p and r.
     */
    private fun onSegment(p: MPPointF, q: MPPointF, r: MPPointF): Boolean {
        return (q.x <= max(p.x, r.x) && q.x >= min(p.x, r.x)
                && q.y <= max(p.y, r.y) && q.y >= min(p.y, r.y))
    }

    private fun orientation(
        p: MPPointF, q: MPPointF,
        r: MPPointF
    ): Int {
        // This is the z-component of the cross product of pq and qr; its sign gives the turn
        // direction, and only an exact 0 counts as colinear.
        val v: Float = (q.y - p.y) * (r.x - q.x) - (q.x - p.x) * (r.y - q.y)
        return if (v == 0f) 0 // colinear
        else if (v > 0) 1 // clock or counterclock wise
        else 2
    }

    /**
     * Picks a converter by the gradient's runtime type; a sweep gradient on any shape other than
     * an ArcShape, or no gradient, yields null.
     */
    fun getAndroidGradient(shape: AbstractShape): Shader? {
        val gradient = shape.gradient
        if (gradient is LinearGradient) {
            return prepareLinearGradient(gradient, shape.bound, shape.color)
        }
        else if (gradient is RadialGradient) {
            return prepareRadialGradient(gradient, shape.bound, shape.color)
        }
        else if (gradient is SweepGradient && shape is ArcShape) {
            // The arc's start and slice angles are truncated to whole degrees before being passed
            // on.
            return prepareSweepGradient(
                gradient,
                shape.centerX,
                shape.centerY,
                shape.startAngle.toInt(),
                shape.sliceAngle.toInt(),
                shape.color
            )
        }
        return null
    }

    /**
     * Combines weight and posture into one of the four Typeface style constants, for example BOLD
     * with ITALIC giving BOLD_ITALIC.
     */
    internal fun getAndroidStyle(fontWeight: FontWeight, fontStyle: FontPosture): Int {
        return when (fontWeight) {

            FontWeight.NORMAL -> {
                when (fontStyle) {
                    FontPosture.ITALIC -> {
                        Typeface.ITALIC
                    }
                    FontPosture.NORMAL -> Typeface.NORMAL
                }
            }
            FontWeight.BOLD ->
                when (fontStyle) {
                    FontPosture.ITALIC -> {
                        Typeface.BOLD_ITALIC
                    }
                    FontPosture.NORMAL -> Typeface.BOLD
                }

        }
    }

    /**
     * The family is looked up by the enum constant's name string, with the combined style applied.
     */
    internal fun getAndroidTypeFace(fontWeight: FontWeight, fontStyle: FontPosture, fontFamily: FontFamily): Typeface {
        return Typeface.create(fontFamily.name, getAndroidStyle(fontWeight, fontStyle))
    }

    /**
     * Returns the height of the text after it wraps to widthAvailable, which works for styled
     * CharSequence text as well as plain strings.
     */
    fun getAttributeTextHeight(
        text: Any,
        widthAvailable: Float,
        fontSizeInDp: Float,
        typeface: Any?,
        platformContext: Any?
    ): Float {
        textPaint.reset()
        textPaint.textSize = getPx(fontSizeInDp)
        textPaint.typeface = typeface as? Typeface

        // This cast throws if text is not a CharSequence.
        val attributeText = text as CharSequence
        // The width is truncated to whole pixels; with no padding and a line-spacing multiplier of
        // 1, the layout height is the sum of the wrapped lines' natural heights.
        val myLayout = StaticLayout.Builder.obtain(
            attributeText,
            0,
            attributeText.length,
            textPaint,
            widthAvailable.toInt()
        )
            .setIncludePad(false)
            .setLineSpacing(0f, 1f)
            .build()
        return myLayout.height.toFloat()
    }

    /**
     * textSize is applied as given, unlike the TextShape overloads, which convert from dp through
     * getPx.
     */
    fun getLineHeight(text: String, textSize: Float, typeface: Any?, platformContext: Any?): Float {

        paint.typeface = typeface as? Typeface
        paint.textSize = textSize
        return PlotUtils.getFontMetricsHeight(paint)
    }

    /**
     * Converts the shape's dp font size to px and measures with the shape's font.
     */
    fun getTextHeight(textShape: TextShape, platformContext: Any?): Float {
        return getTextHeight(textShape.text, getPx(textShape.fontSizeInDp), textShape.font, platformContext)
    }

    /**
     * Same dp-to-px conversion as getTextHeight, measuring width instead.
     */
    fun getTextWidth(textShape: TextShape, platformContext: Any?): Float {
        return getTextWidth(textShape.text, getPx(textShape.fontSizeInDp), textShape.font, platformContext)
    }

    /**
     * The gradient's endpoints are fractions of the bound; for a bound with left 10 and width 200,
     * x1 = 0 and x2 = 1 give x0 = 10 and x1 = 210.
     */
    fun prepareLinearGradient(gradient: LinearGradient, bound: RectBound, color: Color): Shader {

        val x0 = bound.left + gradient.x1 * bound.width()
        val y0 = bound.top + gradient.y1 * bound.height()
        val x1 = bound.left + gradient.x2 * bound.width()
        val y1 = bound.top + gradient.y2 * bound.height()

        // With no stops, only the first two colors are used and any further colors are ignored.
        return if (gradient.colors.size >= 2 && gradient.stops.isEmpty()) {
            android.graphics.LinearGradient(
                x0,
                y0,
                x1,
                y1,
                gradient.colors[0].argb,
                gradient.colors[1].argb,
                getAndroidTileMode(gradient.gradientMode)
            )
        } else if (gradient.colors.size >= 2 && gradient.colors.size == gradient.stops.size) {

            // Stops are passed as given, one per color.
            val colors = getAndroidColors(gradient.colors)
            val stops = gradient.stops.toFloatArray()
            android.graphics.LinearGradient(
                x0,
                y0,
                x1,
                y1,
                colors,
                stops,
                getAndroidTileMode(gradient.gradientMode)
            )
        } else {
            // Reached when there are fewer than two colors, or when a non-empty stop list differs
            // in length from the colors; it fades from the shape color to the same color at the
            // gradient's alpha.
            val endColor = color.withAlpha(gradient.alpha)
            android.graphics.LinearGradient(
                x0,
                y0,
                x1,
                y1,
                color.argb,
                endColor.argb,
                getAndroidTileMode(gradient.gradientMode)
            )
        }
    }

    /**
     * The center is placed by fractional anchors within the bound, and the radius is half the
     * bound's width whatever its height.
     */
    fun prepareRadialGradient(gradient: RadialGradient, bound: RectBound, color: Color): Shader? {

        val centerX = bound.left + gradient.centerXAnchor * bound.width()
        val centerY = bound.top + gradient.centerYAnchor * bound.height()
        val radius = bound.width() / 2f
        // Android's RadialGradient rejects a radius of zero or less, so a zero-width bound
        // produces no shader.
        if (radius == 0f) {
            return null
        }

        return if (gradient.colors.size >= 2 && gradient.stops.isEmpty()) {
            android.graphics.RadialGradient(
                centerX, centerY, radius, gradient.colors[0].argb,
                gradient.colors[1].argb, getAndroidTileMode(gradient.gradientMode)
            )
        } else if (gradient.colors.size >= 2 && gradient.colors.size == gradient.stops.size) {

            val colors = getAndroidColors(gradient.colors)
            val stops = gradient.stops.toFloatArray()
            android.graphics.RadialGradient(
                centerX, centerY, radius, colors, stops,
                getAndroidTileMode(gradient.gradientMode)
            )
        } else {
            // This fallback runs the other way from the linear one: the alpha-adjusted color sits
            // at the center and the full shape color sits at the rim.
            val startColor = color.withAlpha(gradient.alpha)
            android.graphics.RadialGradient(
                centerX,
                centerY,
                radius,
                startColor.argb,
                color.argb,
                getAndroidTileMode(gradient.gradientMode)
            )
        }
    }

    /**
     * Builds a sweep shader whose colors cover only the arc's sweep rather than the full circle,
     * rotated to begin at the arc's start angle.
     */
    fun prepareSweepGradient(
        gradient: SweepGradient,
        centerX: Float,
        centerY: Float,
        startAngle: Int,
        sliceAngle: Int,
        color: Color
    ): Shader? {
        var colorArgb = getAndroidColors(gradient.colors)
        // A gradient sweep angle of 0 means the arc's own slice angle is used.
        val sweepAngle = if (gradient.sweepAngle != 0) {
            gradient.sweepAngle
        } else {
            sliceAngle
        }

        val stops: FloatArray
        // Android sweep positions span 0 to 1 over a full 360 degrees, so each stop is scaled by
        // sweepAngle / 360; with a sweep of 90, stops 0 and 1 become 0 and 0.25.
        if (gradient.stops.size > 1) {
            stops = FloatArray(gradient.stops.size)
            stops[0] = gradient.stops[0].toFloat() * sweepAngle / 360f
            for (k in 1 until gradient.stops.size) {
                stops[k] = gradient.stops[k].toFloat() * sweepAngle / 360f
            }
        } else if (colorArgb.size > 1) {
            // spread the colors evenly over the sweep angle
            stops = FloatArray(colorArgb.size)
            stops[0] = 0f
            var rad = 0f
            // The division is between Ints, so delta is in whole degrees; for 3 colors over 90
            // degrees, delta is 45 and the stops are 0, 0.125 and 0.25.
            val delta = (sweepAngle / (colorArgb.size - 1)).toFloat()
            for (k in 1 until stops.size) {
                rad += delta
                stops[k] = rad / 360f
            }
        } else {
            // With one color or none, it fades from the alpha-adjusted shape color to the full
            // color across the sweep.
            stops = floatArrayOf(0f, sweepAngle / 360f)
            colorArgb = intArrayOf(color.withAlpha(gradient.alpha).argb, color.argb)
        }
        // A stop list whose length differs from the color count is logged and yields no shader.
        if (stops.size != colorArgb.size) {
            Log.e("shape : sweep gradient","stops and colors lengths are not equal")
            return null
        }

        val sweepGradient = android.graphics.SweepGradient(centerX, centerY, colorArgb, stops)
        val matrix = Matrix()
        // SweepGradient starts at the positive x axis, so rotating by startAngle about the center
        // aligns the gradient's start with the arc's start.
        matrix.setRotate(startAngle.toFloat(), centerX, centerY)
        sweepGradient.setLocalMatrix(matrix)

        return sweepGradient

    }

    /**
     * Gets the Context from the chart's appContext provider; a missing provider or a non-Context
     * value leads to the "{}" result.
     */
    fun readFileAsString(fileName: String, ext: String, zChart: ZChart): String {
        val context = zChart.appContext?.invoke() as? Context
        return readFileAsString(fileName, ext, context)
    }

    /**
     * Measures with the size already in px, resetting the shared paint first.
     */
    @JvmStatic
    fun getTextHeight(text: String, textSizeInPx: Float, typeface: Any?, platformContext: Any?): Float {
        paint.reset()
        paint.textSize = textSizeInPx
        paint.typeface = typeface as? Typeface
        return PlotUtils.calcTextHeight(paint, text)
    }

    /**
     * Same as getTextHeight but returns the width from PlotUtils.calcTextWidth.
     */
    @JvmStatic
    fun getTextWidth(text: String, textSizeInPx: Float, typeface: Any?, platformContext: Any?): Float {
        paint.reset()
        paint.textSize = textSizeInPx
        paint.typeface = typeface as? Typeface
        return PlotUtils.calcTextWidth(paint, text)
    }

    fun readFileAsString(
        fileName: String,
        ext: String,
        context: Context?
    ): String {
        try {
            // Opens the asset named fileName.ext, for example theme and json giving theme.json; a
            // null context returns "{}" without reading anything.
            val inputStream = ((context?.assets)?.open("$fileName.$ext"))
                ?: return "{}"
            return getFileContentsInStream(inputStream)
        } catch (e: IOException) {
            // A missing or unreadable asset surfaces as an unchecked RuntimeException wrapping the
            // IOException.
            throw RuntimeException(e)
        }
    }

}
