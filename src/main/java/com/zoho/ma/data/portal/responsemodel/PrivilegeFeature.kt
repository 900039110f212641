/*
 * Serializable feature entry with a minimum plan id and a lock flag.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are required, so a missing key makes decoding throw.
 */
@Serializable
data class PrivilegeFeature(
    @SerialName("minimum_plan_id")
    val minimumPlanId: Int,
    @SerialName("is_feature_locked")
    val isFeatureLocked: Boolean
)
