/*
 * Serializable lifecycle-stage payload in which is_live is required, while absent timeType or
 * leadstages keys fall back to null and an empty list.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ContactsLifecycleStageCollectionResponse(
    @SerialName("is_live")
    val isLive: Boolean,
    val timeType: String? = null,
    @SerialName("leadstages")
    val leadStages: List<LeadCycleOverStageResponse> = emptyList()
)
