/*
 * One named email stat with a required percentage; trend and count default to null.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardEmailStatDetail(
    val trend: String? = null,
    val percentage: Double,
    val name: String,
    val count: Int? = null,
)
