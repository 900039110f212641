/*
 * Holds the journey chart ids and forwards caller-built line series to the shared line chart
 * builder.
 */
package com.zoho.ma.component.chart.helper

import com.zoho.charts.plot.container.ChartContainer

object JourneyChartHelper {
    /**
     * Callers supply their own colours through LineChartData, so any number of series is passed on
     * as given.
     */
    fun setJourneyMetricsAcrossLineChart(chartContainer: ChartContainer, contactsGeneratedEntry: List<LineChartData>, animate: Boolean = true) {
        MAChartHelper.createLineChartDataSet(contactsGeneratedEntry, chartContainer, animate)
    }

    val JOURNEY_METRICS_AL_TIMEBASED = 350L
    val GOALS_ACHEIVED_OT_TIMEBASED = 360L
    val GOALS_ACHEIVED_OT_CUMULATIVE = 361L

    /**
     * Both getMetricsIds and getAllIds return only id 350; ids 360 and 361 come only from
     * getGoalsAchievedIds.
     */
    fun getMetricsIds(): ArrayList<Long> {
        return arrayListOf(JOURNEY_METRICS_AL_TIMEBASED)
    }

    fun getAllIds(): ArrayList<Long> {
        return arrayListOf(
            JOURNEY_METRICS_AL_TIMEBASED
        )
    }

    fun getGoalsAchievedIds(): ArrayList<Long> {
        return arrayListOf(GOALS_ACHEIVED_OT_TIMEBASED, GOALS_ACHEIVED_OT_CUMULATIVE)
    }
}
