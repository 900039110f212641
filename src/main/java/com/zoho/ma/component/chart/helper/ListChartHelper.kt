/*
 * Holds the list chart ids and builds contact growth line charts in two forms, a marketing versus
 * non-marketing chart and a single-series chart, both drawn by
 * MAChartHelper.createLineChartDataSet.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.R

object ListChartHelper {

    /**
     * getAllIds returns all four ids (400, 450, 460 and 461); this LOCATION_STATS is 400, unlike
     * the 310 id with the same name in EmailReportChartHelper.
     */
    val LOCATION_STATS = 400L
    val STAGE = 450L
    val CONTACT_GROWTH_TIMELINE = 460L
    val CONTACT_GROWTH_CUMMULATIVE = 461L

    fun getAllIds(): ArrayList<Long> = arrayListOf(
        LOCATION_STATS,
        STAGE,
        CONTACT_GROWTH_TIMELINE,
        CONTACT_GROWTH_CUMMULATIVE
    )

    /**
     * The overload is chosen by argument count: two entry lists give a green marketing series and
     * a red non-marketing series.
     */
    fun setContactGrowthChart(
        context: Context,
        chartContainer: ChartContainer,
        marketingEntry: List<Entry>,
        nonMarketingEntry: List<Entry>,
        animate: Boolean = true
    ) {
        val dataSetList = arrayListOf(
            LineChartData(
                entry = marketingEntry,
                color = context.getColor(R.color.ref_green_500),
            ),
            LineChartData(
                entry = nonMarketingEntry,
                color = context.getColor(R.color.ref_red_500),
            ),
        )
        MAChartHelper.createLineChartDataSet(dataSetList, chartContainer, animate)
    }

    fun setContactGrowthChart(
        context: Context,
        chartContainer: ChartContainer,
        contactsEntry: List<Entry>,
        animate: Boolean = true
    ) {
        // Only one mint series is passed, so this chart draws a single line.
        val dataSetList = arrayListOf(
            LineChartData(
                entry = contactsEntry,
                color = context.getColor(R.color.ref_mint_500),
            )
        )
        MAChartHelper.createLineChartDataSet(dataSetList, chartContainer, animate)
    }

}
