package com.drararex.core.jsonparser.helper

import ck.m_2
import com.drararex.core.color.Color
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import xk.o_2
import xl.w_2
import task.n_2

object ReportHelperFunctions {

    /**
     * Degrees per radian, 180 / π.
     */
    private val FRAD2DEG = 57.2958

    /**
     * The index wraps around the palette: with 5 colors, index 7 uses color 2.
     */
    private fun getColor(index: Int) = GreenColorPallete().let { it[index % it.size] }

    /**
     * Types not listed fall back to LINE.
     */
    private fun getNChartType(type: DashboardsChartType): ChartType {
        return when (type) {
            DashboardsChartType.Dial, DashboardsChartType.FullDial -> ChartType.DIAL
            DashboardsChartType.Web -> ChartType.RADAR
            DashboardsChartType.PackedBubble -> ChartType.PACKED_BUBBLE
            DashboardsChartType.SunBurst -> ChartType.SUNBURST
            DashboardsChartType.Pie, DashboardsChartType.Donut, DashboardsChartType.HalfDonut -> ChartType.PIE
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
            DashboardsChartType.GeoHeatMap -> ChartType.GEO_HEATMAP
            else -> ChartType.LINE
        }
    }

    private fun isDigitsOnly(txt: String) = n_2.Z(txt) != null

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
        // Nested rows become one parent entry whose x is labels.size read before any child runs,
        // so it is the label count before the children append their own labels.
        if (m_2.U0(row) is ArrayList<*>) {
            // Nested rows become child entries of one parent entry
            val currentChildEntry = Entry(labels.size.toDouble(), 0.0)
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

            val labelIndex = labelFormatter.dataIndex
            val labelFallbackIndex = vAxisLabelFormatter.dataIndex

            // Both formatters must carry a data index here; a null one throws.
            val labelFallback: Any? = m_2.V0(labelIndex!!, row)
            var labelMin: Any? = null
            var labelMax: Any? = null
            // Range types hold a two-item list at the value index, first the min and then the max.
            // If that cell is not a list, both stay null and later parse to NaN.
            if (series.chartType != DashboardsChartType.AreaRange
                && series.chartType != DashboardsChartType.BoxPlot
                && series.chartType != DashboardsChartType.BarRange
            ) {
                labelMax = m_2.V0(labelFallbackIndex!!, row)
            } else {
                (m_2.V0(labelFallbackIndex!!, row) as? ArrayList<*>)?.let {
                    labelMin = it[0]
                    labelMax = it[1]
                }
            }
            var pointVals = arrayOf<Any>()
            // Both ends are parsed through their text, so a null or non-numeric end throws
            // NumberFormatException.
            fun updatePointsVals(minVal: Any?, maxVal: Any?) {
                pointVals = arrayOf("$minVal".toDouble(), "$maxVal".toDouble())
            }


            var minValuePoint = Double.NaN
            var pointRadius = Double.NaN
            var bubblePieValue: Double? = null
            var colorIndex: Int? = null
            // Bubble, heat map and marimekko rows hold the point size at the z index
            if (series.chartType.isBubbleFamily || series.chartType.isHeatMapFamily
                || series.chartType == DashboardsChartType.MARIMEKKO
            ) {
                series.zindex?.let { bubbleRadiusAxisIndex ->
                    pointRadius = n_2.Z("${m_2.V0(bubbleRadiusAxisIndex, row)}") ?: Double.NaN
                    // The bubble-pie value sits in the column after the radius; the "bubblePieVal"
                    // index is only read when that column gives null.
                    if (series.chartType == DashboardsChartType.BubblePie) {
                        bubblePieValue = n_2.Z("${m_2.V0(bubbleRadiusAxisIndex + 1, row)}")
                            ?: run {
                                series.dataIndices["bubblePieVal"]?.let { index ->
                                    n_2.Z("${m_2.V0(index, row)}")
                                }
                            }
                    }
                }
            } else if (series.chartType == DashboardsChartType.WATER_FALL) {
                // Without an "isCascadeIndex" key this stays null and nothing is appended. An
                // empty cell gives 0, and non-integer text throws.
                colorIndex = series.dataIndices["isCascadeIndex"]?.let { isCascadeIndex ->
                    m_2.V0(isCascadeIndex, row)?.toString()?.toInt() ?: 0
                }
            } else if (series.chartType == DashboardsChartType.BoxPlot) {
                minValuePoint = m_2.V0(2, row)?.toString()?.toDouble() ?: run {
                    (m_2.V0(2, row) as? ArrayList<*>)?.let {
                        updatePointsVals(it[0], it[1])
                    }
                    Double.NaN
                }
                (m_2.V0(3, row) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                } ?: {
                    m_2.V0(3, row)?.toString()?.let {
                        minValuePoint = it.toDouble()
                    }
                }.invoke()
            } else if (series.chartType == DashboardsChartType.BarRange) {
                (m_2.V0(2, row) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                } ?: (m_2.V0(3, row) as? ArrayList<*>)?.let {
                    updatePointsVals(it[0], it[1])
                }
            } else if (series.chartType == DashboardsChartType.Sankey) {
                if (series.zindex != null) {
                    // The weight always comes from column 2; zindex only decides whether it is
                    // read.
                    pointRadius = n_2.Z("${m_2.V0(2, row)}") ?: Double.NaN
                }
            }

            val entryTooltips = modal.dashboardChartData.prepareTooltipForEntry(row, series)

            val currentRowLabelTooltip =
                entryTooltips["tooltipLabels"] ?: arrayListOf()
            val currentRowValuesTooltip =
                entryTooltips["tooltipValues"] ?: arrayListOf()

            val labelText = labelFormatter.run {
                formatter.dataLabelsFormat
                    .formatValue(null, "$labelFallback", ValueFormat.NONE_TYPE, ZDataType.ORDINAL)
            }
            // This appends to the shared labels list, so the order of calls fixes the order of
            // labels.
            val fallbackLabelString =
                if (labelFallback !is w_2 && labelFallback != null
                    && (!labelFallback.equals(null) || modal.dashboardChartData.isNullValueAllowed)
                ) {
                    (labelFallback.toString())
                        .also { labels += it }
                } else
                    null
            val dataLabel = "$labelMax"

            val fallbackLabelVal = n_2.Z("$labelFallback") ?: Double.NaN
            val labelVal = n_2.Z(dataLabel) ?: Double.NaN
            val minLabel = n_2.Z("$labelMin") ?: Double.NaN

            var isDiscrete =
                if (isScatter || labelFormatter.dataType == DataType.Ordinal) true else labelFormatter.isDiscrete ?: false
            // This can only set true; it never clears a discrete flag set above.
            if (chartType.isOrdinalX) {
                isDiscrete = chartType.isOrdinalX
            }

            val isLabel2Ordinal = vAxisLabelFormatter.dataType == DataType.Ordinal

            // A discrete x keeps the label text, otherwise x is the parsed number, or NaN if
            // parsing fails. An ordinal value axis keeps the value as text. A parseable min turns
            // the value into a [min, max] pair.
            return when (true) {
                isDiscrete && isLabel2Ordinal -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelString, dataLabel)
                    else
                        Entry(fallbackLabelString, arrayOf<Any>(minLabel, dataLabel))
                }

                isDiscrete -> {
                    if (minLabel.isNaN())
                        Entry(fallbackLabelString, labelVal)
                    else
                        Entry(fallbackLabelString, arrayOf(minLabel, labelVal))
                }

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
                data = EntryInfo(
                    series.dataSetIndex,
                    labelIndex,
                    labelFallbackIndex,
                    currentRowLabelTooltip,
                    currentRowValuesTooltip,
                    row,
                    labelText
                )

                // The order of these appends fixes where each extra sits in values. pointRadius is
                // always first and is NaN when unused.
                values += pointRadius
                bubblePieValue?.let {
                    values += it
                }
                colorIndex?.let { isCascadeIndex: Int ->
                    values += isCascadeIndex
                }
                if (series.chartType == DashboardsChartType.BoxPlot) {
                    values += minValuePoint
                    values.add(pointVals)
                }
                if (series.chartType == DashboardsChartType.BarRange) {
                    values.add(pointVals)
                }

                // Linear continuous color axes get a number, or NaN when it cannot be parsed.
                // Other continuous axes get the text, and a missing cell gives NaN. Discrete color
                // axes get the series name.
                if (modal.dashboardChartData.colorValueFormatter?.dataIndex != null) {
                    val colorIndex =
                        modal.dashboardChartData.colorValueFormatter?.dataIndex?.toInt() ?: 0
                    val isContinuos =
                        modal.dashboardChartData.colorAxis?.type?.isContinuosScale
                            ?: false
                    if (isContinuos) {
                        m_2.V0(colorIndex, row)?.apply {
                            if (isContinuos && modal.dashboardChartData.colorAxis?.type?.isLinear == true) {
                                values += (n_2.Z(this.toString()) ?: Double.NaN)
                            } else {
                                values += (this.toString() ?: "")
                            }
                        } ?: {
                            values += Double.NaN
                        }.invoke()
                    } else {
                        values += series.name
                    }
                }
            }
        }
    }

    private fun updateDataSetOption(
        chartType: DashboardsChartType,
        dataSet: DataSet,
        index: Int,
        customizedColor: Color?,
        plotOptionsData: Map<String, Any>
    ) {
        // Non-axis charts take the whole palette, while axis charts take one color, either the
        // custom one or one picked by index.
        if (chartType.isNonAxisChart) {
            dataSet.colors = GreenColorPallete()
        } else {
            dataSet.colors = o_2.m0(arrayOf(customizedColor ?: getColor(index)))
        }
        dataSet.drawValuesEnabled = false
        // This runs last, so its settings win over the defaults set above.
        setDataSetOptions(dataSet, chartType, plotOptionsData = plotOptionsData)
    }

}
