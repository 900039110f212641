/*
 * Holds the mutable settings for one chart axis: orientation, which parts to draw and how to style
 * them, the scale data type, categories, bounds, ticks and limit lines. Most fields are plain
 * values, but several setters keep related flags in step. Assigning either custom bound marks it
 * as custom. Assigning a tick provider sets customTick. Assigning drawAxisComponents overwrites
 * six separate draw flags, so set those flags individually only after it.
 */
package com.drararex.core.configs

import androidx.annotation.Keep

import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.ColorOverLay
import com.drararex.core.components.LimitLine
import com.drararex.core.components.TextOffset
import com.drararex.core.data.BaseLine
import com.drararex.core.scale.ZDataType
import com.drararex.core.utils.DashEffectValues

class AxisConfig(var orient: ZAxisOrient) {
    enum class ZAxisOrient {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT;

        /**
         * Exactly one of isHorizontal and isVertical is true for each of the four orientations.
         */
        fun isHorizontal(): Boolean {
            return this == TOP || this == BOTTOM
        }

        fun isVertical(): Boolean {
            return this == LEFT || this == RIGHT
        }
    }

    enum class LabelCountType {
        AUTO,
        FORCED
    }

    var enabled = true
    var drawAxisTick = true
    var axisTickFontSizeInDp = 10f
    var axisTickFontColor: Color = Colors.black
    var axisTickFont: Any? = null
    var axisTickOffset: TextOffset = TextOffset()
    var drawAxisTitle = true
    var axisTitle: String = ""
    var axisTitleSizeInDp = 15f
    var axisTitleColor: Color = Colors.black
    var axisTitleFont: Any? = null
    var axisTitleOffset: TextOffset = TextOffset()
    var drawAxisLine = true
    var axisLineWidth = 1
    var axisLineColor: Color = Colors.black
    var axisLineDashEffectValues : MutableList<DashEffectValues>? = null
    var drawGridLine = true
    var gridLineWidth = 1
    var gridLineColor: Color = Colors.black
    var drawTickMark = false
    var tickMarkSizeInPx = 10f
    var tickMarkOffsetInPx = 0f
    var drawMinorTickMark = false
    var minorTickMarkSizeInPx = 8f
    var minorTickMarkOffsetInPx = 0f
    var minorTickMarkCount: Int = 0
    var minorTickMarkColor: Color = Colors.black
    var minorTickMarkWidth: Float = 1f

    var spacePercentMax = 0f

    var spacePercentMin = 0f

    var paddingInPixel = 0.0

    var labelCountType = LabelCountType.AUTO
    var labelRotationAngle = 60f
    var maximumDecimalInterval = 0.3
    var dateTimeTickType = DateTimeTickType.DAY
        set(value) {
            field = value
        }
    var minAxisSize = 0f

    @Keep
    var _dataType: ZDataType = ZDataType.ORDINAL
        set(value) {
            field = value
        }

    var categories: MutableList<Any> = ArrayList()

    /**
     * Any assignment marks the minimum as custom, even 0.0, which matches the default. This class
     * never clears the flag, so clear isCustomAxisMinimum directly to drop the custom bound.
     */
    var customAxisMinimum = 0.0
        set(value) {
            field = value
            isCustomAxisMinimum = true
        }
    /**
     * Works the same way as customAxisMinimum, through isCustomAxisMaximum.
     */
    var customAxisMaximum = 0.0
        set(value) {
            field = value
            isCustomAxisMaximum = true
        }

    var isCustomAxisMinimum = false
    var isCustomAxisMaximum = false

    /**
     * Copies the value into the six draw flags at the moment it is set. The getter returns only
     * the last value assigned here, so a flag changed later can differ from it.
     */
    var drawAxisComponents = true
        set(value) {
            field = value
            drawAxisLine = field
            drawGridLine = field
            drawTickMark = field
            drawMinorTickMark = field
            drawAxisTick = field
            drawAxisTitle = field
        }

    var customTick = false
    /**
     * Assigning null sets customTick to false and any provider sets it to true. customTick is a
     * public var, so assigning it directly can leave it out of step with the provider.
     */
    var tickProvider: ITickProvider? = null
        set(value) {
            field = value
            customTick = field != null
        }
    var maxTickWidth = Float.NaN
    var maxTickHeight = Float.NaN
    var isForceMaxTickWidth = false
    var tickCount = 6
    var baseLine : BaseLine? = null
    var limitLines : MutableList<LimitLine>? = null
    var isTruncateTick = false

    var colorOverLay : ColorOverLay? = null
    var reverse = false

    /**
     * The list is created on the first add, so limitLines stays null until a line is added. The
     * same line can be added more than once.
     */
    fun addLimitLine(l: LimitLine){
        if (limitLines == null){
            limitLines = mutableListOf()
        }
        limitLines?.add(l)
    }
}
