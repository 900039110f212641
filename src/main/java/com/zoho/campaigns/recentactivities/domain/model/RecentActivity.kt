/*
 * Immutable record of one recent activity, with its display strings and millisecond timestamp.
 */
package com.zoho.campaigns.recentactivities.domain.model

data class RecentActivity(
    val modeType: String,
    val content: String,
    val user: String,
    val date: String,
    val time: String,
    val timeInMillis: Long
)
