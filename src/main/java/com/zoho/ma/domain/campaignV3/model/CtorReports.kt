/*
 * Serializable report with a percentage, decoded as "0" when its key is absent, and a list of
 * count entries.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CtorReports(
    @SerialName("percentage")
    val ctorPercentage: String = "0",
    @SerialName("ctor_count_reports")
    val ctorCountReports: List<CtorCountReports>
)
