package com.zoho.ma.component.compose

import com.zoho.charts.model.data.Entry
import com.zoho.ma.component.chart.helper.LineChartData

/**
 * The legend defaults to null. BarChartDetail never forwards one, so its legendDetail is always
 * null. The KMP variants use com.drararex.core Entry, not the com.zoho.charts Entry used by
 * BarChartDetail.
 */
sealed class ChartDetails(val legendDetail: LegendDetail? = null) {
    /**
     * Bar Chart data
     */
    class BarChartDetail(
        val entries: List<Entry>,
        val colorList: List<Int>,
        val tickDetail: Map<String, Pair<String, Int>>,
        val demoText: String,
        val valueFormatter: Map<Double, String>? = null
    ) : ChartDetails()

    /**
     * Line chart data
     */
    class LineChartDetail(
        val data: List<LineChartData>,
        legendDetail: LegendDetail? = null
    ) : ChartDetails(legendDetail)

    /**
     * StackedBarChart data
     */
    class StackedBarChartDetail(
        val data: List<LineChartData>,
        legendDetail: LegendDetail? = null
    ) : ChartDetails(legendDetail)

    /**
     * Several stacked bar series share the chart with exactly one line series.
     */
    class StackedBarWithLine(
        val stackedBarData: List<LineChartData>, val lineChartData: LineChartData, legendDetail: LegendDetail? = null
    ) : ChartDetails(legendDetail)

    /**
     * KMP stacked bar chart data
     */
    class KMPStackedBarDetail(
        val entries: List<List<com.drararex.core.data.Entry>>, val colorList: List<Int>, legendDetail: LegendDetail? = null
    ) : ChartDetails(legendDetail)

    /**
     * KMPStackedBarAndLineChart data
     */
    class KMPStackedBarWithLine(
        val stackedBarData: List<KMPChartDetail>, val lineChartData: KMPChartDetail, legendDetail: LegendDetail? = null
    ) : ChartDetails(legendDetail)
}
