/*
 * Decodes one metric row through kotlinx.serialization, mapping snake_case JSON keys via
 * @SerialName; every field is nullable with a null default, so missing keys still decode.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionByDeviceComputeMetric(
    @SerialName("primary_dimension")
    val primaryDimension: String? = null,
    val sessions: Long? = null,
    @SerialName("original_dimension")
    val originalDimension: String? = null,
)
