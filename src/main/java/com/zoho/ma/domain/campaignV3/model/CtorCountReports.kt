/*
 * Serializable entry pairing a count with a status, both kept as strings.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class CtorCountReports(
    val count: String,
    val status: String
)
