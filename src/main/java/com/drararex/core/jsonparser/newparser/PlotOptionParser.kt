/*
 * Copies plot-option settings from a parsed JSON tree of nested maps and lists onto chart option
 * objects. `updatePlotOptions` walks each chart type in the option map and picks that type's
 * sub-map by a fixed key such as "bar", "web" or "sunburst". It then hands the sub-map to a
 * matching prepare function and ends with `updateDataSetOption`, which applies data-label and set
 * options to every data set of that type. Most prepare functions first apply the shared stroke and
 * gradient fields through `updateIPlotOptions` or the polar-angle helper, then their own fields,
 * and several hand over to `CustomParser` last. Everything is mutated in place: option objects,
 * the chart config, and, for dials, the input map and the data set values.
 */
package com.drararex.core.jsonparser.newparser

import com.drararex.core.color.Color
import com.drararex.core.color.Gradient
import com.drararex.core.color.GradientMode
import com.drararex.core.color.LinearGradient
import com.drararex.core.color.RadialGradient
import com.drararex.core.color.RgbColor
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.configs.ZChartConfig.DataLabelRenderingMode
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.plotoption.AreaPlotOption
import com.drararex.core.data.plotoption.AreaRangePlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarPlotOptions.HorizontalTargetLabelPosition
import com.drararex.core.data.plotoption.BarPlotOptions.LabelPosition
import com.drararex.core.data.plotoption.BarPlotOptions.VerticalTargetLabelPosition
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BarRangePlotOption.ShowType
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption.FunnelDataToShow
import com.drararex.core.data.plotoption.FunnelPlotOption.FunnelType
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.GeoMapPlotOptions.GeoMapKey
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.data.plotoption.LinePlotOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption.PackMode
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.PiePlotOptions.ValuePosition
import com.drararex.core.data.plotoption.PolarPlotBase
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.data.plotoption.SunBurstPlotOption.FillColorMode
import com.drararex.core.data.plotoption.SunBurstPlotOption.ValueType
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.plotoption.WordCloudPlotOption
import com.drararex.core.jsonparser.helper.ChartUtils
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.jsonparser.helper.ReportHelperFunctions.FRAD2DEG
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan
import kotlin.math.min

/**
 * Holds no state of its own; each function either returns a new value or mutates the objects
 * passed to it.
 */
object PlotOptionParser {

    /**
     * Builds a gradient from a map whose "type" string also names the nested settings map, for
     * example {"type":"linear","linear":{...}}. Returns null when the type is neither "radial" nor
     * "linear", or when no nested map is found under either lookup path.
     */
    private fun applyGradient(map: Map<*, *>): Gradient? {
        // Defaults used when the nested map omits a field: no colors, no stops, and CLAMP
        // spreading.
        var colorData: List<Color> = ArrayList()
        var stopOffset: MutableList<Float> = ArrayList()
        var spreadMethod = GradientMode.CLAMP

        val type: String? = map["type"] as? String
        // The nested settings are looked up directly under the type name first, and only if that
        // fails under "options" -> type name.
        var gradientTypeMap = map[type] as? Map<String, Any>
        if (gradientTypeMap == null) {
            val options = map["options"] as? Map<String, Any?>
            gradientTypeMap = options?.get(type) as? Map<String, Any>
        }

        when (type) {
            "radial" -> {
                if (gradientTypeMap != null) {
                    // A missing key gives null, whose toString() is "null", so toFloatOrNull
                    // yields null and the coordinate falls back to 0.
                    var x = gradientTypeMap["x"].toString().toFloatOrNull() ?: 0f
                    // Values above 1 are read as percentages capped at 100: x=50 becomes 0.5 and
                    // x=150 becomes 1.0, while x=0.3 is kept as a fraction.
                    if (x > 1f) x = ReportHelperFunctions.getToFloat(min(x,100f).toDouble()/100.0)

                    var y = gradientTypeMap["y"].toString().toFloatOrNull() ?: 0f
                    if (y > 1f) y = ReportHelperFunctions.getToFloat(min(y,100f).toDouble()/100.0)

                    // The cast checks only that the value is an ArrayList; the element type is not
                    // verified here.
                    val stColor = gradientTypeMap["stopColor"] as? ArrayList<String>
                    if (stColor != null) colorData = ChartUtils.parseColor(stColor)

                    val stOffset = gradientTypeMap["stopOffset"] as? ArrayList<String>
                    if (stOffset != null) {
                        stopOffset = ArrayList<Float>()
                        for (offset in stOffset) {
                            // "25%" becomes 0.25 and "0.5" stays 0.5; a non-numeric string makes
                            // toFloat throw NumberFormatException.
                            val value = if (offset.contains("%")) (offset.replace("%", "").toFloat() / 100f) else offset.toFloat()
                            stopOffset.add(value)
                        }
                    }

                    // "pad" maps to CLAMP; an unknown or missing spreadMethod leaves the CLAMP
                    // default in place.
                    when (gradientTypeMap["spreadMethod"] as? String) {
                        "repeat" -> spreadMethod = GradientMode.REPEAT
                        "pad" -> spreadMethod = GradientMode.CLAMP
                        "reflect" -> spreadMethod = GradientMode.MIRROR
                    }

                    // The colors are copied into a fresh mutable list, while the stop list built
                    // above is handed over as is.
                    val grd = RadialGradient(x, y).apply {
                        this.colors = colorData.toMutableList()
                        stops = stopOffset
                        gradientMode = spreadMethod
                    }
                    return grd
                }
            }

            "linear" -> {
                if (gradientTypeMap != null) {
                    // All four linear end points use the same rule as the radial centre: a missing
                    // value becomes 0, and a value above 1 is treated as a percent capped at 100.
                    var x1 = gradientTypeMap["x1"].toString().toFloatOrNull() ?: 0f
                    if (x1 > 1f) x1 = ReportHelperFunctions.getToFloat(min(x1,100f).toDouble()/100.0)

                    var x2 = gradientTypeMap["x2"].toString().toFloatOrNull() ?: 0f
                    if (x2 > 1f) x2 = ReportHelperFunctions.getToFloat(min(x2,100f).toDouble()/100.0)

                    var y1 = gradientTypeMap["y1"].toString().toFloatOrNull() ?: 0f
                    if (y1 > 1f) y1 = ReportHelperFunctions.getToFloat(min(y1,100f).toDouble()/100.0)

                    var y2 = gradientTypeMap["y2"].toString().toFloatOrNull() ?: 0f
                    if (y2 > 1f) y2 = ReportHelperFunctions.getToFloat(min(y2,100f).toDouble()/100.0)

                    val stColor = gradientTypeMap["stopColor"] as? MutableList<String>
                    if (stColor != null) colorData = ChartUtils.parseColor(stColor)

                    val stOffset = gradientTypeMap["stopOffset"] as? MutableList<String>
                    if (stOffset != null) {
                        stopOffset = ArrayList()
                        for (offset in stOffset) {
                            val value = if (offset.contains("%")) (offset.replace("%", "").toFloat() / 100f) else offset.toFloat()
                            stopOffset.add(value)
                        }
                    }

                    when (gradientTypeMap["spreadMethod"] as? String) {
                        "repeat" -> spreadMethod = GradientMode.REPEAT
                        "pad" -> spreadMethod = GradientMode.CLAMP
                        "reflect" -> spreadMethod = GradientMode.MIRROR
                    }

                    val grd = LinearGradient(x1, y1, x2, y2).apply {
                        colors = colorData.toMutableList()
                        stops = stopOffset
                        gradientMode = spreadMethod
                    }
                    return grd
                }
            }
        }
        // Reached for unknown types and when the nested map for "radial" or "linear" is missing.
        return null
    }

    /**
     * Any unrecognised join key falls back to ZCKEY, the same result as "zc-key".
     */
    private fun getJoinByKey(key: String): GeoMapKey {
        return when (key) {
            "long-lat" -> GeoMapKey.LONGLAT
            "lat-long" -> GeoMapKey.LATLONG
            "zc-key" -> GeoMapKey.ZCKEY
            "name" -> GeoMapKey.NAME
            "zc-a2" -> GeoMapKey.ZCA2
            "zc-a3" -> GeoMapKey.ZCA3
            else -> GeoMapKey.ZCKEY
        }
    }

    /**
     * Shared by bar, bullet, bar-range, box-plot and waterfall parsing. The order is: base stroke
     * and gradient, then level marker, target marker, stacking, padding and data labels, with
     * `CustomParser` last so its settings are applied after these.
     */
    private fun prepareBarPlotOptions(map: Map<String, Any?>, config: ZChartConfig, options: BarPlotOptions, isBullet: Boolean) {
        updateIPlotOptions(map, options)
        var restrictViewPortToLevelMarkerWidth = false
        // A bullet chart restricts the viewport only when the BAR data sets hold exactly one entry
        // in total. Two sets with one entry each sum to 2, and no data sums to 0, so neither case
        // restricts it.
        if (isBullet) {
            val dataSet = config.chartData?.getDataSetByType(ChartType.BAR)
            if ((dataSet?.sumOf { it.entryCount } ?: 0) == 1) {
                restrictViewPortToLevelMarkerWidth = true
            }
        }
        options.isRestrictViewPortToLevelMarkerWidth = restrictViewPortToLevelMarkerWidth

        val levelMarker = map["levelMarker"] as? Map<String, Any?>
        if (levelMarker != null) {
            options.isLevelMarkerEnabled = levelMarker["enabled"] as? Boolean ?: true
            options.levelMarkerDataIndex = levelMarker["dataindex"] as? Int ?: -1
            // strictBandWidth is read from the outer map, not from levelMarker, and only when a
            // levelMarker block exists. It overrides the flag computed above.
            val strictBandWidth = map["strictBandWidth"] as? Boolean
            if (strictBandWidth != null) options.isRestrictViewPortToLevelMarkerWidth = strictBandWidth
            if (isBullet) {
                // For bullets the level marker defaults to 100 px wide, the bar takes 70% of it
                // and the spacing 30%. With maxBandWidth 60, the bar max and min widths are 42 and
                // the spacing is 18, unless "bandWidth" is given.
                options.levelMarkerWidthPixel = (levelMarker["maxBandWidth"] as? Number)?.toFloat() ?: 100f
                val mbWidth = map["bandWidth"]
                options.barMaxWidPx = if (mbWidth != null) ReportHelperFunctions.getToFloat(mbWidth) else (options.levelMarkerWidthPixel * 0.7f)
                val mnWidth = map["bandWidth"]
                options.barMinWidPx = if (mnWidth != null) ReportHelperFunctions.getToFloat(mnWidth) else (options.levelMarkerWidthPixel * 0.7f)
                options.barSpacePx = (options.levelMarkerWidthPixel * 0.3f)
            }
        }

        val targetMarker = map["targetMarker"] as? Map<String, Any?>
        if (targetMarker != null) {
            options.targetMarkerDataIndex = targetMarker["dataindex"] as? Int ?: -1
            val outerStrokeColor = targetMarker["outerStrokeColor"] as? String
            // The outer stroke colour is written to the target label text colour; a label
            // fontColor read further down overwrites it.
            if (outerStrokeColor != null) options.targetLabelTextColor = ChartUtils.parseColor(outerStrokeColor)
            val targetLabel = targetMarker["label"] as? Map<String, Any?>
            if (targetLabel != null) {
                options.isTargetLabelEnabled = targetLabel["enabled"] as? Boolean ?: false
                val hAlign = targetLabel["hAlign"] as? String
                // Matching is case-insensitive, and any value other than "right" or "center" gives
                // LEFT.
                if (hAlign != null) options.horizontalTargetLabelPosition = when (hAlign.lowercase()) {
                    "right" -> HorizontalTargetLabelPosition.RIGHT
                    "center" -> HorizontalTargetLabelPosition.CENTER
                    else -> HorizontalTargetLabelPosition.LEFT
                }
                val vAlign = targetLabel["vAlign"] as? String
                // Any vAlign other than "top" or "center" gives BOTTOM.
                if (vAlign != null) options.verticalTargetLabelPosition = when(vAlign.lowercase()) {
                    "top" -> VerticalTargetLabelPosition.TOP
                    "center" -> VerticalTargetLabelPosition.CENTER
                    else -> VerticalTargetLabelPosition.BOTTOM
                }
                val fontColor = targetLabel["fontColor"] as? String
                if (fontColor != null) options.targetLabelTextColor = ChartUtils.parseColor(fontColor)
                val fontSize = targetLabel["fontSize"] as? Number
                if (fontSize != null) options.targetLabelTextSize = fontSize.toFloat()
                val padding = targetLabel["padding"] as? Number
                if (padding != null) options.targetLabelXOffset = padding.toFloat()
            }
        }

        val stacked = map["stacked"] as? Map<String, Any?>
        if (stacked != null) {
            // A stacked block without "enabled" turns stacking on. showAs "percent" can only set
            // percent stacking, never clear it.
            options.isStack = stacked["enabled"] as? Boolean ?: true
            val showAs = stacked["showAs"] as? String
            if (showAs != null && showAs == "percent") options.isPercentStack = true
        }

        // Padding p splits the category slot: p=0.2 gives bar space 0.2 and bar width 0.8.
        val padding = map["padding"]
        if (padding != null) {
            options.fBarSpace = ReportHelperFunctions.getToFloat(padding)
            options.fBarWidth = 1 - ReportHelperFunctions.getToFloat(padding)
        }

        val datalabels = map["datalabels"] as? Map<String, Any?>
        if (datalabels != null) {
            val labelPos = datalabels["labelPos"] as? String
            // "middle" maps to CENTER, and any other unknown string maps to TOP.
            if (labelPos != null) options.labelPosition = when(labelPos) {
                "bottom" -> LabelPosition.BOTTOM
                "middle" -> LabelPosition.CENTER
                else -> LabelPosition.TOP
            }
            val textOverlap = datalabels["textOverlap"] as? String
            // This writes to the chart-wide config, so when several bar-family types are parsed,
            // the last one with textOverlap decides the mode.
            if (textOverlap != null) config.dataLabelRenderingMode = when(textOverlap) {
                "hidden" -> DataLabelRenderingMode.SKIP
                "adjust" -> DataLabelRenderingMode.ALIGN
                else -> DataLabelRenderingMode.SHOW_ALL
            }
            val stackLabels = datalabels["stackLabels"] as? MutableMap<String, Any?>
            if (stackLabels != null) {
                // A stackLabels block without "show" turns the stack sum off.
                options.showStackSumValue = stackLabels["show"] as? Boolean ?: false
                val fontSize = stackLabels["fontSize"] as? Number
                if (fontSize != null) options.stackSumValueTextSizeInDp = fontSize.toFloat()
                val fontColor = stackLabels["fontColor"] as? String
                if (fontColor != null) options.stackSumValueTextColor = ChartUtils.parseColor(fontColor)
            }
        }
        // Runs after all the fields above, so `CustomParser` sees and may change the values set
        // here.
        CustomParser.prepareBarPlotOption(map, options)
    }

    /**
     * Bar-range parsing reuses the non-bullet bar parsing, then sets the whisker data index
     * default to 2 before reading the whiskers block.
     */
    private fun prepareBarRangePlotOptions(config: ZChartConfig, map: Map<String, Any?>, option: BarRangePlotOption) {
        prepareBarPlotOptions(map, config, option, false)
        option.whiskersDataIndex = 2
        val whiskers = map["whiskers"] as? Map<String, Any?>
        if (whiskers != null) {
            (whiskers["color"] as? String)?.let { option.whiskersColor = ChartUtils.parseColor(it) }
            (whiskers["enabled"] as? Boolean)?.let { option.isWhiskersEnabled = it }
            (whiskers["strokeWidth"] as? Int)?.let { option.whiskersStrokeWidth = it }
            // "edges" gives EDGES, and any other string gives OVERLAY; when the key is absent the
            // current value is kept.
            val showOn = whiskers["showOn"] as? String
            if (showOn != null) if (showOn == "edges") option.whiskerShowOn = ShowType.EDGES else option.whiskerShowOn = ShowType.OVERLAY
            (whiskers["size"] as? String)?.let { option.whiskersBandWidth = it.removeSuffix("%").toFloat()/100 }
            (whiskers["dataindex"] as? Int)?.let { option.whiskersDataIndex = it }
        }
        // Whisker values are drawn only when datalabels.show is true; a datalabels block without
        // "show" turns them off.
        val datalabels = map["datalabels"] as? MutableMap<String, Any?>
        if (datalabels != null) {
            option.drawWhiskersValueEnabled = datalabels["show"] as? Boolean ?: false
        }
    }

    /**
     * The whisker index set by bar-range parsing is replaced here: 3 when whiskers.dataindex is
     * absent, otherwise that dataindex. The median defaults to index 2, and median.dataindex can
     * replace it.
     */
    private fun prepareBoxPlotPlotOptions(config: ZChartConfig, map: Map<String, Any?>, options: BoxPlotOptions) {
        prepareBarRangePlotOptions(config, map, options)
        options.medianDataIndex = 2
        options.whiskersDataIndex = ((map["whiskers"] as? Map<*, *>)?.get("dataindex") as? Int) ?: 3
        val datalabels = map["datalabels"] as? MutableMap<String, Any?>
        if (datalabels != null) {
            // The median value follows the same datalabels.show flag that bar-range parsing used
            // for whisker values.
            options.drawMedianValueEnabled = datalabels["show"] as? Boolean ?: false
        }
        val median = map["median"] as? Map<String, Any?>
        if (median != null) {
            (median["color"] as? String)?.let { options.medianColor = ChartUtils.parseColor(it) }
            (median["enabled"] as? Boolean)?.let { options.isMedianEnabled = it }
            (median["strokeWidth"] as? Int)?.let { options.medianStrokeWidth = it }
            (median["dataindex"] as? Int)?.let { options.medianDataIndex = it }
        }
    }

    /**
     * Bubble settings are applied first, then the top-level dataindex picks which value feeds the
     * pie, then `CustomParser`.
     */
    private fun prepareBubblePiePlotOptions(map: Map<String, Any?>, option: BubblePiePlotOption) {
        prepareBubblePlotOptions(map, option)
        (map["dataindex"] as? Int)?.let { option.pieValIndex = it }
        CustomParser.prepareBubblePiePlotOption(map, option)
    }

    private fun prepareBubblePlotOptions(map: Map<String, Any?>, options: BubblePlotOptions) {
        updateIPlotOptions(map, options)
        CustomParser.prepareBubblePlotOption(map, options)
    }

    /**
     * Dial parsing runs polar angles first, with dial defaults of a 180 start and a 180 sweep.
     * Then come min/max labels, target marker, needle and level marker. `CustomParser` runs last.
     */
    private fun prepareDialPlotOptions(map: Map<String, Any?>, option: DialPlotOption, set: DataSet) {
        updatePolarChartPlotOptions(map, option, ChartType.DIAL)
        (map["interPadding"] as? Number)?.let { option.padding = it.toDouble() }
        val minMax = map["minmaxlabels"] as? MutableMap<String, Any?>
        if (minMax != null) {
            // Min/max labels are on by default once a minmaxlabels block exists.
            option.isMinMaxLabelEnabled = minMax["show"] as? Boolean ?: true
            (minMax["fontSize"] as? Number)?.let { option.minMaxTextSizeInDp = it.toFloat() }
            (minMax["fontColor"] as? String)?.let { option.minMaxTextColor = ChartUtils.parseColor(it) }
            (minMax["padding"] as? Number)?.let { option.minMaxLabelXOffsetPx = it.toFloat() }
        }
        val targetMarker = map["targetMarker"] as? MutableMap<String, Any?>
        if (targetMarker != null) {
            (targetMarker["enabled"] as? Boolean)?.let { option.isTargetValueEnabled = it }
            (targetMarker["dataindex"] as? Int)?.let { option.targetMarkerDataIndex = it }
            val label = targetMarker["label"] as? MutableMap<String, Any?>
            if (label != null) {
                (label["enabled"] as? Boolean)?.let { option.isTargetLabelEnabled = it }
                (label["fontSize"] as? Number)?.let { option.targetLabelTextSize = it.toFloat() }
                (label["fontColor"] as? String)?.let { option.targetLabelTextColor = ChartUtils.parseColor(it) }
            }
            // The target marker map is also read for marker shape settings, written to the
            // target's shape property.
            DatasetOptionParser.setMarkerOptions(targetMarker, option.targetShapeProperty)
        }
        val needle = map["needle"] as? MutableMap<String, Any?>
        if (needle != null) {
            (needle["show"] as? Boolean)?.let { option.isNeedleEnabled = it }
            (needle["fillColor"] as? String)?.let { option.needleShapeProperty.fillColor = ChartUtils.parseColor(it)}
            (needle["strokeColor"] as? String)?.let { option.needleShapeProperty.strokeColor = ChartUtils.parseColor(it)}
            (needle["strokeWidth"] as? Number)?.let { option.needleShapeProperty.strokeWidth = it.toInt() }
        }
        val levelMarker = map["levelMarker"] as? MutableMap<String, Any?>
        if (levelMarker != null) {
            (levelMarker["dataindex"] as? Number)?.let { option.levelMarkerDataIndex = it.toInt() }
            (levelMarker["ranges"] as? MutableList<*>)?.let { ranges ->
                val rangeData = ArrayList<Any?>()
                // Range pairs become boundary values: [[0,30],[30,70],[70,100]] yields
                // [0,30,70,100]. If the first element is not a list, the result stays empty. An
                // empty inner list makes first() throw.
                if (ranges.firstOrNull() is MutableList<*>) {
                    ranges.forEachIndexed { index, value ->
                        (value as? MutableList<*>)?.let {
                            rangeData.add(it.first())
                            // Only the final pair adds its end value, so shared boundaries appear
                            // once.
                            if (ranges.size - 1 == index) rangeData.add(it.last())
                        }
                    }
                }
                // Writes back into the input map, so the "values" block below reads these
                // boundaries; any "values" given next to "ranges" is replaced.
                levelMarker["values"] = rangeData
            }
            (levelMarker["values"] as? MutableList<*>)?.let {
                // Values that isNullOrNan flags are dropped before conversion to doubles.
                val levelValues = ArrayList<Double>()
                for (value in it) {
                    if (!isNullOrNan(value)) levelValues.add(if (value != null) ReportHelperFunctions.getToDouble(value) else 0.0)
                }
                // Every entry of the first dial data set gets the same level list appended as one
                // extra value. The recorded index is the entry's value count before the append:
                // entries holding 2 values give index 2. The index comes from the last entry, and
                // stays 1 when there are no entries.
                var levelValIndex = 1
                set.values.forEach {
                    levelValIndex = it.values.size
                    it.values += listOf<Any>(levelValues)
                }
                option.levelMarkerDataIndex = levelValIndex
            }
            (levelMarker["color"] as? ArrayList<*>)?.let {
                // Colours are parsed only when the first element is a String; an empty list leaves
                // the colours unchanged.
                if (it.getOrNull(0) is String) option.levelMarkerColors = ChartUtils.parseColor(it as ArrayList<String>).toMutableList()
            }
            levelMarker["innerPadding"]?.let {
                // "10%" and the number 10 both give 0.1; a string without "%" is ignored.
                if (it is String && it.contains("%")) {
                    val value = it.removeSuffix("%").toFloat()/ 100
                    option.dialInnerPaddingPercent = value
                } else if (it is Number) {
                    val value = it.toFloat()/ 100
                    option.dialInnerPaddingPercent = value
                }
            }

            // Same conversion as innerPadding: "5%" or 5 give 0.05.
            levelMarker["outerPadding"]?.let {
                if (it is String && it.contains("%")) {
                    val value = it.removeSuffix("%").toFloat()/ 100
                    option.dialOuterPaddingPercent = value
                } else if (it is Number) {
                    val value = it.toFloat()/ 100
                    option.dialOuterPaddingPercent = value
                }
            }

            // Compares the level marker bandWidth with the plot-level bandWidth, which is 0 when
            // absent. Level "60%" against plot "40%" sets both paddings to -0.2; otherwise both
            // become 0.2. This replaces any inner or outer padding parsed above.
            levelMarker["bandWidth"]?.let {
                val value = ReportHelperFunctions.getToDouble(if (it is String) it.removeSuffix("%") else it)
                val width = map["bandWidth"]?.let { if (it is String) ReportHelperFunctions.getToDouble(it.removeSuffix("%")) else ReportHelperFunctions.getToDouble(it) } ?: 0.0
                if (value> width) {
                    option.dialInnerPaddingPercent = -0.2f
                    option.dialOuterPaddingPercent = -0.2f
                } else {
                    option.dialInnerPaddingPercent = 0.2f
                    option.dialOuterPaddingPercent = 0.2f
                }
            }
        }
        CustomParser.prepareDialPlotOption(map, option)
    }

    /**
     * "weighted" equal to "width" selects Width; any other value, including none, selects Height.
     */
    private fun prepareFunnelPlotOptions(map: Map<String, Any?>, option: FunnelPlotOption) {
        updateIPlotOptions(map, option)
        val isWeightedWidth = map["weighted"] as? String
        val fType = if (isWeightedWidth == "width") FunnelType.Width else FunnelType.Height
        option.funnelType = fType
        map["padding"]?.let {
            // Padding, maxSliceHeight, outerPadding and stemHeight pass through getPx, but
            // stemWidth below is stored as given.
            option.interSliceSpacing = getPx(ReportHelperFunctions.getToFloat(it))
        }
        (map["autoInterSliceSpacing"] as? Boolean)?.let { option.isAutoInterSliceSpacing = it }
        val datalabels = map["datalabels"] as? Map<String, Any?>
        if (datalabels != null) {
            // When innerLabel.show exists, true selects PERCENT and false leaves dataToShow
            // unchanged; showAs is then not read at all. Only without innerLabel.show does showAs
            // decide: "x" gives X, anything else gives Y.
            val showInnerLabel = (datalabels["innerLabel"] as? Map<String, Any?>)?.get("show") as? Boolean
            if (showInnerLabel != null) {
                if (showInnerLabel)
                    option.dataToShow = FunnelDataToShow.PERCENT
            } else {
                (datalabels["showAs"] as? String)?.let { option.dataToShow = if (it == "x") FunnelDataToShow.X else FunnelDataToShow.Y }
            }
        }
        map["maxSliceHeight"]?.let {
            option.maxSliceHeight = getPx(ReportHelperFunctions.getToFloat(it))
        }
        map["outerPadding"]?.let {
            option.outerPadding = getPx(ReportHelperFunctions.getToFloat(it))
        }
        map["stemWidth"]?.let {
            option.stemWidth = ReportHelperFunctions.getToFloat(it)
        }
        map["stemHeight"]?.let {
            option.stemHeight = getPx(ReportHelperFunctions.getToFloat(it))
        }
    }

    private fun prepareHeatMapPlotOptions(map: Map<String, Any?>, option: HeatMapPlotOption) {
        updateIPlotOptions(map, option)
        // Padding p gives a cell size fraction of (15 - min(p, 14)) / 15. p=0 gives 1, p=3 gives
        // 0.8, and p=20 is capped at 14, giving 1/15.
        map["padding"]?.let { option.fBarSize = ((15f - min(ReportHelperFunctions.getToFloat(it), 14f))/15) }
        CustomParser.prepareHeatMapPlotOption(map, option)
    }

    /**
     * Line and area share this; beyond stroke and gradient only stacked.enabled is read, and an
     * absent flag leaves isStack unchanged.
     */
    private fun prepareLineAreaPlotOptions(map: Map<String, Any?>, option: LinePlotOption) {
        updateIPlotOptions(map, option)
        val stack = (map["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean
        if (stack != null) {
            option.isStack = stack
        }
    }

    private fun preparePackedBubblePlotOptions(map: Map<String, Any?>, option: PackedBubblePlotOption) {
        prepareBubblePlotOptions(map, option)
        val mode = map["mode"] as? String
        // "flat" gives FLAT, and any other string gives PACK; an absent mode keeps the current
        // value.
        if (mode != null) option.packMode = if (mode == "flat") PackMode.FLAT else PackMode.PACK
    }

    private fun preparePiePlotOptions(map: Map<String, Any?>, options: PiePlotOptions) {
        // Reset first so entry labels end up on only when a showAs of "x" is seen below.
        options.drawEntryLabels = false
        updatePolarChartPlotOptions(map, options, ChartType.PIE)
        val datalabels = map["datalabels"] as? MutableMap<String, Any?>
        if (datalabels != null) {
            // A datalabels block alone puts y values outside the slices.
            options.yValuePosition = ValuePosition.OUTSIDE_SLICE
            (datalabels["showAs"] as? String)?.let {
                if (it == "x") {
                    options.xValuePosition = ValuePosition.OUTSIDE_SLICE
                    options.drawEntryLabels = true
                } else if (it == "y") {
                    options.yValuePosition = ValuePosition.OUTSIDE_SLICE
                }
            }
            (datalabels["innerLabel"] as? MutableMap<String, Any?>)?.let { innerLabel ->
                (datalabels["showAs"] as? String)?.let {
                    // With an innerLabel block the same showAs moves labels inside. Because this
                    // runs after the outer choice, it replaces OUTSIDE_SLICE.
                    if (it == "x") {
                        options.xValuePosition = ValuePosition.INSIDE_SLICE
                        options.drawEntryLabels = true
                    } else if (it == "y") {
                        options.yValuePosition = ValuePosition.INSIDE_SLICE
                    }
                }
                (innerLabel["strokeColor"] as? String)?.let { options.valueLineColor = ChartUtils.parseColor(it) }
                // The line block below is read after innerLabel, so its stroke colour and width
                // win when both are given.
                innerLabel["strokeWidth"]?.let { options.valueLineWidth = ReportHelperFunctions.getToFloat(it) }
            }
            (datalabels["line"] as? MutableMap<String, Any?>)?.let { line ->
                (line["strokeColor"] as? String)?.let { options.valueLineColor = ChartUtils.parseColor(it) }
                line["strokeWidth"]?.let { options.valueLineWidth = ReportHelperFunctions.getToFloat(it) }
            }
        }
        (map["innerRadius"] as? String)?.let {
            // "40%" gives 0.4 and turns on both the inner ring and the centre circle; a missing or
            // non-string innerRadius turns both off. The polar helper above already read the same
            // key.
            options.innerRadiusPercent = it.removeSuffix("%").toFloat() / 100
            options.isInnerRingEnabled = true
            options.isCenterCircleEnabled = true
        } ?: run {
            options.isInnerRingEnabled = false
            options.isCenterCircleEnabled = false
        }
        // Runs after the pie fields above, so `CustomParser` sees and may change what was set
        // here.
        CustomParser.preparePiePlotOption(map, options)
    }

    /**
     * The radar sub-map comes from the "web" key; stacked.enabled is applied only when present.
     */
    private fun prepareRadarPlotOptions(map: Map<String, Any?>, options: RadarPlotOptions) {
        updatePolarChartPlotOptions(map, options, ChartType.RADAR)
        val stack = (map["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean
        if (stack != null) options.isStack = stack
    }

    /**
     * Sankey skips the shared stroke and gradient parsing. The casts are exact: padding and width
     * are read only as Int, and fillOpacity only as Double, so an integer opacity such as 1 is
     * ignored.
     */
    private fun prepareSankeyPlotOptions(map: Map<String, Any?>, option: SankeyPlotOption) {
        val node = map["node"] as? MutableMap<String, Any?>
        if (node != null) {
            (node["padding"] as? Int)?.let { option.nodePaddingInDp = it }
            (node["width"] as? Int)?.let {
                // A single width fixes the node width by setting the minimum and maximum to the
                // same value.
                option.minNodeWidthInPx = it
                option.maxNodeWidthInPx = it
            }
            (node["fillOpacity"] as? Double)?.let { option.nodeOpacity = it }
        }

        val link = map["link"] as? MutableMap<String, Any?>
        if (link != null) {
            (link["fillOpacity"] as? Double)?.let { option.linkOpacity = it }
            (link["padding"] as? Number)?.let { option.linkPaddingInDp = it.toFloat() }
        }

        (map["align"] as? String)?.let {
            // Any align value other than left, right or center gives JUSTIFY.
            option.alignOption = when(it) {
                "left" -> SankeyPlotOption.NodeAlignOption.LEFT
                "right" -> SankeyPlotOption.NodeAlignOption.RIGHT
                "center" -> SankeyPlotOption.NodeAlignOption.CENTER
                else -> SankeyPlotOption.NodeAlignOption.JUSTIFY
            }
        }
    }

    private fun prepareScatterPlotOptions(map: Map<String, Any?>, option: ScatterPlotOption) {
        updateIPlotOptions(map, option)
        CustomParser.prepareScatterPlotOption(map, option)
    }

    /**
     * Only an Int padding is used: getPx(p) / 100 becomes the inner circle padding.
     */
    private fun prepareSunBurstPlotOptions(map: Map<String, Any?>, option: SunBurstPlotOption) {
        updatePolarChartPlotOptions(map, option, ChartType.SUNBURST)
        (map["colorScheme"] as? String)?.let {
            // "shades" gives SHADE, "tints" gives TINT, and anything else gives SOLID.
            option.fillColorMode = when (it) {
                "shades" -> FillColorMode.SHADE
                "tints" -> FillColorMode.TINT
                else -> FillColorMode.SOLID
            }
        }
        (map["padding"] as? Int)?.let { option.innerCirclesPadding = (getPx(it.toFloat()) /(100f)) }
        (map["childrenColors"] as? ArrayList<String>)?.let { value ->
            val list = ArrayList<Color>()
            for (color in value) {
                list.add(ChartUtils.parseColor(color))
            }
            option.childrenColors = list
        }
        val datalabels = map["datalabels"] as? Map<String, Any?>
        if (datalabels != null) {
            // The inner label's showAs takes precedence over the data labels' own showAs
            val innerShowAs = (datalabels["innerLabel"] as? Map<String, Any?>)?.get("showAs") as? String
            if (innerShowAs != null) {
                option.showValue = when(innerShowAs) {
                    "percent" -> ValueType.PERCENT
                    "splitPercent" -> ValueType.SPLITPERCENT
                    "x" -> ValueType.X
                    else -> ValueType.Y
                }
                // Ends the whole function, which is harmless only while the datalabels block stays
                // last; code added below it would be skipped whenever the inner label sets showAs.
                return
            }
            (datalabels["showAs"] as? String)?.let {
                option.showValue = when(it) {
                    "percent" -> ValueType.PERCENT
                    "splitPercent" -> ValueType.SPLITPERCENT
                    "x" -> ValueType.X
                    else -> ValueType.Y
                }
            }
        }
    }

    /**
     * Waterfall reuses the non-bullet bar parsing, then reads the cascade data index under
     * "cascadeCategories", falling back to "cascadedCategories", and then the connector line
     * settings.
     */
    private fun prepareWaterfallPlotOptions(map: Map<String, Any?>, config: ZChartConfig, option: WaterfallPlotOption) {
        prepareBarPlotOptions(map, config, option, false)
        var value = (map["cascadeCategories"] as? Map<*, *>)?.get("dataindex") as? Int
        (value ?: ((map["cascadedCategories"] as? Map<*, *>)?.get("dataindex") as? Int))?.let { option.cascadeCategoriesDataIndex = it }
        val con = (map["connector"] as? Map<*, *>)
        if (con != null) {
            (con["enabled"] as? Boolean)?.let { option.isConnectorLineEnabled = it }
            (con["strokeWidth"] as? Int)?.let { option.connectorLineStrokeWidth = it }
            (con["strokeColor"] as? String)?.let { option.connectorLineColor = ChartUtils.parseColor(it) as RgbColor}
        }
    }

    /**
     * Rotation accepts a list or a single Int, which is wrapped in a one-item list. Sizes keep
     * their percent number, so "20%" gives 20.0 rather than 0.2, and an unparsable size leaves the
     * current value unchanged.
     */
    private fun prepareWordCloudPlotOptions(map: Map<String, Any?>, option: WordCloudPlotOption) {
        updateIPlotOptions(map, option)

        (map["rotation"] as? ArrayList<Int>)?.let { option.rotation = it } ?: run {
            (map["rotation"] as? Int)?.let {
                option.rotation = arrayListOf<Int>(it)
            }
        }

        (map["padding"] as? Int)?.let { option.interPaddingInDp =  it }
        (map["outerPadding"] as? Int)?.let { option.outerPaddingInDp =  it }
        (map["padding"] as? Int)?.let { option.interPaddingInDp =  it }
        (map["minSize"] as? String)?.let { option.minSizePercentage = it.removeSuffix("%").toDoubleOrNull() ?: return@let }
        (map["maxSize"] as? String)?.let { option.maxSizePercentage = it.removeSuffix("%").toDoubleOrNull() ?: return@let }
    }

    /**
     * For each data set of the type, values start hidden, turn on when a datalabels block exists,
     * and an explicit "show" has the final say. Set options are parsed only when none exist yet,
     * so an earlier parse takes precedence.
     */
    private fun updateDataSetOption(data: ChartData?, map: Map<String, Any?>, type: ChartType) {
        data?.getDataSetByType(type)?.forEach { dataSet ->
            dataSet.isDrawValuesEnabled = false
            val datalabels = map["datalabels"] as? MutableMap<String, Any?>
            if (datalabels != null) {
                dataSet.isDrawValuesEnabled = true
                (datalabels["fontColor"] as? String)?.let {
                    dataSet.valueTextColor = ChartUtils.parseColor(it)
                }
                (datalabels["fontSize"] as? Number)?.let {
                    dataSet.valueTextSize = it.toFloat()
                }
                (datalabels["show"] as? Boolean)?.let {
                    dataSet.isDrawValuesEnabled = it
                }
            }
            if (dataSet.dataSetOption == null)
                DatasetOptionParser.prepareSetOption(map, dataSet)
        }
    }

    /**
     * Only keys that are present are applied. An empty gradients map is ignored, but a non-empty
     * one whose type is unknown sets the gradient to null.
     */
    private fun updateIPlotOptions(map: Map<String, Any?>, options: IPlotOptions) {
        (map["strokeColor"] as? String)?.let { options.strokeColor = ChartUtils.parseColor(it) }
        (map["strokeOpacity"] as? Number)?.let { options.strokeAlpha = it.toDouble() }
        map["strokeWidth"]?.let { options.strokeWidth = ReportHelperFunctions.getToFloat(it) }
        (map["gradients"] as? MutableMap<String, Any?>)?.let {
            if (it.isNotEmpty()) options.gradient = applyGradient(it)
        }
    }

    private fun updatePolarChartPlotOptions(map: Map<String, Any?>, base: PolarPlotBase, type: ChartType) {
        (map["innerRadius"] as? String)?.let { base.innerRadiusPercent = it.removeSuffix("%").toFloat() / 100 }

        val value = map["startAngle"]
        // The start angle is 270 plus the value times FRAD2DEG, wrapped by % 360: a product of 90
        // gives 0, and -90 gives 180 because % keeps the sign. Without startAngle, dials start at
        // 180 and other types at 270.
        val startAngle = value?.let { (270f + (ReportHelperFunctions.getToDouble(it) * FRAD2DEG).toFloat()) % 360f} ?: run { if (type == ChartType.DIAL) 180f else 270f }
        base.rotationAngle = startAngle

        map["endAngle"]?.let {
            val endAngle = ReportHelperFunctions.getToDouble(it)
            // A negative end angle turns clockwise drawing off; nothing here turns it back on.
            if (endAngle < 0) base.isClockWiseDirection = false

            // Using the rotation from above: start product 0 gives rotation 270. End product 90
            // gives endValue 360, so maxAngle is 90. End product 180 gives 450, which takes the
            // else branch: 360 - 270 + 90 = 180.
            val endValue = (270f + (FRAD2DEG * endAngle).toFloat())
            if (endValue <= 360f && base.isClockWiseDirection) {
                base.maxAngle = endValue - base.rotationAngle
            } else {
                base.maxAngle = 360 - base.rotationAngle + endValue % 360
            }
        } ?: run { if (type == ChartType.DIAL) base.maxAngle = 180f }
        // Stroke and gradient are applied after the angles.
        updateIPlotOptions(map, base)
    }

    /**
     * The join key is always replaced, with unknown keys falling back to ZCKEY; the other fields
     * change only when present with the expected type.
     */
    fun updateGeoPlotOptionWithMapData(geoMapData: Map<String, Any?>, mapKey: String, geoMapPlotOption: GeoMapPlotOptions) {
        geoMapPlotOption.mapKey = getJoinByKey(mapKey)
        (geoMapData["scope"] as? String)?.let { geoMapPlotOption.scope = it }
        (geoMapData["allAreas"] as? Boolean)?.let { geoMapPlotOption.isAllAreas = it }
        (geoMapData["excludeAreas"] as? List<String>)?.let { geoMapPlotOption.excludeAreas = it }
        (geoMapData["includeAreas"] as? List<String>)?.let { geoMapPlotOption.includeAreas = it }
        (geoMapData["projection"] as? MutableMap<String, Any?>)?.let {
            (it["name"] as? String)?.let { geoMapPlotOption.projection = it }
        }
    }

    /**
     * For each chart type key, the matching option is updated only when it has the expected
     * subclass and its data key holds a map. Otherwise chartSpecificData stays an empty map, and
     * the data sets of that type are still updated from it.
     */
    fun updatePlotOptions(chartConfig: ZChartConfig, plotOptions: Map<ChartType, IPlotOptions>, plotOptionsData: Map<String, Any?>) {
        plotOptions.keys.forEach { type ->
            var chartSpecificData: Map<String, Any?> = LinkedHashMap()
            when (type) {
                ChartType.FUNNEL -> {
                    (plotOptions[type] as? FunnelPlotOption)?.let { funnelOption ->
                        (plotOptionsData["funnel"] as? MutableMap<String, Any?>)?.let {
                            prepareFunnelPlotOptions(it, funnelOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.PIE -> {
                    (plotOptions[type] as? PiePlotOptions)?.let { pieOption ->
                        (plotOptionsData["pie"] as? MutableMap<String, Any?>)?.let {
                            preparePiePlotOptions(it, pieOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.DIAL -> {
                    // Without a dial data set the dial section is skipped and the loop moves on to
                    // the next plot option type.
                    val dialData = chartConfig.chartData?.getDataSetByType(ChartType.DIAL) ?: return@forEach
                    // Only the first dial data set receives level values. Leaving early also skips
                    // `updateDataSetOption` for the dial type.
                    val set = dialData.getOrNull(0) ?: return@forEach
                    (plotOptions[type] as? DialPlotOption)?.let { dialOptions ->
                        (plotOptionsData["dial"] as? MutableMap<String, Any?>)?.let {
                            prepareDialPlotOptions(it, dialOptions, set)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.BAR -> {
                    (plotOptions[type] as? BarPlotOptions)?.let { barOption ->
                        (plotOptionsData["bar"] as? MutableMap<String, Any?>)?.let {
                            // "bar" takes precedence; the "bullet" map is parsed with bullet rules
                            // only when no "bar" map exists.
                            prepareBarPlotOptions(it, chartConfig, barOption, false)
                            chartSpecificData = it
                        } ?: run {
                            (plotOptionsData["bullet"] as? MutableMap<String, Any?>)?.let {
                                prepareBarPlotOptions(it, chartConfig, barOption, true)
                                chartSpecificData = it
                            }
                        }
                    }
                }

                ChartType.WATERFALL -> {
                    (plotOptions[type] as? WaterfallPlotOption)?.let { waterfallOption ->
                        (plotOptionsData["waterfall"] as? MutableMap<String, Any?>)?.let {
                            prepareWaterfallPlotOptions(it, chartConfig, waterfallOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.LINE -> {
                    (plotOptions[type] as? LinePlotOption)?.let { lineOption ->
                        (plotOptionsData["line"] as? MutableMap<String, Any?>)?.let {
                            prepareLineAreaPlotOptions(it, lineOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.AREA -> {
                    (plotOptions[type] as? AreaPlotOption)?.let { areaOption ->
                        (plotOptionsData["area"] as? MutableMap<String, Any?>)?.let {
                            prepareLineAreaPlotOptions(it, areaOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.RADAR -> {
                    (plotOptions[type] as? RadarPlotOptions)?.let { radarOptions ->
                        (plotOptionsData["web"] as? MutableMap<String, Any?>)?.let {
                            prepareRadarPlotOptions(it, radarOptions)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.SCATTER -> {
                    (plotOptions[type] as? ScatterPlotOption)?.let { scatterOption ->
                        (plotOptionsData["scatter"] as? MutableMap<String, Any?>)?.let {
                            prepareScatterPlotOptions(it, scatterOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.BUBBLE -> {
                    (plotOptions[type] as? BubblePlotOptions)?.let { bubbleOption ->
                        (plotOptionsData["bubble"] as? MutableMap<String, Any?>)?.let {
                            prepareBubblePlotOptions(it, bubbleOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.BUBBLE_PIE -> {
                    (plotOptions[type] as? BubblePiePlotOption)?.let { bubblePieOption ->
                        (plotOptionsData["bubblepie"] as? MutableMap<String, Any?>)?.let {
                            prepareBubblePiePlotOptions(it, bubblePieOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.PACKED_BUBBLE -> {
                    (plotOptions[type] as? PackedBubblePlotOption)?.let { packedBubbleOptions ->
                        (plotOptionsData["packedbubble"] as? MutableMap<String, Any?>)?.let {
                            preparePackedBubblePlotOptions(it, packedBubbleOptions)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.HEAT_MAP -> {
                    (plotOptions[type] as? HeatMapPlotOption)?.let { heatmapOption ->
                        (plotOptionsData["heatmap"] as? MutableMap<String, Any?>)?.let {
                            prepareHeatMapPlotOptions(it, heatmapOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.WORD_CLOUD -> {
                    (plotOptions[type] as? WordCloudPlotOption)?.let { wordcloudOption ->
                        (plotOptionsData["wordcloud"] as? MutableMap<String, Any?>)?.let {
                            prepareWordCloudPlotOptions(it, wordcloudOption)
                            chartSpecificData = it
                        }
                    }
                }

                // Both types share one branch; the data key and the parser follow the type, and
                // the box-plot path requires the option to be a BoxPlotOptions.
                ChartType.BOXPLOT, ChartType.BAR_RANGE -> {
                    (plotOptions[type] as? BarRangePlotOption)?.let { boxplotOption ->
                        val key = if (type == ChartType.BAR_RANGE) "barrange" else "boxplot"
                        (plotOptionsData[key] as? MutableMap<String, Any?>)?.let {
                            if (type == ChartType.BOXPLOT) prepareBoxPlotPlotOptions(chartConfig, it, boxplotOption as BoxPlotOptions)
                            else {
                                prepareBarRangePlotOptions(chartConfig, it, boxplotOption)
                            }
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.SUNBURST -> {
                    (plotOptions[type] as? SunBurstPlotOption)?.let { sunburstOption ->
                        (plotOptionsData["sunburst"] as? MutableMap<String, Any?>)?.let {
                            prepareSunBurstPlotOptions(it, sunburstOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.SANKEY -> {
                    (plotOptions[type] as? SankeyPlotOption)?.let { sankeyOption ->
                        (plotOptionsData["sankey"] as? MutableMap<String, Any?>)?.let {
                            prepareSankeyPlotOptions(it, sankeyOption)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.AREA_RANGE -> {
                    (plotOptions[type] as? AreaRangePlotOption)?.let { areaRangePlotOptions ->
                        (plotOptionsData["arearange"] as? MutableMap<String, Any?>)?.let {
                            // Area range gets only the shared stroke and gradient settings.
                            updateIPlotOptions(it, areaRangePlotOptions)
                            chartSpecificData = it
                        }
                    }
                }

                ChartType.GEO_HEATMAP -> {
                    (plotOptions[type] as? GeoMapPlotOptions)?.let { geoHeatMapPlotOptions ->
                        (plotOptionsData["geoheatmap"] as? MutableMap<String, Any?>)?.let {
                            // Geo heat maps likewise get only stroke and gradient here;
                            // map-specific fields come through `updateGeoPlotOptionWithMapData`.
                            updateIPlotOptions(it, geoHeatMapPlotOptions)
                            chartSpecificData = it
                        }
                    }
                }
            }
            // Runs for every type reached in the loop, with an empty map when nothing matched, so
            // those data sets have values turned off.
            updateDataSetOption(chartConfig.chartData, chartSpecificData, type)
        }
    }
}
