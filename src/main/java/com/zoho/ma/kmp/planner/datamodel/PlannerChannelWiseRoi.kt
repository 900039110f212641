/*
 * Pairs a channel name with its ROI, both required and held as text.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerChannelWiseRoi(
    val channelName: String,
    val roi: String
)
