/*
 * Serializable chart point whose date and count are both decoded as JSON strings.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class AreaChartResponse(
    val date: String,
    val count: String
)
