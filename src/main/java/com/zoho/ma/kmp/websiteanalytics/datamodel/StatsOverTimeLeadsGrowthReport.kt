/*
 * One leads-growth point: its date as a Long and as ISO text, plus a count.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsOverTimeLeadsGrowthReport(
    val date: Long? = null,
    val dateISOFormat: String? = null,
    val leadsCount: Long? = null
)
