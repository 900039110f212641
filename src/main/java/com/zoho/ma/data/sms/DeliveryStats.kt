/*
 * Holds delivery counts and their percentages as decoded by kotlinx.serialization, mapping each
 * snake_case JSON key onto a camelCase property.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so a missing key decodes to null
 * instead of failing, and callers must parse the text to numbers themselves. Each SerialName must
 * match its JSON key exactly, including mixed capitals such as unSubscribed_count, or that
 * property will not be filled.
 */
@Serializable
data class DeliveryStats(
    @SerialName("clicked_count") val clickedCount: String? = null,
    @SerialName("hard_bounce_count") val hardBounceCount: String? = null,
    @SerialName("soft_bounce_count") val softBounceCount: String? = null,
    @SerialName("delivered_count_percentage") val deliveredCountPercentage: String? = null,
    @SerialName("unSubscribed_count") val unsubscribedCount: String? = null,
    @SerialName("clicked_count_percentage") val clickedCountPercentage: String? = null,
    @SerialName("unDelivered_count_percentage") val undeliveredCountPercentage: String? = null,
    @SerialName("soft_bounce_count_percentage") val softBounceCountPercentage: String? = null,
    @SerialName("hard_bounce_count_percentage") val hardBounceCountPercentage: String? = null,
    @SerialName("delivered_count") val deliveredCount: String? = null,
    @SerialName("unDelivered_count") val unDeliveredCount: String? = null,
    @SerialName("unSubscribed_count_percentage") val unSubscribedCountPercentage: String? = null,
    @SerialName("sent_count") val sentCount: String? = null
)
