package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import xl.m_2
import xl.q_2

/**
 * Holds only validation results. An absent key leaves validationResults null.
 */
@Serializable
internal class SmsValidateResponse(
    @SerialName("validation_results") @Serializable(with = q_2::class) val validationResults: m_2? = null
)
