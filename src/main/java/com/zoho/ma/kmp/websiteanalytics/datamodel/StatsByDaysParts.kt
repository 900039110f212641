/*
 * Pairs a pageViews value with dayofweek and hourofday strings; every field is nullable and
 * defaults to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsByDaysParts(
    val pageViews: Double? = null,
    val success: Boolean? = null,
    val dayofweek: String? = null,
    val daysDiff: Long? = null,
    val hourofday: String? = null,
)
