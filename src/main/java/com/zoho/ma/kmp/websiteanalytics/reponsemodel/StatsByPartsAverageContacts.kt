/*
 * Serializable weekday-and-hour slot with a user value; each field is a nullable string defaulting
 * to null.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.Serializable

@Serializable
data class StatsByPartsAverageContacts(
    val dayofweek: String? = null,
    val hourofday: String? = null,
    val users: String? = null
)
