/*
 * Decodes one named revenue figure from JSON, with its value kept as text.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class RevenueDataResponse(
    val name : String,
    val value   : String
)
