package com.zoho.ma.data.campaignsV3.filter

import kotlinx.serialization.Serializable
import xl.e0_2

/**
 * Pairs a readable name with the value the filter matches.
 */
@Serializable
internal data class CriteriaValue(
    val name: String,
    val value: e0_2
)
