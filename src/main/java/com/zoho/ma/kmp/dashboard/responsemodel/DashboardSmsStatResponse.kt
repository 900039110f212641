/*
 * Decodes one dashboard SMS statistic with kotlinx.serialization, using the property names as the
 * JSON keys.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class DashboardSmsStatResponse(
    val trend: String,
    val percentage: Double,
    val name: String,
    val count: Int
)
