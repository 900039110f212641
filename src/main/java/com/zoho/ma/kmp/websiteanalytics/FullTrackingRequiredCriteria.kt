/*
 * Recursive criteria tree in which each node holds a condition type and nested child conditions.
 */
package com.zoho.ma.kmp.websiteanalytics

data class FullTrackingRequiredCriteria(
    val conditionType: String = "1",
    val conditions: List<FullTrackingRequiredCriteria> = arrayListOf()
)
