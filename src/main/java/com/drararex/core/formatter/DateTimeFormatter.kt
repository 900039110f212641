/*
 * Makes a formatter whose shared format is a time format, and passes date settings such as fiscal
 * year, week start, tick type and UTC on to the time formats it uses. Each setter checks the axis,
 * data-label and threshold formats in turn, and each getter returns its own override or, if none
 * was set, the shared format. Formats that are not TimeFormats are skipped. Settings reach only
 * the formats in place at the time of the call, so overrides should be set first.
 */
package com.drararex.core.formatter

import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.utils.ZDBFiscalYearFormat
import com.drararex.core.utils.ZDBWeekMode
import com.drararex.core.utils.ZDBWeekdays

open class DateTimeFormatter : Formatter() {

    /**
     * Formatter declares format lateinit, so it must be assigned here; otherwise any getter
     * without an override would throw on first use.
     */
    init {
        format = TimeFormats()
    }

    var inputFormat = ""


    /**
     * Example: with no overrides, all three getters return the one TimeFormats made in init, so
     * the same value is written to it three times. A null zDBDate turns that step into a no-op.
     */
    fun setFiscalYearFormat(fiscalYearFormat: ZDBFiscalYearFormat) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.fiscalYearFormat = fiscalYearFormat
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.fiscalYearFormat = fiscalYearFormat
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.fiscalYearFormat = fiscalYearFormat
        }
    }

    fun setFiscalYearPrefix(prefix: String) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.fiscalYearPrefix = prefix
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.fiscalYearPrefix = prefix
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.fiscalYearPrefix = prefix
        }
    }

    /**
     * The month number is not range-checked here; any Int is stored as fiscalMonth.
     */
    fun setStartMonth(startMonth: Int) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.fiscalMonth = startMonth
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.fiscalMonth = startMonth
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.fiscalMonth = startMonth
        }
    }

    fun setStartWeekDay(startWeekDay: ZDBWeekdays) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.weekStartDay = startWeekDay
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.weekStartDay = startWeekDay
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.weekStartDay = startWeekDay
        }
    }

    /**
     * Unlike the other setters, this one writes tickType on the TimeFormats itself rather than
     * through zDBDate, so it still applies when zDBDate is null.
     */
    fun setTickType(type: DateTimeTickType) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).tickType = type
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).tickType = type
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).tickType = type
        }
    }

    fun setWeekMode(weekMode: ZDBWeekMode) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.weekMode = weekMode
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.weekMode = weekMode
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.weekMode = weekMode
        }
    }

    /**
     * As with the zDBDate setters above, a format whose zDBDate is null silently keeps its
     * previous UTC setting.
     */
    fun useUTC(value: Boolean) {
        if (getAxisFormat() is TimeFormats) {
            (getAxisFormat() as TimeFormats).zDBDate?.useUTC = value
        }
        if (getDataLabelsFormat() is TimeFormats) {
            (getDataLabelsFormat() as TimeFormats).zDBDate?.useUTC = value
        }
        if (getThresholdformat() is TimeFormats) {
            (getThresholdformat() as TimeFormats).zDBDate?.useUTC = value
        }
    }


}
