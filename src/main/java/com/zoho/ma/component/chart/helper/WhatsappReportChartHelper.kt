/*
 * Defines two chart ids for the WhatsApp report and draws a three-series line chart of read,
 * clicked and replied entries. Their colours are cyan, blue and brown, read from the context, and
 * all three series go to MAChartHelper.createLineChartDataSet in one call with the container and
 * the animate flag.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.R

object WhatsappReportChartHelper {
    val MESSAGE_OVER_TIME = 100L
    val LOCATION = 110L

    /**
     * Builds a new list on each call, with MESSAGE_OVER_TIME first and LOCATION second.
     */
    fun getAllIds(): ArrayList<Long> {
        return arrayListOf(MESSAGE_OVER_TIME, LOCATION)
    }

    /**
     * animate defaults to true and is passed on unchanged to createLineChartDataSet.
     */
    fun setMessagesOverTimeChart(
        context: Context,
        chartContainer: ChartContainer,
        readEntry: List<Entry>,
        clickedEntry: List<Entry>,
        repliedEntry: List<Entry>,
        animate: Boolean = true
    ) {
        val cyan = context.getColor(R.color.ref_cyan_500)
        val blue = context.getColor(R.color.ref_blue_500)
        val brown = context.getColor(R.color.ref_brown_500)
            MAChartHelper.createLineChartDataSet(
                listOf(
                    LineChartData(
                        readEntry,
                        cyan
                    ),
                    LineChartData(clickedEntry, blue),
                    LineChartData(repliedEntry, brown)
                ), chartContainer,animate
            )
    }
}
