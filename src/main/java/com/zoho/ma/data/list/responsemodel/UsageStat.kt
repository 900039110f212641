/*
 * Decodes a module usage entry; every field lacks a default, so each key is required.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UsageStat(
    @SerialName("module_name") val moduleName: String,
    val count: Long,
    @SerialName("module_percentage") val modulePercentage: Double,
)
