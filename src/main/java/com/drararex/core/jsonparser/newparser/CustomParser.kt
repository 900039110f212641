/*
 * Copies chart plot settings from a loosely typed map onto mutable plot option objects, with one
 * function for each chart kind. A key is applied only when it is present with the expected type,
 * so a missing or mistyped key leaves the option's current value. The bubble functions chain:
 * prepareBubblePiePlotOption calls prepareBubblePlotOption, which sets size defaults and then
 * calls prepareScatterPlotOption, so later steps can override earlier ones. The bar and bubble
 * functions write fixed defaults first, so a key left out of the map resets that field instead of
 * keeping an older value.
 */
package com.drararex.core.jsonparser.newparser

import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.jsonparser.helper.ChartUtils.parseColor
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.jsonparser.helper.ReportHelperFunctions.toDouble
import com.drararex.core.jsonparser.helper.ReportHelperFunctions.toFloat
import com.drararex.core.jsonparser.helper.ReportHelperFunctions.toInt
import com.drararex.core.utils.MPPointF
import kotlin.math.max

object CustomParser {
    fun prepareBarPlotOption(barPlotData: Map<String, Any?>, barPlotOptions: BarPlotOptions) {
        //using static values, overridden below when present
        barPlotOptions.groupSpacePx = 10f
        barPlotOptions.barSpacePx = 20f

        (barPlotData["barMinWidPx"] as? Number)?.let {
            barPlotOptions.barMinWidPx = it.toFloat()
        }
        (barPlotData["barMaxWidPx"] as? Number)?.let {
            barPlotOptions.barMaxWidPx = it.toFloat()
        }
        (barPlotData["barSpacePx"] as? Number)?.let {
            barPlotOptions.barSpacePx = it.toFloat()
        }
        (barPlotData["groupSpacePx"] as? Number)?.let {
            barPlotOptions.groupSpacePx = it.toFloat()
        }
        (barPlotData["segmentSpacePx"] as? Number)?.let {
            barPlotOptions.segmentSpacePx = it.toFloat()
        }
        (barPlotData["stackSpacePx"] as? Number)?.let {
            barPlotOptions.stackSpacePx = it.toFloat()
        }

        // A level marker width is derived only when a marker index is set and no pixel width was
        // given. It is the wider of the two bar width limits plus 50, so limits of 20 and 40 give
        // 90. This runs after the overrides above, so it sees the widths taken from the map.
        if (barPlotOptions.levelMarkerDataIndex >= 0 &&
            barPlotOptions.levelMarkerWidthPixel == 0f) {
            barPlotOptions.levelMarkerWidthPixel =
                max(barPlotOptions.barMinWidPx, barPlotOptions.barMaxWidPx) + 50
            if (barPlotOptions.levelMarkerWidthPixel == 0f) {
                barPlotOptions.levelMarkerWidth =
                    max(barPlotOptions.fBarWidth + 0.1f, 1f)
            }
        }
    }

    fun prepareBubblePiePlotOption(bubblePiePlotData: Map<String, Any?>, bubblePiePlotOption: BubblePiePlotOption) {
        // Runs first, so the bubble size defaults, the scatter size overrides and the long data
        // label flag are applied before the pie-specific radius and angles.
        prepareBubblePlotOption(bubblePiePlotData, bubblePiePlotOption)

        (bubblePiePlotData["innerRadius"] as? String)?.let {
            // Expects a percentage string: "40%" and "40" both give 0.4. A string that is not
            // numeric once the suffix is removed makes toFloat throw NumberFormatException.
            bubblePiePlotOption.innerRadiusPercent = it.removeSuffix("%").toFloat() / 100f
        }
        (bubblePiePlotData["startAngle"] as? Number)?.let {
            // The value is scaled by FRAD2DEG, reduced modulo 360 and truncated to an Int, so a
            // product of 450.7 becomes 90. Kotlin's % keeps the sign, so a negative product stays
            // negative.
            bubblePiePlotOption.rotationAngle = (
                (ReportHelperFunctions.FRAD2DEG * it.toDouble())
                % 360
                ).toInt()
        }
        bubblePiePlotData["endAngle"]?.let {
            val endAngle = 270f + (ReportHelperFunctions.FRAD2DEG * it.toDouble).toFloat()
            // Within one turn the sweep is the end minus the start: a rotation of 30 and an end of
            // 330 give 300. Past 360 the sweep wraps: an end of 390 with a rotation of 30 gives
            // (360 - 30) + 30 = 360.
            if (endAngle <= 360) {
                bubblePiePlotOption.maxAngle = (endAngle - bubblePiePlotOption.rotationAngle).toInt()
            } else {
                val remAngle = 360f - bubblePiePlotOption.rotationAngle
                bubblePiePlotOption.maxAngle = (remAngle + (endAngle % 360)).toInt()
            }
        }
    }

    fun prepareBubblePlotOption(bubblePlotData: Map<String, Any?>, bubblePlotOption: BubblePlotOptions) {
        // These defaults come before the scatter call, so minimumShapeSizeInPx and
        // maximumShapeSizeInPx in the map override them.
        bubblePlotOption.minimumShapeSizeInPixel = 26f
        bubblePlotOption.maximumShapeSizeInPixel = 100f

        prepareScatterPlotOption(bubblePlotData, bubblePlotOption)

        (bubblePlotData["datalabels"] as? MutableMap<String, Any>)?.let {
            (it["showLongDataLabels"] as? Boolean)?.let { showLongDataLabels ->
                bubblePlotOption.showLongDataLabels = showLongDataLabels
            }
        }
    }

    fun prepareDialPlotOption(dialPlotData: Map<String, Any?>, dialPlotOption: DialPlotOption) {
        (dialPlotData["isCurvedEdgeDial"] as? Boolean)?.let {
            dialPlotOption.isCurvedEdgeDial = it
        }
        (dialPlotData["drawValueCircle"] as? Boolean)?.let {
            dialPlotOption.drawValueCircle = it
        }
        dialPlotData["levelMarkerSpace"]?.let {
            dialPlotOption.levelMarkerSpaceInPx = it.toInt
        }
        dialPlotData["padding"]?.let {
            dialPlotOption.padding = it.toDouble
        }

        //for target indicator line
        (dialPlotData["targetIndicatorLine"] as? MutableMap<String, Any>)?.let {
            (it["enabled"] as? Boolean)?.let { enabled ->
                dialPlotOption.isTargetIndicatorLineEnabled = enabled
            }
            ( it["lineWidth"] as? Number )?.let { it1 ->
                dialPlotOption.targetIndicatorLineWidth = it1.toFloat()
            }
            (it["lineColor"] as? String)?.let { color ->
                dialPlotOption.targetIndicatorLineColor = color.parseColor()
            }
        }
    }

    fun prepareHeatMapPlotOption(heatMapPlotData: Map<String, Any?>, heatMapPlotOption: HeatMapPlotOption) {
        (heatMapPlotData["minWid"] as? Number)?.let {
            // The map's minWid and minHeight keys fill the pixel fields, and non-numeric values
            // are ignored.
            heatMapPlotOption.minWidPx = it.toFloat()
        }
        (heatMapPlotData["minHeight"] as? Number)?.let {
            heatMapPlotOption.minHeightPx = it.toFloat()
        }
        (heatMapPlotData["truncateLongDataLabels"] as? Boolean)?.let {
            heatMapPlotOption.truncateLongDataLabels = it
        }
    }

    /**
     * A string center text turns drawing on, and a missing or non-string text turns it off. The
     * explicit isDrawCenterText flag is read afterwards, so it wins in either case.
     */
    fun preparePiePlotOption(piePlotData: Map<String, Any?>, piePlotOptions: PiePlotOptions) {
        (piePlotData["mCenterText"] as? String)?.let {
            piePlotOptions.centerText = it
            piePlotOptions.isDrawCenterText = true
        } ?: kotlin.run {
            piePlotOptions.isDrawCenterText = false
        }
        (piePlotData["isDrawCenterText"] as? Boolean)?.let {
            piePlotOptions.isDrawCenterText = it
        }
        (piePlotData["centerTextColor"] as? String)?.let {
            piePlotOptions.centerTextColor = it.parseColor()
        }
        piePlotData["centerTextSizeInDp"]?.let {
            // Any non-null value goes to the toFloat extension, with no type check.
            piePlotOptions.centerTextSizeInDp = it.toFloat
        }
        (piePlotData["mCenterTextOffset"] as? MutableMap<String, Any>)?.let {
            // A missing coordinate defaults to 0, so a map holding only x = 5 gives an offset of
            // (5, 0).
            val x = it["x"]?.let { x -> x.toFloat } ?: 0f
            val y = it["y"]?.let { y -> y.toFloat } ?: 0f

            piePlotOptions.centerTextOffset = MPPointF.getInstance(x, y)
        }

        (piePlotData["ringColor"] as? String)?.let {
            piePlotOptions.ringColor = it.parseColor()
        }
        (piePlotData["isInnerRingEnabled"] as? Boolean)?.let {
            piePlotOptions.isInnerRingEnabled = it
        }
        (piePlotData["isCenterCircleEnabled"] as? Boolean)?.let {
            piePlotOptions.isCenterCircleEnabled = it
        }
        (piePlotData["isOuterRingEnabled"] as? Boolean)?.let {
            piePlotOptions.isOuterRingEnabled = it
        }
    }

    /**
     * Only numeric values override the sizes. When reached through prepareBubblePlotOption, this
     * runs after the bubble defaults and replaces them.
     */
    fun prepareScatterPlotOption(scatterPlotData: Map<String, Any?>, scatterPlotOption: ScatterPlotOption) {
        (scatterPlotData["minimumShapeSizeInPx"] as? Number)?.let {
            scatterPlotOption.minimumShapeSizeInPixel = it.toFloat()
        }
        (scatterPlotData["maximumShapeSizeInPx"] as? Number)?.let {
            scatterPlotOption.maximumShapeSizeInPixel = it.toFloat()
        }
    }
}
