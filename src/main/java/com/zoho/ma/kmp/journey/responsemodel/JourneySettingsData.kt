/*
 * Groups the re-entry, trigger and exit criteria decoded from JSON; all three keys are required,
 * since none has a default.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneySettingsData(
	@SerialName("reentry_criteria") val reEntryCriteria: ReEntryResponse,
	@SerialName("trigger_criteria") val triggerCriteria: TriggerCriteriaResponse,
	@SerialName("exit_criteria") val exitCriteria: ExitCriteriaResponse,
)
