/*
 * Converts chart shape data into Android drawing objects and measurements: dash lists become a
 * path effect, bar extents become normalized rectangles, path commands become a Path, hex strings
 * become color ints, and shape enums become Paint settings. The text helpers shorten a label to
 * fit a width. They also compute where a TextShape's string must be drawn so that a chosen anchor
 * point of it, optionally rotated, lands on a given position. The object keeps shared Paint,
 * TextPaint, Rect and FontMetrics buffers that each call overwrites, so values read from them hold
 * only until the next call that uses the same buffer.
 */
package com.drararex.core.utils

import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import com.drararex.core.color.RgbColor
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
object PlotUtils {

    /**
     * getFinalPointForTextShape sets the shape's font size and typeface on this paint at every
     * call, and no other method here reads it.
     */
    private val paint = Paint()
    private val textPaint = TextPaint()
    private val textShapeBoundMatrix = Matrix()
    /**
     * Each calcTextHeight call overwrites this rect.
     */
    private var textBound = Rect()

    @JvmStatic
    fun applyPathEffect(effects: List<DashEffectValues>?): PathEffect? {
        var mPathEffectInner: PathEffect? = null
        effects?.forEach {
            // An entry whose interval array is empty or has an odd length is skipped. If no entry
            // qualifies, or the list is null, null is returned and no dashing is applied.
            if (it.intervals.size != 0 && it.intervals.size % 2 == 0) {
                mPathEffectInner = if (mPathEffectInner == null) {
                    DashPathEffect(it.intervals, it.phase)
                } else {
                    // ComposePathEffect applies its inner (second) effect first and the outer one
                    // to that result. Entries A, B, C therefore yield Compose(Compose(A, B), C),
                    // and each later entry runs before those already combined.
                    ComposePathEffect(mPathEffectInner, DashPathEffect(it.intervals, it.phase))
                }
            }
        }
        return mPathEffectInner
    }

    @JvmStatic
    fun calcTextHeight(paint: Paint, text: String): Float {
        // The height comes from the tight glyph bounds of this exact string, so "ace" measures
        // shorter than "Ag"; it is not the font's line height.
        paint.getTextBounds(text, 0, text.length, textBound)
        return textBound.height().toFloat()
    }

    @JvmStatic
    fun calcTextWidth(paint: Paint, demoText: String): Float {
        return paint.measureText(demoText)
    }

    /**
     * Returns the bounds as a rectangle.
     */
    @JvmStatic
    fun getBounds(barShape: BarShape): RectF {
        return getBounds(barShape.x, barShape.y, barShape.width, barShape.height)
    }

    /**
     * Returns the bounds
     *
     * @param x The x location for the bar shape
     * @param y The y location for the bar shape
     * @param w The width of the rectangle
     * @param h The height of the rectangle
     */
    @JvmStatic
    fun getBounds(x: Float, y: Float, w: Float, h: Float): RectF {
        // Turns an origin plus a signed size into edges with left <= right and top <= bottom. For
        // example, x=10, w=-4, y=5, h=3 takes the w<0 branch and gives (6, 5, 10, 8).
        if (h < 0 && w < 0) {
            return RectF(x + w, y + h, x, y)
        } else if (h >= 0 && w >= 0) {
            return RectF(x, y, x + w, y + h)
        } else if (w < 0) {
            return RectF(x + w, y, x, y + h)
        } else if (h < 0) {
            return RectF(x, y + h, x + w, y)
        }
        return RectF(x, y, x, y)
    }

    /**
     * Color.parseColor throws IllegalArgumentException when rgbHex is not a format it recognizes,
     * such as #RRGGBB.
     */
    @JvmStatic
    fun getColorInt(rgbColor: RgbColor): Int = Color.parseColor(rgbColor.rgbHex)

    @JvmStatic
    fun getColorsInt(rgbColor: Array<RgbColor>): IntArray {
        // Colors keep the input order, and one hex string that cannot be parsed aborts the whole
        // conversion with parseColor's exception.
        val list: ArrayList<Int> = arrayListOf()
        rgbColor.map {
            list.add(Color.parseColor(it.rgbHex))
        }
        return list.toIntArray()
    }

    private val mCalcTextHeightRect = Rect()

    @JvmStatic
    fun getConstructedPathForPathObjects(pathObjectList: List<DataPathShape.PathObject>): Path {
        val path = Path()
        // Commands are replayed in list order, and each line, cubic or close continues from where
        // the previous command ended. A line or curve that comes before any move starts from
        // (0,0), as Path does.
        pathObjectList.forEach { pathObject ->
            when (pathObject) {
                is DataPathShape.MovePathObject -> {
                    path.moveTo(pathObject.x, pathObject.y)
                }
                is DataPathShape.LinePathObject -> {
                    path.lineTo(pathObject.x, pathObject.y)
                }
                is DataPathShape.CubicPathObject -> {
                    path.cubicTo(pathObject.controlX1, pathObject.controlY1,
                            pathObject.controlX2, pathObject.controlY2,
                            pathObject.x, pathObject.y)
                }
                is DataPathShape.ClosePathObject -> {
                    path.close()
                }
            }
        }
        return path
    }

    @JvmStatic
    fun getFontMetricsHeight(paint: Paint): Float {
        // Paint.getFontMetrics fills the shared buffer and returns the font's recommended line
        // spacing, the same value getFinalPointForTextShape uses as lineHeight.
        return paint.getFontMetrics(mFontMetricsBuffer)
    }

    /**
     * Any value other than LEFT or CENTER maps to RIGHT.
     */
    fun getAlign(align: TextShape.Align): Paint.Align {
        return when (align) {
            TextShape.Align.LEFT -> {
                Paint.Align.LEFT
            }
            TextShape.Align.CENTER -> {
                Paint.Align.CENTER
            }
            else -> {
                Paint.Align.RIGHT
            }
        }
    }

    /**
     * Any style other than FILL or FILL_AND_STROKE maps to STROKE.
     */
    fun getStyle(style: AbstractShape.Style): Paint.Style {
        return when (style) {
            AbstractShape.Style.FILL -> {
                Paint.Style.FILL
            }
            AbstractShape.Style.FILL_AND_STROKE -> {
                Paint.Style.FILL_AND_STROKE
            }
            else -> {
                Paint.Style.STROKE
            }
        }
    }

    private val mDrawTextRectBuffer = Rect()
    private val mFontMetricsBuffer = Paint.FontMetrics()

    /**
     * Returns the point to pass to drawText, with x corrected for glyph bearing and y on the
     * baseline, so that the fractional anchor of the possibly truncated text box lands on (x, y).
     * The box width is the measured glyph width and its height is the font line spacing. A NaN
     * maxWidth turns truncation off. When the label has to be shortened, the method also marks the
     * TextShape as truncated.
     */
    fun getFinalPointForTextShape(text: String,
                                  x: Float, y: Float, anchor: AnchorPoint,
                                  angle: Float, maxWidth: Float,
                                  textShape: TextShape,
                                  ignoreAscent: Boolean = false): MPPointF {

        paint.apply {
            textSize = getPx(textShape.fontSizeInDp)
            // A font that is not a Typeface sets the typeface to null, and the paint then uses its
            // default.
            typeface = textShape.font as? Typeface

            val pt = MPPointF.getInstance()
            val fontMetrics = mFontMetricsBuffer
            val lineHeight = getFontMetrics(fontMetrics)

            val line: String = PlotUtils.getTruncatedLabel(text, this, maxWidth)
            val length: Int = line.length
            val rect: Rect = mDrawTextRectBuffer
            val canvasYOffset: Float = 0f

            this.getTextBounds(line, 0, length, rect)


            // Subtracting rect.left cancels the glyph's left bearing, so the visible ink, not the
            // pen origin, starts at the computed x.
            val canvasXOffset = 0f - rect.left
            // FontMetrics.ascent is negative, so this value is the distance from the line's top
            // down to the baseline, and adding it turns a top-aligned y into a baseline y. With
            // ignoreAscent set, the caller's y is used as the baseline directly.
            var ascent = (0f - fontMetrics.ascent + canvasYOffset)

            if (ignoreAscent) {
                ascent = 0f
            }

            // Unrotated worked example: anchor (0.5, 0.5), rect.left 1, width 40, ascent -30,
            // lineHeight 36, x 100 and y 50 give pt.x = 100 - 1 - 20 = 79 and pt.y = 50 + 30 - 18
            // = 62.
            if (angle == 0f) {

                pt.x = if (anchor.x != 0.0) canvasXOffset - rect.width() * anchor.x
                        .toFloat() else canvasXOffset
                pt.x += x
                pt.y = if (anchor.y != 0.0) ascent - lineHeight * anchor
                        .y.toFloat() else ascent
                pt.y += y
            } else {
                // In the rotated case these offsets centre the text on the pivot. The pivot is
                // first shifted so that the requested anchor of the rotated bounding box, rather
                // than its centre, sits on (x, y); an anchor of (0.5, 0.5) needs no shift.
                val xOffset = canvasXOffset - rect.width() * 0.5f
                val yOffset = ascent - lineHeight * 0.5f
                var px = x
                var py = y
                if (anchor.x != 0.5 || anchor.y != 0.5) {
                    val rotatedSize: FSize = getSizeOfRotatedRectangleByDegrees(
                            rect.width().toFloat(),
                            lineHeight, angle)
                    px -= rotatedSize.width * (anchor.x.toFloat() - 0.5f)
                    py -= rotatedSize.height * (anchor.y.toFloat() - 0.5f)
                    FSize.recycleInstance(rotatedSize)
                }
                val angleRadians = (angle * Math.PI / 180).toFloat()

                // Rotate the centered text offset by the angle.
                val xs = xOffset * kotlin.math.cos(angleRadians.toDouble())
                val ys = yOffset * kotlin.math.sin(angleRadians.toDouble())
                // Rotates (xOffset, yOffset) by the angle with x' = x cos - y sin and y' = x sin +
                // y cos, then adds the result to the shifted pivot.
                pt.x = px + (xs - ys).toFloat()
                pt.y = (py + (kotlin.math.sin(angleRadians.toDouble()) * xOffset.toDouble() + yOffset * kotlin.math.cos(angleRadians.toDouble()))
                        .toFloat())
            }

            // Truncation is detected by comparing the ellipsized line with the original text. The
            // shape's maxWidth and isTruncateText are written only when the text was shortened and
            // are never cleared here.
            if (!maxWidth.isNaN() && line != text) {
                textShape.maxWidth = maxWidth
                textShape.isTruncateText = true
            }

            return pt
        }
    }

    private val mTextPaint = TextPaint()

    /**
     * TextUtils.ellipsize replaces the overflowing tail with an ellipsis. A NaN width means no
     * limit, and the label is returned unchanged.
     */
    fun getTruncatedLabel(label: String, textPaint: TextPaint, maxWidth: Float): String {
        if (maxWidth.isNaN()) return label
        val truncatedLabel = TextUtils.ellipsize(label, textPaint, maxWidth, TextUtils.TruncateAt.END)
        return truncatedLabel.toString()
    }

    fun getTruncatedLabel(label: String, paint: Paint, maxWidth: Float): String {
        // Resetting first means only the given paint's typeface and size affect the measurement.
        // The shared mTextPaint is overwritten at every call.
        mTextPaint.reset()
        mTextPaint.typeface = paint.typeface
        mTextPaint.textSize = paint.textSize
        return getTruncatedLabel(label, mTextPaint, maxWidth)
    }

    /**
     * Multiplying by 0.017453292 converts degrees to radians. The result is the axis-aligned
     * bounding box of the rotated rectangle: width = w|cos| + h|sin| and height = w|sin| + h|cos|,
     * so 40x10 at 90 degrees gives 10x40.
     */
    fun getSizeOfRotatedRectangleByDegrees(rectangleWidth: Float, rectangleHeight: Float, degrees: Float): FSize {
        return getSizeOfRotatedRectangleByRadians(rectangleWidth, rectangleHeight,
                degrees * 0.017453292f)
    }

    /**
     * Writes into the caller's FSize instead of taking a new one from FSize.getInstance.
     */
    fun getSizeOfRotatedRectangleByDegrees(rectangleWidth: Float, rectangleHeight: Float,
                                           degrees: Float, outputSize: FSize) {
        getSizeOfRotatedRectangleByRadians(rectangleWidth, rectangleHeight, degrees * 0.017453292f, outputSize)
    }

    fun getSizeOfRotatedRectangleByRadians(rectangleWidth: Float, rectangleHeight: Float, radians: Float): FSize {
        return FSize.getInstance(Math.abs(rectangleWidth * kotlin.math.cos(radians.toDouble()).toFloat()) + Math.abs(rectangleHeight * kotlin.math.sin(radians.toDouble()).toFloat()),
                Math.abs(rectangleWidth * kotlin.math.sin(radians.toDouble()).toFloat()) + Math.abs(rectangleHeight * kotlin.math.cos(radians.toDouble()).toFloat())
        )
    }

    fun getSizeOfRotatedRectangleByRadians(rectangleWidth: Float, rectangleHeight: Float, radians: Float, outputSize: FSize) {
        outputSize.width = Math.abs(rectangleWidth * kotlin.math.cos(radians.toDouble()).toFloat()) + Math.abs(rectangleHeight * kotlin.math.sin(radians.toDouble()).toFloat())
        outputSize.height = Math.abs(rectangleWidth * kotlin.math.sin(radians.toDouble()).toFloat()) + Math.abs(rectangleHeight * kotlin.math.cos(radians.toDouble()).toFloat())
    }
}
