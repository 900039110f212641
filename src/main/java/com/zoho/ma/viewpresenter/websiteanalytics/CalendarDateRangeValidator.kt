/*
 * Restricts a Material date picker to days between two millisecond bounds, with both ends
 * inclusive.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints

class CalendarDateRangeValidator(
    private val startCalenderMillis: Long,
    private val endCalenderMillis: Long
) : CalendarConstraints.DateValidator {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun isValid(date: Long): Boolean {
        // With bounds 100 and 200, dates 100 and 200 pass and 201 fails.
        return ((startCalenderMillis <= date) && (date <= endCalenderMillis))
    }
}
