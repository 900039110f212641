/*
 * Immutable pairing of a conversion name with its count; equality compares both fields.
 */
package com.zoho.ma.kmp.planner.datamodel

data class PlannerConversionFunnel(
    val conversionName: String,
    val count: Long
)
