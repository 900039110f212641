/*
 * Serializable flag read from JSON key do_remove_from_journey; the key is required because the
 * property has no default.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriggerCriteriaResponse(@SerialName("do_remove_from_journey") val doRemoveFromJourney: Boolean)
