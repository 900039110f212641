package com.drararex.core.jsonparser.helper

import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.components.LimitLine
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.AxisConfig.LabelCountType
import com.drararex.core.configs.AxisConfig.ZAxisOrient
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.RectMarker
import com.drararex.core.viz.getPx

/**
 * Helpers that copy report JSON settings onto chart configuration objects.
 */
object ReportHelperFunctions {

    private fun updatePlotOptionsPieLambda(options: PiePlotOptions) {
        options.innerRingEnabled = false
        options.centerCircleEnabled = false
        options.outerRingEnabled = false
    }

    /**
     * Picks the axis scale. A discrete formatter always gives an ordinal scale, whatever its data
     * type. A null isDiscrete counts as not discrete.
     */
    private fun updateScaleType(config:AxisConfig,formatter: LabelTickFormatter,isWeb:Boolean) {
        if(formatter.isDiscrete == true) {
            config._dataType = ZDataType.ORDINAL
        }else {
            when (formatter.dataType) {
                DataType.Numeric -> {
                    config._dataType = ZDataType.LINEAR
                    config.maximumDecimalInterval = 0.90
                }
                DataType.Time -> {
                    if (isWeb) {
                        // web charts keep time values on an ordinal scale
                        config._dataType = ZDataType.ORDINAL
                    }else{
                        config._dataType =ZDataType.DATETIME
                        // Falls back to DATE ticks when there is no date formatter or its
                        // axisFormat is not a TimeFormats.
                        val tickType = (formatter.dateTimeFormatter?.axisFormat as? TimeFormats)?.tickType ?: DateTimeTickType.DATE

                        config.dateTimeTickType = tickType
                    }
                }
                else -> {
                    config._dataType = ZDataType.ORDINAL
                }
            }
        }
    }

    /**
     * Applies the x-axis settings in map to config. Keys that are missing or of the wrong type
     * leave the config value alone or use the defaults given here.
     */
    private fun xAxisCompleteSetup(config:AxisConfig,
                                           it:XAxisData,
                                           type:DashboardsChartType,
                                           isWeb:Boolean,
                                           map:Map<String,Any?>) {
        (map["orient"] as? String)?.let{
            // Only "top" changes the orient. Any other value keeps the current one.
            if(it == "top") {
                config.orient = ZAxisOrient.TOP
            }
        }

        if (isWeb) {
            // Margins must be stored as Float. An Int or Double fails the cast and the default is
            // used instead (web: left 5, top 0).
            getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginLeft") as? Float ?: 5.0f).let { xAxisTickMarginLeft ->
                getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginTop") as? Float ?: 0.0f).let { xAxisTickMarginTop ->
                    config.axisTickOffset.set(xAxisTickMarginLeft,
                        xAxisTickMarginTop,
                        xAxisTickMarginLeft,
                        xAxisTickMarginTop)

                    // moving the axis Title using the appropriate margin left values for the tick
                    if (config.orient == ZAxisOrient.BOTTOM) {
                        // The title is shifted by the same margins as the tick labels so the two
                        // stay lined up.
                        config.axisTitleOffset.set(xAxisTickMarginLeft, 0f, 0f, xAxisTickMarginTop)
                    } else {
                        // top
                        config.axisTitleOffset.set(0f, xAxisTickMarginTop, xAxisTickMarginLeft, 0f)
                    }
                }
            }
        } else {
            // When isWeb is false, the left margin default still depends on the chart type: 5 for
            // web types, otherwise 0.
            getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginTop") as? Float ?: 5.0f).let { xAxisTickMarginTop ->
                getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginLeft") as? Float ?: if (type.isWeb()) 5.0f else 0.0f).let {xAxisTickMarginLeft ->
                    config.axisTickOffset.set(xAxisTickMarginLeft,
                        xAxisTickMarginTop,
                        xAxisTickMarginLeft,
                        xAxisTickMarginTop)

                    // moving the axis Title using the appropriate margin left values for the tick
                    if (config.orient == ZAxisOrient.BOTTOM) {
                        config.axisTitleOffset.set(xAxisTickMarginLeft, 0f, 0f, xAxisTickMarginTop)
                    }else {
                        // top
                        config.axisTitleOffset.set(0f, xAxisTickMarginTop, xAxisTickMarginLeft, 0f)
                    }
                }
            }
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("fontSize") as?  Float)?.let {
            config.axisTickFontSizeInDp =  it
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("fontColor") as?  String)?.let {
            config.axisTickFontColor =  ChartUtils.parseColor(it)
        }

        (map["ticklabel"] as? MutableMap<String,Any?>)?.apply{
            this["maxWidth"]?.let {
                // A value whose text is "null" is ignored, so truncation stays off.
                if(it.toString()!="null") {
                    config.maxTickWidth = getPx(getToFloat(it))
                    config.truncateTick = true
                }
            }
            this["maxHeight"]?.let {
                // A "null" value clears any earlier height limit by setting it to NaN.
                config.maxTickHeight = if(it.toString()!="null")getPx(getToFloat(it)) else Float.NaN
            }
        }

        config.enabled = (map["show"] as? Boolean) ?: true

        config.drawAxisLine =
            ( (map["axisline"] as? MutableMap<String,Any?>)?.get("show")) as? Boolean ?: true

        // On web the flag is inverted and an absent flag means reversed. For example, web with
        // "reversed": true gives false. Elsewhere an absent flag gives false.
        config.reverse =  (map["reversed"] as? Boolean)?.let {if(isWeb) !it else it } ?: isWeb

        (map["ticklabel"] as? MutableMap<String,Any?>)?.apply{ this["rotation"]?.let{
            // Only plain digit strings are parsed. Values such as "-30" or "22.5" become 45.
            config.labelRotationAngle = if(it.toString().isDigitsOnly()) getToFloat(it) else 45f
        } }

        ((map["axisline"] as? MutableMap<String,Any?>)?.get("color") as?  String)?.let {
            config.axisLineColor =  ChartUtils.parseColor(it)
        }

        (map["axisline"] as? MutableMap<String,Any?>)?.apply{
            this["strokeWidth"]?.let {
                config.axisLineWidth = getToInt(it)
            }
        }

        (map["tickCount"] as? Int)?.apply{  config.tickCount = this }

        config.drawAxisLine =
            ( (map["axisline"] as? MutableMap<String,Any?>)?.get("show") ) as? Boolean ?: true

        (map["minRange"])?.let {
            config.customAxisMinimum = getToDouble(it)
        }

        (map["maxRange"])?.let {
            config.customAxisMaximum = getToDouble(it)
        }

        config.axisTitle = it.axisLabel

        ((map["label"] as? MutableMap<String,Any?>)?.get("show") as?  Boolean)?.let {
            config.drawAxisTitle =  it
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("alignMode") as?  String)?.let{
            // Any alignMode that starts with "rotate", such as "rotate45", forces the label count.
            if(it.startsWith("rotate")) {
                config.labelCountType = LabelCountType.FORCED
            }
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("tickType") as? String)?.let{
            when(it) {
                "image" -> {
                }
                "multiline" -> {
                }
            }
        }

        // Thresholds
        if(it.thresholds.size>0) {
            it.thresholds.forEach {
                val ll = LimitLine(it.value,it.label)
                ll.apply {
                    lineColor = Colors.blue
                    lineWidth = 1f
                    // Uses the tick font size, so this must run after fontSize is applied above.
                    textSizeInDp = config.axisTickFontSizeInDp
                    markerProperties.apply {
                        fillAlpha = 1.0
                        // The cast relies on lineColor, set just above, being an RgbColor. Any
                        // other color type throws.
                        fillColor = ll.lineColor as RgbColor
                        ll.textColor = Colors.black
                        this.type = MarkerShape.MarkerType.CUSTOM
                        customMarkerRenderer = RectMarker()
                    }
                }
                config.addLimitLine(ll)
            }
        }

        // The scale follows the chart type's web flag, not the isWeb argument. A missing formatter
        // is replaced by a default one.
        updateScaleType(config,it.formatter ?: LabelTickFormatter(),type.isWeb())

        // Runs after updateScaleType so that chart types with an ordinal x-axis override whatever
        // scale it chose.
        if(type.isXOrdinal()){
            config._dataType = ZDataType.ORDINAL
            if(type.isHeatMapFamily()) config.labelCountType = LabelCountType.FORCED
        }
    }

}
