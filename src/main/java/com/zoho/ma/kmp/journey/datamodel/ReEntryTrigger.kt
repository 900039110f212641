package com.zoho.ma.kmp.journey.datamodel

/**
 * Model class representing Re-entry trigger.
 * @param name name of the Trigger.
 * @param id Id of the Trigger.
 * @param type Type of the Trigger.
 */
data class ReEntryTrigger(
    val name: String,
    val id: String,
    val type: Int
)
