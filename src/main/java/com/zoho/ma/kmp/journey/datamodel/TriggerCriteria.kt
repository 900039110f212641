package com.zoho.ma.kmp.journey.datamodel

/**
 * Model class for trigger criteria; holds only the remove-from-journey flag.
 */
data class TriggerCriteria(
    /**
     * Flag to determine whether to remove the contact from the journey or not.
     */
    val doRemoveFromJourney: Boolean
)
