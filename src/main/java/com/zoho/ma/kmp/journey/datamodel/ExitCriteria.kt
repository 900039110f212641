/*
 * Pairs two independent boolean flags: one says whether exit criteria are enabled, the other
 * whether skip criteria are enabled.
 */
package com.zoho.ma.kmp.journey.datamodel

data class ExitCriteria(
    val isExitCriteriaEnabled: Boolean,
    val skipCriteriaEnabled: Boolean
)
