/*
 * Formats line chart Y-axis values as whole numbers with no grouping separators, so 1234.6 is
 * shown as 1235.
 */
package com.zoho.campaigns.components.charts

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class LineChartYAxisValueFormatter : ValueFormatter() {
    private val decimalFormat =  DecimalFormat("###########0")
    override fun getFormattedValue(value: Float): String {
        return decimalFormat.format(value)
    }
}
