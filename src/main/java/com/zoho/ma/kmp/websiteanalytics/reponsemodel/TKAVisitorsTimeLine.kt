/*
 * Holds one point of visitor counts on a timeline; every field defaults to null, so keys missing
 * from the JSON still decode.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TKAVisitorsTimeLine(
    @SerialName("date_iso_format") val dateISOFormat: String? = null,
    val known: Long? = null,
    val anonymous: Long? = null,
    val time: Long? = null,
    val users: Long? = null
)
