/*
 * Decodes a JSON body whose required sms_campaign object maps to UpdatedSmsCampaign.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSmsCampaignNameGatewayResponse(
    @SerialName("sms_campaign")
    val smsCampaign: UpdatedSmsCampaign
)
