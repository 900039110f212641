package com.drararex.core.jsonparser.formatter

import com.drararex.core.formatter.DateTimeFormatter
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.utils.ZDBDate
import com.drararex.core.utils.ZDBFiscalYearFormat
import com.drararex.core.utils.ZDBWeekMode
import com.drararex.core.utils.ZDBWeekdays

public object FormatterHelperFunction {

    // Applies the settings to the date of every distinct format, then to the formatter itself.
    fun constructTimeFormatObject(timeFormat: Map<String, Any?>,
                                  dateTimeFormatter: DateTimeFormatter) {
        // Each format must be a TimeFormats, or the cast throws ClassCastException.
        constructTimeFormatObject(timeFormat,(dateTimeFormatter.format as TimeFormats).zDBDate)
        // The check uses equals, so an axis format equal to the main format is skipped rather than
        // updated a second time; the same holds for the data-label and threshold formats below.
        if (dateTimeFormatter.getAxisFormat() != dateTimeFormatter.format)
            constructTimeFormatObject(timeFormat,(dateTimeFormatter.getAxisFormat() as TimeFormats).zDBDate)
        if (dateTimeFormatter.getDataLabelsFormat() != dateTimeFormatter.format)
            constructTimeFormatObject(timeFormat,(dateTimeFormatter.getDataLabelsFormat() as TimeFormats).zDBDate)
        if (dateTimeFormatter.getThresholdformat() != dateTimeFormatter.format)
            constructTimeFormatObject(timeFormat,(dateTimeFormatter.getThresholdformat() as TimeFormats).zDBDate)
        // Going through a double accepts JSON numbers and numeric strings; a value such as "Mon"
        // gives null and nothing is set.
        val startWeekDay = timeFormat["startWeekDay"]?.toString()?.toDoubleOrNull()
        startWeekDay?.let {
            // A fractional value is truncated: 2.7 becomes 2, which is Tuesday. Any value outside
            // 0..6, such as 7 or -1, falls back to Sunday.
            when(it.toInt()){
                0-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Sunday)
                1-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Monday)
                2-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Tuesday)
                3-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Wednesday)
                4-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Thursday)
                5-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Friday)
                6-> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Saturday)
                else -> dateTimeFormatter.setStartWeekDay(ZDBWeekdays.Sunday)
            }
        }

        // toInt truncates toward zero, so 3.9 sets start month 3; the value is not checked against
        // any range.
        val startMonth = timeFormat["startMonth"]?.toString()?.toDoubleOrNull()?.toInt()
         startMonth?.let {
             dateTimeFormatter.setStartMonth(it)
         }

        // A string such as "true" fails the safe cast and is ignored.
        val useUTC = timeFormat["useUTC"] as? Boolean
        useUTC?.let {
            dateTimeFormatter.useUTC(it)
        }


        val fypreFix = timeFormat["fypreFix"] as? String
        fypreFix?.let {
           dateTimeFormatter.setFiscalYearPrefix(it)
        }

        val fyFormat = timeFormat["fyFormat"]?.toString()?.toDoubleOrNull()?.toInt()
        fyFormat?.let {
            // Only 0, 1 and 2 map to a fiscal-year format; any other number leaves the current
            // format in place.
            when(it){
                0-> dateTimeFormatter.setFiscalYearFormat(ZDBFiscalYearFormat.StartYear)
                1-> dateTimeFormatter.setFiscalYearFormat(ZDBFiscalYearFormat.EndYear)
                2-> dateTimeFormatter.setFiscalYearFormat(ZDBFiscalYearFormat.Range)

            }
        }

        val weekMode = timeFormat["weekMode"]?.toString()?.toDoubleOrNull()?.toInt()
        // Only 1 and 2 select a week mode; 0 or any other number changes nothing.
        weekMode?.let { it->
            when(it){
                1->{
                    dateTimeFormatter.setWeekMode(ZDBWeekMode.ISO8601)
                }
                2->{
                    dateTimeFormatter.setWeekMode(ZDBWeekMode.StartOnFirstDay)
                }
            }
        }

    }

    /**
     * Mutates the given date in place and returns that same instance; when no date is passed, the
     * settings go onto a fresh default ZDBDate.
     */
    fun constructTimeFormatObject(timeFormat: Map<String, Any?>,
                                  zdbDate: ZDBDate = ZDBDate()): ZDBDate {

        val startWeekDay = timeFormat["startWeekDay"]?.toString()?.toDoubleOrNull()
        startWeekDay?.let {
            // Same mapping as the formatter overload: values outside 0..6 fall back to Sunday.
            when(it.toInt()){
                0-> zdbDate.weekStartDay = ZDBWeekdays.Sunday
                1-> zdbDate.weekStartDay = ZDBWeekdays.Monday
                2-> zdbDate.weekStartDay = ZDBWeekdays.Tuesday
                3-> zdbDate.weekStartDay = ZDBWeekdays.Wednesday
                4-> zdbDate.weekStartDay = ZDBWeekdays.Thursday
                5-> zdbDate.weekStartDay = ZDBWeekdays.Friday
                6-> zdbDate.weekStartDay = ZDBWeekdays.Saturday
                else -> zdbDate.weekStartDay = ZDBWeekdays.Sunday
            }
        }

        val startMonth = timeFormat["startMonth"]?.toString()?.toDoubleOrNull()?.toInt()
        startMonth?.let {
            zdbDate.fiscalMonth = it
        }

        val useUTC = timeFormat["useUTC"] as? Boolean
        useUTC?.let {
            zdbDate.useUTC = it
        }

        val fypreFix = timeFormat["fypreFix"] as? String
        fypreFix?.let {
            zdbDate.fiscalYearPrefix = it
        }

        val fyFormat = timeFormat["fyFormat"]?.toString()?.toDoubleOrNull()?.toInt()
        fyFormat?.let {
            when(it){
                0-> zdbDate.fiscalYearFormat = ZDBFiscalYearFormat.StartYear
                1-> zdbDate.fiscalYearFormat = ZDBFiscalYearFormat.EndYear
                2-> zdbDate.fiscalYearFormat = ZDBFiscalYearFormat.Range

            }
        }

        val weekMode = timeFormat["weekMode"]?.toString()?.toDoubleOrNull()?.toInt()
        weekMode?.let { it->
            when(it){
                1->{
                    zdbDate.weekMode = ZDBWeekMode.ISO8601
                }
                2->{
                    zdbDate.weekMode = ZDBWeekMode.StartOnFirstDay
                }
            }
        }

        // The caller receives the same object it passed in, not a copy.
        return zdbDate
    }

}
