/*
 * Wraps one nested validation_results object. A missing key decodes to null through the default.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ValidateCampaignVariant(
    @SerialName("validation_results")
    val validationResults: ValidationResults? = null
)
