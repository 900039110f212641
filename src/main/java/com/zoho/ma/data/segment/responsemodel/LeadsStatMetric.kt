/*
 * Holds a metric's trend, count and difference; each defaults to null when absent.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class LeadsStatMetric(
    val trend: Long? = null,
    val count: Long? = null,
    val difference: Long? = null
)
