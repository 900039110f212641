/*
 * Formats axis values as epoch milliseconds, producing labels of the form year, three-letter
 * month, day.
 */
package com.drararex.view.formatter

import com.drararex.core.components.ZAxis
import java.util.Calendar
import java.util.GregorianCalendar

class TimeScaleFormatter {

    var month = arrayOf("JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC")

    public fun formatLimitLabel(axis: ZAxis, value: Any): String {
        return formatTick(axis, value)
    }

    public fun formatTick(axis: ZAxis, value: Any): String {
        // The value is parsed from its toString, so a non-numeric value throws
        // NumberFormatException.
        return getFormattedValue(value.toString().toDouble())

    }

    public fun getFormattedValue(xAxisValue: Double): String {
        val time = xAxisValue
        val cal = GregorianCalendar()
        // Any fractional milliseconds are dropped, and the calendar uses the default time zone.
        cal.setTimeInMillis(time.toLong())
        // Calendar.MONTH is zero-based, which matches the index into the month array.
        return "" + cal.get(Calendar.YEAR) + " " + month[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DATE)
    }

}
