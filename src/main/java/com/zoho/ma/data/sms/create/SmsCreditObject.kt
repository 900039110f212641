/*
 * Holds the required and remaining SMS credit counts; either key may be absent and then decodes to
 * null.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCreditObject(
    @SerialName("required_credit") val requiredCredit: Long? = null,
    @SerialName("remaining_credit") val remainingCredit: Long? = null
)
