/*
 * Builds the two-series charts for email report cards and holds the numeric ids that identify
 * them. The horizontal bar chart is configured directly through the chart library: its data sets
 * are built, the container's chart is cleared and reloaded, bar spacing is applied and a redraw is
 * requested. The three line charts only pair two entry lists with fixed colours and hand them to
 * MAChartHelper.createLineChartDataSet.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils

object EmailReportChartHelper {

    /**
     * The ids run from 300 to 340 in steps of ten, and getIds returns all five in declaration
     * order.
     */
    val STATS_OVER_TIME = 300L
    val LOCATION_STATS = 310L
    val SURVEY_STATS_OVER_TIME = 320L
    val SOURCE_STATS = 330L
    val ECOMMERCE_STATS_OVER_TIME = 340L

    fun getIds(): ArrayList<Long> = arrayListOf(
        STATS_OVER_TIME,
        LOCATION_STATS,
        SURVEY_STATS_OVER_TIME,
        SOURCE_STATS,
        ECOMMERCE_STATS_OVER_TIME
    )

    /**
     * Draws completed and clicked as two bar series; isRotated is set so the bars are laid out
     * horizontally.
     */
    fun setHorizontalMultiBarData(
        context: Context,
        completed: List<Entry>,
        clicked: List<Entry>,
        chartContainer: ChartContainer,
        animate: Boolean
    ) {
        // Index 0 (mint) is completed and index 1 (blue) is clicked, and this list order becomes
        // the data set order in the chart.
        val dataSetList = arrayListOf(
            LineChartData(
                entry = completed,
                color = context.getColor(R.color.ref_mint_500),
            ),
            LineChartData(
                entry = clicked,
                color = context.getColor(R.color.ref_blue_500),
            ),
        )
        val chartDataSets: java.util.ArrayList<DataSet?> = java.util.ArrayList<DataSet?>()
        for (js: LineChartData in dataSetList) {
            // Each series gets an empty label, the BAR type and its own BarDataSetOption instance.
            val dataSets: DataSet = DataSet(js.entry, "", ZChart.ChartType.BAR)
            dataSets.setColor(js.color)
            val dataSetOption = BarDataSetOption()
            dataSets.setDataSetOption(dataSetOption)
            chartDataSets.add(dataSets)
        }
        val chartData = ChartData(chartDataSets)
        // Value labels and highlighting are switched off for every series at once.
        chartData.setDrawValues(false)
        chartData.setHighlightEnabled(false)
        val chart = chartContainer.chart
        chart.isRotated = true
        // clear() runs before setData, so the container's earlier content is reset before the new
        // data is loaded.
        chart.clear()
        chart.setData(chartData, true)
        // Plot options are read after setData, and the cast requires BAR options to exist for this
        // chart, otherwise it throws.
        val barPlotOptions = chart.getPlotOptions()[ZChart.ChartType.BAR] as BarPlotOptions
        // Bars are capped at 10dp wide, with barSpacePx at 0 and groupSpacePx at 20dp, both
        // converted to pixels.
        barPlotOptions.barMaxWidPx = ViewUtils.dpToPx(10).toFloat()
        barPlotOptions.barSpacePx = 0f
        barPlotOptions.groupSpacePx = ViewUtils.dpToPx(20).toFloat()
        // The initial animation uses a duration of 700 and no listener, and runs only when animate
        // is true.
        if (animate) {
            CommonHelper.performInitialAnimationForAxisCharts(chart, null, 700)
        }
        // The redraw request comes last, so the chart picks up both the new data and the bar
        // options set above.
        chart.notifyDataSetChanged(true)
    }

    fun setStatsOverTimeChart(
        context: Context,
        chartContainer: ChartContainer,
        opened: List<Entry>,
        clicked: List<Entry>,
        animate: Boolean = true
    ) {
        // Opened is blue and clicked is mint, the reverse of the mint-first order in the bar and
        // survey charts.
        val dataSetList = arrayListOf(
            LineChartData(
                entry = opened,
                color = context.getColor(R.color.ref_blue_500),
            ),
            LineChartData(
                entry = clicked,
                color = context.getColor(R.color.ref_mint_500),
            ),
        )
        // Line creation, animation and redraw are left to MAChartHelper; animate defaults to true
        // for these line charts.
        MAChartHelper.createLineChartDataSet(dataSetList, chartContainer, animate)
    }

    fun setEcommerceStatsOverTimeChart(
        context: Context,
        chartContainer: ChartContainer,
        visits: List<Entry>,
        orders: List<Entry>,
        animate: Boolean = true
    ) {
        // Visits are indigo and orders are yellow, matching the legend.
        val dataSetList = arrayListOf(
            LineChartData(
                entry = visits,
                color = context.getColor(R.color.ref_indigo_500),
            ),
            LineChartData(
                entry = orders,
                color = context.getColor(R.color.ref_yellow_500),
            ),
        )
        MAChartHelper.createLineChartDataSet(dataSetList, chartContainer, animate)
    }

    fun setSurveyStatsOverTimeChart(
        context: Context,
        chartContainer: ChartContainer,
        completed: List<Entry>,
        clicked: List<Entry>,
        animate: Boolean = true
    ) {
        // Completed is mint and clicked is blue, the same colours setHorizontalMultiBarData uses.
        val dataSetList = arrayListOf(
            LineChartData(
                entry = completed,
                color = context.getColor(R.color.ref_mint_500),
            ),
            LineChartData(
                entry = clicked,
                color = context.getColor(R.color.ref_blue_500),
            ),
        )
        MAChartHelper.createLineChartDataSet(dataSetList, chartContainer, animate)
    }
}
