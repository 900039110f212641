/*
 * Serializable report figure; each numeric field is null when absent.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ReportMetric(
    val trend: Double? = null,
    val count: Double? = null,
    val difference: Double? = null
)
