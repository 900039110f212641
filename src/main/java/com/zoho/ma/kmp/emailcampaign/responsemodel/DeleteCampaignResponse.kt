/*
 * Decodes a campaign deletion result with status message and code.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent planner_details key decodes as null.
 */
@Serializable
data class DeleteCampaignResponse(
    @SerialName("status_message") val statusMessage:String,
    @SerialName("status_code") val statusCode:Int,
    @SerialName("planner_details") val plannerDetail:AssociatedPlannerDetail? = null
)
