/*
 * Formats y-axis values as whole numbers, rounding half-even with no grouping: 2.6 gives "3" and
 * 2.5 gives "2".
 */
package com.zoho.ma.components.charts

import java.text.DecimalFormat
import com.github.mikephil.charting.formatter.ValueFormatter

class LineChartYAxisValueFormatter : ValueFormatter() {
    private val decimalFormat = DecimalFormat("###########0")

    override fun getFormattedValue(value: Float): String {
        return decimalFormat.format(value)
    }
}
