/*
 * Serializable pair of nullable strings, each null when absent from the input.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.Serializable

@Serializable
data class TestPhoneNumbers(
    val key: String? = null,
    val value: String? = null
)
