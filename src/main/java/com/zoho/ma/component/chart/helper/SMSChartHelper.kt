/*
 * Defines two chart ids for the SMS screens and draws a single line series.
 * setMessagesActivityChart passes the entries and a mint colour taken from the context to
 * MAChartHelper.createLineChartDataSet, together with the container and the animate flag.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.R

object SMSChartHelper {
    val MESSAGE_OVER_TIME = 150L
    val LOCATION = 160L

    /**
     * Builds a new list on each call, with MESSAGE_OVER_TIME first and LOCATION second.
     */
    fun getAllIds(): ArrayList<Long> {
        return arrayListOf(MESSAGE_OVER_TIME, LOCATION)
    }

    fun setMessagesActivityChart(
        context: Context,
        chartContainer: ChartContainer,
        clicks: List<Entry>,
        animate: Boolean = true
    ) {
        val cyan = context.getColor(R.color.ref_mint_500)
        MAChartHelper.createLineChartDataSet(
            listOf(
                LineChartData(
                    clicks, cyan
                )
            ), chartContainer, animate
        )
    }
}
