/*
 * A name and id pair, serialized with its property names as the JSON keys.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class DrilldownOptionObject(
    val name: String,
    val id: String,
)
