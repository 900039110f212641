/*
 * Holds one URL's visit count and average time on page.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerWebsiteVisit(
    val visits: Long,
    val averageTimeOnPage: Long,
    val url: String
)
