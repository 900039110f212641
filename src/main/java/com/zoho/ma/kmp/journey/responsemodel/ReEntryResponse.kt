/*
 * Decodes re-entry settings: "reentry_triggers" becomes null when the key is absent, but
 * "do_allow_reentry" has no default and must be present.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReEntryResponse(
    @SerialName("reentry_triggers") val reEntryTriggerResponse: List<ReEntryTriggerResponse>? = null,
    @SerialName("do_allow_reentry") val doAllowReEntry: Boolean
)
