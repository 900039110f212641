/*
 * Serializable validation entry; every field defaults, so absent JSON keys decode as empty.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
class ValidationItemResponse(
    val id: String = "",
    val type: String = "",
    val desc: String = "",
    val values: List<ValidationValueResponse> = emptyList()
)
