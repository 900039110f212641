/*
 * Groups unsubscribe reports, CTOR reports and the total sent count; none has a default, so all
 * three keys must be present.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class UniqueReports(
    @SerialName("unsub_reports") val unSubReports: UnSubReports,
    @SerialName("total_sent_count") val totalSentCount: String,
    @SerialName("ctor_reports") val ctorReports: CtorReports
)
