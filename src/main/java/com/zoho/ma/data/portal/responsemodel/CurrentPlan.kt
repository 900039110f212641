/*
 * Maps snake_case JSON plan fields onto properties with kotlinx.serialization.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as null or false instead of failing; id is read from the key
 * "id".
 */
@Serializable
data class CurrentPlan(
    @SerialName("end_date")
    val endDate: String? = null,
    @SerialName("is_auto_upgrade_enabled")
    val isAutoUpgradeEnabled: Boolean = false,
    @SerialName("plan_limit")
    val planLimit: Long? = null,
    val id: Int? = null,
    @SerialName("is_auto_upgrade_restricted")
    val isAutoUpgradeRestricted: Boolean = false,
)
