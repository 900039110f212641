/*
 * Holds sessions and leadsCount for a dimension, plus its countryCode; every field is nullable and
 * defaults to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsByLocationComputeMetric(
    val primaryDimension: String? = null,
    val countryCode: String? = null,
    val sessions: Long? = null,
    val originalDimension: String? = null,
    val leadsCount: Long? = null,
)
