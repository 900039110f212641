/*
 * Pairs one series' chart entries with its resolved colour int for the chart helpers.
 */
package com.zoho.ma.component.chart.helper

import com.zoho.charts.model.data.Entry

data class LineChartData(
    val entry: List<Entry>,
    val color: Int,
)
