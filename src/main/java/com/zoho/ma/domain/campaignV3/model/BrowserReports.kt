/*
 * Carries one named entry's count and percentage, decoded from JSON by kotlinx.serialization.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both numeric fields stay strings, so callers must convert them before doing arithmetic.
 */
@Serializable
data class BrowserReports(@SerialName("percentage") val percentage: String,
                          @SerialName("name") val name: String,
                          @SerialName("count") val count: String)
