/*
 * Wraps a single integer breach status, which every PlannerDetail must carry as a non-null field.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerLicenseBreachDetails(
    val breachStatus: Int
)
