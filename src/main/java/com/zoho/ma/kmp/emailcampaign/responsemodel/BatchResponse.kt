/*
 * Wraps the BatchDetail decoded from the campaign_details key of a JSON response.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BatchResponse(
    @SerialName("campaign_details")
    val campaignDetails: BatchDetail
)
