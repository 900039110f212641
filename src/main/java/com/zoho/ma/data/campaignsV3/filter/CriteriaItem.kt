/*
 * Serializable criteria entry holding a list of conditions, typed "criteria" by default.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.Serializable

@Serializable
data class CriteriaItem(
    val type: String = "criteria",
    val conditions: List<CriteriaCondition>
)
