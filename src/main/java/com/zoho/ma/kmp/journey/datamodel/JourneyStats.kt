/*
 * Groups five Long counts of journey contacts, such as entered, active and completed.
 */
package com.zoho.ma.kmp.journey.datamodel

data class JourneyStats(
    val reEnrolled: Long,
    val exitWithCriteria: Long,
    val active: Long,
    val entered: Long,
    val completed: Long
)
