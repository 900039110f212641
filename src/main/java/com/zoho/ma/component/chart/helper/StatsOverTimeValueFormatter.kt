/*
 * Formats axis labels in the user's locale through NumberFormatterHelper and shows "-" when that
 * helper returns null.
 */
package com.zoho.ma.component.chart.helper

import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.ma.viewpresenter.NumberFormatterHelper
import java.util.Locale

class StatsOverTimeValueFormatter(private val userLocale: Locale) : ValueFormatter() {

    private fun getValue(value: Double): String {
        return  NumberFormatterHelper.formatStringBasedOnLocale(userLocale, value) ?: "-"
    }

    /**
     * Only the axis label is overridden; every other ValueFormatter method keeps its inherited
     * behaviour.
     */
    override fun getAxisLabel(
        value: Double, axis: AxisBase?,
    ): String {
        return getValue(value)
    }
}
