/*
 * Carries a required breach status; the four counts default to null when omitted.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class LicenseBreachModel(
    val breachStatus: Long,
    val remainingCount: Long? = null,
    val currentCount: Long? = null,
    val purchasedCount: Long? = null,
    val breachedCount: Long? = null,
)
