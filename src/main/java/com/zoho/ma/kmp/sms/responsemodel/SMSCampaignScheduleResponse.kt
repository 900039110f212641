package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import xl.m_2
import xl.q_2

/**
 * Defaults let decoding succeed without these keys; statusCode stays -1 when status_code is
 * absent.
 */
@Serializable
class SMSCampaignScheduleResponse(

    @SerialName("status_code")
    val statusCode: Int = -1,

    @SerialName("status_message")
    val statusMessage: String = "",


    @SerialName("validation_results")
    @Serializable(with = q_2::class)
    val validationResults: m_2? = null,

    )
