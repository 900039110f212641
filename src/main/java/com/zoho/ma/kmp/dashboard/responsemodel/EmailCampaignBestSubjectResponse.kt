/*
 * Holds the decoded best-subject entries; if best_subjects is absent from the JSON, decoding
 * yields an empty list.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignBestSubjectResponse(
    @SerialName("best_subjects")
    val bestSubjects: List<EmailBestSubjectDetailResponse> = emptyList(),
)
