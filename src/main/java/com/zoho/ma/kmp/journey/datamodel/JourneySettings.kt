/*
 * Bundles the re-entry, trigger and exit criteria, each of them required and non-null, into one
 * settings value.
 */
package com.zoho.ma.kmp.journey.datamodel

data class JourneySettings(
    val reEntryCriteria: ReEntryCriteria,
    val triggerCriteria: TriggerCriteria,
    val exitCriteria: ExitCriteria
)
