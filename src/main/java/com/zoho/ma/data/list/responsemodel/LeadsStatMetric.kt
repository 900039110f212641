/*
 * Decodes one lead statistic; each number missing from the JSON stays null.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class LeadsStatMetric(
    val trend: Long? = null,
    val count: Long? = null,
    val difference: Long? = null
)
