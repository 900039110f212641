/*
 * Decodes a response holding AssociatedJourney entries, a status message, a numeric code and a
 * boolean flag.
 */
package com.zoho.ma.data.contactdetail.journeys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * status has no SerialName, so its JSON key is its property name.
 */
@Serializable
data class AssociatedJourneyResponse(
    @SerialName("associated_journeys")
    val associatedJourneys: List<AssociatedJourney>,
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    val status: Boolean,
)
