package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.Serializable

/**
 * Maps optional keys `total`, `reachable`, `excluded` to nested stat blocks.
 */
@Serializable
data class GetLeadsStatsResponse(
    val total: LeadsStatMetric? = null,
    val reachable: LeadsStatMetric? = null,
    val excluded: LeadsStatMetric? = null
)
