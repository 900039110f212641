/*
 * Reads the required planner_details object into plannerDetail. Without that key, decoding fails.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateDeleteResponse(
    @SerialName("planner_details")
    val plannerDetail: ValidateDeleteData
)
