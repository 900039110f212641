/*
 * Models one report entry that pairs a pageViews value with dayofweek, hourofday and daysDiff.
 * Every property is nullable and defaults to null, so missing JSON keys still decode.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatsByDaysParts(
    @SerialName("page_views")
    val pageViews: Double? = null,
    val success: Boolean? = null,
    val dayofweek: String? = null,
    @SerialName("days_diff")
    val daysDiff: Long? = null,
    val hourofday: String? = null
)
