/*
 * Pairs an activity status name with its count and a percentage string.
 */
package com.zoho.ma.kmp.planner.datamodel

data class ActivityStatus(
    val activityStatusCount:Int,
    val activityStatusName: String,
    val activityStatusPercentage:String

)
