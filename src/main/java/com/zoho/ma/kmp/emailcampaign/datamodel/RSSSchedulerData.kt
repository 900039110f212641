/*
 * Groups repeat rules, send time, date lists and basis for RSS sends; only sendingTimezone may be
 * null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class RSSSchedulerData(
    val repeatEveryN: String,
    val repeatOnDays: List<Int>,
    val repeatType: String,
    val repeatOnMonth: String,
    val repeatOnDaysOfMonth: List<List<Int>>,
    val rssTime: String,
    val repeatOnDate: List<Long>,
    val sendingTimezone: TimeZoneData?,
    val rssBasis: String
)
