/*
 * Pairs a country with its value, both kept as strings.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerLocationStats(
    val country: String,
    val value: String,
)
