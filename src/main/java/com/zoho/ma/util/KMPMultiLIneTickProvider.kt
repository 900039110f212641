/*
 * Builds two-line x-axis tick labels: each tick becomes a first line of text with a second line
 * drawn below it. The text comes from the barTick map when it is non-empty. Otherwise the tick
 * value is formatted as a "dd MMM" date and split on the space, so "31 Mar" becomes "31" over
 * "Mar". Fonts, sizes and color are resolved once in init and shared by the shape-building and
 * size-measuring calls. getTickSizeForData measures demoText instead of the real value, so every
 * tick reserves the same space.
 */
package com.zoho.ma.util

import android.content.Context
import com.drararex.core.color.Color
import com.drararex.core.color.RgbColor
import com.drararex.core.color.getCol
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.ITickProvider
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.PlatformUtils
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.GardetiaFontStyle
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * init throws a NullPointerException if either caption font style lookup returns null, so the
 * Context must be able to resolve both styles.
 */
class KMPMultiLIneTickProvider(
    private val context: Context,
    // Maps a tick value to its first line text and a string resource id for the second line
    private val barTick: Map<String, Pair<String, Int>> = emptyMap(),
    private val demoText: String = "31 Mar",
) : ITickProvider {

    val firstTextSize: Float
    val secondTextSize: Float
    val firstTextFont: GardetiaFontStyle
    private var secondTextFont: GardetiaFontStyle
    val lineSpacing: Float = 12f // Spacing between the two lines of text
    val textColor: RgbColor

    init {
        firstTextFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_medium, context
        )!!
        secondTextFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.caption_regular, context
        )!!
        // Sizes are converted from sp to dp once, because TextShape takes its size in dp.
        firstTextSize = ViewUtils.spToDp(firstTextFont.textSizeInSp)
        secondTextSize = ViewUtils.spToDp(secondTextFont.textSizeInSp)
        textColor = context.getColor(R.color.sys_content_primary).getCol()
    }
    /**
     * The split depends on the single space in the "dd MMM" pattern: index 0 is the day and index
     * 1 is the month. A null formatted string gives two empty strings.
     */
    private fun getDateValue(value: Double?): Pair<String, String> {
        val dateValue = DateTimeUtil.getTimeAndDateFromMillis(value?.toLong(), "dd MMM").second
        val parts = dateValue?.split(" ")
        return Pair(parts?.get(0) ?: "", parts?.get(1) ?: "")
    }

    private fun getTextShape(text: String, font: Any, color: Color, size: Float): TextShape {
        val textShape = TextShape()
        textShape.text = text
        textShape.align = TextShape.Align.CENTER
        textShape.fontSizeInDp = size
        textShape.font = font
        textShape.color = color
        return textShape
    }

    override fun getTickShapeForData(
        axis: ZAxis,
        value: Any,
        x: Float,
        y: Float
    ): IShape {
        val barWidth = axis.zScale.getBandwidth().toFloat()
        // A value that is not a String, or a key missing from barTick, gives two empty lines
        // rather than an error.
        val (part1, part2) = if(barTick.isEmpty()) getDateValue(value as? Double) else {
            val tick = barTick[value as? String ?: ""]
            if (tick == null) Pair("", "") else Pair(tick.first, context.getString(tick.second))
        }

        // First text shape
        val firstText= getTextShape(part1, firstTextFont.typeface!!, textColor, firstTextSize)
        val firstTextWidth = PlatformUtils.getTextWidth(firstText, null)
        val firstTextHeight= PlatformUtils.getTextHeight(firstText, null)
        val centerX = x + (0 - (barWidth/2)).toFloat()
        firstText.x= centerX - firstTextWidth/2f
        firstText.y= y

        // Second Text shape
        val secondText = getTextShape(part2, secondTextFont.typeface!!, textColor, secondTextSize)
        secondText.x = centerX - PlatformUtils.getTextWidth(secondText, null)/2f
        // The second line sits below the first by the first line's measured height plus
        // lineSpacing.
        secondText.y = y + firstTextHeight + lineSpacing

        // The second line is attached as a sub-shape, so the chart gets one shape per tick that
        // holds both lines.
        firstText.addSubShape(secondText)
        return firstText
    }

    /**
     * Both shapes use demoText, so the result does not depend on value. The width comes from the
     * first line only, and the height is both line heights plus lineSpacing.
     */
    override fun getTickSizeForData(axis: ZAxis, value: Any): FSize {

        val firstText= getTextShape(demoText, firstTextFont.typeface!!, textColor, firstTextSize)
        val secondText= getTextShape(demoText, secondTextFont.typeface!!, textColor, secondTextSize)

        val firstTextWidth = PlatformUtils.getTextWidth(firstText, null)
        val firstTextHeight= PlatformUtils.getTextHeight(firstText, null)
        val secondTextHeight= PlatformUtils.getTextHeight(secondText, null)
        return FSize(firstTextWidth, firstTextHeight + secondTextHeight + lineSpacing)
    }
}
