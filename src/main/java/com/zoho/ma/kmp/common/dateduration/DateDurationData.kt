/*
 * Groups a DateDuration with its start and end dates, kept as strings.
 */
package com.zoho.ma.kmp.common.dateduration

data class DateDurationData(val duration: DateDuration, val startDate: String, val endDate: String)
