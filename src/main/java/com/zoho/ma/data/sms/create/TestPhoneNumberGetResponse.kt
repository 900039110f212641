/*
 * Wraps the test_phone_numbers array, which decodes to null rather than failing when the key is
 * absent.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestPhoneNumberGetResponse(
    @SerialName("test_phone_numbers") val testNumbers: List<TestPhoneNumbers>? = null,
)
