/*
 * Lead lifecycle stages with a live flag and a nullable time type; the stage list is empty unless
 * one is passed.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class ContactsLifecycleStageCollection(
    val isLive: Boolean,
    val timeType: String?,
    val leadStages: List<LeadCycleOverStage> = emptyList(),
)
