/*
 * Wraps SMS validation results as raw JSON, left null when the key is absent.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class SmsValidateResponse(
    @SerialName("validation_results") val validationResults: JsonElement? = null
)
