/*
 * Decodes a test phone number's id and number from snake_case serialized names, each null when
 * absent.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestSmsResponse(
    @SerialName("test_phone_number_id")
    val id: String? = null,

    @SerialName("test_phone_number")
    val number: String? = null,
)
