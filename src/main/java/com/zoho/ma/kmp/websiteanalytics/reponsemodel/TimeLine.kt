/*
 * Holds one timeline entry of website analytics figures decoded through kotlinx.serialization,
 * with the snake_case JSON keys mapped to camelCase properties.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null. Bounce rate,
 * pages per session and average session duration are typed as strings, not numbers.
 */
@Serializable
data class TimeLine(@SerialName("date_iso_format") val dateISOFormat : String? = null,
                         val known : Long? = null,
                         val anonymous : Long? = null,
                         val time : Long? = null,
                         val users : Long? = null,
                         @SerialName("new_users") val newUsers : Long? = null,
                         @SerialName("sessions") val sessions : Long? = null,
                         @SerialName("bounce_rate") val bounceRate : String? = null,
                         @SerialName("pages_per_session") val pagesPerSession : String? = null,
                         @SerialName("average_session_duration") val averageSessionDuration : String? = null)
