/*
 * Defines four chart ids for the segment screens and draws a line chart with two series, marketing
 * and non-marketing entries. Both colours are read from the context before the two series go to
 * MAChartHelper.createLineChartDataSet in a single call.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.R

object SegmentChartHelper {
    val LOCATION_STATS = 500L
    val STAGE = 510L
    val GROWTH_BY_TIME_TIMELINE = 520L
    val GROWTH_BY_TIME_CUMMULATIVE = 521L

    /**
     * Builds a new list on each call, so a caller can change it without affecting later calls.
     */
    fun getAllIds(): ArrayList<Long> {
        return arrayListOf<Long>(
            LOCATION_STATS, STAGE, GROWTH_BY_TIME_TIMELINE, GROWTH_BY_TIME_CUMMULATIVE
        )
    }

    fun setContactGrowthChart(
        context: Context,
        chartContainer: ChartContainer,
        marketingEntry: List<Entry>,
        nonMarketingEntry: List<Entry>,
        animate: Boolean = true
    ) {
        val green = context.getColor(R.color.ref_green_500)
        val red = context.getColor(R.color.ref_red_500)
        // Marketing entries are drawn green and listed first; non-marketing entries are red and
        // second.
        MAChartHelper.createLineChartDataSet(
            listOf(
                LineChartData(marketingEntry, green),
                LineChartData(nonMarketingEntry, red)
            ), chartContainer, animate
        )
    }

}
