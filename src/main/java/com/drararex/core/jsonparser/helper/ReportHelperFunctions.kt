/*
 * Converts a dashboard report model (its parsed dashboardChartData plus the raw chartJSON map in
 * viewData) into chart library objects: DataSets of Entries, x and y AxisConfigs, and per-type
 * plot options. The prepare*ChartData methods walk axis data, then series, then rows, building one
 * Entry per row with prepareEntry, caching the entries on the series and styling each DataSet
 * through updateDataSetOption and setDataSetOptions. axesSetup fills axis configs from chart.axes
 * via the x and y setup helpers and updateScaleType, while updatePlotOptions and its polar and geo
 * helpers read chart.plot.plotoptions. updatePlotOptions inspects entry values built earlier, and
 * updateXYStringOrder reads data types set by axesSetup, so data and axes must be prepared first.
 */
package com.drararex.core.jsonparser.helper

import androidx.core.text.isDigitsOnly
import com.drararex.core.viz.px
import com.drararex.core.color.Color
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import kotlinx.serialization.json.JsonNull
import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.components.LimitLine
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.AxisConfig.LabelCountType
import com.drararex.core.configs.AxisConfig.ZAxisOrient
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.RectMarker
import com.drararex.core.viz.getPx
import com.drararex.core.color.getCol
import com.drararex.core.configs.PlotConfig
import com.drararex.core.data.plotoption.GeoMapPlotOptions.GeoMapKey
import com.drararex.core.jsonparser.formatter.FormatterUtils
import com.drararex.core.jsonparser.model.BulletData
import com.drararex.core.jsonparser.model.NoteEntry
import com.drararex.core.jsonparser.model.Notes
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.data.ChartData
import java.util.ArrayList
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
import com.drararex.core.color.Colors.blue
import com.drararex.core.color.Colors.rgb
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.plotoption.AxisChartPlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.LinePlotOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.plotoption.WordCloudPlotOption
import com.drararex.core.shape.NeedleMarker
import com.drararex.core.utils.MPPointF
import kotlin.math.max
import kotlin.math.min
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.PolarPlotBase
import kotlin.math.PI

/**
 * Holds no mutable state of its own; every method works only on its arguments, changing the
 * configs, datasets and series objects passed in.
 */
object ReportHelperFunctions {


    /**
     * Builds a fresh palette on each call and wraps the index with modulo, so the index is
     * expected to be non-negative. With the 15 palette colours, index 17 gives 17 % 15 = 2, the
     * third colour.
     */
    private fun getColor(index: Int) = GreenColorPallete().let { it[index % it.size] }

    /**
     * Several dashboard variants collapse to one library ChartType, so anything that separates
     * them (horizontal, stacked, donut, bullet) has to come from plot options or axis setup keyed
     * on the dashboard type. Any type not listed, for example Combo or MARIMEKKO, falls back to
     * LINE.
     */
    private fun getNChartType(type: DashboardsChartType): ChartType {
        return when (type) {
            // Both dial variants share DIAL; the half or full sweep comes from the start and end
            // angles read in updatePolarChartPlotOptions.
            DashboardsChartType.Dial, DashboardsChartType.FullDial -> ChartType.DIAL
            DashboardsChartType.Web -> ChartType.RADAR
            DashboardsChartType.PackedBubble -> ChartType.PACKED_BUBBLE
            DashboardsChartType.SunBurst -> ChartType.SUNBURST
            // Donut and half-donut become plain PIE charts; the hole and sweep are set later from
            // the pie plot options.
            DashboardsChartType.Pie, DashboardsChartType.Donut, DashboardsChartType.HalfDonut -> ChartType.PIE
            // Bullet is drawn as a bar chart too; updatePlotOptions checks the dashboard type to
            // give it level-marker widths instead of the ordinary bar settings.
            DashboardsChartType.Bar,
            DashboardsChartType.HBar,
            DashboardsChartType.Grouped,
            DashboardsChartType.Stacked,
            DashboardsChartType.HStacked,
            DashboardsChartType.Bullet,
            DashboardsChartType.HGrouped -> ChartType.BAR

            DashboardsChartType.WATER_FALL -> ChartType.WATERFALL
            DashboardsChartType.BoxPlot -> ChartType.BOXPLOT
            DashboardsChartType.BarRange -> ChartType.BAR_RANGE
            // Both heat-map variants share HEAT_MAP; updatePlotOptions gives HeatMapSize a size
            // index on top of that.
            DashboardsChartType.HeatMap, DashboardsChartType.HeatMapSize -> ChartType.HEAT_MAP
            DashboardsChartType.Funnel -> ChartType.FUNNEL
            DashboardsChartType.Line, DashboardsChartType.SmoothLine -> ChartType.LINE
            DashboardsChartType.Area,
            DashboardsChartType.SmoothArea,
            DashboardsChartType.StackedArea -> ChartType.AREA

            DashboardsChartType.AreaRange -> ChartType.AREA_RANGE
            DashboardsChartType.Scatter -> ChartType.SCATTER
            DashboardsChartType.Bubble -> ChartType.BUBBLE
            DashboardsChartType.BubblePie -> ChartType.BUBBLE_PIE
            DashboardsChartType.Sankey -> ChartType.SANKEY
            DashboardsChartType.WordCloud -> ChartType.WORD_CLOUD
            // Every type below this line falls through to LINE.
            DashboardsChartType.GeoHeatMap -> ChartType.GEO_HEATMAP
            else -> ChartType.LINE
        }
    }

    /**
     * Accepts any text that parses as a Double, so "-1.5" and "1e3" count while "12%" does not.
     * The receiver-style isDigitsOnly() calls further down resolve to the androidx extension
     * instead, which accepts digit characters only.
     */
    private fun isDigitsOnly(txt: String) = txt.toDoubleOrNull() != null

    /**
     * Turns one raw data row into an Entry. The x cell is found through labelFormatter.dataIndex
     * and the value cell through vAxisLabelFormatter.dataIndex, and both formatters must carry an
     * index because they are unwrapped with !!. Accepted x labels are appended to the shared
     * labels list as a side effect, and chart-type extras such as radius, pie value, cascade flag,
     * whisker pairs and colour value are appended to the entry values afterwards in a fixed order.
     */
    private fun prepareEntry(
        modal: ReportDataModal,
        series: Series,
        row: ArrayList<*>,
        labels: ArrayList<String>,
        chartType: DashboardsChartType,
        isScatter: Boolean,
        labelFormatter: LabelTickFormatter,
        vAxisLabelFormatter: LabelTickFormatter
    ): Entry {
        if (row.firstOrNull() is ArrayList<*>) {
            // Nested rows become child entries of one parent entry
            val currentChildEntry = Entry(labels.size.toDouble(), 0.0)
            // Each cell of a nested row must itself be a list, since it is cast to ArrayList
            // before the recursive call; the children add their own labels to the same shared
            // list.
            row.forEach { currentRow ->
                currentChildEntry.apply {
                    childEntries += prepareEntry(
                        modal,
                        series,
                        currentRow as ArrayList<Any>,
                        labels,
                        chartType,
                        isScatter,
                        labelFormatter,
                        vAxisLabelFormatter
                    )
                }
            }
            return currentChildEntry
        } else {

            // labelIndex picks the x cell and labelFallbackIndex picks the value cell; both are
            // also stored in the EntryInfo below.
            val labelIndex = labelFormatter.dataIndex
            val labelFallbackIndex = vAxisLabelFormatter.dataIndex

            val labelFallback: Any? = row.getOrNull(labelIndex!!)
            var labelMin: Any? = null
            var labelMax: Any? = null
            // For area range, box plot and bar range the value cell holds a [min, max] pair; for
            // every other type it holds a single value kept in labelMax. A BarRange row ["Q1",
            // [10, 25]] gives labelMin 10 and labelMax 25. When a range type has no list in that
            // cell, both stay null and later parse as NaN.
            if (series.chartType != DashboardsChartType.AreaRange
                && series.chartType != DashboardsChartType.BoxPlot
                && series.chartType != DashboardsChartType.BarRange
            ) {
                labelMax = row.getOrNull(labelFallbackIndex!!)
            } else {
                (row.getOrNull(labelFallbackIndex!!) as? ArrayList<*>)?.let {
                    // Only the first two items of the pair are read; a shorter list throws
                    // IndexOutOfBoundsException.
                    labelMin = it[0]
                    labelMax = it[1]
                }
            }
            // Holds a whisker or range pair as two Doubles. The values pass through string form,
            // so numbers stored as text parse too, while non-numeric text throws
            // NumberFormatException.
            var pointVals = arrayOf<Any>()
            fun updatePointsVals(minVal: Any?, maxVal: Any?) {
                pointVals = arrayOf("$minVal".toDouble(), "$maxVal".toDouble())
            }


            // NaN marks "no value", so the radius is still appended to every entry and the extras
            // after it keep fixed positions.
            var minValuePoint = Double.NaN
            var pointRadius = Double.NaN
            var bubblePieValue: Double? = null
            var colorIndex: Int? = null
            // Bubble, heat map and marimekko rows hold the point size at the z index
            if (series.chartType.isBubbleFamily || series.chartType.isHeatMapFamily
                || series.chartType == DashboardsChartType.MARIMEKKO
            ) {
                // The z index names the row cell with the point size; a missing or non-numeric
                // cell gives NaN.
                series.zindex?.let { bubbleRadiusAxisIndex ->
                    pointRadius = "${row.getOrNull(bubbleRadiusAxisIndex)}".toDoubleOrNull() ?: Double.NaN
                    // Bubble pie reads its pie value from the cell just after the radius, e.g.
                    // row[3] when zindex is 2, and falls back to the cell named by dataIndices
                    // "bubblePieVal" when that cell is not numeric.
                    if (series.chartType == DashboardsChartType.BubblePie) {
                        bubblePieValue = "${row.getOrNull(bubbleRadiusAxisIndex + 1)}".toDoubleOrNull()
                            ?: run {
                                series.dataIndices["bubblePieVal"]?.let { index ->
                                    "${row.getOrNull(index)}".toDoubleOrNull()
                                }
                            }
                    }
                }
            } else if (series.chartType == DashboardsChartType.WATER_FALL) {
                // The cascade flag cell is parsed with toInt, so a null cell gives 0 and
                // non-integer text throws. With no "isCascadeIndex" key colorIndex stays null and
                // no flag is appended.
                colorIndex = series.dataIndices["isCascadeIndex"]?.let { isCascadeIndex ->
                    row.getOrNull(isCascadeIndex)?.toString()?.toInt() ?: 0
                }
            } else if (series.chartType == DashboardsChartType.BoxPlot) {
                // A list in the third cell is the whisker pair, read by the fallback below.
                minValuePoint = row.getOrNull(2)?.takeIf { it !is ArrayList<*> }?.toString()?.toDouble() ?: run {
                    (row.getOrNull(2) as? ArrayList<*>)?.let {
                        updatePointsVals(it[0], it[1])
                    }
                    // A whisker list in cell 2 fills pointVals and leaves minValuePoint as NaN.
                    Double.NaN
                }
                (row.getOrNull(3) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                } ?: {
                    row.getOrNull(3)?.toString()?.let {
                        minValuePoint = it.toDouble()
                    }
                }.invoke()
            } else if (series.chartType == DashboardsChartType.BarRange) {
                (row.getOrNull(2) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                } ?: (row.getOrNull(3) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                }
            } else if (series.chartType == DashboardsChartType.Sankey) {
                // Sankey reads the link size from the fixed cell 2, and only when a z index is
                // configured.
                if (series.zindex != null) {
                    pointRadius = "${row.getOrNull(2)}".toDoubleOrNull() ?: Double.NaN
                }
            }

            // Tooltip labels and values are built by the chart data model per row; a missing key
            // gives an empty list.
            val entryTooltips = modal.dashboardChartData.prepareTooltipForEntry(row as ArrayList<Any?>, series)

            val currentRowLabelTooltip =
                entryTooltips["tooltipLabels"] ?: arrayListOf()
            val currentRowValuesTooltip =
                entryTooltips["tooltipValues"] ?: arrayListOf()

            // This text is formatted as ordinal data through the label formatter's data-label
            // format and is kept only in EntryInfo, not used as the entry's x.
            val labelText = labelFormatter.run {
                getFormatter().getDataLabelsFormat()
                    .formatValue(null, "$labelFallback", ValueFormat.NONE_TYPE, ZDataType.ORDINAL)
            }
            // The x label is kept, and added to the shared labels list, only when it is neither
            // JsonNull nor null. A rejected label leaves fallbackLabelString null, so a discrete
            // entry is built with a null x and labels.size does not grow.
            val fallbackLabelString =
                if (labelFallback !is JsonNull && labelFallback != null
                    && (!labelFallback.equals(null) || modal.dashboardChartData.isNullValueAllowed)
                ) {
                    (labelFallback.toString())
                        .also { labels += it }
                } else
                    null
            // A null value becomes the text "null", which parses to NaN below.
            val dataLabel = "$labelMax"

            // Numeric x for non-discrete axes; an ordinal label like "Jan" becomes NaN here.
            val fallbackLabelVal = "$labelFallback".toDoubleOrNull() ?: Double.NaN
            val labelVal = dataLabel.toDoubleOrNull() ?: Double.NaN
            val minLabel = "$labelMin".toDoubleOrNull() ?: Double.NaN

            // Scatter mode or an ordinal x formatter always makes x discrete; otherwise the
            // formatter's own isDiscrete flag decides, with false when unset. The isScatter
            // argument is the combo-with-bar flag passed by prepareChartData.
            var isDiscrete =
                if (isScatter || labelFormatter.dataType == DataType.Ordinal) true else labelFormatter.isDiscrete ?: false
            // Chart types with an ordinal x axis always force discrete x, whatever the formatter
            // says.
            if (chartType.isOrdinalX) {
                isDiscrete = chartType.isOrdinalX
            }

            // An ordinal value formatter keeps y as raw text instead of a number.
            val isLabel2Ordinal = vAxisLabelFormatter.dataType == DataType.Ordinal

            // The first true branch wins, covering the four mixes of discrete x and ordinal y.
            // Discrete x with numeric y turns ["Jan", "12"] into Entry("Jan", 12.0); numeric x
            // with ordinal y turns ["3", "High"] into Entry(3.0, "High"). When a range minimum
            // exists, y becomes the array [min, max] instead.
            return when (true) {
                (isDiscrete && isLabel2Ordinal) -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelString, dataLabel)
                    else
                        Entry(fallbackLabelString, arrayOf<Any>(minLabel, dataLabel))
                }

                // Discrete x with numeric y: a non-numeric value cell becomes NaN.
                isDiscrete -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelString, labelVal)
                    else
                        Entry(fallbackLabelString, arrayOf(minLabel, labelVal))
                }

                // Numeric x with ordinal y: the x text must parse as a number or the entry gets
                // NaN for x.
                isLabel2Ordinal -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelVal, dataLabel)
                    else
                        Entry(fallbackLabelVal, arrayOf<Any>(minLabel, dataLabel))
                }

                else -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelVal, labelVal)
                    else
                        Entry(fallbackLabelVal, arrayOf(minLabel, labelVal))
                }
            }.apply {
                // EntryInfo keeps the dataset index, both data indices, the tooltips, the raw row
                // and the formatted label, so later code can trace an entry back to its source
                // row.
                data = EntryInfo(
                    series.dataSetIndex,
                    labelIndex,
                    labelFallbackIndex,
                    currentRowLabelTooltip,
                    currentRowValuesTooltip,
                    row as ArrayList<Any>,
                    labelText
                )

                // Order of appended extras: radius always (NaN when absent), then the bubble pie
                // value, then the cascade flag, then box plot minimum and pair or bar range pair,
                // then the colour value. Changing this order shifts every extra's position in the
                // entry values.
                values += pointRadius
                bubblePieValue?.let {
                    values += it
                }
                colorIndex?.let { isCascadeIndex: Int ->
                    values += isCascadeIndex
                }
                // Box plot appends the scalar minimum first and then the whisker pair.
                if (series.chartType == DashboardsChartType.BoxPlot) {
                    values += minValuePoint
                    // Wrapping pointVals in a one-element list makes += add the array as a single
                    // value rather than spreading its two numbers.
                    values += listOf<Any>(pointVals)
                }
                if (series.chartType == DashboardsChartType.BarRange) {
                    values += listOf<Any>(pointVals)
                }

                // A colour value is appended only when the chart data has a colour formatter with
                // a data index.
                if (modal.dashboardChartData.colorValueFormatter?.dataIndex != null) {
                    val colorIndex =
                        modal.dashboardChartData.colorValueFormatter?.dataIndex?.toInt() ?: 0
                    // A missing colour axis or type counts as a discrete scale.
                    val isContinuos =
                        modal.dashboardChartData.colorAxis?.type?.isContinuosScale
                            ?: false
                    // Continuous scales take the value from the row's colour cell, while discrete
                    // scales colour by the series name.
                    if (isContinuos) {
                        row.getOrNull(colorIndex)?.apply {
                            if (isContinuos && modal.dashboardChartData.colorAxis?.type?.isLinear == true) {
                                // Linear continuous scales need a number; non-numeric text gives
                                // NaN.
                                values += (this.toString().toDoubleOrNull() ?: Double.NaN)
                            } else {
                                values += (this.toString() ?: "")
                            }
                        } ?: {
                            // A missing colour cell still appends NaN, so every entry of a
                            // continuous chart carries a colour value.
                            values += Double.NaN
                        }.invoke()
                    } else {
                        values += series.name
                    }
                }
            }
        }
    }

    /**
     * Sets colours first and then the type-specific options, and that order matters because
     * several setDataSetOptions branches read set.color as an RgbColor for their markers.
     */
    private fun updateDataSetOption(
        chartType: DashboardsChartType,
        dataSet: DataSet,
        index: Int,
        customizedColor: Color?,
        plotOptionsData: Map<String, Any>
    ) {
        // Non-axis charts such as pie get the whole palette, one colour per slice.
        if (chartType.isNonAxisChart) {
            dataSet.colors = GreenColorPallete()
        } else {
            // Axis charts get one colour: the customised colour when given, otherwise the palette
            // colour chosen by dataset index.
            dataSet.colors = arrayListOf(customizedColor ?: getColor(index))
        }
        // Value labels start off here; setDataSetOptions turns them on only when the plot options
        // carry datalabels.
        dataSet.isDrawValuesEnabled = false
        setDataSetOptions(dataSet, chartType, plotOptionsData = plotOptionsData)
    }



    /**
     * Switches off the inner ring, centre circle and outer ring together, leaving a plain pie.
     */
    private fun updatePlotOptionsPieLambda(options: PiePlotOptions) {
        options.isInnerRingEnabled = false
        options.isCenterCircleEnabled = false
        options.isOuterRingEnabled = false
    }

    private fun updateScaleType(config:AxisConfig,formatter: LabelTickFormatter,isWeb:Boolean) {
        if(formatter.isDiscrete == true) {
            config._dataType = ZDataType.ORDINAL
        }else {
            when (formatter.dataType) {
                DataType.Numeric -> {
                    config._dataType = ZDataType.LINEAR
                    // Numeric axes also get a maximum decimal interval of 0.90.
                    config.maximumDecimalInterval = 0.90
                }
                // Time data stays ORDINAL when isWeb is true; otherwise the tick type comes from
                // the formatter's TimeFormats axis format, defaulting to DATE.
                DataType.Time -> {
                    if (isWeb) {
                        // web charts keep time values on an ordinal scale
                        config._dataType = ZDataType.ORDINAL
                    }else{
                        config._dataType =ZDataType.DATETIME
                        val tickType = (formatter.dateTimeFormatter?.getAxisFormat() as? TimeFormats)?.tickType ?: DateTimeTickType.DATE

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
     * Applies the xaxis JSON map to the x AxisConfig. Both callers in axesSetup pass
     * plotConfig.isRotated as isWeb, so the margin defaults and reverse handling below follow the
     * rotated plot. Scale type is set last, after thresholds, and chart types with an ordinal x
     * then override it.
     */
    private fun xAxisCompleteSetup(config:AxisConfig,
                                           it:XAxisData,
                                           type:DashboardsChartType,
                                           isWeb:Boolean,
                                           map:Map<String,Any?>) {
        (map["orient"] as? String)?.let{
            // Only "top" changes the orientation; any other value leaves it as it was.
            if(it == "top") {
                config.orient = ZAxisOrient.TOP
            }
        }

        // Margins are read with as? Float, so a value stored as Int or Double fails the cast and
        // the default applies. In this branch marginLeft defaults to 5 and marginTop to 0 before
        // getPx.
        if (isWeb) {
            getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginLeft") as? Float ?: 5.0f).let { xAxisTickMarginLeft ->
                getPx((map["ticklabel"] as? MutableMap<String,Any?>)?.get("marginTop") as? Float ?: 0.0f).let { xAxisTickMarginTop ->
                    config.axisTickOffset.set(xAxisTickMarginLeft,
                        xAxisTickMarginTop,
                        xAxisTickMarginLeft,
                        xAxisTickMarginTop)

                    // moving the axis Title using the appropriate margin left values for the tick
                    if (config.orient == ZAxisOrient.BOTTOM) {
                        // Bottom axes shift the title by the left margin and the bottom offset;
                        // top axes use the top and right slots instead.
                        config.axisTitleOffset.set(xAxisTickMarginLeft, 0f, 0f, xAxisTickMarginTop)
                    } else {
                        // top
                        config.axisTitleOffset.set(0f, xAxisTickMarginTop, xAxisTickMarginLeft, 0f)
                    }
                }
            }
        } else {
            // Here marginTop defaults to 5, and marginLeft defaults to 5 for web chart types and 0
            // otherwise.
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
            // Set before the thresholds below, which copy this size into their limit-line text.
            config.axisTickFontSizeInDp =  it
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("fontColor") as?  String)?.let {
            config.axisTickFontColor =  ChartUtils.parseColor(it)
        }

        (map["ticklabel"] as? MutableMap<String,Any?>)?.apply{
            // A value whose text is "null" is skipped; any other width both caps tick labels and
            // turns on truncation.
            this["maxWidth"]?.let {
                if(it.toString()!="null") {
                    config.maxTickWidth = getPx(getToFloat(it))
                    config.isTruncateTick = true
                }
            }
            this["maxHeight"]?.let {
                // A "null" height clears the cap to NaN.
                config.maxTickHeight = if(it.toString()!="null")getPx(getToFloat(it)) else Float.NaN
            }
        }

        // The axis is shown unless the JSON says show false.
        config.enabled = (map["show"] as? Boolean) ?: true

        // Axis line drawing follows axisline.show, defaulting to true.
        config.drawAxisLine =
            ( (map["axisline"] as? MutableMap<String,Any?>)?.get("show")) as? Boolean ?: true

        // When isWeb is true the JSON flag is inverted and the default is true, so reversed false
        // gives reverse true. Otherwise the flag is used as given, defaulting to false.
        config.reverse =  (map["reversed"] as? Boolean)?.let {if(isWeb) !it else it } ?: isWeb

        (map["ticklabel"] as? MutableMap<String,Any?>)?.apply{ this["rotation"]?.let{
            // Only all-digit text counts as a number, so "30" gives 30f while "-45" or "22.5"
            // falls back to 45f.
            config.labelRotationAngle = if(it.toString().isDigitsOnly()) getToFloat(it) else 45f
        } }

        ((map["axisline"] as? MutableMap<String,Any?>)?.get("color") as?  String)?.let {
            config.axisLineColor =  ChartUtils.parseColor(it)
        }

        (map["axisline"] as? MutableMap<String,Any?>)?.apply{
            this["strokeWidth"]?.let {
                // Parsed with getToInt, so "2" and "2%" work while "2.5" throws
                // NumberFormatException.
                config.axisLineWidth = getToInt(it)
            }
        }

        (map["tickCount"] as? Int)?.apply{  config.tickCount = this }

        config.drawAxisLine =
            ( (map["axisline"] as? MutableMap<String,Any?>)?.get("show") ) as? Boolean ?: true

        (map["minRange"])?.let {
            // A JSON value whose text is "null" becomes 0.0 here, whereas the y axis setup skips
            // such values.
            config.customAxisMinimum = getToDouble(it)
        }

        (map["maxRange"])?.let {
            config.customAxisMaximum = getToDouble(it)
        }

        // The title text comes from the axis model; label.show can still hide it.
        config.axisTitle = it.axisLabel

        ((map["label"] as? MutableMap<String,Any?>)?.get("show") as?  Boolean)?.let {
            config.drawAxisTitle =  it
        }

        ((map["ticklabel"] as? MutableMap<String,Any?>)?.get("alignMode") as?  String)?.let{
            // Any align mode starting with "rotate" forces the label count type.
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
            // Every threshold becomes a blue one-pixel limit line with black text and a rectangle
            // marker.
            it.thresholds.forEach {
                // The lambda parameter here shadows the XAxisData parameter it; inside the loop it
                // means the threshold.
                val ll = LimitLine(it.value,it.label)
                ll.apply {
                    lineColor = Colors.blue
                    lineWidth = 1f
                    textSizeInDp = config.axisTickFontSizeInDp
                    markerProperties.apply {
                        fillAlpha = 1.0
                        fillColor = ll.lineColor as RgbColor
                        ll.textColor = Colors.black
                        this.type = MarkerShape.MarkerType.CUSTOM
                        customMarkerRenderer = RectMarker()
                    }
                }
                // Limit lines are added, so calling this twice on one config adds each threshold
                // twice.
                config.addLimitLine(ll)
            }
        }

        // Runs after the JSON settings so the formatter decides the scale; an empty
        // LabelTickFormatter is used when the axis has none.
        updateScaleType(config,it.formatter ?: LabelTickFormatter(),type.isWeb())

        // Chart types with an ordinal x override the formatter's scale choice.
        if(type.isXOrdinal()){
            config._dataType = ZDataType.ORDINAL
            // Heat maps also force the label count type so every category gets a label.
            if(type.isHeatMapFamily()) config.labelCountType = LabelCountType.FORCED
        }
    }


    /**
     * Applies one yaxis JSON map to a y AxisConfig. Margins are read in swapped roles depending on
     * plotConfig.isRotated, and later keys can override earlier ones: show overrides the axis
     * line, while label.show can turn the title back on. The scale type comes last, from the first
     * series' formatter.
     */
    private fun yAxisCompleteSetup(config: AxisConfig, data: AxisData, axisJson: Map<String, Any?>, plotConfig: PlotConfig) {
        val isHorizontalChart = plotConfig.isRotated

        // A missing orient keeps the config's current orientation; "left" gives LEFT and any other
        // text gives RIGHT.
        val orient = axisJson["orient"] as? String
        when (orient) {
            null -> {
            }
            "left" -> config.orient = AxisConfig.ZAxisOrient.LEFT
            else -> config.orient = AxisConfig.ZAxisOrient.RIGHT
        }

        // Rotated plots read marginLeft (default 0) and marginTop (default 5) directly.
        if (isHorizontalChart) {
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
            // Unrotated plots read marginTop into leftOffset and marginLeft into topOffset and
            // pass them swapped, so marginTop 2 and marginLeft 8 give a tick offset of getPx(8),
            // getPx(2), getPx(8), getPx(2).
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

        // Size and colour apply only when stored as Float and String; other types are ignored.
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
            // Any size value turns on tick marks.
            it["size"]?.let { mSize ->
                config.tickMarkSizeInPx = getPx(mSize.getToFloat())
                config.drawTickMark = true
            }
        }
        (axisJson["reversed"] as? Boolean)?.let { config.reverse = it }

        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.let {
            // Non-digit rotation text gives 0 here, unlike the x axis default of 45.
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
        // Unlike the x axis, a "null" range is skipped instead of becoming 0.0.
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
                config.drawAxisTitle = it
            }

        (axisJson["ticklabel"] as? MutableMap<String, Any?>)?.get("alignMode")
            ?.let { it as? String }
            ?.let {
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
        // Only the first series' formatter decides the scale of an axis shared by several series.
        val formatter =
            data.series.firstOrNull()?.dataFormatter ?: LabelTickFormatter()

        // isWeb is false, so time data always gets a DATETIME scale on y axes.
        updateScaleType(config,
            formatter,
            false
        )
    }

    /**
     * Returns a new mutable list of 15 colours on each call, so callers may change it freely. The
     * explicit cast on the first item fixes the element type of the list.
     */
    fun GreenColorPallete(): MutableList<Color> {
        return mutableListOf(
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



    /**
     * Sets up the x axis config and the y axis configs of a report chart from its chart JSON,
     * depending on the chart type.
     */
    fun axesSetup(plotConfig: PlotConfig,
                  reportData: ReportDataModal,
                  chartType: DashboardsChartType,
                  xConfigs: AxisConfig, yConfigList: MutableList<AxisConfig>) {

        // The chart JSON, chart.axes and xaxis may be missing: x then falls back to an empty map
        // and y to an empty list. Present values of the wrong type make the as casts throw, and
        // the branches below index yaxis directly, so each y axis needs a matching JSON entry.
        val axesChart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
        val axes = (axesChart?.get("chart") as? MutableMap<String, Any?>)?.get("axes") as? MutableMap<String, Any?>
        val xAxisJSON = (axes?.get("xaxis")) as MutableMap<String, Any?>? ?: LinkedHashMap()
        val yAxisArrayList = axes?.get("yaxis") as ArrayList<Map<String, Any?>>? ?: ArrayList()

        // Each branch configures a whole chart family; only the dial, web and default branches add
        // y configs.
        when (chartType) {
            // Packed bubble hides the x axis, adds no y axes and uses the chart margins as extra
            // offsets.
            DashboardsChartType.PackedBubble -> {
                xConfigs.enabled = false

                val chart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
                val chartJSON = chart?.get("chart") as? MutableMap<String, Any?>
                val marginLeft = chartJSON?.get("marginLeft") as? Float
                // Margins apply only when stored as Float and go through getPx; otherwise the
                // offset is 0.
                plotConfig.extraLeftOffset = if (marginLeft != null) getPx(marginLeft) else 0f

                val marginTop = chartJSON?.get("marginTop") as? Float
                plotConfig.extraTopOffset = if (marginTop != null) getPx(marginTop) else 0f

                val marginRight = chartJSON?.get("marginRight") as? Float
                plotConfig.extraRightOffset = if (marginRight != null) getPx(marginRight) else 0f

                val marginBottom = chartJSON?.get("marginBottom") as? Float
                plotConfig.extraBottomOffset = if (marginBottom != null) getPx(marginBottom) else 0f

                // A zero minimum offset lets the margins above alone decide the padding.
                plotConfig.minOffset = 0f

            }

            // Dials use an ordinal x axis whose line, ticks and title are hidden unless xaxis.show
            // says otherwise.
            DashboardsChartType.Dial,
            DashboardsChartType.FullDial -> {
                plotConfig.minOffset = 10f
                plotConfig.extraRightOffset = getPx(5f)
                plotConfig.extraLeftOffset = getPx(5f)

                xConfigs._dataType = ZDataType.ORDINAL
                xConfigs.drawAxisLine = false
                xConfigs.drawAxisTick = false
                xConfigs.drawAxisTitle = false
                val show = xAxisJSON["show"] as? Boolean
                if (show != null){
                    xConfigs.drawAxisLine = show
                    xConfigs.drawAxisTick = show
                    xConfigs.drawAxisTitle = show
                }

                // One y config per axis data entry, each read from the first yaxis JSON entry.
                for (axisData in reportData.dashboardChartData.axisDataList) {
                    val axisConfig = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                    axisConfig.drawAxisLine = false

                    val yAxisJSON = yAxisArrayList[0]
                    yAxisCompleteSetup(axisConfig, axisData, yAxisJSON, plotConfig)
                    // A subtickmark map turns on minor tick marks with a fixed size of 15 px, plus
                    // its optional colour and count.
                    val subTickMark = yAxisArrayList[0]["subtickmark"] as? MutableMap<String, Any?>
                    if (subTickMark != null ){
                        axisConfig.minorTickMarkSizeInPx = 15f
                        axisConfig.drawMinorTickMark = true
                        val color = subTickMark["color"] as? String
                        if (color != null){
                            axisConfig.minorTickMarkColor = ChartUtils.parseColor(color)
                        }

                        val count = subTickMark["count"] as? Int
                        if (count != null){
                            axisConfig.minorTickMarkCount = count
                        }
                    }
                    yConfigList.add(axisConfig)
                }
            }
            // Sunburst disables x first, but xAxisCompleteSetup sets enabled again from show (true
            // when absent), so the axis stays disabled only when there is no x model or show is
            // false.
            DashboardsChartType.SunBurst -> {
                xConfigs.enabled = false
                val xAxisDataModal = reportData.dashboardChartData.xAxis
                if (xAxisDataModal != null) {
                    xAxisCompleteSetup(xConfigs, xAxisDataModal, chartType, plotConfig.isRotated, xAxisJSON)
                }

                // Margins are read the same way as for packed bubble.
                val chart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
                val chartJSON = chart?.get("chart") as? MutableMap<String, Any?>
                val marginLeft = chartJSON?.get("marginLeft") as? Float
                plotConfig.extraLeftOffset = if (marginLeft != null) getPx(marginLeft) else 0f

                val marginTop = chartJSON?.get("marginTop") as? Float
                plotConfig.extraTopOffset = if (marginTop != null) getPx(marginTop) else 0f

                val marginRight = chartJSON?.get("marginRight") as? Float
                plotConfig.extraRightOffset = if (marginRight != null) getPx(marginRight) else 0f

                val marginBottom = chartJSON?.get("marginBottom") as? Float
                plotConfig.extraBottomOffset = if (marginBottom != null) getPx(marginBottom) else 0f

                plotConfig.minOffset = 0f
            }
            // Web charts get one y config built from the first yaxis entry and the first series'
            // formatter.
            DashboardsChartType.Web -> {
                val yAxisConfig = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                val axisDataList = reportData.dashboardChartData.axisDataList
                val axisData = axisDataList.firstOrNull()

                val formatters = axisData?.series?.firstOrNull()?.dataFormatter
                if (formatters != null){
                    updateScaleType(yAxisConfig, formatters, false)
                }
                // Tick margins default to 5 before getPx when absent or not stored as Float.
                val yAxisJSON = yAxisArrayList[0]["ticklabel"] as? MutableMap<String, Any?>
                val marginLeft = (yAxisJSON?.get("marginLeft") as? Float)?.let { getPx(it) } ?: getPx(5f)
                val marginTop = (yAxisJSON?.get("marginTop") as? Float)?.let { getPx(it) } ?: getPx(5f)

                yAxisConfig.axisTickOffset.set(marginLeft, marginTop, marginLeft, marginTop)
                yAxisConfig.drawAxisTick = false

                // The axis line is hidden unless shown explicitly, and its width defaults to 1.
                var axisLine = yAxisArrayList[0]["axisline"] as? MutableMap<String, Any?>
                yAxisConfig.drawAxisLine = axisLine?.get("show") as? Boolean ?: false
                axisLine = yAxisArrayList[0]["axisline"] as? MutableMap<String, Any?>
                yAxisConfig.axisLineWidth = axisLine?.get("strokeWidth")?.getToInt() ?: 1

                // Range values go through getToDouble, so "null" text gives 0.0 and "10%" gives
                // 10.0.
                val minRange = yAxisArrayList[0]["minRange"]
                if (minRange != null){
                    yAxisConfig.customAxisMinimum = minRange.getToDouble()
                }

                val maxRange = yAxisArrayList[0]["maxRange"]
                if (maxRange != null){
                    yAxisConfig.customAxisMaximum = maxRange.getToDouble()
                }
                yConfigList.add(yAxisConfig)


                val xAxisData = reportData.dashboardChartData.xAxis
                val formatter = xAxisData?.formatter
                if (formatter != null){
                    // isWeb true keeps a time x axis ordinal on web charts.
                    updateScaleType(xConfigs, formatter, true)
                }
                // The x tick offsets use the same 5 defaults as the y axis.
                val xTickLabelJSON = xAxisJSON["ticklabel"] as? MutableMap<String, Any?>
                val marginLeft1 = (xTickLabelJSON?.get("marginLeft") as? Float)?.let { getPx(it) } ?: getPx(5f)
                val marginTop1 = (xTickLabelJSON?.get("marginTop") as? Float)?.let { getPx(it) } ?: getPx(5f)

                xConfigs.axisTickOffset.set(marginLeft1, marginTop1, marginLeft1, marginTop1)
                val rotate = xTickLabelJSON?.get("rotation")
                if (rotate != null){
                    xConfigs.labelRotationAngle = rotate.getToFloat()
                }
                axisLine = xAxisJSON["axisline"] as? MutableMap<String, Any?>
                xConfigs.drawAxisLine = axisLine?.get("show") as? Boolean ?: false
                // x ticks are always drawn on web charts, while the x axis line follows
                // axisline.show and defaults to hidden.
                xConfigs.drawAxisTick = true
                val strokeWidth = axisLine?.get("strokeWidth")
                xConfigs.axisLineWidth = strokeWidth?.getToInt() ?: 1
            }

            else -> {
                // All other chart types run the full x setup and one y config per axis data entry.
                val xAxisDataModal = reportData.dashboardChartData.xAxis
                if (xAxisDataModal != null) {
                    xAxisCompleteSetup(xConfigs, xAxisDataModal, chartType, plotConfig.isRotated, xAxisJSON)
                }

                // Stacked bars merge all axes into one numeric axis, matching prepareChartData,
                // which pins stacked datasets to axis 0.
                val axisDataList = if (chartType == DashboardsChartType.Stacked || chartType == DashboardsChartType.HStacked) {
                    arrayListOf(reportData.dashboardChartData.mergeAxisData(reportData.dashboardChartData.axisDataList, DataType.Numeric))
                } else {
                    reportData.dashboardChartData.axisDataList
                }

                // idx pairs each axis data entry with the yaxis JSON entry at the same position.
                var idx = 0

                for (axisData in axisDataList) {
                    val config = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                    // On rotated plots the first value axis goes on top and the rest at the
                    // bottom; otherwise the first goes left and the rest right. Three unrotated
                    // axes give LEFT, RIGHT, RIGHT, and bullet charts always get RIGHT.
                    config.orient = if (plotConfig.isRotated) {
                        if (idx < 1) AxisConfig.ZAxisOrient.TOP else AxisConfig.ZAxisOrient.BOTTOM
                    } else {
                        if (idx < 1 && (chartType != DashboardsChartType.Bullet)) AxisConfig.ZAxisOrient.LEFT else AxisConfig.ZAxisOrient.RIGHT
                    }

                    val yAxisJSON = yAxisArrayList[idx]

                    // This LINEAR setting is overwritten by the updateScaleType call at the end of
                    // yAxisCompleteSetup.
                    if (chartType.isBullet) config._dataType = ZDataType.LINEAR
                    yAxisCompleteSetup(config, axisData, yAxisJSON, plotConfig)
                    // Heat maps force an ordinal y axis after setup, whatever the formatter chose.
                    if (chartType.isHeatMapFamily) {
                        config._dataType = ZDataType.ORDINAL
                    }
                    // Thresholds get the same blue limit line style as the x axis, with text sized
                    // like the tick labels set just above.
                    if (axisData.thresholds.size > 0) {
                        for (threshold in axisData.thresholds) {
                            val limitLine = LimitLine(threshold.value, threshold.label)
                            limitLine.lineColor = Colors.blue
                            limitLine.lineWidth = 1f
                            limitLine.textSizeInDp = config.axisTickFontSizeInDp
                            limitLine.markerProperties.apply {
                                fillAlpha = 1.0
                                fillColor = limitLine.lineColor as RgbColor
                            }

                            limitLine.textColor = Colors.black
                            limitLine.markerProperties.type = MarkerShape.MarkerType.CUSTOM
                            limitLine.markerProperties.customMarkerRenderer = RectMarker()
                            config.addLimitLine(limitLine)
                        }
                    }
                    idx++
                    yConfigList.add(config)
                }
            }
        }
    }


    /**
     * Multiplies radians into degrees, e.g. π/2 × 180/π = 90.
     */
    val FRAD2DEG = 180.0 / Math.PI
    /**
     * Default level-marker colours for bullet and dial charts, returned as a new six-item list on
     * each call.
     */
    fun bulletColor(): MutableList<Color> {
        val col1 = getCol("#0A6464") as Color
        val col2 = getCol("#148282")
        val col3 = getCol("#28A0A0")
        val col4 = getCol("#3CBEBE")
        val col5 = getCol("#78DCDC")
        val col6 = getCol("#DCFAFA")
        return mutableListOf(col1, col2, col3, col4, col5, col6)
    }

    /**
     * Hides only the x axis line and ticks; labels and title keep their settings.
     */
    fun nonAxisSetup(xConfigs: AxisConfig) {
        xConfigs.drawAxisLine = false
        xConfigs.drawAxisTick = false
    }


    /**
     * Builds one NoteEntry per entry of every dataset, tagged with that dataset's axis index. The
     * note text is the first entry value as a string, so an entry with no values throws.
     */
    fun generateNoteData(datasets: List<DataSet>): Notes {
        val notes = ArrayList<NoteEntry>()
        datasets.forEach {
            val entries = it.values
            entries?.forEach { entry ->
                val note = NoteEntry()
                note.axisIndex = it.getAxisIndex()
                note.noteData = entry
                note.notes = entry.values[0].toString()
                notes.add(note)
            }
        }

        return Notes(notes.toTypedArray())
    }

    /**
     * Builds bullet or dial widget data from chartJSON.seriesdata.chartdata. Each row is read as
     * [name, value, ranges?, target?], so ["Sales", "120", [50, 100, 150], 130] gives name Sales,
     * value 120.0, ranges [50.0, 100.0, 150.0] and target 130.0. Returns null when no row produced
     * data.
     */
    fun generateWidgetData(viewData: Map<String, Any?>, chartType: DashboardsChartType): ArrayList<BulletData>? {
        // Only the rows of the last chartdata series with data survive, because each series
        // overwrites bulletMap in the loop below.
        var bulletList = ArrayList<BulletData>()
        ((viewData.get("chartJSON") as? Map<String, Any?>)?.get("seriesdata") as? Map<String, Any?>)?.get("chartdata")?.let { dataMap ->
            var bulletMap: ArrayList<Any?>? = null
            (dataMap as? ArrayList<Map<String, Any?>>)?.forEach { map ->
                (map["data"] as? ArrayList<Any?>)?.let { fields ->
                    (fields.firstOrNull() as? ArrayList<Any?>)?.let { firstRow ->
                        // the rows may be wrapped in one more list
                        bulletMap = if ((firstRow.firstOrNull() as? ArrayList<Any?>) != null) {
                            firstRow
                        } else {
                            fields
                        }
                    }
                }
            }
            // Every row must be a list, since it is cast to ArrayList without a check.
            bulletMap?.forEach { row ->
                val bullet = row as ArrayList<Any>
                // A non-empty row also needs a second cell, because bullet[1] is read without a
                // bounds check.
                if (bullet.size > 0) {
                    val bulletData = BulletData()
                    bulletData.bulletName = bullet[0].toString() ?: ""
                    // A value that is not numeric text becomes 0.0.
                    bulletData.bulletValue = (bullet[1].toString()).toDoubleOrNull()
                        ?: 0.0
                    // Each range item that does not parse becomes 0.0; a third cell that is not a
                    // list leaves the ranges null.
                    if (bullet.size > 2) {
                        (bullet[2] as? ArrayList<Any>)?.let { values ->
                            bulletData.bulletRanges = ArrayList<Double>()
                            values.forEach {
                                bulletData.bulletRanges?.add((it.toString()).toDoubleOrNull() ?: 0.0)
                            }
                        }
                    }

                    // Dials without row ranges take them from dial.levelMarker in the plot
                    // options.
                    if (chartType.isDial() && bulletData.bulletRanges == null) {
                        // only in dial
                        (viewData["chartJSON"] as? Map<String, Any?>)?.let { chartJson ->
                            ((chartJson["chart"] as? Map<String, Any?>)?.get("plot") as? Map<String, Any?>)?.let { plot ->
                                (plot["plotoptions"] as? Map<String, Any?>)?.let { plotoption ->
                                    val values = ((plotoption["dial"] as? Map<String, Any?>)?.get("levelMarker") as? Map<String, Any?>)?.get("values") as? ArrayList<Any?>
                                    // An explicit values list wins, and every item must be
                                    // non-null.
                                    if (values != null) {
                                        bulletData.bulletRanges = ArrayList<Double>()
                                        for (j in values) {
                                            bulletData.bulletRanges?.add(j!!.getToDouble())
                                        }
                                    } else {
                                        (((plotoption["dial"] as? Map<String, Any?>)?.get("levelMarker") as? Map<String, Any?>)?.get("ranges") as? ArrayList<Any>)?.let { rangesA ->
                                            bulletData.bulletRanges = ArrayList<Double>()
                                            // Each range is a list whose first item is taken, so
                                            // [[0, 40], [40, 80]] gives [0.0, 40.0].
                                            for (j in rangesA) {
                                                (j as ArrayList<Any>).firstOrNull()?.let { r ->
                                                    bulletData.bulletRanges?.add(r.getToDouble())
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // bulletType is always 1, whatever the chart type.
                    bulletData.bulletType = 1
                    // A target in the row's fourth cell takes precedence. Otherwise
                    // targetMarker.dataindex names the row cell that holds the target; an index
                    // past the row's end gives no target.
                    if (bullet.size > 3) {
                        // A non-numeric target becomes 0.0 but still counts as a target.
                        bulletData.bulletTarget = (bullet[3].toString()).toDoubleOrNull() ?: 0.0
                        bulletData.bulletWithTarget = true
                    } else {
                        (viewData["chartJSON"] as? Map<String, Any?>)?.let { chartJson ->
                            ((chartJson["chart"] as? Map<String, Any?>)?.get("plot") as? Map<String, Any?>)?.let { plot ->
                                (plot["plotoptions"] as? Map<String, Any?>)?.let { plotoption ->
                                    (((plotoption["dial"] as? Map<String, Any?>)?.get("targetMarker") as? Map<String, Any?>)?.get("dataindex") as? Int)?.let { index ->
                                        bullet.getOrNull(index)?.let { target ->
                                            bulletData.bulletTarget = (target.toString()).toDoubleOrNull() ?: 0.0
                                            bulletData.bulletWithTarget = true
                                        }
                                    }
                                }
                            }
                        }

                    }


                    (viewData["metadata"] as? Map<String, Any?>)?.get("columns")
                        ?.let { metadataColumn ->
                            (metadataColumn as? ArrayList<Any>)?.let { columns ->
                                for (i in columns) {
                                    // Each bullet gets formatters for every metadata column, and
                                    // each column must be a map.
                                    bulletData.valueFormaters.add(FormatterUtils.getValueFormatter(i as Map<String, Any?>))
                                }
                            }


                        }



                    bulletData.let {
                        bulletList.add(it)
                    }
                }
            }


        }

        // Null, not an empty list, signals that no bullets were found.
        return if (bulletList.isNotEmpty()) {
            bulletList
        } else {
            null
        }

    }

    /**
     * Maps the joinBy text of a geo chart to a GeoMapKey; any unknown text uses ZCKEY, the same as
     * "zc-key".
     */
    fun getJoinByKey(joinBY: String): GeoMapKey {
        val joinKey: GeoMapKey
        when (joinBY) {
            "long-lat" -> {
                joinKey = GeoMapKey.LONGLAT
            }
            "lat-long" -> {
                joinKey = GeoMapKey.LATLONG
            }

            "zc-key" -> {
                joinKey = GeoMapKey.ZCKEY
            }
            "name" -> {
                joinKey = GeoMapKey.NAME
            }
            "zc-a2" -> {
                joinKey = GeoMapKey.ZCA2
            }
            "zc-a3" -> {
                joinKey = GeoMapKey.ZCA3
            }
            else -> {
                joinKey = GeoMapKey.ZCKEY
            }
        }
        return joinKey
    }


    /**
     * Converts any value through its text: "null" gives 0.0 and a trailing % is removed, so "12%"
     * gives 12.0. Other non-numeric text throws NumberFormatException, as does "%5", which
     * contains a % but does not end with one.
     */
    fun Any.getToDouble(): Double {
        val value = this.toString()
        return if (value == "null") {
            0.0
        } else {
            if (this.toString().contains("%")) {
                this.toString().removeSuffix("%").toDouble()
            } else {
                this.toString().toDouble()
            }
        }

    }

    /**
     * The Float version follows the same rules: "null" gives 0f and "12.5%" gives 12.5f.
     */
    fun Any.getToFloat(): Float {
        val value = this.toString()
        return if (value == "null") {
            0f
        } else {
            if (this.toString().contains("%")) {
                this.toString().removeSuffix("%").toFloat()
            } else {
                this.toString().toFloat()
            }
        }

    }

    /**
     * These wrappers compile to the same JVM signatures as the Any extensions above, so JvmName
     * renames them to keep the class loadable.
     */
    @JvmName("toDoubleOf")
    fun getToDouble(value: Any): Double = value.getToDouble()

    @JvmName("toFloatOf")
    fun getToFloat(value: Any): Float = value.getToFloat()

    @JvmName("toIntOf")
    fun getToInt(value: Any): Int = value.getToInt()

    /**
     * The getters of these extension properties would also compile to getToDouble(Object) and the
     * like, hence the JvmName renames.
     */
    val Any.toDouble: Double
        @JvmName("toDoubleValue") get() = getToDouble()

    val Any.toFloat: Float
        @JvmName("toFloatValue") get() = getToFloat()

    val Any.toInt: Int
        @JvmName("toIntValue") get() = getToInt()

    /**
     * Unlike the Double and Float versions, "null" text is not special here and throws
     * NumberFormatException, as do decimals such as "2.5".
     */
    fun Any.getToInt(): Int {
        return  if (this.toString().contains("%")) {
            this.toString().removeSuffix("%").toInt()
        } else {
            this.toString().toInt()
        }

    }

    /**
     * Builds a single dataset for bullet or dial charts, with one entry per BulletData item taken
     * from the chart data model.
     */
    fun prepareBulletChartData(
        reportData: ReportDataModal,
        forBuilder: Boolean
    ): ChartData? {
        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        val valueList = ArrayList<com.drararex.core.data.Entry>()
        // An absent bullet list gives a dataset with no entries.
        val bulletDataList = reportData.dashboardChartData.bulletData ?: arrayListOf<BulletData>()

        for (bulletData in bulletDataList) {
            // A missing bullet value becomes 0.0.
            val value = bulletData.bulletValue?.toDouble() ?: 0.0
            val range = bulletData.bulletRanges ?: arrayListOf<Double>()
            val entry = com.drararex.core.data.Entry(bulletData.bulletName, value)
            // Wrapping in a list appends the whole range list as one value instead of spreading
            // its numbers.
            entry.values += listOf<Any>(range)
            // The target is appended only when present, so the number of entry values tells
            // updatePlotOptions whether a target exists.
            bulletData.bulletTarget?.let { entry.values += it.toDouble() }
            valueList.add(entry)
        }
        val dataSet = com.drararex.core.data.DataSet(
            valueList,
            "",
            getNChartType(reportData.chartType)
        )
        // All bullets sit on axis 0.
        dataSet.yAxisColumnIndex = mutableListOf(0, 0)
        // One fixed bar colour; level colours come from setDataSetOptions.
        dataSet.colors = mutableListOf(
            ChartUtils.parseColor(
                "#074949"
            )
        )
        val valueFormatter =
            reportData.dashboardChartData.bulletData?.getOrNull(0)?.valueFormaters ?: arrayListOf()
        for (labelTickFormatter in valueFormatter) {
            if (labelTickFormatter.dataType == DataType.Numeric) {
                val dataIndex = labelTickFormatter.dataIndex ?: continue
            }
        }
        val isVisible = reportData.chartType.isDial
        dataSet.isDrawValuesEnabled = false
        // Plot options come from chart.plot.plotoptions, with an empty map when any level is
        // missing; a plotoptions value that is not a map makes the cast throw.
        val optionPlotData: Map<String, Any> =
            (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                (json["chart"] as? Map<*, *>)?.let { chart ->
                    (chart["plot"] as? Map<*, *>)?.let { plot ->
                        plot["plotoptions"] as MutableMap<String, Any>?
                    }
                }
            } ?: mutableMapOf()

        // forBuilder fills the isStacked parameter of setDataSetOptions.
        setDataSetOptions(dataSet, reportData.chartType, forBuilder, optionPlotData)
        chartDataList.add(dataSet)
        return com.drararex.core.data.ChartData(chartDataList)
    }

    /**
     * Builds one dataset per series of every axis. Rows are turned into entries only the first
     * time and cached on series.chartEntries; later calls copy the cached entries. Returns null
     * when the x formatter has no data index.
     */
    fun prepareChartData(
        reportData: ReportDataModal,
        chartType: DashboardsChartType
    ): com.drararex.core.data.ChartData? {

        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        // This is the x axis model, whose formatter supplies the x data index.
        val xDateFormatter = reportData.dashboardChartData.xAxis

        // Stacked charts merge every axis into one numeric axis so all series stack together.
        var axisDataList = if (chartType.isStacked) {
            val yNumericFinalYAxisData = reportData.dashboardChartData.mergeAxisData(
                reportData.dashboardChartData.axisDataList,
                DataType.Numeric
            )
            arrayListOf(yNumericFinalYAxisData)
        } else {
            reportData.dashboardChartData.axisDataList
        }
        // Non-axis charts with no axis data use the first y series as a single axis.
        if (axisDataList.isEmpty() && (chartType.isNonAxisChart) && reportData.dashboardChartData.yAxisData.isNotEmpty()) {
            val yAxisData = reportData.dashboardChartData.yAxisData.first()
            axisDataList.add(
                AxisData(
                    axisLabel = yAxisData.name,
                    series = arrayListOf(yAxisData)
                )
            )
        }

        // Lists the chart type of every y series, not only those on the axes used below.
        val chartTypeList = reportData.dashboardChartData.yAxisData.map { it.chartType }
        val isBarChartAvailable = chartTypeList.contains(DashboardsChartType.Bar)
        // True only for Combo charts with a bar-family series; it goes to prepareEntry as the
        // scatter flag and so forces discrete x.
        val isComboHasBarChartOnlyFlag = chartTypeList.any { (it.isBarFamily) && (chartType == DashboardsChartType.Combo) }
        val xDataFormatter = xDateFormatter?.formatter

        // Datasets are created in axis order and then series order, and chartDataList keeps that
        // order.
        axisDataList.forEach { axisData ->
            axisData.series.forEach { series ->
                val chartEntries = ArrayList<com.drararex.core.data.Entry>()
                var valueFormatter: LabelTickFormatter? = null
                val dataSetIndex = series.dataSetIndex

                val data = series.data
                // Entries are built from rows only when the series has data and no cached entries
                // yet.
                if (data.size > 0 && series.chartEntries.isEmpty()) {
                    val stackedLabelList = ArrayList<String>()
                    var yDataFormatter: LabelTickFormatter? = null
                    val xValueIndex = xDataFormatter?.dataIndex

                    // This return leaves prepareChartData itself, so a missing x index gives no
                    // chart at all rather than skipping one series.
                    if (xValueIndex == null) {
                        return null
                    } else {
                        yDataFormatter = series.dataFormatter
                        valueFormatter = yDataFormatter
                    }
                    // A series without a value index is skipped entirely, with no dataset created
                    // for it.
                    val yDataIndex = yDataFormatter?.dataIndex ?: return@forEach
                    val dataCount = data.size
                    for (index in 0 until dataCount) {
                        // Missing rows are skipped and do not add labels.
                        val dimensionData = data.getOrNull(index) ?: continue

                        chartEntries.add(
                            prepareEntry(
                                reportData, series, dimensionData, stackedLabelList,
                                chartType, isComboHasBarChartOnlyFlag, xDataFormatter, valueFormatter
                            )
                        )
                    }
                    // The freshly built entries are stored on the series so a later call can reuse
                    // them.
                    series.chartEntries = chartEntries

                    /*---- Hierarchy Chart To Dataset ----*/
                    if (series.chartType.isHierarchyFamily) {

                        // Hierarchy charts get a synthetic root with an empty label whose children
                        // are the row entries, leaving the dataset with one top-level entry.
                        val pseudoEntry = Entry("", 0.0)
                        pseudoEntry.childEntries.addAll(chartEntries)

                        chartEntries.clear()
                        chartEntries.add(pseudoEntry)
                    }
                } else {
                    // Cached entries are copied rather than shared with the new dataset.
                    series.chartEntries.forEach { entry ->
                        chartEntries.add(entry.copy())
                    }
                }

                // Combo charts take the type of each series; other charts use the single chart
                // type.
                val entryChartType = if (chartType == DashboardsChartType.Combo) {
                    series.chartType
                } else {
                    chartType
                }
                val dataSet = com.drararex.core.data.DataSet(
                    chartEntries,
                    series.name,
                    getNChartType(entryChartType)
                )
                // The first slot holds the series' axis index, defaulting to 0.
                dataSet.yAxisColumnIndex = mutableListOf(series.getAxisIndex() ?: 0, 0)
                dataSet.valueTextSize = 10F
                dataSet.isVisible = series.isEnabled

                // Stacked charts put every dataset on the one merged axis.
                if (chartType.isStacked) {
                    dataSet.yAxisColumnIndex = mutableListOf(0, 0)
                }

                val seriesColor = series.color
                // Colour priority: the series colour, then the colour axis list chosen by dataset
                // index; null lets updateDataSetOption fall back to the palette.
                val persistColor = if (seriesColor != null) {
                    seriesColor
                } else {
                    reportData.dashboardChartData.colorAxis?.let { colorAxis ->
                        if (colorAxis.colors.isNullOrEmpty()) {
                            return@let null
                        } else {
                            // Indices wrap, so with 4 colour-axis colours dataset 6 uses 6 % 4 =
                            // 2.
                            colorAxis.colors?.get(dataSetIndex % colorAxis.colors!!.size)
                                ?.let { colorHex ->
                                    ChartUtils.parseColor(colorHex)
                                }
                        }
                    }
                }
                // Plot options are re-read for each series from chart.plot.plotoptions, with an
                // empty map when missing.
                val optionPlotData: Map<String, Any> =
                    (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                        (json["chart"] as? Map<*, *>)?.let { plot ->
                            (plot["plot"] as? Map<*, *>)?.let { chart ->
                                chart["plotoptions"] as MutableMap<String, Any>?
                            }
                        }
                    } ?: mutableMapOf()

                // Colours are set and then the type-specific options, in that order.
                updateDataSetOption(
                    entryChartType,
                    dataSet,
                    dataSetIndex,
                    persistColor,
                    optionPlotData
                )
                chartDataList.add(dataSet)
            }
        }

        // Every dataset goes into one ChartData, in creation order.
        val chartData = com.drararex.core.data.ChartData(chartDataList)

        // Bar groups are copied into new mutable lists, while the stack group is handed over as it
        // is.
        reportData.dashboardChartData.barGroup?.let {
            chartData.barGroup = it.map { g -> g.toMutableList() }.toMutableList()
        }
        reportData.dashboardChartData.stackGroup?.let {
            chartData.stackGroup = it
        }

        return chartData

    }

    /**
     * Like prepareChartData but for geo charts: each y series becomes its own axis, and the geo
     * axis formatter serves as both the x and the value formatter of prepareEntry. Returns null
     * when that formatter has no data index.
     */
    fun prepareGeoChartData(
        reportData: ReportDataModal,
        chartType: DashboardsChartType
    ): com.drararex.core.data.ChartData? {

        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        val geoDateFormatter = reportData.dashboardChartData.geoAxis

        // Axes are built from the y series directly instead of from axisDataList.
        val axisDataList = arrayListOf<AxisData>()
        if (reportData.dashboardChartData.yAxisData.isNotEmpty()) {
            reportData.dashboardChartData.yAxisData.forEach { seriesItem ->
                axisDataList.add(
                    AxisData(
                        axisLabel = seriesItem.name,
                        series = arrayListOf(seriesItem)
                    )
                )
            }
        }

        // A missing geo axis or formatter leads to the null return below once a series has rows.
        var geoDataFormatter = geoDateFormatter?.formatter

        axisDataList.forEach { axisData ->
            axisData.series.forEach { series ->
                val chartEntries = ArrayList<com.drararex.core.data.Entry>()
                var xDataFormatter: LabelTickFormatter? = null
                val dataSetIndex = series.dataSetIndex

                val data = series.data
                // Rows are converted only when the series has data and no cached entries.
                if (data.size > 0 && series.chartEntries.isEmpty()) {
                    val stackedLabelList = ArrayList<String>()
                    xDataFormatter = geoDataFormatter
                    val yValueIndex = xDataFormatter?.dataIndex

                    // This return leaves prepareGeoChartData entirely.
                    if (yValueIndex == null) {
                        return null
                    } else {
                        xDataFormatter = geoDataFormatter
                    }
                    val dataCount = data.size
                    for (index in 0 until dataCount) {
                        val dimensionData = data.getOrNull(index) ?: continue
                        // Scatter mode is off and both formatter roles use the geo formatter, so
                        // one cell supplies both x and value.
                        chartEntries.add(
                            prepareEntry(
                                reportData,
                                series,
                                dimensionData,
                                stackedLabelList,
                                chartType,
                                false,
                                xDataFormatter,
                                xDataFormatter
                            )
                        )
                    }
                    series.chartEntries = chartEntries
                } else {
                    // Copies that come back null are dropped.
                    series.chartEntries.forEach { entry ->
                        entry.copy()?.let {
                            chartEntries.add(it)
                        }
                    }
                }

                // Geo datasets always take the type of the series itself.
                val entryChartType = series.chartType
                val dataSet = com.drararex.core.data.DataSet(
                    chartEntries,
                    series.name,
                    getNChartType(entryChartType)
                )
                dataSet.yAxisColumnIndex = mutableListOf(series.getAxisIndex() ?: 0, 0)
                dataSet.valueTextSize = 10F
                dataSet.isVisible = series.isEnabled


                val seriesColor = series.color
                // Same colour priority as prepareChartData: the series colour, then the colour
                // axis by dataset index.
                val persistColor = if (seriesColor != null) {
                    seriesColor
                } else {
                    reportData.dashboardChartData.colorAxis?.let { colorAxis ->
                        if (colorAxis.colors.isNullOrEmpty()) {
                            return@let null
                        }
                        colorAxis.colors?.get(dataSetIndex % colorAxis.colors!!.size)
                            ?.let { colorHex ->
                                ChartUtils.parseColor(colorHex)
                            }
                    }
                }

                val optionPlotData: Map<String, Any> =
                    (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                        (json["chart"] as? Map<*, *>)?.let { plot ->
                            (plot["plot"] as? Map<*, *>)?.let { chart ->
                                chart["plotoptions"] as MutableMap<String, Any>?
                            }
                        }
                    } ?: mutableMapOf()
                updateDataSetOption(
                    entryChartType,
                    dataSet,
                    dataSetIndex,
                    persistColor,
                    optionPlotData
                )
                chartDataList.add(dataSet)
            }
        }

        // Geo charts carry no bar or stack groups.
        return com.drararex.core.data.ChartData(chartDataList)
    }

    // Turns dashboard plot options into dataset settings and axis formatters.
    fun setDataSetOptions(
        set: DataSet,
        chartType: DashboardsChartType,
        isStacked: Boolean = false,
        plotOptionsData: Map<String, Any>,
    ) {
        // Most branches follow one pattern: value labels off, on again when a datalabels map
        // exists, then show, fontColor and fontSize override. Line, scatter, bubble, packed
        // bubble, web and bullet types also install a marker DataSetOption built from set.color,
        // so the dataset colour must be set first.
        when (chartType) {
            // Pie turns value labels off only when a "pie" map exists; otherwise the dataset keeps
            // its current setting.
            DashboardsChartType.Pie -> {
                val eachMap = (plotOptionsData.get("pie") as? MutableMap<String, Any>)
                // Pie value labels are styled from pie.datalabels.
                if (eachMap != null) {
                    set.isDrawValuesEnabled = false

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // All bar-like types share the "bar" key, so they take the same label settings.
            DashboardsChartType.Stacked, DashboardsChartType.Grouped,
            DashboardsChartType.Bar, DashboardsChartType.HBar, DashboardsChartType.HStacked, DashboardsChartType.HGrouped -> {
                // All six bar types read the same "bar" map.
                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("bar") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Funnel labels get a default text size of 4 unless fontSize is given.
            DashboardsChartType.Funnel -> {
                set.valueTextSize = 4F

                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("funnel") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // innerLabel.show is read after show, so it decides when both are present.
            DashboardsChartType.BubblePie -> {
                val eachMap = (plotOptionsData.get("bubblepie") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = false

                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }

                        (datalabels.get("innerLabel") as? MutableMap<String, Any>)?.let { innerLabel ->
                            (innerLabel.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        }
                    }
                }
            }
            // Line and area types share one branch, choosing the JSON key and option class per
            // type.
            DashboardsChartType.Line, DashboardsChartType.Area, DashboardsChartType.SmoothArea,
            DashboardsChartType.StackedArea, DashboardsChartType.SmoothLine, DashboardsChartType.AreaRange -> {
                var lineDataSetOption: LineDataSetOption = LineDataSetOption()
                var keyName = "line"

                // Area types get an AreaRadarDataSetOption under "area", and AreaRange one under
                // "arearange".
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

                // Markers take the dataset colour for both fill and stroke, so set.color must
                // already be an RgbColor.
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.fillAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                // Default markers are 3 by 3 after getPx with a stroke of getPx(2).
                lineDataSetOption.shapeProperties.size.width = getPx(3F)
                lineDataSetOption.shapeProperties.size.height = getPx(3F)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()

                // Only the area option classes fill under the line.
                if (lineDataSetOption is AreaRadarDataSetOption) lineDataSetOption.drawFilled =
                    true

                // The option is attached before the JSON overrides below, which change it in
                // place.
                set.dataSetOption = lineDataSetOption
                // Value labels start off and turn on only with a datalabels map.
                set.isDrawValuesEnabled = false

                ((plotOptionsData.get(keyName)) as? MutableMap<String, Any>)?.let { seriesData ->

                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels["show"] as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels["fontColor"] as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }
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
                        // fillOpacity applies only to area options; for plain lines it is ignored.
                        val option = lineDataSetOption as? AreaRadarDataSetOption
                        option?.areaFillAlpha = getToDouble(it!!)
                    }

                    (seriesData.get("strokeWidth"))?.let { lineDataSetOption.lineWidth = getPx(getToFloat(it!!)).toInt() }
                }
            }
            // Both heat-map types read the "heatmap" map.
            DashboardsChartType.HeatMap, DashboardsChartType.HeatMapSize -> {
                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("heatmap") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Sunburst always gets a fresh option; value labels change only when datalabels
            // exists, defaulting to off there.
            DashboardsChartType.SunBurst -> {
                set.dataSetOption = SunBurstDataSetOption()

                ((plotOptionsData.get("sunburst")) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = false
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                    }
                }
            }
            // Sankey follows the common datalabels pattern under "sankey".
            DashboardsChartType.Sankey -> {
                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("sankey") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Packed bubbles are drawn as circles filled with the dataset colour at 0.2 alpha and
            // a solid outline.
            DashboardsChartType.PackedBubble -> {
                val lineDataSetOption: PackedBubbleDataSetOption = PackedBubbleDataSetOption()
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                // A low fill alpha with full stroke alpha draws translucent bubbles with solid
                // edges.
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(1F).toInt()

                set.dataSetOption = lineDataSetOption

                ((plotOptionsData.get("packedbubble")) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = false
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                    }
                }
            }
            // Box plot and bar range differ only in their JSON key.
            DashboardsChartType.BoxPlot, DashboardsChartType.BarRange -> {
                val keyName = if (chartType == DashboardsChartType.BarRange) {
                    "barrange"
                } else {
                    "boxplot"
                }
                // stackLabels.show is applied first, so a plain show key overrides it.
                set.isDrawValuesEnabled = false
                ((plotOptionsData.get(keyName)) as? MutableMap<String, Any>)?.let { eachMap ->
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true

                        ((datalabels.get("stackLabels")) as? Map<String, Any>)?.let { stackLabels ->
                            (stackLabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        }

                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Bubbles are translucent circles with a thin stroke of getPx(0.5).
            DashboardsChartType.Bubble -> {
                val lineDataSetOption: BubbleDataSetOption = BubbleDataSetOption()
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.fillColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                // getPx(0.5F).toInt() truncates, so this stroke can be 0 when the result is below
                // 1.
                lineDataSetOption.shapeProperties.strokeWidth = getPx(0.5F).toInt()

                set.dataSetOption = lineDataSetOption

                set.isDrawValuesEnabled = false

                ((plotOptionsData.get("bubble")) as? MutableMap<String, Any>)?.let { seriesData ->
                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // The waterfall option is created only when a "waterfall" map exists; otherwise the
            // dataset keeps its current option.
            DashboardsChartType.WATER_FALL -> {
                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("waterfall") as? MutableMap<String, Any>)
                if (eachMap != null) {

                    // Rising, falling and cascade colours are set only when given as colour
                    // strings.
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

                    // The option is attached after its colours are set.
                    set.dataSetOption = lineDataSetOption

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("stackLabels") as? Map<String, Any>)?.let { stackLabels ->
                            (stackLabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        }
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Marimekko follows the common datalabels pattern under "marimekko".
            DashboardsChartType.MARIMEKKO -> {
                set.isDrawValuesEnabled = false
                val eachMap = (plotOptionsData.get("marimekko") as? MutableMap<String, Any>)
                if (eachMap != null) {
                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Scatter labels are configured first, then a marker option that ignores the JSON.
            DashboardsChartType.Scatter -> {

                set.isDrawValuesEnabled = false

                ((plotOptionsData.get("scatter")) as? MutableMap<String, Any>)?.let { seriesData ->
                    ((seriesData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels["show"] as? Boolean)?.let { set.isDrawValuesEnabled = it }
                        (datalabels["fontColor"] as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }
                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }

                // Scatter markers are hollow circles: white fill, dataset-coloured stroke, 7 by 7
                // after getPx.
                val lineDataSetOption: ScatterDataSetOption = ScatterDataSetOption()

                // The fill is always white, so the dataset colour shows only in the outline.
                lineDataSetOption.shapeProperties.fillColor = Colors.white
                lineDataSetOption.shapeProperties.fillAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = (set.color as RgbColor)
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.size.width = getPx(7F)
                lineDataSetOption.shapeProperties.size.height = getPx(7F)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()


                set.dataSetOption = lineDataSetOption
            }
            // Bullet targets are drawn as line markers styled from bullet.targetMarker.
            DashboardsChartType.Bullet -> {
                val lineDataSetOption: BarDataSetOption = BarDataSetOption()

                val markerProps = lineDataSetOption.targetMarkerProperties

                // Target lines default to 90 wide and 1 high before the JSON overrides.
                markerProps.size?.width = 90F
                markerProps.size?.height = 1F
                markerProps.type = MarkerShape.MarkerType.LINE

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->
                        markerData?.get("outerStrokeWidth")?.let { markerProps.strokeWidth = getToInt(it) }
                    }
                }

                // Opacity defaults to 1.0 when outerFillOpacity is absent.
                var alpha: Double = 1.0

                (plotOptionsData.get("bullet") as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("targetMarker") as? MutableMap<String, Any>)?.let { markerData ->
                        markerData?.get("outerFillOpacity")?.let { alpha = getToFloat(it).toDouble() }
                    }
                }

                // outerFillOpacity also sets the stroke alpha just below.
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
                            markerProps.lineDashIntervals = it.map { v -> (v as Number).toFloat() }.toMutableList()
                        }
                    }
                }

                // Level bands take their colours from bullet.levelMarker.color.
                val levelData = ((plotOptionsData.get("bullet") as? MutableMap<String, Any>)
                    ?.get("levelMarker") as? MutableMap<String, Any>)

                // Every colour item must be a string; without the list the default bulletColor set
                // is used.
                val levelColors = ((levelData?.get("color")) as? ArrayList<Any>)
                    ?.map { ChartUtils.parseColor(it as String) }
                    ?: bulletColor()

                // The cast assumes a mutable list; the bulletColor fallback returns one.
                lineDataSetOption.levelMarkerColors = levelColors as MutableList<Color>

                set.dataSetOption = lineDataSetOption

                set.isDrawValuesEnabled = false

                ((plotOptionsData.get("bullet")) as? MutableMap<String, Any>)?.let { plotData ->
                    ((plotData.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels["show"] as? Boolean)?.let { set.isDrawValuesEnabled = it }

                        (datalabels["fontColor"] as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }
                }
            }
            // Web (radar) series are filled shapes at 0.2 alpha with circle markers.
            DashboardsChartType.Web -> {
                val lineDataSetOption: AreaRadarDataSetOption = AreaRadarDataSetOption()
                // Outline width defaults to 1 and can be replaced only by fillOpacity or mode, not
                // by strokeWidth.
                lineDataSetOption.lineWidth = 1
                lineDataSetOption.shapeProperties.fillColor = set.color as RgbColor
                lineDataSetOption.shapeProperties.fillAlpha = 0.2
                lineDataSetOption.shapeProperties.strokeAlpha = 1.0
                lineDataSetOption.shapeProperties.strokeColor = set.color as RgbColor
                lineDataSetOption.shapeProperties.type = MarkerShape.MarkerType.CIRCLE
                lineDataSetOption.shapeProperties.size.width = getPx(3F)
                lineDataSetOption.shapeProperties.strokeWidth = getPx(2F).toInt()
                // Filling is always on; fillOpacity controls its alpha.
                lineDataSetOption.drawFilled = true

                set.dataSetOption = lineDataSetOption

                set.isDrawValuesEnabled = false

                ((plotOptionsData.get("web")) as? MutableMap<String, Any>)?.let { eachMap ->
                    (eachMap.get("mode") as? String)?.let { mode ->
                        lineDataSetOption.mode =
                            if (mode == "cardinalClosed") LineDataSetOption.Mode.MONOTONE else LineDataSetOption.Mode.LINEAR
                    }

                    ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                        set.isDrawValuesEnabled = true
                        (datalabels["show"] as? Boolean)?.let { set.isDrawValuesEnabled = it }

                        (datalabels["fontColor"] as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                        (datalabels["fontSize"])?.let { set.valueTextSize = getToFloat(it!!) }
                    }

                    ((eachMap.get("fillOpacity"))?.let { lineDataSetOption.areaFillAlpha = getToFloat(it!!).toDouble() } ?: null)
                }
            }
            else -> {
                // The two dial chart types, matched by their ordinals.
                if (chartType.ordinal == 32 || chartType.ordinal == 33) {
                    // Dial value labels follow the common pattern under the "dial" key.
                    set.isDrawValuesEnabled = false

                    ((plotOptionsData.get("dial")) as? MutableMap<String, Any>)?.let { eachMap ->
                        ((eachMap.get("datalabels")) as? MutableMap<String, Any>)?.let { datalabels ->
                            set.isDrawValuesEnabled = true
                            (datalabels.get("show") as? Boolean)?.let { set.isDrawValuesEnabled = it }
                            (datalabels.get("fontColor") as? String)?.let { set.valueTextColor = ChartUtils.parseColor(it) }

                            (datalabels.get("fontSize"))?.let { set.valueTextSize = getToFloat(it!!) }
                        }
                    }
                }
            }
        }

    }

    /**
     * Walks the y configs in step with axisDataList by position. For a bullet chart whose first
     * series has no formatter, it builds a numeric LabelTickFormatter with the "KMB" units format.
     */
    fun updateAxisFormatter(
        xConfigs: AxisConfig,
        axisConfig: List<AxisConfig>?,
        reportData: ReportDataModal,
    ) {

        reportData.dashboardChartData.xAxis?.let { xAxis ->
            val xFormat = xAxis.formatter
        }

        // currIndex advances once per config, pairing each config with the axis data at the same
        // position.
        var currIndex = 0

        axisConfig?.forEach {

            // Configs beyond the axis data list are skipped.
            reportData.dashboardChartData.axisDataList.getOrNull(currIndex++)?.let { axisData ->
                val series = axisData.series.firstOrNull()
                // The NumericFormats cast assumes that NumericFormatter's axis format is of that
                // type.
                if (series?.dataFormatter == null && reportData.chartType.isBullet()) {
                    val tickFormat = LabelTickFormatter()
                    tickFormat.dataType = DataType.Numeric

                    val numericFormatter = NumericFormatter()
                    tickFormat.numericFormatter = numericFormatter

                    (numericFormatter.getAxisFormat() as NumericFormats).unitsFormat = "KMB"
                }
            }
        }
    }

    // Applies the plot option data of a dashboard report to the plot options of each chart type.


    fun updatePlotOptions(
        chartConfig: ZChartConfig,
        chartData:ChartData,
        chartType: DashboardsChartType,
        comboTypes: List<DashboardsChartType>,
        plotOptionsData: Map<String, Any?>,
        alternateColours:Boolean
    ){
        // Walks every plot option type present in the plot config and applies the matching JSON
        // section. A type whose stored option is not the expected class is skipped with continue,
        // except DIAL, where a mismatch returns from the whole method.
        val plotConfig = chartConfig.plotConfig
        // Keys are visited in the map's iteration order, which matters only for the DIAL return.
        for(it in plotConfig.plotOptions.keys){
            when(it){
                // Bar options get fixed pixel defaults first, which the bullet path or the "bar"
                // JSON then change.
                ChartType.BAR ->{
                    val barPlotSettings = plotConfig.plotOptions[it] as? BarPlotOptions ?: continue
                    // Defaults: bar width 60 to 90 px, segment space 3, group space 10, bar space
                    // 20.
                    barPlotSettings.barMaxWidPx = 90f
                    barPlotSettings.barMinWidPx = 60f
                    barPlotSettings.segmentSpacePx = 3f
                    barPlotSettings.groupSpacePx = 10f
                    barPlotSettings.barSpacePx = 20f

                    // Bullet charts size their bars from the level marker width and skip the
                    // ordinary bar settings.
                    if (chartType.isBullet()) {
                        (plotOptionsData["bullet"] as? MutableMap<String, Any?>)?.let { barY ->
                            (barY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                            // Level-marker width comes from levelMarker.maxBandWidth, defaulting
                            // to 100.
                            val maximumBarWidth = (barY["levelMarker"] as? Map<String, Any?>)?.let { levelMarker ->
                                levelMarker["maxBandWidth"]?.let { levelMarkerBandWidth ->
                                    getToFloat(levelMarkerBandWidth)
                                }
                            } ?: 100f

                            // Bars take 70 % of the level-marker width and the gaps 30 %, so 80
                            // gives bars of 56 and gaps of 24.
                            barPlotSettings.levelMarkerWidthPixel = maximumBarWidth
                            barPlotSettings.barMaxWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            barPlotSettings.barMinWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f

                            (barY)["bandWidth"]?.let { barWidth ->
                                barPlotSettings.barMaxWidPx = getToFloat(barWidth)
                            } ?: run{
                                barPlotSettings.barMaxWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            }

                            (barY)["bandWidth"]?.let { barWidth ->
                                barPlotSettings.barMinWidPx = getToFloat(barWidth)
                            } ?: run{
                                barPlotSettings.barMinWidPx = barPlotSettings.levelMarkerWidthPixel * 0.7f
                            }


                            barPlotSettings.barSpacePx = barPlotSettings.levelMarkerWidthPixel * 0.3f
                            // Without strictBandWidth the viewport is restricted only when the
                            // first dataset has exactly one entry.
                            barPlotSettings.isRestrictViewPortToLevelMarkerWidth = (barY)["strictBandWidth"] as? Boolean
                                    ?: (chartData.dataSets?.get(0)?.values?.size == 1)
                            // Level values sit at entry value index 2 and targets at index 3.
                            barPlotSettings.levelMarkerDataIndex = 2
                            barPlotSettings.targetMarkerDataIndex = 3
                        }
                        // Skips the stacking and colour-index settings below for bullet charts.
                        continue
                    }

                    (plotOptionsData["bar"] as? MutableMap<String, Any?>)?.let { barY ->
                        (barY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            (dataLabels["labelPos"] as? String)?.let {
                                // Any label position other than middle or bottom means TOP.
                                barPlotSettings.labelPosition = when(it){
                                    "top" -> {  BarPlotOptions.LabelPosition.TOP }
                                    "middle" -> {  BarPlotOptions.LabelPosition.CENTER }
                                    "bottom" -> {  BarPlotOptions.LabelPosition.BOTTOM }
                                    else -> { BarPlotOptions.LabelPosition.TOP }
                                }
                            }
                            (dataLabels["textOverlap"] as? String)?.let {
                                // hidden skips overlapping labels, adjust aligns them, and any
                                // other value shows all.
                                chartConfig.dataLabelRenderingMode = when(it){
                                    "hidden" -> { ZChartConfig.DataLabelRenderingMode.SKIP }
                                    "adjust" -> { ZChartConfig.DataLabelRenderingMode.ALIGN }
                                    else -> { ZChartConfig.DataLabelRenderingMode.SHOW_ALL }
                                }
                            }
                        }

                        (barY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (barY)["padding"]?.let { padding ->
                            barPlotSettings.fBarSpace = getToFloat(padding)
                            // padding p sets the space fraction to p and the bar width to 1 - p,
                            // so 0.2 gives width 0.8.
                            barPlotSettings.fBarWidth = (1 - getToFloat(padding))
                        }

                        ((barY["stacked"] as? Map<String, Any?>)?.get("showAs") as? String)?.let{
                            barPlotSettings.isPercentStack = when(it){
                                "percent" -> { true }
                                else -> { false }
                            }
                        }

                        // Each width and space key falls back to the same defaults as above when
                        // absent.
                        barPlotSettings.barMaxWidPx = (barY)["barMaxWidPx"]?.let{
                            getToFloat(it)
                        } ?: run{ 90f }

                        barPlotSettings.barMinWidPx = (barY)["barMinWidPx"]?.let{
                            getToFloat(it)
                        } ?: run{ 60f }

                        barPlotSettings.segmentSpacePx = (barY)["segmentSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 3f }

                        barPlotSettings.groupSpacePx = (barY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        barPlotSettings.barSpacePx = (barY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        // A non-Boolean showStackSum counts as false.
                        barPlotSettings.showStackSumValue = (barY)["showStackSum"]?.let {
                            (it as? Boolean) ?: null
                        } ?: run{ false }
                    }
                    // Bars stack for stacked chart types or when a combo includes Stacked or
                    // HStacked.
                    barPlotSettings.isStack = (chartType.isStacked()) || (comboTypes.contains(DashboardsChartType.Stacked))
                            || (comboTypes.contains(DashboardsChartType.HStacked))

                    // A continuous legend colours bars from entry value index 3.
                    barPlotSettings.colourIndex = if (chartConfig.plotConfig.legendData.continuousLegend){
                        3
                    }else{
                        barPlotSettings.colourIndex
                    }

                }
                // Lines and areas read the stacked flag from JSON, with StackedArea stacked by
                // default.
                ChartType.LINE,ChartType.AREA ->{
                    val linePlotSettings = plotConfig.plotOptions[it] as? LinePlotOption ?: continue
                    // Set first so a JSON stacked flag can still turn it off.
                    if (chartType == DashboardsChartType.StackedArea) {
                        linePlotSettings.isStack = true
                    }
                    // A stacked flag under "line" takes precedence over the one under "area"
                    (plotOptionsData["line"] as? MutableMap<String, Any?>)?.let { lineY ->
                        ((lineY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            linePlotSettings.isStack = it
                        }
                    } ?: run {
                        (plotOptionsData["area"] as? MutableMap<String, Any?>)?.let { areaY ->
                            ((areaY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                                // The "area" flag is consulted whenever the "line" map is missing
                                // or has no Boolean stacked.enabled.
                                linePlotSettings.isStack = it
                            }
                        }
                    }
                }
                // Radar options come from "web": angles and inner radius via the polar helper,
                // then stacking.
                ChartType.RADAR ->{
                    val radarPlotOptions = plotConfig.plotOptions[it] as? RadarPlotOptions ?: continue
                    (plotOptionsData["web"] as? MutableMap<String, Any?>)?.let { scatterY ->

                        (scatterY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        // Inner radius and angles are shared with pie and dial through
                        // updatePolarChartPlotOptions.
                        updatePolarChartPlotOptions(scatterY, radarPlotOptions,ChartType.RADAR)

                        ((scatterY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let{
                            radarPlotOptions.isStack = it
                        }

                    }
                }
                // Pie options cover the centre text, value positions, rings and the slice stroke,
                // all from "pie".
                ChartType.PIE ->{
                    val piePlotOption = plotConfig.plotOptions[it] as? PiePlotOptions ?: continue
                    // Entry labels are always off for pies; only values are drawn.
                    piePlotOption.drawEntryLabels = false
                    (plotOptionsData["pie"] as? MutableMap<String, Any?>)?.let { pieY ->
                        (pieY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        // innerRadius is read again below, so this helper's result is kept while
                        // the inner ring settings depend on it.
                        updatePolarChartPlotOptions(pieY, piePlotOption,ChartType.PIE)

                        (pieY["mCenterText"] as? String)?.let {
                            piePlotOption.centerText = it
                            piePlotOption.isDrawCenterText = true
                        } ?: run {
                             // Without mCenterText the centre text is hidden unless
                             // isDrawCenterText turns it on below.
                             piePlotOption.isDrawCenterText = false
                        }

                        (pieY["isDrawCenterText"] as? Boolean)?.let {
                            piePlotOption.isDrawCenterText = it
                        }

                        (pieY["centerTextColor"] as? String)?.let {
                            piePlotOption.centerTextColor = ChartUtils.parseColor(it)
                        }
                        (pieY)["centerTextSizeInDp"]?.let {
                            piePlotOption.centerTextSizeInDp =  getToFloat(it)
                        }
                        (pieY["mCenterTextOffset"] as? MutableMap<String, Any?>)?.let { offset ->
                            val x = offset["x"]?.let {
                                getToFloat(it)
                            } ?: 0f
                            val y = offset["y"]?.let {
                                getToFloat(it)
                            } ?: 0f
                            // A missing x or y offset defaults to 0.
                            piePlotOption.centerTextOffset = MPPointF.getInstance(x,y)
                        }

                        (pieY["datalabels"] as? MutableMap<String, Any?>)?.let { dataLabels ->
                            (dataLabels["type"] as? String)?.let {
                                when(it){
                                    "doubleside"->{
                                        piePlotOption.xValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                                        piePlotOption.yValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                                    }
                                    else -> {}
                                }
                            } ?: run {
                                // Without a datalabels type, values go inside the slices; unknown
                                // types leave the positions unchanged.
                                piePlotOption.xValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE
                                piePlotOption.yValuePosition = PiePlotOptions.ValuePosition.INSIDE_SLICE
                            }
                            (dataLabels["innerLabel"] as? MutableMap<String, Any?>)?.let { innerLabel ->
                                (innerLabel["strokeColor"] as? String)?.let {
                                    piePlotOption.valueLineColor = ChartUtils.parseColor(it)
                                }
                                innerLabel["strokeWidth"]?.let {
                                    piePlotOption.valueLineWidth =  getToFloat(it)
                                }
                            }
                        }

                        (pieY["ringColor"] as? String)?.let {
                            piePlotOption.ringColor = ChartUtils.parseColor(it)
                        }

                        (pieY["innerRadius"] as? String)?.let {
                            // "60%" gives 0.6. Without innerRadius the inner ring and centre
                            // circle are turned off, though the explicit flags below can turn them
                            // on again.
                            piePlotOption.innerRadiusPercent = it.removeSuffix("%").toFloat() / 100f
                        }?: run{
                            piePlotOption.isInnerRingEnabled = false
                            piePlotOption.isCenterCircleEnabled = false
                        }

                        (pieY["isInnerRingEnabled"] as? Boolean)?.let {
                            piePlotOption.isInnerRingEnabled = it
                        }

                        (pieY["isCenterCircleEnabled"] as? Boolean)?.let {
                            piePlotOption.isCenterCircleEnabled = it
                        }

                        (pieY["isOuterRingEnabled"] as? Boolean)?.let {
                            piePlotOption.isOuterRingEnabled = it
                        } ?: run{
                            // The outer ring is off unless isOuterRingEnabled is given.
                            piePlotOption.isOuterRingEnabled = false
                        }

                        (pieY)["strokeWidth"]?.let {
                            piePlotOption.strokeWidth = getToFloat(it)
                        }

                        (pieY)["strokeColor"]?.let {
                            // Any value is parsed through its text.
                            piePlotOption.strokeColor = ChartUtils.parseColor(it.toString()) as RgbColor
                        }

                        (pieY)["strokeOpacity"]?.let {
                            piePlotOption.strokeAlpha = getToDouble(it)
                        }
                    }
                }
                ChartType.SCATTER ->{
                    // Scatter sets only a fixed 50 px zoom restriction; the JSON is read but
                    // changes nothing.
                    val scatterPlotOption: AxisChartPlotOption = plotConfig.plotOptions[it] as? ScatterPlotOption ?: continue
                    (plotOptionsData["scatter"] as? MutableMap<String, Any?>)?.let { scatterY ->

                        (scatterY["gradients"] as? MutableMap<*, *>)?.isEmpty()
                    }
                    scatterPlotOption.maxWidthZoomRestrictionPixel = 50f
                }
                // Bubble sizes range from 26 to 100 px, read from entry value index 2.
                ChartType.BUBBLE ->{
                    val bubblePlotOptions = plotConfig.plotOptions[it] as? BubblePlotOptions ?: continue
                    bubblePlotOptions.minimumShapeSizeInPixel = 26f
                    bubblePlotOptions.maximumShapeSizeInPixel = 100f
                    bubblePlotOptions.maxWidthZoomRestrictionPixel = 200f
                    // Index 2 in the entry values holds the radius appended by prepareEntry.
                    bubblePlotOptions.sizeIndex = 2

                    (plotOptionsData["bubble"] as? MutableMap<String, Any?>)?.let { bubbleY ->
                        (bubbleY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        ((bubbleY["datalabels"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let {
                            bubblePlotOptions.showLongDataLabels = it
                        }
                    }
                }
                // Dial settings combine the "dial" JSON with the shape of the first entry's
                // values.
                ChartType.DIAL ->{
                    // This return ends updatePlotOptions itself, so option types visited after
                    // DIAL stay unchanged.
                    val dialPlotOptions = plotConfig.plotOptions[ChartType.DIAL] as? DialPlotOption ?: return

                    // Default level colours for dials come from the bullet palette.
                    val bulletBandAndLevelMarkerColors = bulletColor()
                    (plotOptionsData["dial"] as? MutableMap<String, Any?>)?.let { dialY ->
                        if ((dialY["gradients"] as? MutableMap<*, *>)?.isNotEmpty() == true) {
                            plotConfig.plotOptions[it]
                        }

                        updatePolarChartPlotOptions(dialY, dialPlotOptions,ChartType.DIAL)

                        ((dialY["targetMarker"] as? MutableMap<String, Any?>)?.get("enabled") as? Boolean)?.let{
                            dialPlotOptions.isTargetValueEnabled = it
                        }

                        ((dialY["needle"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let{
                            dialPlotOptions.isNeedleEnabled = it
                        }

                        // Min and max labels are shown unless minmaxlabels.show is false.
                        dialPlotOptions.isMinMaxLabelEnabled =
                            ((dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean) ?: true

                        (dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.let{
                            it["fontSize"]?.let{
                                dialPlotOptions.minMaxTextSizeInDp = getToFloat(it)
                            }
                        }

                        ((dialY["minmaxlabels"] as? MutableMap<String, Any?>)?.get("fontColor") as? String)?.let{
                            dialPlotOptions.minMaxTextColor = ChartUtils.parseColor(it)
                        }

                        (dialY["levelMarker"] as? MutableMap<String, Any?>)?.let { levelMarker ->
                            (levelMarker["color"] as? ArrayList<String>)?.let{
                                // Explicit level colours must be strings.
                                dialPlotOptions.levelMarkerColors = ChartUtils.parseColor(it).toMutableList()
                            } ?: kotlin.run {
                                // Without explicit colors, take as many bullet colors as the entry has level markers
                                (chartData.dataSets.firstOrNull() as DataSet?)?.let{ dataSet ->
                                    dataSet.getEntryForIndex(0)?.let{ entryData ->
                                        ((entryData.values as? ArrayList<Any?>)?.let { it.getOrNull(2) } as? ArrayList<*>)?.let{ levelMarkerValues ->
                                            dialPlotOptions.levelMarkerColors = bulletBandAndLevelMarkerColors.drop((bulletBandAndLevelMarkerColors.size - max(levelMarkerValues.size,1))).toMutableList()
                                        }
                                    }
                                } ?: run {
                                    // Reached when there is no dataset, no first entry or no list
                                    // at value index 2; all six colours are used.
                                    dialPlotOptions.levelMarkerColors = bulletBandAndLevelMarkerColors
                                }
                            }

                            (levelMarker["innerPadding"] as? String)?.let {
                                // Only percent strings count, so "10%" gives 0.1; a decimal
                                // percentage such as "12.5%" makes toInt throw.
                                if(it.contains("%")){
                                    dialPlotOptions.dialInnerPaddingPercent = it.removeSuffix("%").toInt()/100f
                                }
                            }
                            (levelMarker["outerPadding"] as? String)?.let {
                                if(it.contains("%")){
                                    dialPlotOptions.dialOuterPaddingPercent = it.removeSuffix("%").toInt()/100f
                                }
                            }
                            (levelMarker)["bandWidth"]?.let {
                                // A String width has its % suffix removed before conversion. Any
                                // other value is converted directly.
                                val locationValueThickness = getToDouble(if(it is String) it.toString().removeSuffix("%") else it)
                                // Compares the level band width with the dial's own bandWidth (0
                                // when absent) and overrides both paddings read above: a wider
                                // level band such as 30 against 20 gives -0.2, otherwise 0.2.
                                val targetValueThickness = (dialY)["bandWidth"]?.let {
                                    getToDouble(if(it is String) it.toString().removeSuffix("%") else it)
                                }?: 0.0
                                // Equal widths take the else branch, giving 0.2.
                                if((locationValueThickness > targetValueThickness)){
                                    dialPlotOptions.dialInnerPaddingPercent = -0.2f
                                    dialPlotOptions.dialOuterPaddingPercent = -0.2f
                                }else{
                                    dialPlotOptions.dialInnerPaddingPercent = 0.2f
                                    dialPlotOptions.dialOuterPaddingPercent = 0.2f
                                }
                            }
                        }



                        (dialY["isCurvedEdgeDial"] as? Boolean)?.let {
                            dialPlotOptions.isCurvedEdgeDial = it
                        }

                        (dialY)["levelMarkerSpace"]?.let {
                            dialPlotOptions.levelMarkerSpaceInPx = getToInt(it)
                        }

                    }

                    (chartData.dataSets.firstOrNull() as DataSet?)?.let{
                        it.getEntryForIndex(0)?.let{
                            // Level values are used only when the first entry has at least three
                            // values.
                            if(it.values.size>=3){
                                dialPlotOptions.levelMarkerDataIndex = 2
                            }else{
                                dialPlotOptions.levelMarkerDataIndex = -1
                            }
                        }
                    }

                    (chartData.dataSets.firstOrNull() as DataSet?)?.let{
                        it.getEntryForIndex(0)?.let{
                            // A target is used only when the first entry has exactly five values.
                            if(it.values.size == 5){
                                dialPlotOptions.targetMarkerDataIndex = 3
                            }else{
                                dialPlotOptions.targetMarkerDataIndex = -1
                            }
                        }
                    }
                    // Needle and target shapes are always styled here, after and regardless of the
                    // JSON.
                    dialPlotOptions.needleShapeProperty.fillColor = blue
                    dialPlotOptions.needleShapeProperty.fillAlpha = 1.0
                    dialPlotOptions.needleShapeProperty.customMarkerRenderer = NeedleMarker()

                    // Target markers are 150 wide with a stroke of 5 and the given rgb colour at
                    // full alpha.
                    dialPlotOptions.targetShapeProperty.size.width = 150f
                    dialPlotOptions.targetShapeProperty.strokeWidth = 5
                    dialPlotOptions.targetShapeProperty.fillAlpha = 1.0
                    dialPlotOptions.targetShapeProperty.strokeColor = rgb(189,0,9,1.0)
                    dialPlotOptions.targetShapeProperty.fillColor = rgb(189,0,9,1.0)

                }
                // Heat-map cell size shrinks as padding grows, and colours always come from entry
                // value index 3.
                ChartType.HEAT_MAP ->{
                    val heatmapPlotOption = plotConfig.plotOptions[it] as? HeatMapPlotOption ?: continue
                    (plotOptionsData["heatmap"] as? MutableMap<String, Any?>)?.let { heatY ->
                        (heatY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        heatY["padding"]?.let {
                            // Padding is capped at 14, so the size fraction is (15 - p) / 15:
                            // padding 3 gives 0.8 and 14 or more gives 1/15.
                            val padding = 15f - 1*(min(getToFloat(it), 14f))
                            heatmapPlotOption.fBarSize = padding / 15f
                        }
                    }

                    // HeatMapSize also reads cell size from value index 2.
                    if (chartType == DashboardsChartType.HeatMapSize) {
                        heatmapPlotOption.sizeIndex = 2
                    }
                    // Heat maps always colour from entry value index 3.
                    heatmapPlotOption.colourIndex = 3
                     heatmapPlotOption.maxWidthZoomRestrictionPixel = 100f
                }
                // Word clouds take rotations and paddings only as Int values.
                ChartType.WORD_CLOUD ->{
                    val wordCloudPlotOptions = plotConfig.plotOptions[it] as? WordCloudPlotOption ?: continue
                    (plotOptionsData["wordcloud"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["rotation"] as? ArrayList<Int>)?.let {
                            // A list is used as the rotations directly. A single Int is wrapped
                            // in a list instead.
                            wordCloudPlotOptions.rotation = it
                        } ?: run {
                            (layoutY["rotation"] as? Int)?.let {
                                // A single Int rotation is used only when no rotation list is
                                // given.
                                wordCloudPlotOptions.rotation = arrayListOf(it)
                            }
                        }

                        (layoutY["padding"] as? Int)?.let {
                            wordCloudPlotOptions.interPaddingInDp = it
                        }

                        (layoutY["outerPadding"] as? Int)?.let {
                            wordCloudPlotOptions.outerPaddingInDp = it
                        }
                       // Alternate colours apply only when a "wordcloud" map exists.
                       if(alternateColours){
                           wordCloudPlotOptions.colourIndex = 3
                       }
                    }
                }
                // Packed bubbles choose between flat and packed layouts.
                ChartType.PACKED_BUBBLE ->{
                    val packedBubblePlotOption = plotConfig.plotOptions[it] as? PackedBubblePlotOption ?: continue
                    (plotOptionsData["packedbubble"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["mode"] as? String)?.let {
                            // Any mode except "flat" means PACK.
                            packedBubblePlotOption.packMode = when(it){
                                "flat"-> { PackedBubblePlotOption.PackMode.FLAT}
                                else -> { PackedBubblePlotOption.PackMode.PACK}
                            }
                        }
                    }
                }
                // Sunburst options cover labels, fill mode, stroke, child colours, inner radius
                // and ring padding.
                ChartType.SUNBURST ->{
                    val sunBurstPlotOption = plotConfig.plotOptions[it] as? SunBurstPlotOption ?: continue

                    (plotOptionsData["sunburst"] as? MutableMap<String, Any?>)?.let { sunBurstY ->
                        println("Sunburst plot data $sunBurstY")
                        (sunBurstY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            val innerLabelProperty = dataLabels["innerLabel"] as? Map<String, Any?>

                            (innerLabelProperty?.get("show") as? Boolean)?.let{ showTextValue ->
                                chartData.run {
                                    // innerLabel.show switches value labels on every sunburst
                                    // dataset, and showAs is then ignored.
                                    getDataSetByType(ChartType.SUNBURST).forEach{
                                        it.isDrawValuesEnabled =  showTextValue
                                    }
                                }
                            }?: run{
                                (dataLabels["showAs"] as? String)?.let{
                                    // showAs is read only when innerLabel.show is absent; unknown
                                    // values show Y.
                                    sunBurstPlotOption.showValue = when(it){
                                        "x"-> {SunBurstPlotOption.ValueType.X}
                                        "y"-> {SunBurstPlotOption.ValueType.Y}
                                        "percent"-> {SunBurstPlotOption.ValueType.PERCENT}
                                        "splitPercent"->{SunBurstPlotOption.ValueType.SPLITPERCENT}
                                        else ->{ SunBurstPlotOption.ValueType.Y }
                                    }
                                }
                            }
                        }


                        (sunBurstY["colorScheme"] as? String)?.let {
                            // Only "shades" and "tints" change the fill; any other scheme is
                            // SOLID.
                            sunBurstPlotOption.fillColorMode = when(it){
                                "shades" ->{  SunBurstPlotOption.FillColorMode.SHADE}
                                "tints" ->{  SunBurstPlotOption.FillColorMode.TINT}
                                else -> {  SunBurstPlotOption.FillColorMode.SOLID}
                            }
                        }

                        (sunBurstY["strokeColor"] as? String)?.let{
                            sunBurstPlotOption.strokeColor = ChartUtils.parseColor(it) as RgbColor
                        }


                        (sunBurstY)["strokeWidth"]?.let {
                            sunBurstPlotOption.strokeWidth = getToFloat(it)
                        }


                        (sunBurstY["childrenColors"] as? ArrayList<String>)?.let { colorCodes ->
                            sunBurstPlotOption.childrenColors = colorCodes.mapNotNull {
                                ChartUtils.parseColor(it)
                            }
                        }

                        (sunBurstY["innerRadius"] as? String)?.let {
                            // The inner radius is capped at 0.95, so "120%" gives 0.95.
                            sunBurstPlotOption.innerRadiusPercent = min(0.95f, it.removeSuffix("%").toFloat() / 100f)
                        }

                        (sunBurstY["padding"] as? Int)?.let {
                            // Padding must be an Int and is divided by 100 after its px
                            // conversion.
                            sunBurstPlotOption.innerCirclesPadding = it.px / 100f
                        }
                    }
                }
                // Sankey link size comes from entry value index 2, and node settings are read only
                // when stored as the exact types checked.
                ChartType.SANKEY ->{
                    val sankeyPlotOption = plotConfig.plotOptions[it] as? SankeyPlotOption ?: continue
                    // Index 2 holds the link size appended by prepareEntry when a z index exists.
                    sankeyPlotOption.sizeIndex = 2

                    (plotOptionsData["sankey"] as? MutableMap<String, Any?>)?.let { sankeyY ->

                        (sankeyY["align"] as? SankeyPlotOption.NodeAlignOption)?.let {
                            sankeyPlotOption.alignOption = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("fillOpacity") as? Double)?.let{
                            sankeyPlotOption.nodeOpacity = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("padding") as? Int)?.let{
                            sankeyPlotOption.nodePaddingInDp = it
                        }

                        ((sankeyY["link"] as? MutableMap<String, Any?>)?.get("fillOpacity") as? Double)?.let{
                            sankeyPlotOption.linkOpacity = it
                        }

                        ((sankeyY["node"] as? MutableMap<String, Any?>)?.get("width") as? Int)?.let{
                            // A single width fixes both the minimum and maximum node width.
                            sankeyPlotOption.minNodeWidthInPx = it
                            sankeyPlotOption.maxNodeWidthInPx = it
                        }
                    }
                }
                // Funnel options cover the stroke, weighting, spacing, labels and the stem.
                ChartType.FUNNEL ->{
                    val funnelPlotOption = plotConfig.plotOptions[it] as? FunnelPlotOption ?: continue
                    (plotOptionsData["funnel"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY["strokeColor"] as? String)?.let {
                            funnelPlotOption.strokeColor = ChartUtils.parseColor(it)
                        }

                        (layoutY["strokeOpacity"] as? Float)?.let {
                            funnelPlotOption.strokeAlpha = it.toDouble()
                        }

                        (layoutY)["strokeWidth"]?.let {
                            funnelPlotOption.strokeWidth = getToFloat(it)
                        }

                        (layoutY)["weighted"]?.let {
                            // Only "width" weights slices by width; anything else, or an absent
                            // key, weights by height.
                            funnelPlotOption.funnelType = if((it as? String) == "width"){ FunnelPlotOption.FunnelType.Width
                            }else{ FunnelPlotOption.FunnelType.Height
                            }
                        }?: kotlin.run {
                            funnelPlotOption.funnelType = FunnelPlotOption.FunnelType.Height
                        }

                        (layoutY)["padding"]?.let {
                            funnelPlotOption.interSliceSpacing = getToFloat(it).px
                        }
                        (layoutY["autoInterSliceSpacing"] as? Boolean)?.let {
                            funnelPlotOption.isAutoInterSliceSpacing = it
                        }

                        (layoutY["datalabels"] as? Map<String, Any?>)?.let { dataLabels ->
                            ((dataLabels["innerLabel"] as? Map<String, Any?>)?.get("show") as? Boolean)?.let {
                                // A false innerLabel.show leaves the data choice unchanged and
                                // still skips showAs.
                                if (it)  funnelPlotOption.dataToShow =  FunnelPlotOption.FunnelDataToShow.PERCENT
                            }?: kotlin.run{
                                (dataLabels["showAs"] as? String)?.let {
                                    // showAs "x" shows x values; every other value shows Y.
                                    funnelPlotOption.dataToShow =  if(it == "x"){ FunnelPlotOption.FunnelDataToShow.X
                                    }else{  FunnelPlotOption.FunnelDataToShow.Y
                                    }
                                }
                            }
                        }

                        (layoutY)["maxSliceHeight"]?.let {
                            funnelPlotOption.maxSliceHeight = getToFloat(it).px

                        }
                        (layoutY)["outerPadding"]?.let {
                            funnelPlotOption.outerPadding = getToFloat(it).px
                        }

                        (layoutY)["stemWidth"]?.let {
                            funnelPlotOption.stemWidth = getToFloat(it)
                        }

                        (layoutY)["stemHeight"]?.let {
                            funnelPlotOption.stemHeight = getToFloat(it).px
                        }
                    }
                }
                // Waterfall bars read spacing, stacking, the cascade index and connector lines
                // from "waterfall".
                ChartType.WATERFALL ->{
                    val waterFallPlotOption = plotConfig.plotOptions[it] as? WaterfallPlotOption ?: continue
                    (plotOptionsData["waterfall"] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        (layoutY)["padding"]?.let {
                            // padding p gives a space fraction of p and a width of 1 - p.
                            waterFallPlotOption.fBarSpace = getToFloat(it)
                            waterFallPlotOption.fBarWidth = (1 - getToFloat(it))
                        }

                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("showAs") as? String)?.let{
                            waterFallPlotOption.isPercentStack = when(it){
                                "percent" -> { true }
                                else -> { false }
                            }
                        }

                        (layoutY)["barMaxWidPx"]?.let {
                            waterFallPlotOption.barMaxWidPx = getToFloat(it)
                        }

                        (layoutY)["barMinWidPx"]?.let {
                            waterFallPlotOption.barMinWidPx = getToFloat(it)
                        }

                        // Spacing keys fall back to 3, 10 and 20 px when absent.
                        waterFallPlotOption.segmentSpacePx = (layoutY)["segmentSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 3f }

                        waterFallPlotOption.groupSpacePx = (layoutY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        waterFallPlotOption.barSpacePx = (layoutY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        // stackLabels.show, read at the end of this block, overrides this value.
                        waterFallPlotOption.showStackSumValue = (layoutY)["showStackSum"]?.let{
                            (it as? Boolean)
                        } ?: run{ false }


                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            waterFallPlotOption.isStack = it
                        }

                        ((layoutY["cascadeCategories"] as? Map<String, Any?>)?.get("dataindex") as? Int)?.let {
                            // Either cascade key with an Int dataindex sets index 3; the given
                            // number itself is not used.
                            waterFallPlotOption.cascadeCategoriesDataIndex = 3
                        } ?: run {
                            ((layoutY["cascadedCategories"] as? Map<String, Any?>)?.get("dataindex") as? Int)?.let {
                                waterFallPlotOption.cascadeCategoriesDataIndex = 3
                            }
                        }

                        (layoutY["connector"] as? Map<String, Any?>)?.let { connector ->
                            (connector["enabled"] as? Boolean)?.let {
                                waterFallPlotOption.isConnectorLineEnabled = it
                            }

                            (connector["strokeWidth"] as? Int)?.let {
                                waterFallPlotOption.connectorLineStrokeWidth = it
                            }

                            (connector["strokeColor"] as? String)?.let {
                                waterFallPlotOption.connectorLineColor = ChartUtils.parseColor(it) as RgbColor
                            }
                        }

                        (((layoutY["datalabels"] as? Map<String, Any?>)?.get("stackLabels") as? Map<String, Any?>)?.get("show") as? Boolean)?.let{
                            // Applied last, so stackLabels.show decides the stack sum display.
                            waterFallPlotOption.showStackSumValue = it
                        }
                    }
                }
                // Bubble pies share the bubble size defaults, take sizes from value index 2 and
                // pie values from index 3, and turn JSON angles in radians into degrees.
                ChartType.BUBBLE_PIE ->{
                    val bubblePieOption = plotConfig.plotOptions[it] as? BubblePiePlotOption ?: continue
                    bubblePieOption.also {
                        it.minimumShapeSizeInPixel = 26f
                        it.maximumShapeSizeInPixel = 100f
                        it.maxWidthZoomRestrictionPixel =  200f

                        it.sizeIndex = 2
                        // Index 3 holds the pie value appended after the radius in prepareEntry.
                        it.pieValIndex = 3

                        // Alternate colours read the colour from entry value index 4.
                        if(alternateColours) it.colourIndex = 4
                    }

                    (plotOptionsData["bubblepie"] as? MutableMap<String, Any?>)?.let { bubblePie->
                        (bubblePie["gradients"] as? MutableMap<*, *>)?.isEmpty()

                        ((bubblePie["datalabels"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let{
                            bubblePieOption.showLongDataLabels = it
                        }

                        ((bubblePie["startAngle"] as? MutableMap<String, Any?>)?.get("showLongDataLabels") as? Boolean)?.let{
                            bubblePieOption.showLongDataLabels = it
                        }

                        val hole = (bubblePie)["innerRadius"]?.let { innerRadius ->
                            innerRadius as? String
                        }
                        // "40%" gives an inner radius of 0.4; non-string values are ignored.
                        hole?.let{ bubblePieOption.innerRadiusPercent = (it.removeSuffix("%").toFloat().div(100f)) }

                        // Angles are radians measured from 270 degrees: startAngle π/2 gives (270
                        // + 90) % 360 = 0, and no startAngle gives 270.
                        bubblePieOption.rotationAngle = (bubblePie)["startAngle"]?.let { startAngle ->
                            (270 + ((FRAD2DEG * getToDouble(startAngle)).toInt())) % 360
                        } ?: run {
                            270
                        }

                        (bubblePie)["endAngle"]?.let{
                            // endAngle is read after the rotation above, because the sweep is
                            // measured from it.
                            val endAngle = getToDouble(it)
                            val degree = 270 + (FRAD2DEG * endAngle).toFloat()
                            // Past 360 or for a negative end angle the sweep wraps: with rotation
                            // 270 and endAngle π, the degree is 450, so 450 % 360 + (360 - 270) =
                            // 180.
                            bubblePieOption.maxAngle = if (degree > 360 || endAngle < 0){
                                (degree % 360 + (360 - bubblePieOption.rotationAngle)).toInt()
                            }else{
                                (degree - bubblePieOption.rotationAngle).toInt()
                            }
                        }
                    }
                }
                // Bar range and box plot share spacing, stacking and whisker settings, with median
                // settings added for box plots.
                ChartType.BAR_RANGE, ChartType.BOXPLOT ->{
                    val barRangePlotOption = plotConfig.plotOptions[it] as? BarRangePlotOption ?: continue
                    // The JSON key follows the library type, not the dashboard type.
                    val plotjson = if (it == ChartType.BAR_RANGE) "barrange" else "boxplot"

                    (plotOptionsData[plotjson] as? MutableMap<String, Any?>)?.let { layoutY ->
                        (layoutY).get("padding")?.let {
                            barRangePlotOption.fBarSpace = getToFloat(it)
                            barRangePlotOption.fBarWidth = (1 - getToFloat(it))
                        }

                        (layoutY)["barMaxWidPx"]?.let {
                            barRangePlotOption.barMaxWidPx = getToFloat(it)
                        }

                        (layoutY)["barMinWidPx"]?.let {
                            barRangePlotOption.barMinWidPx = getToFloat(it)
                        }

                        barRangePlotOption.groupSpacePx = (layoutY)["groupSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 10f }

                        barRangePlotOption.barSpacePx = (layoutY)["barSpacePx"]?.let{
                            getToFloat(it)
                        } ?: run{ 20f }

                        ((layoutY["stacked"] as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let {
                            barRangePlotOption.isStack = it
                        }
                        // These index and flag settings are applied only when the JSON map exists.
                        barRangePlotOption.whiskersDataIndex = 3

                        if (alternateColours) {
                            // Alternate colours read entry value index 5.
                            barRangePlotOption.colourIndex = 5
                        }

                        // Whisker values are hidden unless datalabels.show turns them on.
                        barRangePlotOption.drawWhiskersValueEnabled = false

                        ((layoutY["datalabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let {
                            barRangePlotOption.drawWhiskersValueEnabled = it
                        }

                        // Median
                        if (it == ChartType.BOXPLOT) {
                            // Box plots must hold BoxPlotOptions, which moves the whiskers to
                            // index 4 and puts the median at index 3.
                            val boxPlotOptions = barRangePlotOption as BoxPlotOptions
                            boxPlotOptions.medianDataIndex = 3
                            boxPlotOptions.whiskersDataIndex = 4

                            boxPlotOptions.drawMedianValueEnabled = false

                            ((layoutY["datalabels"] as? MutableMap<String, Any?>)?.get("show") as? Boolean)?.let {
                                boxPlotOptions.drawMedianValueEnabled = it
                            }

                            (layoutY["median"] as? Map<String, Any?>)?.let { median ->
                                (median["color"] as? String)?.let {
                                    boxPlotOptions.medianColor = ChartUtils.parseColor(it)
                                }

                                (median["enabled"] as? Boolean)?.let {
                                    boxPlotOptions.isMedianEnabled = it
                                }

                                (median["strokeWidth"] as? Int)?.let {
                                    boxPlotOptions.medianStrokeWidth = it
                                }
                            }
                        }

                        // Whiskers

                        (layoutY["whiskers"] as? Map<String, Any?>)?.let { whiskers ->
                            (whiskers["color"] as? String)?.let {
                                barRangePlotOption.whiskersColor = ChartUtils.parseColor(it)
                            }

                            (whiskers["enabled"] as? Boolean)?.let {
                                barRangePlotOption.isWhiskersEnabled = it
                            }

                            (whiskers["strokeWidth"] as? Int)?.let {
                                barRangePlotOption.whiskersStrokeWidth = it
                            }

                            (whiskers["showOn"] as? String)?.let {
                                barRangePlotOption.whiskerShowOn = when(it){
                                    "edges" -> BarRangePlotOption.ShowType.EDGES
                                    else -> BarRangePlotOption.ShowType.OVERLAY
                                }
                            }

                            (whiskers["size"] as? String)?.let {
                                // Whisker size "50%" gives a band width of 0.5.
                                barRangePlotOption.whiskersBandWidth = it.removeSuffix("%").toFloat().div(100f)
                            }
                        }
                    }

                }
                else -> { continue }
            }
        }
    }


    /**
     * Applies geoheatmap stroke settings, the join key and map data such as scope, area lists and
     * projection to a geo plot option; keys of other types are ignored.
     */
    fun updatePlotOptionsForGeoFamily(
        plotOption: GeoMapPlotOptions,
        plotOptionsData: Map<String, Any?>,
        mapData: Map<String, Any?>,
        joinBy: String,
        gradient: Boolean
    ) {
        (plotOptionsData["geoheatmap"] as? MutableMap<*, *>)?.let { heatMapData ->
            (heatMapData["strokeColor"] as? String)?.run {
                plotOption.strokeColor = ChartUtils.parseColor(this)
            }
            (heatMapData["strokeWidth"] as? Int)?.run {
                plotOption.strokeWidth = this.toFloat()
            }
        }
        // The join key is always set, ZCKEY for unknown text.
        plotOption.mapKey = getJoinByKey(joinBy)
        (mapData["scope"] as? String)?.run {
            plotOption.scope = this
        }
        (mapData["allAreas"] as? Boolean)?.run {
            plotOption.isAllAreas = this
        }
        (mapData["excludeAreas"] as? List<*>)?.run {
            plotOption.excludeAreas = this as List<Any>
        }
        (mapData["includeAreas"] as? List<*>)?.run {
            plotOption.includeAreas = this as List<Any>
        }
        (mapData["projection"] as? MutableMap<*, *>)?.let {
            (it["name"] as? String)?.run {
                plotOption.projection = this
            }
        }
        // Gradient maps colour their areas from entry value index 3.
        if (gradient) {
            plotOption.colourIndex = 3 //giving 3rd index for gradients.
        }
    }

    /**
     * common function to update plotOptions for polar charts
     */
    fun updatePolarChartPlotOptions(
        plotOptionData: Map<String, Any?>,
        plotOption: PolarPlotBase,
        chartType: ChartType
    ) {
        // Inner radius is set only when given as a percent string.
        val innerRadius = plotOptionData["innerRadius"]
        (innerRadius as? String)?.let {
            //this property is a string like "20%" hence removing % to convert to float
            plotOption.innerRadiusPercent = (it.removeSuffix("%").toFloat()) / 100 //dividing by 100 to get a fraction in 0f..1f
        }

        // Angles are radians measured from 270 degrees.
        val startAngle = plotOptionData["startAngle"]
        // startAngle -π/2 gives about 180; without it dials start at 180 and other charts at 270.
        plotOption.rotationAngle = (startAngle?.run {
            (270 + (startAngle.toDouble * FRAD2DEG).toFloat()) % 360
        } ?: if (chartType == ChartType.DIAL) 180f else 270f)

        // The sweep is measured from the rotation set just above, so the order of these two blocks
        // matters.
        val endAngle = plotOptionData["endAngle"]
        endAngle?.let {
            val endAngleDouble = endAngle.toDouble
            // A negative end angle makes the chart run counter-clockwise; this method never
            // switches it back.
            if (endAngleDouble < 0) {
                plotOption.isClockWiseDirection = false
            }
            // For example endAngle π/2 gives 270 + 90 = 360.
            val maxAngle = 270 + (endAngleDouble * FRAD2DEG).toFloat()
            // With rotation 180 and a maxAngle of 360 on a clockwise chart, the sweep is 360 - 180
            // = 180; larger or counter-clockwise angles wrap through % 360.
            if (maxAngle <= 360 && plotOption.isClockWiseDirection) {
                plotOption.maxAngle = maxAngle - plotOption.rotationAngle
            } else {
                plotOption.maxAngle = (maxAngle % 360) + (360 - plotOption.rotationAngle)
            }
        } ?: run {
            // Without an endAngle dials sweep 180 degrees, and other charts keep their current
            // sweep.
            if (chartType == ChartType.DIAL) plotOption.maxAngle = 180f
        }
    }

    /**
     * if more AxisConfigs will be introduced then add them in parameter.
     */
    fun updateXYStringOrder(xConfigs: AxisConfig,yConfigs:List<AxisConfig>?,reportData: ReportDataModal){
        // The x categories are replaced with the model's categories as strings, but only for
        // ordinal x axes with categories present.
        if (xConfigs._dataType == ZDataType.ORDINAL) {
            val xAxis = reportData.dashboardChartData.xAxis
            if (xAxis != null && !xAxis.categories.isEmpty()) {
                // A new list is assigned, so earlier x categories are dropped.
                xConfigs.categories = mutableListOf<Any>().apply {
                    xAxis.categories.forEach {
                        this@apply.add(it.toString())
                    }
                }
            }
        }

        // Each ordinal y config is matched to the axis data at the same position and filled only
        // when that axis' first series has a formatter and category data exists.
        yConfigs?.forEachIndexed { index, yConfig ->
            if (yConfig._dataType == ZDataType.ORDINAL) {
                (reportData.dashboardChartData.axisDataList.getOrNull(index))?.let { data ->
                    (data.series.firstOrNull())?.let { series ->
                        series.dataFormatter?.let {
                            data.categoriesData?.let { list ->
                                run {
                                    // Reversed axes start from an empty list; otherwise the
                                    // categories are appended to whatever the config already
                                    // holds, so repeated calls add them again.
                                    if (data.reversed == true) {
                                        yConfig.categories = mutableListOf()
                                    }
                                    // Categories are added in the order of categoriesData, as
                                    // strings.
                                    list.forEach {
                                        yConfig.categories.add(it.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
