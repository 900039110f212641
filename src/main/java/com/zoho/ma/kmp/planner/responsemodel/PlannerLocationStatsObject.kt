package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
data class PlannerLocationStatsObject(
    private val country: String,
    private val value: String
) {
    fun getCountry(): String {
        return country
    }

    fun getValue(): String {
        return value
    }
}
