/*
 * Decodes the required programs and segments boolean flags from JSON.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ModuleConfigResponse(
    val programs: Boolean,
    val segments: Boolean
)
