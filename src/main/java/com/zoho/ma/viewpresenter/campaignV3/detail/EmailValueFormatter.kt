/*
 * Formats chart axis values as dates, putting the day and the month on separate lines.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.ma.util.DateTimeUtil

class EmailValueFormatter : ValueFormatter() {

    private fun getValue(value: Double): String {

        // The value's fraction is dropped by toLong; for example, a "05 Mar" result becomes
        // "05\nMar" at the replace below.
        val time = DateTimeUtil.getTimeAndDateFromMillis(
            value.toLong(),
            "dd MMM"
        )
        val date = time.first
        return if (date != null) {
            date.replace(" ", "\n")
        } else {
            " a"
        }
    }

    override fun getAxisLabel(value: Double, baseAxis: AxisBase): String {
        return getValue(value)
    }
}
