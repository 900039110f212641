/*
 * Serializable request body that pairs a list of lead ids with one integer subscription type,
 * written to JSON under the snake_case keys given by SerialName.
 */
package com.zoho.ma.kmp.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSubscriptionTypeBodyParam(
    @SerialName("lead_ids") val leadIds: List<String>,
    @SerialName("subscription_type") val subscriptionType: Int
)
