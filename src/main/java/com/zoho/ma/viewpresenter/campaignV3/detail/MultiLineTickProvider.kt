/*
 * Builds two-line tick labels for a chart axis: the upper line uses the medium caption font and
 * the lower line uses the regular caption font. Numeric ticks, and string keys when no labelString
 * map is given, are read as epoch milliseconds and formatted as day and month. Otherwise the key
 * picks a prepared pair from labelString. Every tick reports the same FSize, computed once in init
 * from demoText's width and two line heights. Each MultiTextShape is shifted sideways so that its
 * padded bound stays between the chart's left and right edges.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.ITickProvider
import com.drararex.core.utils.FSize
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.TextShape
import com.zoho.ma.R
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * Provides two-line axis ticks: the day of the month (or the first label part) on the upper line
 * and the month (or the second label part) on the lower line.
 *
 */

@SuppressLint("ResourceType")
class MultiLineTickProvider(
    private val context: Context,
    val labelString: Map<String, Pair<String, String>>? = null,
    demoText: String = "yyy"
) : ITickProvider {

    /**
     * Used only to measure text for the shared size, and never for drawing.
     */
    var paint = Paint()
    var lineSpacing = 5.0f
    /**
     * getFontMetrics(FontMetrics) returns the font's recommended line spacing, and this value sets
     * both the tick height and each line's baseline offset.
     */
    var lineHeight: Float

    /**
     * The same instance is returned by both getTickSizeForData overloads for every tick.
     */
    var size: FSize = FSize.getInstance(0f, 0f)
    /**
     * The !! throws at construction if the caption_regular style cannot be resolved.
     */
    private var firstTextFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_regular,context)!!

    init {
        // The size is measured with the regular caption font, even though the day line is drawn
        // with caption_medium.
        paint.textSize = ViewUtils.spToPx(firstTextFont.textSizeInSp).toFloat()
        lineHeight = paint.getFontMetrics(Paint.FontMetrics())
        size.width = Utils.calcTextWidth(paint, demoText)
        // For example, a lineHeight of 16 and a lineSpacing of 5 give a height of 5 + 16 + 16 =
        // 37.
        size.height = lineSpacing + lineHeight + lineHeight
    }

    /**
     * A null value becomes 0.0 and is formatted as the date at epoch millisecond zero.
     */
    override fun getTickShapeForData(
        base: AxisBase?,
        value: Double?,
        x: Float,
        y: Float,
    ): IShape = getDateTick(base, value ?: 0.0, x, y)

    override fun getTickSizeForData(
        base: AxisBase?,
        value: Double?,
    ): FSize  {
        return size
    }

    override fun getTickShapeForData(
        base: AxisBase?,
        key: String?,
        x: Float,
        y: Float,
    ): IShape {
        // Without a label map, the key is parsed as a number and handled like a numeric date tick.
        if (labelString == null) {
            val dateValue = if (key != null) {
                ReportHelperFunctions.getToDouble(key)
            } else {
                0.0
            }
            return getDateTick(base, dateValue, x, y)
        }
        // The key must exist in the map, or the !! throws.
        val label = labelString[key]!!
        val day = label.first
        val month = label.second
        val textColor = context.resources.getColor(R.color.sys_content_primary, null)
        // Despite the names, textShapeFirst holds the month on the lower line at y + 2*lineHeight
        // + lineSpacing, and textShapeSecond holds the day on the upper line at y + lineHeight.
        val multiTextShape = MultiTextShape()
        val textShapeFirst = TextShape().apply {
            text = month
            this.x = x
            this.y = (y + lineHeight + lineHeight + lineSpacing)
            color = textColor
            align = Paint.Align.CENTER
            typeface = firstTextFont.typeface
            textSize = ViewUtils.spToPx(firstTextFont.textSizeInSp).toFloat()
        }

        val textShapeSecond = TextShape().apply {
            text = day
            this.x = x
            this.y = lineHeight + y
            color = textColor
            align = Paint.Align.CENTER
            val font = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_medium,context)!!
            textSize = ViewUtils.spToPx(font.textSizeInSp).toFloat()
            typeface = font.typeface
        }
        multiTextShape.firstText = textShapeFirst
        multiTextShape.secondText = textShapeSecond
        var width: Float
        val bound = multiTextShape.bound
        // The half-width includes 20 px of padding. For example, at x = 30 with a bound width of
        // 40, the half-width is 30 and left is 0; with a chart left of 10, both texts shift right
        // by 10 to x = 40.
        width = (bound?.width() ?: 0.0f) + 20
        width /= 2
        val left = x - width
        val right = width + x
        // base and its chart must be non-null or this throws, and only one edge is corrected, so a
        // tick wider than the chart is aligned to the left edge.
        if (left < base!!.chart!!.left) {
            val offset = base.chart!!.left - left
            multiTextShape.firstText!!.x = multiTextShape.firstText!!.x + offset
            multiTextShape.secondText!!.x = multiTextShape.secondText!!.x + offset
        } else if (right > base.chart!!.right) {
            val offset = base.chart!!.right - right
            multiTextShape.firstText!!.x = multiTextShape.firstText!!.x + offset
            multiTextShape.secondText!!.x = multiTextShape.secondText!!.x + offset
        }
        return multiTextShape
    }

    override fun getTickSizeForData(
        base: AxisBase?,
        key: String?,
    ): FSize = size

    /**
     * Works like the labelled branch, but takes day and month from getDateValue and pads the bound
     * by 25 instead of 20.
     */
    fun getDateTick(
        base: AxisBase?,
        value: Double,
        x: Float,
        y: Float
    ): IShape {

        val dataString = getDateValue(value)
        val day = dataString.first
        val month = dataString.second
        val textColor = context.resources.getColor(R.color.sys_content_primary, null)
        val multiTextShape = MultiTextShape()
        val textShapeFirst = TextShape().apply {
            text = month
            this.x = x
            this.y = (y + lineHeight + lineHeight + lineSpacing)
            color = textColor
            align = Paint.Align.CENTER
            typeface = firstTextFont.typeface
            textSize = ViewUtils.spToPx(firstTextFont.textSizeInSp).toFloat()
        }

        val textShapeSecond = TextShape().apply {
            text = day
            this.x = x
            this.y = y + lineHeight
            color = textColor
            align = Paint.Align.CENTER
            val font = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.caption_medium,context)!!
            textSize = ViewUtils.spToPx(font.textSizeInSp).toFloat()
            typeface = font.typeface
        }
        multiTextShape.firstText = textShapeFirst
        multiTextShape.secondText = textShapeSecond
        var width: Float
        val bound = multiTextShape.bound
        width = (bound?.width() ?: 0.0f) + 25
        width /= 2
        val left = x - width
        val right = x + width
        if (left < base!!.chart!!.left) {
            val offset = base.chart!!.left - left
            multiTextShape.firstText!!.x = multiTextShape.firstText!!.x + offset
            multiTextShape.secondText!!.x = multiTextShape.secondText!!.x + offset
        } else if (right > base.chart!!.right) {
            val offset = base.chart!!.right - right
            multiTextShape.firstText!!.x = multiTextShape.firstText!!.x + offset
            multiTextShape.secondText!!.x = multiTextShape.secondText!!.x + offset
        }
        return multiTextShape
    }

    /**
     * A composite shape whose draw, copy and bound cover both text lines.
     */
    class MultiTextShape : AbstractShape() {
        var firstText: TextShape? = null
        var secondText: TextShape? = null

        /**
         * Each TextShape is copied through its own copy method, so the pair can be changed without
         * touching the source shape's lines.
         */
        override fun copy(): IShape {
            val multiTextShape = MultiTextShape()
            super.copy(multiTextShape)
            multiTextShape.firstText = firstText?.copy()
            multiTextShape.secondText = secondText?.copy()
            return multiTextShape
        }

        override fun draw(
            canvas: Canvas?,
            paint: Paint?,
        ) {
            // Draws the base shape first, then the month line, then the day line.
            super.draw(canvas, paint)
            if (firstText != null && firstText != null) {
                firstText!!.draw(canvas, paint)
            }
            if (secondText != null && secondText != null) {
                secondText!!.draw(canvas, paint)
            }
        }

        /**
         * When both bounds exist, the second text's bound is returned after union extends it over
         * the first; whenever secondText or its bound is null the result is null, and callers then
         * treat the width as 0.
         */
        override fun getBound(): RectF? {
            val boundFirstText = firstText?.bound
            val boundSecondText = secondText?.bound
            val finalBound = if (boundFirstText != null && boundSecondText != null) {
                boundSecondText.union(boundFirstText)
                boundSecondText
            } else {
                boundSecondText
            }
            return finalBound
        }
    }

    /**
     * Formats milliseconds as "dd MMM" and splits at the space; for example, "05 Mar" gives ("05",
     * "Mar"), and a null formatted string gives two empty strings.
     */
    fun getDateValue(date: Double?): Pair<String, String> {
        val dayAndMonth = DateTimeUtil.getTimeAndDateFromMillis(date?.toLong(), "dd MMM").second
        val parts = dayAndMonth?.split(" ")
        val day = parts?.get(0) ?: ""
        val month =parts?.get(1) ?: ""
        return Pair(day, month)
    }
}
