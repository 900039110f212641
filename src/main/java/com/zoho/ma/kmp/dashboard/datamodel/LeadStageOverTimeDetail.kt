/*
 * One point in a stage's series: a lead count at a date, given as ISO text and as a Long.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class LeadStageOverTimeDetail(
    val date: String,
    val timeIso: String,
    val time: Long,
    val leadsCount: Int
)
