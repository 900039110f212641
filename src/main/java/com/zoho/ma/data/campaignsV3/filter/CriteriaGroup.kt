/*
 * Serializable top-level criteria group that joins its items with an "and" operand by default.
 */
package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.Serializable

@Serializable
data class CriteriaGroup(
    val type: String = "group",
    val operand: String = "and",
    val conditions: List<CriteriaItem>
)
