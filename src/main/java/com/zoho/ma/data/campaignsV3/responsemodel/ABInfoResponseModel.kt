/*
 * Deserializes a response whose campaign_details object is read directly into the domain ABInfo
 * model.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.ABInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ABInfoResponseModel(
    @SerialName("campaign_details")
    val campaignDetail: ABInfo
)
