/*
 * Describes one page's website visits: visit count, average time on page and URL, all required
 * when decoding.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerWebsiteVisitObject(
    val visits: Long,
    @SerialName("average_time_on_page") val averageTimeOnPage: Long, val url: String
)
