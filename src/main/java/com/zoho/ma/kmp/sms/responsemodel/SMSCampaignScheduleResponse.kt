/*
 * Decodes the reply to scheduling an SMS campaign.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent keys decode to -1, an empty string and null; validation results are kept as untyped JSON.
 */
@Serializable
class SMSCampaignScheduleResponse(

    @SerialName("status_code")
    val statusCode: Int = -1,

    @SerialName("status_message")
    val statusMessage: String = "",


    @SerialName("validation_results")

    val validationResults: JsonElement? = null,

    )
