package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.color.getCol
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.PlotConfig
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.viz.getPx

object ReportHelperFunctions {
    private fun yAxisCompleteSetup(config: AxisConfig, data: AxisData, axisJson: Map<String, Any?>, plotConfig: PlotConfig) {
        val isHorizontalChart = plotConfig.isRotated

        val orient = axisJson["orient"] as? String
        // Orient is set before the offsets because the title-offset branches below read it. A
        // missing value keeps the current orient, and any value other than "left" means right.
        when (orient) {
            null -> {
            }
            "left" -> config.orient = AxisConfig.ZAxisOrient.LEFT
            else -> config.orient = AxisConfig.ZAxisOrient.RIGHT
        }

        if (isHorizontalChart) {
            // Margins are applied only when stored as Float. An Int or Double fails the cast and
            // falls back to the default, 0 for left and 5 for top, before conversion by getPx.
            val leftOffset = getPx((axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("marginLeft") as? Float
                    ?: 0F)
            val topOffset = getPx((axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("marginTop") as? Float
                    ?: 5F)
            config.axisTickOffset.set(
                leftOffset,
                topOffset,
                leftOffset,
                topOffset
            )
            if (config.orient == AxisConfig.ZAxisOrient.LEFT) {
                config.axisTitleOffset.set(
                    leftOffset,
                    0F,
                    0F,
                    topOffset
                )
            } else {
                config.axisTitleOffset.set(
                    0F,
                    0F,
                    leftOffset,
                    topOffset
                )
            }
        } else {
            // For non-rotated charts the keys map crosswise: marginTop feeds leftOffset and
            // marginLeft feeds topOffset. The defaults follow the variable, not the key.
            val leftOffset = getPx((axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("marginTop") as? Float
                    ?: 0F)
            val topOffset = getPx((axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("marginLeft") as? Float
                    ?: 5F)
            config.axisTickOffset.set(
                topOffset,
                leftOffset,
                topOffset,
                leftOffset
            )
            if (config.orient == AxisConfig.ZAxisOrient.LEFT) {
                config.axisTitleOffset.set(
                    topOffset,
                    0F,
                    0F,
                    leftOffset
                )
            } else {
                config.axisTitleOffset.set(
                    0F,
                    0F,
                    topOffset,
                    leftOffset
                )
            }
        }

        val fontSize = (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("fontSize") as? Float

        if (fontSize != null) {
            config.axisTickFontSizeInDp = fontSize
        }
        val fontColor = (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("fontColor") as? String
        if (fontColor != null) {
            config.axisTickFontColor = ChartUtils.parseColor(fontColor)
        }
        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.let {
            it["maxWidth"]?.let { mwidth ->
                if (mwidth.toString() != "null") {
                    config.maxTickWidth = getPx(mwidth.getToFloat())
                    config.isTruncateTick = true
                }
            }
            // A maxHeight whose text is "null" clears the limit to NaN instead of leaving it
            // unchanged.
            it["maxHeight"]?.let { mheight ->
                config.maxTickHeight =
                    if (mheight.toString() != "null") getPx(mheight.getToFloat()) else Float.NaN
            }
        }
        (axisJson["axisline"] as? MutableMap<String, Any?>)?.get("show")
            ?.let { it as? Boolean }
            ?.let {
                config.drawAxisLine = it
            }
        (axisJson["show"] as? Boolean)?.let {
            config.drawAxisLine = it
            config.drawAxisTick = it
            config.drawAxisTitle = it
        }

        (axisJson["tickmark"] as? MutableMap<String, Any?>)?.let {
            // Any size present turns tick marks on.
            it["size"]?.let { mSize ->
                config.tickMarkSizeInPx = getPx(mSize.getToFloat())
                config.drawTickMark = true
            }
        }
        (axisJson["reversed"] as? Boolean)?.let { config.reverse = it }

        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.let {
            // Only digits-only text is used, so "-45" or "45.5" yields 0.
            it["rotation"]?.let { mText ->
                config.labelRotationAngle =
                    if (mText.toString().isDigitsOnly()) mText.getToFloat() else 0F
            }
        }
        (axisJson["axisline"] as? MutableMap<String, Any?>)?.get("color")
            ?.let { it as? String }
            ?.let {
                config.axisLineColor = ChartUtils.parseColor(it)
            }
        (axisJson["axisline"] as? MutableMap<String, Any?>)?.let {
            it["strokeWidth"]?.let { mWidth ->
                config.axisLineWidth = mWidth.getToInt()
            }
        }
        (axisJson["tickCount"] as? Int)?.let { config.tickCount = it }
        // Absent or "null" range bounds leave the existing custom bounds untouched.
        axisJson["minRange"]?.let { mMin ->
            if (mMin.toString() != "null") {
                config.customAxisMinimum = mMin.getToDouble()
            }
        }
        axisJson["maxRange"]?.let { mMin ->
            if (mMin.toString() != "null") {
                config.customAxisMaximum = mMin.getToDouble()
            }
        }
        config.axisTitle = data.axisLabel
        (axisJson["label"] as? MutableMap<String, Any?>)?.get("show")
            ?.let { it as? Boolean }
            ?.let {
                // Runs after the axis-level show, so it can re-enable the title even when show is
                // false.
                config.drawAxisTitle = it
            }

        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("alignMode")
            ?.let { it as? String }
            ?.let {
                // Any alignMode starting with "rotate" forces the label count.
                if (it.startsWith("rotate")) config.labelCountType =
                    AxisConfig.LabelCountType.FORCED
            }

        // Tick types are recognised here but need no extra setup yet.
        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("tickType")
            ?.let { it as? String }
            ?.let {
                when (it) {
                    "image" -> {
                    }
                    "multiline" -> {
                    }
                }
            }
        // Only the first series' formatter is used. With no series, a default LabelTickFormatter
        // is used.
        val formatter =
            data.series.firstOrNull()?.dataFormatter ?: LabelTickFormatter()

        config.updateScaleType(
            formatter,
            false
        )
    }

    /**
     * Returns fifteen colours in a fixed order.
     */
    fun GreenColorPallete(): List<Color?> {
        return listOf(
            getCol("#11A8AB") as Color,
            getCol("#80BE8A"),
            getCol("#AAC469"),
            getCol("#EBCB65"),
            getCol("#FFAC5D"),
            getCol("#E97F5D"),
            getCol("#CD5A54"),
            getCol("#DF7A9C"),
            getCol("#F5A0C8"),
            getCol("#C97DC1"),
            getCol("#9B6CD4"),
            getCol("#6656CF"),
            getCol("#3C89D3"),
            getCol("#1EB7F0"),
            getCol("#65DFE2"),
        )
    }

}
