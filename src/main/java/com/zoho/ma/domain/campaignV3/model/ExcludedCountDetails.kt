/*
 * Holds criteria, non-marketing and mail-policy exclusion counts; kotlinx JSON decoding needs all
 * three keys, since none has a default.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ExcludedCountDetails(
    @SerialName("exclude_criteria_count") val excludeCriteriaCount : Long,
    @SerialName("nonmarketing_count") val nonMarketingCount : Long,
    @SerialName("mailpolicy_count") val mailPolicyCount : Long
)
