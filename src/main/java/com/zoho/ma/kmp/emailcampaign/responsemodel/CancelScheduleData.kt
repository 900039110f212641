/*
 * Carries the single status string that kotlinx.serialization reads from the campaign_details JSON
 * object.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class CancelScheduleData(val status: String)
