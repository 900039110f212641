/*
 * Maps a campaign validation reply: top-level validation_results, plus the same wrapped under keys
 * "a" and "b". Any absent key becomes null.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ValidateCampaignResponse(
    @SerialName("validation_results")
    val validationResults: ValidationResults? = null,
    @SerialName("a")
    val a: ValidateCampaignVariant? = null,
    @SerialName("b")
    val b: ValidateCampaignVariant? = null
)
