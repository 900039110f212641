/*
 * Decodes one named entry with an integer contact count; both fields are required.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class EcommerceRFMAnalysisStatResponse(
    val name: String,
    val contacts: Int,
)
