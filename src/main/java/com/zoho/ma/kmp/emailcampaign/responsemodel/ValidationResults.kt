/*
 * Splits validation entries into alerts and errors, each empty when absent from input.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
class ValidationResults(
    val alerts: List<ValidationItemResponse> = emptyList(),
    val errors: List<ValidationItemResponse> = emptyList()
)
