/*
 * Decodes a JSON object holding date_format and format_sample_value strings; both keys are
 * required, since neither property has a default.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactFieldDateFormat (

    @SerialName("date_format")
    val dateFormat : String,

    @SerialName("format_sample_value")
    val formatSampleValue : String
)
