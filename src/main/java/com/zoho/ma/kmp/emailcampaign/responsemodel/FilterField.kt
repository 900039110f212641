/*
 * Decodes one filter field from JSON; T sets how values is read, and all four keys are required
 * since none has a default.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterField<T>(
    @SerialName("field_name")
    val fieldName: String,
    val label: String,
    @SerialName("ui_type_id")
    val uiTypeId: Int,
    val values: T
)
