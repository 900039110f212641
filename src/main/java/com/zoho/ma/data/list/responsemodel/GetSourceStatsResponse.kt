/*
 * Deserializes source statistics by mapping the JSON "sources" array to Source objects.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class GetSourceStatsResponse (
    val sources: List<Source>,
)
