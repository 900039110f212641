/*
 * Decodes one feature entry holding its permission flag and optional limit.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing limit decodes to null, while both other keys are required.
 */
@Serializable
data class HiddenFeature(
    @SerialName("feature_name") val featureName: String,
    @SerialName("is_allowed") val isAllowed: Boolean,
    val limit: Int? = null
)
