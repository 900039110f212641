/*
 * Serializable name/value pair in which both fields are required, and the value is kept as a
 * string.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class DashboardEcommerceStatResponse(
    val name: String,
    val value: String
)
