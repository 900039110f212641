package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.BarDataSetOption
import com.drararex.core.data.datasetoption.BubbleDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.datasetoption.PackedBubbleDataSetOption
import com.drararex.core.data.datasetoption.ScatterDataSetOption
import com.drararex.core.data.datasetoption.SunBurstDataSetOption
import com.drararex.core.data.datasetoption.WaterfallDataSetOption
import com.drararex.core.formatter.NumericFormats
import com.drararex.core.formatter.NumericFormatter
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.shape.MarkerShape
import com.drararex.core.viz.getPx

// Turns dashboard plot options into dataset settings and axis formatters.
object ReportHelperFunctions {
    /**
     * Reads the sub-map keyed by the chart type's name from plotOptionsData and applies it to set.
     * Most branches start with value labels hidden, show them once a "datalabels" map is present,
     * and then let "show" override that. Missing keys or values of the wrong type are skipped
     * silently.
     */
    fun setDataSetOptions(
        set: DataSet,
        chartType: DashboardsChartType,
        isStacked: Boolean,
        plotOptionsData: Map<String, Any>,
    ) {
        // isStacked is not read by any branch.
        when (chartType) {
            DashboardsChartType.Pie -> {
                val eachMap = (plotOptionsData.get("pie") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    // Labels are forced off only when a "pie" map exists. Without one, the set
                    // keeps its current label setting.
                    set.setDrawValuesEnabled(false)

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // All five bar-like types share the "bar" key, so they take the same label settings.
            DashboardsChartType.Treemap, DashboardsChartType.Column,
            DashboardsChartType.Bar, DashboardsChartType.SplineBar, DashboardsChartType.AreaBar -> {
                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("bar") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.Funnel -> {
                // The size of 4 stays only when "datalabels" gives no "fontSize".
                set.valueTextSize = 4F

                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("funnel") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Labels are left as they are unless a "datalabels" map exists. Then they default to
            // off, "show" is applied, and "innerLabel.show" is applied last, so it wins over
            // "show".
            DashboardsChartType.BubblePie -> {
                val eachMap = (plotOptionsData.get("bubblepie") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(false)

                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }

                        (datalabels.get("innerLabel") as? MutableMap<String, Any>)?.let { innerLabel ->
                            (innerLabel.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        }
                    }
                }
            }
            // Builds a fresh line option. Every marker default below is set before the plot
            // options are read, so the plot options override them.
            DashboardsChartType.Spline, DashboardsChartType.Area, DashboardsChartType.SmoothArea,
            DashboardsChartType.StackedArea, DashboardsChartType.StepLine, DashboardsChartType.AreaRange -> {
                var lineDataSetOption: LineDataSetOption = LineDataSetOption()
                var keyName = "line"

                // Area, SmoothArea and StackedArea read the "area" key, AreaRange reads
                // "arearange", and the remaining line types read "line". Only the area kinds get
                // an AreaRadarDataSetOption.
                if (chartType == DashboardsChartType.Area || chartType == DashboardsChartType.SmoothArea || chartType == DashboardsChartType.StackedArea) {
                    keyName = "area"
                    lineDataSetOption = AreaRadarDataSetOption()
                } else if (chartType == DashboardsChartType.AreaRange) {
                    keyName = "arearange"
                    lineDataSetOption = AreaRadarDataSetOption()
                }

                ((plotOptionsData.get(keyName)) as? MutableMap<String, Any>)?.let { eachMap ->

                    (eachMap.get("mode") as? String)?.let { mode ->
                        lineDataSetOption.mode = when (mode) {
                            "cardinal" -> LineDataSetOption.Mode.MONOTONE
                            "stepBefore" -> LineDataSetOption.Mode.STEPPED
                            "stepAfter" -> LineDataSetOption.Mode.STEPPED
                            else -> LineDataSetOption.Mode.LINEAR
                        }
                    }
                }

                // set.color must be an RgbColor here: the casts throw ClassCastException for any
                // other Color, before any option is attached.
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.fillAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                // Markers are 3 px circles, filled and stroked in the series colour at full
                // opacity.
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.size.width = getPx(3F)
                lineDataSetOption.shapeProperties.size.height = getPx(3F)
                // The pixel width is truncated to a whole number, e.g. 2.75 px becomes 2.
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()

                // Area kinds always draw their fill. Its alpha comes from "fillOpacity" when
                // given.
                if (lineDataSetOption is AreaRadarDataSetOption) lineDataSetOption.isDrawFilled =
                    true

                set.setDataSetOption(lineDataSetOption)
                // Labels stay hidden unless the same key holds a "datalabels" map.
                set.setDrawValuesEnabled(false)

                ((plotOptionsData.get(keyName)) as? MutableMap<String, Any>)?.let { seriesData ->

                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels["show"] as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels["fontColor"] as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }
                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }

                    // Without a marker map or an inner fill colour the markers are hidden.
                    ((seriesData.get("marker")) as? MutableMap<String, Any>)?.let { marker ->
                        (marker["enabled"] as? Boolean)?.let { lineDataSetOption.isDrawShapeEnabled = it }
                        (marker["outerFillColor"] as? String)?.let { lineDataSetOption.shapeProperties.strokeColor = ChartUtils.parseColor(it) as RgbColor }
                        (marker["outerStrokeWidth"])?.let { lineDataSetOption.shapeProperties.strokeWidth = getToInt(it!!) }
                        (marker["innerFillColor"] as? String)?.let { lineDataSetOption.shapeProperties.fillColor = ChartUtils.parseColor(it) as RgbColor }
                    } ?: run {
                        lineDataSetOption.isDrawShapeEnabled = false
                    }

                    (seriesData.get("fillOpacity"))?.let {
                        // "fillOpacity" only takes effect for the area kinds. For Spline and
                        // StepLine the safe cast yields null and the value is dropped.
                        val option = lineDataSetOption as? AreaRadarDataSetOption
                        option?.areaFillAlpha = getToDouble(it!!)
                    }

                    (seriesData.get("strokeWidth"))?.let { lineDataSetOption.lineWidth = getPx(getToFloat(it!!)).toInt() }
                }
            }
            // Heatmap and FlipTreemap share the "heatmap" key.
            DashboardsChartType.Heatmap, DashboardsChartType.FlipTreemap -> {
                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("heatmap") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.SunBurst -> {
                // A sunburst option is attached even when no "sunburst" map is given. Labels
                // change only when a "datalabels" map is present, and then default to off.
                set.setDataSetOption(SunBurstDataSetOption())

                ((plotOptionsData.get("sunburst")) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(false)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                    }
                }
            }
            DashboardsChartType.Sankey -> {
                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("sankey") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.PackedBubble -> {
                // Bubbles are circles with a faint fill (alpha 0.2) and an opaque 1 px stroke,
                // both in the series colour.
                val lineDataSetOption: PackedBubbleDataSetOption = PackedBubbleDataSetOption()
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(1F).toInt()

                set.setDataSetOption(lineDataSetOption)

                ((plotOptionsData.get("packedbubble")) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(false)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                    }
                }
            }
            DashboardsChartType.BoxPlot, DashboardsChartType.BarRange -> {
                // BarRange reads "barrange" and BoxPlot reads "boxplot". The parsing that follows
                // is the same for both.
                val keyName = if (chartType == DashboardsChartType.BarRange) {
                    "barrange"
                } else {
                    "boxplot"
                }
                // Labels start hidden and turn on once a "datalabels" map exists.
                // "stackLabels.show" is read before the top-level "show", so the top-level value
                // wins when both are given.
                set.setDrawValuesEnabled(false)
                ((plotOptionsData.get(keyName)) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)

                        ((datalabels.get("stackLabels")) as? Map<String, Any>)?.let { stackLabels ->
                            (stackLabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        }

                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.Bubble -> {
                // Same look as packed bubbles, but with a thinner stroke. Labels here also take
                // the font colour and size.
                val lineDataSetOption: BubbleDataSetOption = BubbleDataSetOption()
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                // toInt() truncates, so a pixel width below 1 becomes a stroke width of 0.
                lineDataSetOption.shapeProperties.strokeWidth = getPx(0.5F).toInt()

                set.setDataSetOption(lineDataSetOption)

                set.setDrawValuesEnabled(false)

                ((plotOptionsData.get("bubble")) as? MutableMap<String, Any>)?.let { seriesData ->
                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.Waterfall -> {
                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("waterfall") as? MutableMap<String, Any>)
                if (eachMap != null) {

                    // The waterfall option is built and attached only when a "waterfall" map
                    // exists. Otherwise the set keeps whatever option it already had.
                    val lineDataSetOption: WaterfallDataSetOption = WaterfallDataSetOption()

                    ((eachMap.get("risingCategories")) as? Map<String, Any>)?.let { eachRising ->
                        (eachRising.get("color") as? String)?.let { risingColor ->
                            lineDataSetOption.risingCategoriesColor = ChartUtils.parseColor(risingColor) as RgbColor
                        }
                    }

                    ((eachMap.get("fallingCategories")) as? Map<String, Any>)?.let { eachFalling ->
                        (eachFalling.get("color") as? String)?.let { fallingColor ->
                            lineDataSetOption.fallingCategoriesColor = ChartUtils.parseColor(fallingColor) as RgbColor
                        }
                    }

                    // Falls back to "cascadedCategories" when "cascadeCategories" gives no colour.
                    (eachMap.get("cascadeCategories") as? Map<String, Any>)?.let { eachCascade ->
                        (eachCascade.get("color") as? String)?.let { cascadeColor ->
                            lineDataSetOption.cascadeCategoriesColor = ChartUtils.parseColor(cascadeColor) as RgbColor
                        }
                    } ?: run {
                        (eachMap.get("cascadedCategories") as? Map<String, Any>)?.let { eachCascade1 ->
                            (eachCascade1.get("color") as? String)?.let { cascadeColor ->
                                lineDataSetOption.cascadeCategoriesColor = ChartUtils.parseColor(cascadeColor) as RgbColor
                            }
                        }
                    }

                    // Labels are read only from inside the "waterfall" map, after the option is
                    // attached.
                    set.setDataSetOption(lineDataSetOption)

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("stackLabels") as? Map<String, Any>)?.let { stackLabels ->
                            (stackLabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        }
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.Marimekko -> {
                set.setDrawValuesEnabled(false)
                val eachMap = (plotOptionsData.get("marimekko") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.Scatter -> {

                // Label settings are applied before the marker option is built. The option does
                // not depend on them.
                set.setDrawValuesEnabled(false)

                ((plotOptionsData.get("scatter")) as? MutableMap<String, Any>)?.let { seriesData ->
                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels["show"] as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                        (datalabels["fontColor"] as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }
                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }

                val lineDataSetOption: ScatterDataSetOption = ScatterDataSetOption()

                // A white fill with a series-coloured stroke gives hollow 7 px circles.
                lineDataSetOption.shapeProperties.fillColor = Colors.getWhite()
                lineDataSetOption.shapeProperties.fillAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.size.width = getPx(7F)
                lineDataSetOption.shapeProperties.size.height = getPx(7F)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()


                set.setDataSetOption(lineDataSetOption)
            }
            DashboardsChartType.Bullet -> {
                val lineDataSetOption: BarDataSetOption = BarDataSetOption()

                // The target marker is drawn as a LINE of width 90 and height 1. The size is set
                // only when the option gives it a non-null size.
                val markerProps = lineDataSetOption.targetMarkerProperties

                markerProps.size?.width = 90F
                markerProps.size?.height = 1F
                markerProps.type = MarkerShape.MarkerType.LINE

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->
                        markerData?.get("outerStrokeWidth")?.let { markerProps.strokeWidth = getToInt(it) }
                    }
                }

                // Opacity defaults to 1.0 when "outerFillOpacity" is absent. The same key also
                // drives the stroke alpha below, so fill and stroke alpha match when it is given.
                var alpha: Double = 1.0

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->
                        markerData?.get("outerFillOpacity")?.let { alpha = getToFloat(it).toDouble() }
                    }
                }

                markerProps.fillAlpha = alpha

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->
                        markerData?.get("outerFillOpacity")?.let { markerProps.strokeAlpha = getToFloat(it).toDouble() }
                    }
                }

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->

                        (markerData?.get("outerStrokeColor") as? String)
                            ?.let { markerProps.strokeColor = ChartUtils.parseColor(it) as RgbColor }
                    }
                }

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->

                        (markerData?.get("outerFillColor") as? String)
                            ?.let { markerProps.fillColor = ChartUtils.parseColor(it) as RgbColor }
                    }
                }

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->

                        ((markerData?.get("dashStyle")) as? ArrayList<Any>)?.let { it ->
                            markerProps.lineDashIntervals = it
                        }
                    }
                }

                // Null when "bullet" or its "levelMarker" is missing or not a map, which selects
                // the default colours below.
                val levelData = ((plotOptionsData.get("bullet") as? MutableMap<String, Any>)
                    ?.get("levelMarker") as? MutableMap<String, Any>)

                // Every entry in the "color" list must be a String, or the cast throws. A missing
                // or non-list "color" falls back to bulletColor().
                val levelColors = ((levelData?.get("color")) as? ArrayList<Any>)
                    ?.map { ChartUtils.parseColor(it as String) }
                    ?: bulletColor()

                lineDataSetOption.levelMarkerColors = levelColors as MutableList<Color>

                set.setDataSetOption(lineDataSetOption)

                // Labels stay hidden unless "bullet" holds a "datalabels" map.
                set.setDrawValuesEnabled(false)

                ((plotOptionsData.get("bullet")) as? MutableMap<String, Any>)?.let { plotData ->
                    ((plotData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels["show"] as? Boolean)?.let { set.setDrawValuesEnabled(it) }

                        (datalabels["fontColor"] as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            DashboardsChartType.RadarArea -> {
                // Radar areas are always filled. Markers are 3 px wide circles with a 0.2 fill
                // alpha and an opaque series-coloured stroke.
                val lineDataSetOption: AreaRadarDataSetOption = AreaRadarDataSetOption()
                lineDataSetOption.lineWidth = 1
                lineDataSetOption.shapeProperties.fillColor = set.color as RgbColor
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = set.color as RgbColor
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.size.width = getPx(3F)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()
                lineDataSetOption.isDrawFilled = true

                set.setDataSetOption(lineDataSetOption)

                // Radar settings come from the "web" key. A "mode" of "cardinalClosed" gives
                // MONOTONE, and any other value gives LINEAR.
                set.setDrawValuesEnabled(false)

                ((plotOptionsData.get("web")) as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("mode") as? String)?.let { mode ->
                        lineDataSetOption.mode =
                            if (mode == "cardinalClosed") LineDataSetOption.Mode.MONOTONE else LineDataSetOption.Mode.LINEAR
                    }

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.setDrawValuesEnabled(true)
                        (datalabels["show"] as? Boolean)?.let { set.setDrawValuesEnabled(it) }

                        (datalabels["fontColor"] as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }

                    ((eachMap.get("fillOpacity"))?.let { lineDataSetOption.areaFillAlpha = getToFloat(it!!).toDouble() } ?: null)
                }
            }
            else -> {
                // The two dial chart types, matched by their ordinals.
                if (chartType.ordinal == 32 || chartType.ordinal == 33) {
                    // Both dial types read the "dial" key, with labels off unless it holds a
                    // "datalabels" map.
                    set.setDrawValuesEnabled(false)

                    ((plotOptionsData.get("dial")) as? MutableMap<String, Any>)?.let { eachMap ->
                        ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                            set.setDrawValuesEnabled(true)
                            (datalabels.get("show") as? Boolean)?.let { set.setDrawValuesEnabled(it) }
                            (datalabels.get("fontColor") as? String)?.let { set.setValueTextColor(ChartUtils.parseColor(it)) }

                            (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                        }
                    }
                }
            }
        }

    }

    /**
     * Walks each entry of axisConfig alongside the report's axis data. xConfigs is not read. A
     * null axisConfig does nothing.
     */
    fun updateAxisFormatter(
        xConfigs: AxisConfig,
        axisConfig: List<AxisConfig>?,
        reportData: ReportDataModal,
    ) {

        reportData.dashboardChartData.xAxis?.let { xAxis ->
            val xFormat = xAxis.formatter
        }

        var currIndex = 0

        axisConfig?.forEach {

            // Configs and axis data are paired by position. currIndex advances for every config,
            // so a config past the end of axisDataList is skipped, not re-paired.
            reportData.dashboardChartData.axisDataList.getOrNull(currIndex++)?.let { axisData ->
                val series = axisData.series.firstOrNull()
                // Only the first series of each axis is checked. The numeric "KMB" formatter is
                // built only for bullet charts whose first series has no dataFormatter.
                if (series?.dataFormatter == null && reportData.chartType.isBullet()) {
                    val tickFormat = LabelTickFormatter()
                    tickFormat.dataType = DataType.Numeric

                    val numericFormatter = NumericFormatter()
                    tickFormat.numericFormatter = numericFormatter

                    (numericFormatter.axisFormat as NumericFormats).unitsFormat = "KMB"
                }
            }
        }
    }
}
