/*
 * Turns a chart description, given as JSON text or an already decoded map, into a ZChartConfig
 * holding column metadata, axis settings, series data, plot options, legend settings, notes and an
 * optional overview chart. parse reads the metadata first, because the x and y axis data types and
 * the note coordinates are looked up through the MetaInfo columns it fills. Series data is built
 * next. Plot options, legend, notes and draw order are applied after it, since they read or extend
 * what getChartData put into the config. The xString and yValue counters are shared state that
 * numbers the synthetic parent entries of hierarchy charts, and they are reset at the start of
 * each parse.
 */
package com.drararex.core.jsonparser.newparser

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.ColorOverLay
import com.drararex.core.components.LimitLine
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.LegendConfig
import com.drararex.core.configs.MetaInfo
import com.drararex.core.configs.PlotConfig
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.BaseLine
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.NoteEntry
import com.drararex.core.data.Notes
import com.drararex.core.data.plotoption.AreaPlotOption
import com.drararex.core.data.plotoption.AreaRangePlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.data.plotoption.LinePlotOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.plotoption.WordCloudPlotOption
import com.drararex.core.data.property.Range
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.jsonparser.formatter.FormatterUtils
import com.drararex.core.jsonparser.helper.ChartUtils
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.isNullOrNan
import com.drararex.core.viz.getPx
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Holds mutable counter state, so one instance should not run two parses at the same time; a
 * recursive parse for the overview chart resets the counters of the outer call.
 */
internal class ChartParser {
    /**
     * Next x value handed to a synthetic hierarchy entry; prepareHierarchyEntries and
     * getEntryForHierarchyData post-increment it, so every synthetic node within one parse gets a
     * distinct number.
     */
    var xString = 0
    /**
     * Companion of xString that advances in step with it and becomes the y value of the same
     * synthetic hierarchy entries.
     */
    var yValue = 0
    companion object {
        /**
         * Chart types that parse moves to the front of drawOrder, so their series are drawn first
         * and the other series paint over them.
         */
        val barTypes = listOf(
            ChartType.BAR,
            ChartType.BAR_RANGE,
            ChartType.WATERFALL,
            ChartType.BOXPLOT
        )
    }

    /**
     * Decodes the text into a kotlinx JsonObject, converts it to plain Kotlin maps and lists
     * through JsonUtils, and hands the result to the map overload; malformed JSON makes
     * decodeFromString throw before any config is built.
     */
    fun parse(chartJson: String): ZChartConfig {
        return parse(
            JsonUtils.toMap(
                Json.decodeFromString<JsonObject>(chartJson)
            ).toMap()
        )
    }

    /**
     * Builds one ZChartConfig from the top-level keys "metadata", "chart", "seriesdata", "legend",
     * "noDataHandler", "notes" and "map"; a missing key leaves the matching part of the config at
     * its defaults.
     */
    fun parse(jsonMap: Map<*, *>): ZChartConfig {
        // Resets the hierarchy counters so entry numbering starts from zero for every chart,
        // including the overview chart parsed recursively below.
        xString = 0
        yValue = 0
        val config = ZChartConfig()
        // Must run before the axis and note steps, which index config.metaInfo.columns by
        // xColumnIndex and by the y column groups that this call fills.
        prepareMetaInfo(config.metaInfo, jsonMap["metadata"] as? MutableMap<String, Any?>)
        // -1 marks that the metadata names no colour column; the value later feeds
        // getPlotOptionForChartType and the legend switch further down.
        var bubbleSizeIndex = -1 //clr
        var heatMapSizeIndex = -1 //z
        var geoDataIndex = -1 //geo
        var geoJoinBy = ""
        val metaData = jsonMap["metadata"] as? MutableMap<String, Any?>
        if (metaData != null) {
            val axes = metaData["axes"] as? MutableMap<*, *>
            if (axes != null) {
                val clrIndex = axes["clr"] as? MutableList<*>
                val clrColumns = metaData["columns"] as? MutableList<*>
                // The axis entry holds a position in the columns list, and the column found there
                // supplies the row index. Example: clr [2] with columns[2].dataindex 4 gives
                // bubbleSizeIndex 4. A position past the list end makes getOrNull return null and
                // keeps -1.
                if (clrIndex != null && clrColumns != null && clrIndex.isNotEmpty()) {
                    val bColumn = clrColumns.getOrNull((clrIndex[0] as Number).toInt()) as? MutableMap<String, Any>
                    bubbleSizeIndex = (bColumn?.get("dataindex") as? Number)?.toInt() ?: -1
                }
                val heatMapZIndex = axes["z"] as? MutableList<*>
                val zColumns = metaData["columns"] as? MutableList<*>
                // The size check keeps the direct index below inside the columns list; an empty or
                // absent "z" list leaves heatMapSizeIndex at -1.
                if (heatMapZIndex != null && zColumns != null && heatMapZIndex.isNotEmpty()
                    && zColumns.size > (heatMapZIndex[0] as Number).toInt()
                ) {
                    val heatMapColumn = zColumns[(heatMapZIndex[0] as Number).toInt()] as? MutableMap<String, Any>
                    heatMapSizeIndex = (heatMapColumn?.get("dataindex") as? Number)?.toInt() ?: -1
                }
                val geoIndex = axes["geo"] as? MutableList<*>
                val geoColumns = metaData["columns"] as? MutableList<*>
                // Only the first "geo" entry is used; its column gives both the data index and the
                // joinBy key that is later passed to the geo heat map options when a "map" block
                // is present.
                if (geoIndex != null && geoColumns != null) {
                    val column = geoIndex.getOrNull(0)?.let { geoColumns.getOrNull((it as Number).toInt()) } as? MutableMap<String, Any>
                    geoDataIndex = (column?.get("dataindex") as? Number)?.toInt() ?: -1
                    geoJoinBy = column?.get("joinBy") as? String ?: ""
                }
            }
        }
        val chart = jsonMap["chart"] as? MutableMap<String, Any?>
        if (chart != null) {
            val axes = chart["axes"] as? MutableMap<*, *>
            if (axes != null) {
                // Rotation defaults to false and is applied only at the end of parse, after every
                // y axis config exists, so that all of them get turned.
                config.plotConfig.isRotated = axes["rotated"] as? Boolean ?: false
                val xAxisJson = axes["xaxis"] as? MutableMap<String, Any?>
                if (xAxisJson != null) {
                    // Sets the x axis fields from JSON and then forces the bottom orientation; the
                    // rotation step near the end of parse may move it to the left.
                    prepareXConfigs(
                        config.xAxisConfig,
                        xAxisJson
                    )
                    // Indexes columns directly by xColumnIndex, so the metadata must list the x
                    // column whenever an "xaxis" block is given.
                    config.xAxisConfig._dataType =
                        (config.metaInfo.columns[config.metaInfo.xColumnIndex]).dataType
                    val formatter =
                        (config.metaInfo.columns[config.metaInfo.xColumnIndex]).dateTimeFormatter
                    ((formatter.getAxisFormat()) as? TimeFormats)?.let {
                        it.tickType?.let { tickType ->
                            config.xAxisConfig.dateTimeTickType = tickType
                        }
                    }
                }
                (axes["yaxis"] as? MutableList<Map<String, Any?>>)?.let {
                    // Replaces the default y axis list with one config per JSON entry, in order.
                    config.yAxisConfigs = getYConfigs(it)
                }
            }
        }
        // The plot options map starts filling here, because getChartData adds a default option for
        // each series type that is not yet present.
        config.chartData = getChartData(
            config,
            jsonMap["seriesdata"] as? MutableMap<String, Any?>,
            bubbleSizeIndex,
            heatMapSizeIndex,
            geoDataIndex,
        )
        // The y axis count is matched to the number of y column groups only when some dataset type
        // is an axis chart; charts without axes keep whatever list the JSON gave.
        val hasAxisChart = config.chartData?.getDatasetTypes()?.any { it -> it.isAxisChart } ?: false
        if (hasAxisChart) {
            val yAxisSize = config.yAxisConfigs.size
            if (yAxisSize != config.metaInfo.yColumnIndex.size) {
                // Example: one y axis config and three y column groups add two configs for i = 1
                // and 2, both on the RIGHT; LEFT is chosen only when no y axis config existed at
                // all.
                if (yAxisSize < config.metaInfo.yColumnIndex.size) {
                    for (i in yAxisSize until config.metaInfo.yColumnIndex.size) {
                        val yAxisConfig = AxisConfig(if (i == 0) AxisConfig.ZAxisOrient.LEFT else AxisConfig.ZAxisOrient.RIGHT)
                        config.yAxisConfigs.add(yAxisConfig)
                    }

                } else {
                    // With more axis configs than y column groups, the extra trailing configs are
                    // dropped.
                    config.yAxisConfigs = config.yAxisConfigs.subList(0, config.metaInfo.yColumnIndex.size)
                }
            }
        }
        // Each y axis takes its data type and time tick type from the first column of its own y
        // column group; an axis without such a column keeps its defaults.
        config.yAxisConfigs.forEachIndexed { index, it ->
            config.metaInfo.getYColumn(index, 0)?.let { columnINfo ->
                it._dataType = columnINfo.dataType
                (columnINfo.dateTimeFormatter.getAxisFormat())?.let {
                    (it as? TimeFormats)?.let {
                        it.tickType?.let { tickType ->
                            config.yAxisConfigs[index].dateTimeTickType = tickType
                        }
                    }
                }
            }
        }


        // Plot options from JSON are applied after getChartData, so they are merged into a map
        // that already holds the defaults created for each series type.
        val plotJson = jsonMap["chart"] as? MutableMap<String, Any?>
        preparePlotConfigs(config, plotJson)
        (jsonMap["legend"] as? MutableMap<String, Any?>)?.let {
            prepareLegendConfigs(
                it,
                config.plotConfig.legendData
            )
        }
        // A colour column only switches the legend when it is not continuous yet and the column is
        // non-ordinal; a column that cannot be found counts as ordinal and changes nothing.
        if (bubbleSizeIndex != -1) {
            if (!config.plotConfig.legendData.continuousLegend) {
                if ((config.metaInfo.columns.firstOrNull { it.dataIndex == bubbleSizeIndex }?.dataType ?: ZDataType.ORDINAL) != ZDataType.ORDINAL) {
                    config.plotConfig.legendData.legendType = LegendConfig.Type.LINEAR
                    config.plotConfig.legendData.continuousLegend = true
                }
            }
        }
        (jsonMap["noDataHandler"] as? MutableMap<String, Any?>)?.let {
            setNoDataText(
                it,
                config.plotConfig
            )
        }

        (jsonMap["notes"] as? MutableMap<String, Any?>)?.let { config.plotConfig.notes = prepareNoteEntries(it, config) }
        (jsonMap["map"] as? MutableMap<String, Any?>)?.let {
            // The map data is used only when a GEO_HEATMAP plot option exists, either from a geo
            // series in getChartData or from the plot options JSON.
            val geoHeatMapOptions =
                config.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as? GeoMapPlotOptions
            geoHeatMapOptions?.let { it1 -> PlotOptionParser.updateGeoPlotOptionWithMapData(it, geoJoinBy, it1) }
        }

        // Rotation swaps the axes: x moves to the LEFT, a LEFT y axis moves to the BOTTOM, and
        // every other y axis moves to the TOP.
        if (config.plotConfig.isRotated) {
            config.xAxisConfig.orient = AxisConfig.ZAxisOrient.LEFT
            config.yAxisConfigs.forEach {
                it.orient = when (it.orient) {
                    AxisConfig.ZAxisOrient.LEFT -> AxisConfig.ZAxisOrient.BOTTOM
                    else -> AxisConfig.ZAxisOrient.TOP
                }
            }
        }
        // Example: types [LINE, BAR, AREA, WATERFALL] build [LINE], then [BAR, LINE], then [BAR,
        // LINE, AREA], and end as [WATERFALL, BAR, LINE, AREA]; bar types come out in reverse of
        // their first appearance.
        config.chartData?.getDatasetTypes()?.let { types ->
            val drawOrder = ArrayList<ChartType>()
            types.forEach { type ->
                if (barTypes.contains(type)) //add at 0th index in order to draw first it make an impact on z order of the seris
                    drawOrder.add(0, type)
                else {
                    drawOrder.add(type)
                }

            }
            config.plotConfig.drawOrder = drawOrder
        }

        val chartJson = jsonMap["chart"] as? MutableMap<String, Any?>
        (chartJson?.get("scroll") as? MutableMap<String, Any?>)?.let {
            (it["overview"] as? MutableMap<String, Any?>)?.let { overviewJson ->
                val overViewEnable = overviewJson["enabled"] == true
                // The overview is built only when "enabled" is exactly true; any other value,
                // including the string "true", leaves overviewConfig unset.
                if(overViewEnable){
                    val overviewMap = overviewJson["data"] as? MutableMap<*, *>
                    //if overview data is not configured then create the overview chart by updating the original chart configs
                    if(overviewMap != null){
                        // A full separate chart description is parsed recursively, which also
                        // resets the hierarchy counters.
                        config.overviewConfig = parse(overviewMap)
                    } else {
                        // Without its own data, the overview reuses the same metaInfo, plotConfig,
                        // renderConfig and chartData objects as the main chart, so a later change
                        // to one of them shows in both.
                        val overviewConfigs = ZChartConfig()
                        overviewConfigs.metaInfo = config.metaInfo
                        overviewConfigs.plotConfig = config.plotConfig
                        overviewConfigs.renderConfig = config.renderConfig
                        overviewConfigs.chartData = config.chartData
                        overviewConfigs.xAxisConfig.apply {
                            drawAxisTick = false
                            drawAxisLine = false
                            drawAxisTitle = false
                        }
                        // Each overview y axis copies only the orientation of its main axis and
                        // hides ticks, titles and lines; no other axis settings carry over.
                        config.yAxisConfigs.forEach {yAxisConf ->
                            val axisConf = AxisConfig(yAxisConf.orient).apply {
                                drawAxisTick = false
                                drawAxisTitle = false
                                drawAxisLine = false
                            }
                            overviewConfigs.yAxisConfigs.add(axisConf)
                        }
                        config.overviewConfig = overviewConfigs
                    }
                }
            }
        }
        return config
    }

    /**
     * Reads "plot.plotoptions" from the chart block; when it is missing an empty map is passed, so
     * updatePlotOptions still runs over the defaults.
     */
    private fun preparePlotConfigs(config: ZChartConfig, chartMap: Map<String, Any?>?) {
        val plotOptionsMap =
            (chartMap?.get("plot") as? MutableMap<*, *>)?.get("plotoptions") as? MutableMap<*, *>
        PlotOptionParser.updatePlotOptions(
            config,
            config.plotConfig.plotOptions,
            (plotOptionsMap ?: mutableMapOf<String, Any>()) as Map<String, Any?>
        )
    }

    private fun prepareXConfigs(config: AxisConfig, axesJson: Map<String, Any?>?) {
        prepareAxisConfigs(config, axesJson)
        config.orient = AxisConfig.ZAxisOrient.BOTTOM
    }

    /**
     * Builds one config per JSON entry; the first is placed LEFT and all later ones RIGHT,
     * whatever the JSON says about position.
     */
    private fun getYConfigs(axesJson: List<Map<String, Any?>>?): MutableList<AxisConfig> {
        val yConfigs = ArrayList<AxisConfig>()
        axesJson?.forEachIndexed { index, yMap ->
            val orient = if (index == 0) AxisConfig.ZAxisOrient.LEFT else AxisConfig.ZAxisOrient.RIGHT
            val yConfig = AxisConfig(orient)                   //TODO: remove hardcoded orientation
            prepareAxisConfigs(yConfig, yMap)
            (yMap["baseline"] as? MutableMap<String, Any>)?.let {
                // A baseline block fills its missing keys with fixed defaults: value 0.0, colour
                // black, stroke width 1 and shown.
                val baseLine = BaseLine()
                baseLine.value = (it["value"] as? Number)?.toDouble() ?: 0.0
                baseLine.lineColor = ChartUtils.parseColor(it["color"] as? String ?: "black")
                baseLine.lineWidth = (it["strokeWidth"] as? Number)?.toInt() ?: 1
                baseLine.showLine = it["show"] as? Boolean ?: true
                yConfig.baseLine = baseLine
            }
            yConfigs.add(yConfig)
        }
        return yConfigs
    }

    /**
     * Copies only the keys that are present and leaves the other fields at their current values,
     * except where a default is written below.
     */
    private fun prepareAxisConfigs(config: AxisConfig, axisJson: Map<String, Any?>?) {
        if (axisJson == null) {
            return
        }
        (axisJson["categories"] as? MutableList<*>)?.let { categoriesJson ->
            val categories = ArrayList<Any?>()
            // Null and NaN categories are dropped, so the category positions on the axis can
            // differ from the positions in the JSON list.
            categoriesJson.forEach {
                if(!isNullOrNan(it)) categories.add(it)
            }
            config.categories = categories as MutableList<Any>
        }
        (axisJson["maxRange"] as? Number)?.let {
            config.customAxisMaximum = it.toDouble()
        }
        (axisJson["minRange"] as? Number)?.let {
            config.customAxisMinimum = it.toDouble()
        }
        (axisJson["reversed"] as? Boolean)?.let {
            config.reverse = it
        }
        (axisJson["show"] as? Boolean)?.let {
            config.enabled = it
        }
        (axisJson["tickCount"] as? Number)?.toInt()?.let {
            config.tickCount = it
        }

        (axisJson["axisline"] as? MutableMap<String, Any?>)?.let { axisLine ->
            (axisLine["color"] as? String)?.let {
                config.axisLineColor = ChartUtils.parseColor(it)
            }
            (axisLine["show"] as? Boolean)?.let {
                config.drawAxisLine = it
            }
            (axisLine["strokeWidth"] as? Number)?.toInt()?.let {
                config.axisLineWidth = it
            }
        }
        (axisJson["grid"] as? MutableMap<String, Any?>)?.let { grid ->
            (grid["color"] as? String)?.let {
                config.gridLineColor = ChartUtils.parseColor(it)
            }
            (grid["show"] as? Boolean)?.let {
                config.drawGridLine = it
            }
            (grid["strokeWidth"] as? Number)?.toInt()?.let {
                config.gridLineWidth = it
            }
        }
        (axisJson["label"] as? MutableMap<String, Any?>)?.let { label ->
            config.axisTitleColor = ChartUtils.parseColor(label["fontColor"] as? String ?: "black")
            (label["fontSize"] as? Number)?.toInt()?.let {
                config.axisTitleSizeInDp = it.toFloat()
            }
            config.drawAxisTitle = label["show"] as? Boolean ?: true
            config.axisTitle = label["text"] as? String ?: ""
        }
        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.let { tickLabel ->
            config.axisTickFontColor = ChartUtils.parseColor(tickLabel["fontColor"] as? String ?: "black")

            (tickLabel["fontSize"] as? Number)?.toInt()?.let {
                config.axisTickFontSizeInDp = it.toFloat()
            }
            config.drawAxisTick = tickLabel["show"] as? Boolean ?: true
            // Given sizes are turned into pixels with getPx, and a missing size becomes NaN;
            // either size being set turns on tick truncation.
            config.maxTickHeight = (tickLabel["maxHeight"] as? Number)?.let { getPx(it.toFloat()) } ?: Float.NaN
            config.maxTickWidth = (tickLabel["maxWidth"] as? Number)?.let { getPx(it.toFloat()) } ?: Float.NaN
            if(config.maxTickHeight.isNaN().not() || config.maxTickWidth.isNaN().not()){
                config.isTruncateTick = true
            }
            (tickLabel["alignMode"] as? String)?.let {
                when {
                    it.startsWith(prefix = "auto", ignoreCase = false) -> config.labelCountType =
                        AxisConfig.LabelCountType.AUTO
                    it.startsWith(prefix = "rotate", ignoreCase = false) -> {
                        config.labelCountType = AxisConfig.LabelCountType.FORCED
                        val angle = it.substringAfter(delimiter = "rotate(")
                            .substringBefore(delimiter = ")")
                        config.labelRotationAngle = angle.toFloatOrNull() ?: 45.0F
                    }
                }
            }
        }
        (axisJson["threshold"] as? MutableMap<String, Any?>)?.let {
            (it["line"] as? MutableMap<String, Any?>)?.let { line ->
                val thVals = line["values"] as? MutableList<*> ?: return@let
                val colorVals = ChartUtils.parseColor((line["color"] as? MutableList<*> ?: ArrayList<Any>()).map { c -> c.toString() })
                val showVal = line["show"] as? Boolean ?: true
                val strokeWidth = line["strokeWidth"] as? Number ?: 1
                val label = line["label"] as? MutableMap<String, Any?> ?: mutableMapOf()
                val labels = label["text"] as? MutableList<*> ?: ArrayList<Any>()
                // Each threshold value becomes one limit line; colours and label texts are matched
                // by index, so a missing colour gives black and a missing text gives "". Every
                // value must be numeric for the cast to succeed.
                thVals.forEachIndexed { index, value ->
                    val threshold = LimitLine((value as Number).toDouble()).apply {
                        this.lineColor = colorVals.getOrNull(index) ?: Colors.black
                        this.isEnabled = showVal
                        this.lineWidth = strokeWidth.toFloat()
                        this.textColor = ChartUtils.parseColor(label["fontColor"] as? String ?: "black")
                        (label["fontSize"] as? Number)?.let { this.textSizeInDp = it.toFloat() }
                        this.label = labels.getOrElse(index = index) { "" }.toString()
                    }
                    config.addLimitLine(threshold)
                }
            }
            (it["coloroverlay"] as? Map<String, Any?>)?.let { overLay ->
                val isShown = overLay["show"] as? Boolean ?: false
                // The overlay is built only when "show" is true; otherwise config.colorOverLay
                // keeps its previous value.
                if (isShown) {
                    val colorOverLay = ColorOverLay().apply {
                        show = true
                        (overLay["values"] as? MutableList<*>)?.let { list ->
                            value = ArrayList<Float>().apply {
                                // String, null and NaN entries are skipped, so the float list may
                                // be shorter than the JSON list.
                                list.forEach {
                                    if (it is String || isNullOrNan(it) || it == null) return@forEach
                                    add(ReportHelperFunctions.getToFloat(it))
                                }
                            }
                        }
                        overLay["color"]?.let {
                            val colorList = it as? MutableList<*>
                            // An empty or non-list colour value leaves the overlay's default
                            // colours in place.
                            if (colorList.isNullOrEmpty().not()) {
                                color = ChartUtils.parseColor(colorList!!.map { c -> c.toString() }).toMutableList()
                            }
                        }
                        (overLay["overlayRange"] as? String)?.let {
                            // Matching ignores case, and an unknown range name falls back to
                            // ABOVE.
                            this.overlayRange = when (it.lowercase()) {
                                "above" -> ColorOverLay.OverlayRange.ABOVE
                                "below" -> ColorOverLay.OverlayRange.BELOW
                                "equal" -> ColorOverLay.OverlayRange.EQUAL
                                "equalandabove" -> ColorOverLay.OverlayRange.EQUAL_AND_ABOVE
                                "equalandbelow" -> ColorOverLay.OverlayRange.EQUAL_AND_BELOW
                                else -> ColorOverLay.OverlayRange.ABOVE
                            }
                        }
                    }
                    config.colorOverLay = colorOverLay
                }
            }
        }
        (axisJson["subtickmark"] as? MutableMap<String, Any?>)?.let { subTickMark ->
            config.minorTickMarkColor = ChartUtils.parseColor(subTickMark["color"] as? String ?: "black")
            (subTickMark["size"] as? Number)?.let { config.minorTickMarkSizeInPx = it.toFloat() }
            config.minorTickMarkWidth = (subTickMark["strokeWidth"] as? Number)?.toFloat() ?: 1.0F
            config.minorTickMarkCount = (subTickMark["count"] as? Number)?.toInt() ?: 0
            // The presence of a subtickmark block alone turns minor tick marks on; width defaults
            // to 1 and count to 0.
            config.drawMinorTickMark = true
        }

    }

    /**
     * Fills the legend config from JSON; the legendType ends up set by whichever of "type",
     * "minRange", "maxRange", "stops" and "ranges" is handled last, in that order.
     */
    private fun prepareLegendConfigs(legendJson: Map<String, Any?>, config: LegendConfig) {
        (legendJson["layout"] as? String)?.let { layout ->
            if (layout == "horizontal") config.orientation =
                LegendConfig.Orientation.HORIZONTAL
            else config.orientation =
                LegendConfig.Orientation.VERTICAL
        }

        (legendJson["vAlign"] as? String)?.let { verticalAlign ->
            if (verticalAlign == "top") {
                // Only "top" and "bottom" are recognised; any other vAlign leaves the position
                // unchanged.
                config.position = LegendConfig.Position.TOP
            } else if (verticalAlign == "bottom") {
                config.position = LegendConfig.Position.BOTTOM
            }
        }
        (legendJson["colors"] as? MutableList<*>)?.let {
            config.colors = ChartUtils.parseColor(it.map { c -> c.toString() })
        }

        (legendJson["colorBand"] as? MutableMap<String, Any?>)?.let { colorBand ->

            // a color band always makes the legend continuous
            config.continuousLegend = true

            (colorBand["type"] as? String)?.let { type ->
                when (type) {
                    "discrete" -> { config.legendType = LegendConfig.Type.DISCRETE }
                    "continuous" -> {
                        // A later "minRange", "maxRange" or "stops" key sets LINEAR again, so
                        // "discrete" survives only when none of them and no "ranges" list is
                        // given.
                        config.legendType = LegendConfig.Type.LINEAR
                    }
                    "continuousDiscrete" -> config.legendType =  LegendConfig.Type.LINEAR_RANGE
                }
            }
            (colorBand["minRange"] as? Number)?.let {
                config.minValue = it.toDouble()
                config.legendType = LegendConfig.Type.LINEAR
            }
            (colorBand["maxRange"] as? Number)?.let {
                config.maxValue = it.toDouble()
                config.legendType = LegendConfig.Type.LINEAR
            }
            (colorBand["stops"] as? MutableList<Number>)?.let {
                config.legendType =  LegendConfig.Type.LINEAR
                config.stops =  it.map { ReportHelperFunctions.getToDouble(it) }.toMutableList()
            }
            (colorBand["ranges"] as? MutableList<*>)?.let {
                // The first item picks the mode. A number, or a list starting with a number, means
                // numeric ranges and starts a fresh ranges list; anything else means categories
                // and starts a fresh categories list.
                if (it.isNotEmpty()) {
                    when {
                        it.first() !is Number && ((it.first() as? MutableList<*>)?.firstOrNull() as? Number) == null -> {
                            config.legendType = LegendConfig.Type.DISCRETE_CONTINUES
                            config.categories = ArrayList()
                        }
                        else -> {
                            config.legendType = LegendConfig.Type.LINEAR_RANGE
                            config.ranges = ArrayList()
                        }
                    }
                }
                // each single value closes a range that starts at the previous one
                var ref = 0.0
                // Example: ranges [10, 20, [30, 40]] give Range(0, 10), Range(10, 20) and
                // Range(30, 40); a two-item list does not move ref, so a later single number would
                // start from 20.
                it.forEach { item ->
                    when (item) {
                        is String -> {
                            config.categories.add(item.toString())
                        }
                        is Number -> {
                            val value = getAsDoubleOrNan(item)
                            config.ranges.add(Range(ref, value))
                            ref = value
                        }
                        is List<*> -> {
                            if (item.size == 1) {
                                if (item[0] is Number) {
                                    val value = getAsDoubleOrNan(item[0])
                                    config.ranges.add(Range(ref, value))
                                    ref = value
                                } else {
                                    config.categories.add(item[0].toString())
                                }

                            } else if (item.size == 2) {
                                config.ranges.add(
                                    Range(
                                        getAsDoubleOrNan(item[0]),
                                        getAsDoubleOrNan(item[1])
                                    )
                                )
                            }
                        }
                    }

                }

            }
        }
        (legendJson["fontColor"] as? String)?.let {
            // The plain font, padding and enable keys are applied regardless of whether a colour
            // band was given.
            config.labelProp.color = ChartUtils.parseColor(it)
        }
        (legendJson["fontSize"] as? Number)?.let {
            config.labelProp.textSize = it.toFloat()
        }
        (legendJson["textPadding"] as? Number)?.let {
            config.formLabelMarginInPx = it.toInt()
        }
        (legendJson["enabled"] as? Boolean)?.let {
            config.enable = it
        }
    }

    /**
     * Turns "seriesdata" into a ChartData with one DataSet per entry in "chartdata" and registers
     * a default plot option for every series type it meets.
     */
    private fun getChartData(
        config: ZChartConfig,
        chartDataJson: Map<String, Any?>?,
        bubbleSizeIndex: Int,
        heatMapSizeIndex: Int,
        geoDataIndex: Int,
    ): ChartData {

        // Without series data the chart gets an empty ChartData, and parse then adds no y axes or
        // draw order for it.
        if (chartDataJson == null) {
            return ChartData()
        }

        val chartType = getPlotType(chartDataJson["type"].toString())
        val stackedPlotGroups = chartDataJson["stackGroup"] as? List<*>

        // Each stack group is a list of dataset indexes; it is copied to mutable lists and later
        // stored as barGroup unchanged.
        val stackedDataSetIndex = stackedPlotGroups?.let { stackedLists ->
            stackedLists.map { item ->
                (item as List<*>).toMutableList()
            }.toMutableList()
        }

        val valuesJsonList = chartDataJson["chartdata"] as? MutableList<Map<String, Any?>>
        val dataSets = ArrayList<DataSet>()
        // Counters are reset again so hierarchy numbering starts at zero for this series data.
        xString = 0
        yValue = 0
        valuesJsonList?.forEachIndexed { index, valueJson ->
            val seriesLabel = valueJson["seriesname"] as? String ?: ""
            val seriesType = valueJson["type"]
            // A series' own type wins over the chart-wide type; when neither string maps to a
            // ChartType the non-null assertion throws, so at least one of them must be recognised.
            val seriesChartType = getPlotType(seriesType.toString()) ?: chartType!!
            // Only the first series of each type creates its plot option, so its stacking flag
            // decides for all later series of that type until updatePlotOptions runs.
            if(config.plotConfig.plotOptions.containsKey(seriesChartType).not()){
                val plotOption = getPlotOptionForChartType(seriesChartType, bubbleSizeIndex, heatMapSizeIndex, isStackedPlot((seriesType ?: chartDataJson["type"]).toString()))
                config.plotConfig.plotOptions[seriesChartType] = plotOption
            }

            // One explicit colour string gives a single-colour list; otherwise colours come from
            // the palette by chart type and series position.
            val colorList = (valueJson["color"] as? String)?.let {
                listOf(ChartUtils.parseColor(it))
            } ?: getColorForSeries(seriesChartType, index)

            // Example: [1] becomes [1, 1], an empty list becomes [0, 0], and a missing key also
            // gives [0, 0]; a list of two or more is kept as it is. Every item must be numeric for
            // the cast.
            var selectedy2ColIndex = (valueJson["yaxiscolumnorder"] as? List<*>)?.map { (it as Number).toInt() }?.toMutableList()?.let { list ->
                if(list.isEmpty()){
                    mutableListOf(0, 0)
                } else if(list.size == 1){
                    mutableListOf(list[0], list[0])
                } else {
                    list
                }} ?: mutableListOf(0, 0)

            val isHiddenSeries = valueJson["hideInLegend"] != null
            // "disabled" hides the dataset; a missing or non-boolean value keeps it visible.
            val hidden = valueJson["disabled"] as? Boolean ?: false


            val values = ArrayList<Entry>()
            val dataPointsPerSeries = valueJson["data"] as? MutableList<List<*>>
            if(dataPointsPerSeries != null){
                // Hierarchy types get nested entries and geo heat maps get no entries at all from
                // "data"; every other type gets one entry per data point.
                if (seriesChartType.isHierarchyChart) {
                    values.addAll(prepareHierarchyEntries(dataPointsPerSeries))
                } else if (seriesChartType != ChartType.GEO_HEATMAP) {
                    values.addAll(prepareEntries(dataPointsPerSeries))
                }
            }

            val dataSet = DataSet(values, seriesLabel, seriesChartType)
            dataSet.colors = colorList.toMutableList()

            dataSet.yAxisColumnIndex = selectedy2ColIndex
            dataSet.isVisible = !hidden

            (valueJson["plotoptions"] as? MutableMap<String, Any?>)?.let { datasetOptions ->
                DatasetOptionParser.prepareSetOption(datasetOptions, dataSet)
            }
            dataSets.add(dataSet)

        }
        val chartData = ChartData(dataSets)

        stackedDataSetIndex?.let {
            // The stack groups were read as lists of any values and are cast here to integer index
            // lists without checking their items.
            chartData.barGroup = it as MutableList<MutableList<Int>>
        }
        return chartData
    }

    /**
     * Pie, funnel and sankey series take the whole palette, one colour per slice or node; other
     * types take a single colour by series index, wrapping around, so with a palette of n colours
     * series n reuses the first colour.
     */
    private fun getColorForSeries(chartType: ChartType, index: Int): List<Color> {

        return when (chartType) {
            ChartType.PIE, ChartType.FUNNEL, ChartType.SANKEY -> ColorScheme.greenColorPallet.toList()
            else -> {
                return listOf(ColorScheme.greenColorPallet[index%ColorScheme.greenColorPallet.size])
            }
        }
    }


    /**
     * Creates the default plot option for one chart type. The size index of bubble, heat map,
     * bubble pie and sankey options comes from the z axis column, and the first argument only sets
     * colourIndex.
     */
    private fun getPlotOptionForChartType(chartType: ChartType, index: Int, heatMapSizeIndex: Int, isStackedPlot: Boolean): IPlotOptions {
        return when (chartType) {
            ChartType.PIE -> PiePlotOptions()
            ChartType.BAR -> BarPlotOptions().apply { this.isStack = isStackedPlot }
            ChartType.LINE -> LinePlotOption().apply { this.isStack = isStackedPlot }
            ChartType.AREA -> AreaPlotOption().apply { this.isStack = isStackedPlot }
            ChartType.SCATTER -> ScatterPlotOption()
            ChartType.BUBBLE -> BubblePlotOptions().apply { this.sizeIndex = heatMapSizeIndex }
            ChartType.AREA_RANGE -> AreaRangePlotOption()
            ChartType.HEAT_MAP -> HeatMapPlotOption().apply { this.sizeIndex = heatMapSizeIndex }
            ChartType.FUNNEL -> FunnelPlotOption()
            ChartType.DIAL -> DialPlotOption()
            ChartType.RADAR -> RadarPlotOptions().apply { this.isStack = isStackedPlot }
            ChartType.PACKED_BUBBLE -> PackedBubblePlotOption()
            ChartType.WORD_CLOUD -> WordCloudPlotOption()
            ChartType.BUBBLE_PIE -> BubblePiePlotOption().apply {
                this.sizeIndex = heatMapSizeIndex
                // Fixed value set for every bubble pie chart; it is not read from the metadata.
                this.pieValIndex = 3
            }
            ChartType.GEO_HEATMAP -> GeoMapPlotOptions()
            ChartType.WATERFALL -> WaterfallPlotOption().apply {
                this.isStack = isStackedPlot
                // Fixed value set for every waterfall chart; it is not read from the metadata.
                cascadeCategoriesDataIndex = 2 // TODO: Check based on data index
            }
            ChartType.BOXPLOT -> BoxPlotOptions().apply { this.isStack = isStackedPlot }
            ChartType.SUNBURST -> SunBurstPlotOption()
            ChartType.BAR_RANGE -> BarRangePlotOption().apply { this.isStack = isStackedPlot }
            ChartType.SANKEY -> SankeyPlotOption().apply { this.sizeIndex = heatMapSizeIndex }
        }.apply {
            // Receives the colour column data index that parse passes in, or -1 when there is
            // none.
            this.colourIndex = index
        }
    }


    /**
     * Accepts both names and numeric codes; matching is case sensitive and only the listed
     * spellings count, so "Line" returns null, which can make the non-null assertion in
     * getChartData throw.
     */
    private fun getPlotType(chartName: String): ChartType? {
        return when (chartName) {
            "line", "LINE", "11" -> ChartType.LINE
            "pie", "8" -> ChartType.PIE
            "bar", "10", "9", "stkdbar", "6" -> ChartType.BAR
            "area", "AREA", "stkdarea", "14", "15" -> ChartType.AREA
            "scatter", "SCATTER", "12" -> ChartType.SCATTER
            "bubble", "20" -> ChartType.BUBBLE
            "heatmap", "3" -> ChartType.HEAT_MAP
            "web", "16" -> ChartType.RADAR
            "funnel", "7" -> ChartType.FUNNEL
            "dial", "18" -> ChartType.DIAL
            "AREARANGE", "21", "arearange" -> ChartType.AREA_RANGE
            "bubblepie", "BUBBLEPIE", "5" -> ChartType.BUBBLE_PIE
            "packedbubble", "19" -> ChartType.PACKED_BUBBLE
            "30", "geoheatmap" -> ChartType.GEO_HEATMAP
            "wordcloud", "2" -> ChartType.WORD_CLOUD
            "waterfall", "27" -> ChartType.WATERFALL
            "sankey", "SANKEY", "36" -> ChartType.SANKEY
            "bullet" -> ChartType.BAR
            "35", "boxplot" -> ChartType.BOXPLOT
            "sunburst", "17" -> ChartType.SUNBURST
            "barrange", "37" -> ChartType.BAR_RANGE

            else -> null
        }
    }

    /**
     * Only these four strings count as stacked; they are looked up in the same series-or-chart
     * type string that getPlotType saw.
     */
    private fun isStackedPlot(chartName: String): Boolean {
        return when (chartName) {
            "stkdbar", "10", "15", "stkdarea" -> true
            else -> false
        }
    }

    /**
     * Accepts two layouts, told apart by whether the first item of the first point is itself a
     * list. Example: [[[1,2],[3,4]],[[5,6]]] is grouped and gives three entries; [[1,2],[3,4]] is
     * flat and gives two. A grouped layout is flattened, so group borders are lost.
     */
    private fun prepareEntries(entriesArray: List<List<*>>): List<Entry> {
        val values = ArrayList<Entry>()

        if(entriesArray.firstOrNull()?.firstOrNull() is MutableList<*>) {
            entriesArray.forEach { dataPoints ->
                dataPoints.forEach { point ->
                    val entry = Entry(point as MutableList<Any>)
                    values.add(entry)
                }
            }
        } else {
            entriesArray.forEach { point ->
                val entry = Entry(point as MutableList<Any>)
                values.add(entry)
            }
        }
        return values
    }

    /**
     * Wraps the rows in synthetic Entry nodes numbered from the shared counters, so the result is
     * always a single-item list whose one root holds the whole tree.
     */
    @Suppress("UNCHECKED_CAST")
    private fun prepareHierarchyEntries(entryJson: List<List<*>>): List<Entry> {

        val childEntries = ArrayList<Entry>()
        // Nested layout: each top-level item becomes its own synthetic parent, and its rows, or
        // the item itself when it is a plain row, become children.
        if(entryJson.firstOrNull()?.firstOrNull() is MutableList<*>) {
            entryJson.forEach { series -> //series = List<List<Data>>, data = List<List<Any>>
                val seriesEntryData = Entry(xString++, yValue++)
                if(series.getOrNull(0) is MutableList<*>){
                    series.forEach { dataPoint ->//data = List<Any>
                        seriesEntryData.childEntries.add(getEntryForHierarchyData(dataPoint as MutableList<Any?>))
                    }
                } else {
                    seriesEntryData.childEntries.add(getEntryForHierarchyData(series as MutableList<Any?>))
                }
                childEntries.add(seriesEntryData)
            }
        } else {
            // Flat layout: all rows go under one synthetic parent. Example: [[a,1],[b,2]] with
            // counters at 0 give a parent Entry(0, 0) holding two child entries, and both counters
            // end at 1.
            val seriesEntryData = Entry(xString++, yValue++)
            entryJson.forEach { series -> //series = List<List<Data>>, data = List<List<Any>>
                seriesEntryData.childEntries.add(getEntryForHierarchyData(series as MutableList<Any?>))
            }
            childEntries.add( seriesEntryData)
        }

        // A single parent is returned as the root; several parents are wrapped in one more
        // synthetic root that takes the next counter values.
        return when {
            childEntries.size == 1 -> childEntries
            else -> listOf(Entry(xString++, yValue++).apply { this.childEntries.addAll(childEntries) })
        }
    }

    /**
     * A row whose first item is not a list is a leaf built from the row itself; otherwise every
     * item is parsed recursively under a new synthetic node. An empty row has no first item and
     * therefore becomes an empty leaf.
     */
    private fun getEntryForHierarchyData(dataPoint: MutableList<Any?>): Entry {
        if(dataPoint.getOrNull(0) !is MutableList<*> ) return Entry(dataPoint)
        val entry = Entry(xString++, yValue++)
        dataPoint.forEach { point ->
            val childEntry = getEntryForHierarchyData(point as MutableList<Any?>)
            entry.childEntries.add(childEntry)
        }

        return entry
    }

    /**
     * Copies only the keys that are present, leaving the other no-data text settings untouched.
     */
    private fun setNoDataText(noDataHandler: Map<String, Any?>, plotConfig: PlotConfig) {
        (noDataHandler["text"] as? String)?.let {
            plotConfig.noDataText = it
        }
        (noDataHandler["fontColor"] as? String)?.let {
            plotConfig.noDataTextColor = ChartUtils.parseColor(it)
        }
        (noDataHandler["fontSize"] as? Number)?.let {
            plotConfig.noDataTextSizeInDp = it.toFloat()
        }
    }

    /**
     * Returns null, which clears plotConfig.notes, when the x column or the first y column cannot
     * be found in the metadata. It must run after chartData is set, because the "dataIndex" branch
     * reads its datasets.
     */
    private fun prepareNoteEntries(notes: Map<String, Any?>, config: ZChartConfig): Notes? {
        val entries = ArrayList<NoteEntry>()
        var fontColor: Color? = null
        var fontSize: Float? = null

        val noteXIndex = config.metaInfo.columns.getOrNull(config.metaInfo.xColumnIndex)?.dataIndex ?: return null
        val noteYIndex = config.metaInfo.getYColumn(0, 0)?.dataIndex ?: return null

        (notes["options"] as? MutableMap<*, *>)?.let { options ->
            (options["customNote"] ?: options["stickyNote"] ) .let { stickyNote ->
                ((stickyNote as? MutableMap<*, *>) ?: mutableMapOf<Any, Any>()).let {
                    fontSize = (it["fontSize"] as? Number)?.toFloat()
                    fontColor = (it["fontColor"] as? String)?.let { color -> ChartUtils.parseColor(color) }
                }
            }
        }

        (notes["plotValues"] as? MutableList<*>)?.let {
            // Each plot value must be a map, or the cast throws. Its x and y come from the row at
            // the x and first y column data indexes, and are set only when both indexes lie inside
            // the row.
            it.forEach { entryInfo ->
                 (entryInfo as Map<*, *>).let {
                     val entry = NoteEntry()
                     (it["data"] as? MutableList<*>)?.let {data ->
                         if(noteXIndex < data.size && noteYIndex < data.size){
                             entry.x = data[noteXIndex]
                             entry.y = data[noteYIndex]
                         }
                     }
                     (it["text"] as? String)?.let {note ->
                         entry.notes = note
                     }
                     fontSize?.let{ fontSize ->
                         entry.textSizeInDp = fontSize.toFloat()
                     }
                     fontColor?.let{ fontColor ->
                         entry.textColor = fontColor
                     }
                     entries.add(entry)
                 }
            }
        }

        (notes["dataIndex"] as? Number)?.toInt()?.let { dataIndex ->
            val chartData = config.chartData
            val dataSets = chartData?.dataSets
            dataSets?.forEach { dataSet ->
                dataSet.values.forEach {
                    if(it.values.size > dataIndex){
                        val entry = NoteEntry().apply {
                            this.noteData = it
                            fontSize?.let{ fontSize ->
                                this.textSizeInDp = fontSize.toFloat()
                            }
                            fontColor?.let{ fontColor ->
                                this.textColor = fontColor
                            }
                        }
                        entries.add(entry)
                    }
                }
            }
        }

        return Notes(entries).apply {
            // Notes are enabled unless "enabled" is explicitly false.
            this.isEnabled = notes["enabled"] as? Boolean ?: true
        }
    }

    /**
     * Adds one ColumnInfo per metadata column to metaInfo.columns without clearing it first, so it
     * relies on a fresh MetaInfo per parse.
     */
    private fun prepareMetaInfo(metaInfo: MetaInfo, meta: Map<String, Any?>?) {
        val columns = meta?.get("columns") as? List<*>
        columns?.let {
            it.forEach {
                (it as Map<*, *>).let {
                    val info = ColumnInfo()
                    info.columnName = it["columnname"] as? String ?: ""
                    info.dataIndex = (it["dataindex"] as? Number)?.toInt() ?: 0
                    // Unknown or missing type names fall back to ORDINAL, and a missing dataindex
                    // falls back to 0.
                    info.dataType = it["datatype"]?.let {
                        when (it) {
                            "numeric" -> ZDataType.LINEAR
                            "time" -> ZDataType.DATETIME
                            "ordinal" -> ZDataType.ORDINAL
                            else -> ZDataType.ORDINAL
                        }
                    } ?: ZDataType.ORDINAL

                    // Only the formatter matching the column's data type is built, from its
                    // "time", "numeric" or "ordinal" block, or from an empty map when that block
                    // is missing.
                    when(info.dataType){
                        ZDataType.DATETIME -> {
                            info.dateTimeFormatter = FormatterUtils.getTimeFormatter(
                                (it["time"] as? MutableMap<String, Any>)?: mutableMapOf()
                            )
                        }
                        ZDataType.LINEAR -> {
                            info.numericFormatter = FormatterUtils.getNumericFormatter(
                                (it["numeric"] as? MutableMap<String, Any>)?: mutableMapOf()
                            )
                        }
                        ZDataType.ORDINAL -> {
                            info.ordinalFormatter = FormatterUtils.getOrdinalFormatter(
                                (it["ordinal"] as? MutableMap<String, Any>)?: mutableMapOf()
                            )
                        }
                    }

                    metaInfo.columns.add(info)
                }
            }
            // The axes are read inside the columns block, so without a columns list xColumnIndex
            // and yColumnIndex keep their defaults.
            val axes = meta?.get("axes") as? MutableMap<*, *>
            (axes?.get("x") as? List<*>)?.let {
                // Only the first x axis entry is used; it is a position in the columns list, not a
                // data index.
                metaInfo.xColumnIndex = (it[0] as Number).toInt()
            }
            (axes?.get("y") as? List<*>)?.let {
                // The y groups replace any default groups; each group is a list of column
                // positions, and its first position is the one that getYColumn(index, 0) refers
                // to.
                metaInfo.yColumnIndex.clear()
                it.forEach {
                    metaInfo.yColumnIndex.add((it as Collection<*>).map { (it as Number).toInt() }.toMutableList())
                }
            }
        }
    }

}
