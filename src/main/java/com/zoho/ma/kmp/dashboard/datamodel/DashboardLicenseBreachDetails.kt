/*
 * Immutable value holder carrying a single integer breach status code.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class DashboardLicenseBreachDetails(
    val breachStatus: Int,
)
