/*
 * Decodes portal settings, including a nested list of HiddenFeature entries.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode.
 */
@Serializable
data class PortalDetails(
    @SerialName("hidden_features_allowed") val hiddenFeaturesAllowed: Boolean = false,
    @SerialName("hidden_features_list") val hiddenFeaturesList: List<HiddenFeature>? = null,
    val zsoid: Long? = null
)
