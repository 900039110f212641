/*
 * Holds one country's open count from an email campaign report, decoded from JSON by
 * kotlinx.serialization.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys are required and non-null; the snake_case JSON keys map to camelCase properties.
 */
@Serializable
data class EmailCampaignCountryReportResponse(val country:String,
                                              @SerialName("country_code")
                                              val countryCode:String,
                                              @SerialName("open_count")
                                              val openCount: Int)
