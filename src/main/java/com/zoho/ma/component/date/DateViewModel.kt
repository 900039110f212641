/*
 * Holds the picker's Compose state: a single date, a start/end range with a flag naming the end
 * being edited, and the time, time zone and display options. Callers seed defaults through the set
 * functions before the user picks. setDate then writes only the end chosen by currentSelectedDate,
 * so START and END are filled one at a time by switching that flag between picks.
 */
package com.zoho.ma.component.date

import androidx.lifecycle.ViewModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DateViewModel : ViewModel() {
    /**
     * Starts at START, so the first setDate call fills the start of the range.
     */
    var currentSelectedDate: MutableState<Int> = mutableStateOf(
        DateTimeUtil.START
    )
    var showTimeZone : MutableState<Boolean> = mutableStateOf(false)
    var time: MutableState<TimePickerStats> = mutableStateOf(TimePickerStats())
    var timeZone: MutableState<TimeZoneDataModel?> = mutableStateOf(null)
    var singleDate: MutableState<Long?> = mutableStateOf(null)
    /**
     * Both ends start null, and setDefaultRangeDate relies on this so that it seeds the range only
     * once.
     */
    var rangeDate: MutableState<Pair<Long?, Long?>?> = mutableStateOf(Pair(null, null))
    var selectedRange: MutableState<Pair<Long?, Long?>?> = mutableStateOf(Pair(null , null))
    /**
     * Returns the same MutableState object as timeZone, so a write through either name is seen
     * through both.
     */
    val defTimeZone: MutableState<TimeZoneDataModel?>
        get() = timeZone
    var dateParams = DateParams(showTime = false, showTimeZone = false)

    fun setDate(value: Long?) {
        // Only the end named by currentSelectedDate is replaced, and the other end is kept. Any
        // value other than START or END leaves rangeDate unchanged.
        if (currentSelectedDate.value == DateTimeUtil.START) {
            rangeDate.value = Pair(value, rangeDate.value?.second)
        } else if (currentSelectedDate.value == DateTimeUtil.END) {
            rangeDate.value = Pair(rangeDate.value?.first, value)
        }
    }
    fun setDefaultDate(value: Long) {
        singleDate.value = value
    }

    /* For Date range */
    fun setDefaultRangeDate(start: Long, end: Long? = null) {
        // Seeds the range only while both ends are null, which includes the case where rangeDate
        // holds null, so a range the user has already started is not overwritten.
        if (rangeDate.value?.first == null && rangeDate.value?.second == null) rangeDate.value = Pair(start, end)
    }

    fun setDefaultTime(value: TimePickerStats) {
        time.value = value
    }

    fun setDefaultTimeZone(value: TimeZoneDataModel?) {
        timeZone.value = value
    }

}
