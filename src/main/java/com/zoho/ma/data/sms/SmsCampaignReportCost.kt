/*
 * Holds a currency and numeric amount; absent JSON keys decode to null.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignReportCost (
    val currency: String? = null,
    val value: Double? = null
)
