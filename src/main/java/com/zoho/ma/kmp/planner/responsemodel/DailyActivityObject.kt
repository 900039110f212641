/*
 * Groups activities under one integer date, and either field becomes null when its key is absent.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class DailyActivityObject(
    val date: Int? = null,
    val activities: List<ActivityObject>? = null
)
