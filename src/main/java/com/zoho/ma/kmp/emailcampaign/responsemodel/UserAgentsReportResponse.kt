/*
 * Models one row of a user-agent report, with its share given as a percentage string and its total
 * as an integer count.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAgentsReportResponse(
    @SerialName("displayname")
    val displayName: String,
    val percentage: String,
    val name: String,
    val count: Int
)
