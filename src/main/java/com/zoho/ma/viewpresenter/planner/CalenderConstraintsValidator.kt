/*
 * Limits a Material date picker to timestamps in the inclusive range start..end, so both ends are
 * selectable; if start exceeds end, every date is rejected.
 */
package com.zoho.ma.viewpresenter.planner

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize

@Parcelize
class CalenderConstraintsValidator(private val startCalenderMillis: Long, private val endCalenderMillis: Long ): CalendarConstraints.DateValidator{
    override fun describeContents(): Int {
        return 0
    }
    override fun isValid(date: Long): Boolean {
       return date in startCalenderMillis..endCalenderMillis
    }

}
