package com.zoho.ma.kmp.journey.datamodel

/**
 * Model class representing Re-entry criteria.
 */
data class ReEntryCriteria(
    /**
     * List of Entry or Re-entry triggers.
     */
    val reEntryTrigger: List<ReEntryTrigger>? = null,

    /**
     * Flag to determine if it needs to do re-entry or not.
     */
    val doNotAllowReEntry: Boolean
)
