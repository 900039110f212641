package com.zoho.ma.component.date

import androidx.lifecycle.ViewModel
import bk.j
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import t0.b_2
import t0.w0_2

class DateViewModel : ViewModel() {
    /**
     * The selection starts on START, so the first setDate call fills the range start.
     */
    var currentSelectedDate: w0_2 = b_2.r(
        DateTimeUtil.getSTART()
    )
    var showTimeZone : w0_2 = b_2.r(false)
    var time: w0_2 = b_2.r(TimePickerStats())
    var timeZone: w0_2 = b_2.r(null)
    var singleDate: w0_2 = b_2.r(null)
    var rangeDate: w0_2 = b_2.r(j(null, null))
    var selectedRange: w0_2 = b_2.r(j(null , null))
    /**
     * This returns the same state object as timeZone, not a copy.
     */
    val defTimeZone: w0_2
        get() = timeZone
    var dateParams = DateParams()

    fun setDate(value: Long?) {
        // Only the end named by currentSelectedDate is replaced, and the other end is kept. Any
        // value other than START or END leaves rangeDate unchanged. A non-Int value throws on the
        // cast.
        if ((currentSelectedDate.value as Int) == DateTimeUtil.getSTART()) {
            rangeDate.value = j(value, (rangeDate.value as j<*, *>?)?.m as Long?)
        } else if ((currentSelectedDate.value as Int) == DateTimeUtil.getEND()) {
            rangeDate.value = j((rangeDate.value as j<*, *>?)?.i as Long?, value)
        }
    }
    fun setDefaultDate(value: Long) {
        singleDate.value = value
    }

    /* For Date range */
    fun setDefaultRangeDate(start: Long, end: Long? = null) {
        if (rangeDate.value == null) rangeDate.value = j(start, end)
    }

    fun setDefaultTime(value: TimePickerStats) {
        time.value = value
    }

    fun setDefaultTimeZone(value: TimeZoneDataModel?) {
        timeZone.value = value
    }

}
