/*
 * Wraps an optional list of per-channel ROI entries, null by default.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerChannelWiseROIReport(
    val channelWiseRoi: List<PlannerChannelWiseRoi>? = null,
)
