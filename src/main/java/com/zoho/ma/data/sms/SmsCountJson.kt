/*
 * Holds an SMS count result decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties and nesting the excluded and exact count details as separate objects; every property
 * has a default, so absent keys still decode.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCountJson(
    @SerialName("refresh_status")
    val refreshStatus: Int = 0,
    @SerialName("is_exclude_unengaged_contacts")
    val isExcludeUnengagedContacts: Boolean = false,
    @SerialName("is_seg_unprocessed")
    val isSegUnprocessed: Boolean = false,
    @SerialName("excluded_count_details")
    val excludedCountDetails: SmsExcludedCountDetails = SmsExcludedCountDetails(),
    @SerialName("exact_count_details")
    val exactCountDetails: SmsExactCountDetails = SmsExactCountDetails(),
    @SerialName("is_exclude_engaged_contacts")
    val isExcludeEngagedContacts: Boolean = false,
    @SerialName("last_fetch_time")
    val lastFetchTime: String = "",
    @SerialName("fetch_status")
    val fetchStatus: Int = 4,
) {
    /**
     * True only when fetchStatus equals 4, which is also its default, so a payload without
     * fetch_status reads as completed.
     */
    val isFetchCompleted: Boolean get() = fetchStatus == 4
}
