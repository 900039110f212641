/*
 * One serializable user-agent stat row; JSON key displayname fills displayName, and numbers stay
 * strings.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAgentStatsDataModel(
    val name: String,
    @SerialName("displayname") val displayName: String,
    val count: String,
    val percentage: String
)
