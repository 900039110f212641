/*
 * Serializable pair read from JSON keys license_breach_details and cmp_err_details; neither has a
 * default, so both must be present.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateCampaignDetail(
    @SerialName("license_breach_details") val licenseBreachDetails: LicenseBreachDetail,
    @SerialName("cmp_err_details") val errorDetails: ErrorDetails
)
