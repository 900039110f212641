/*
 * Holds session, known and anonymous counts for one traffic dimension, all optional.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class TrafficSourceComputeMetric(
    val primaryDimension: String? = null,
    val sessions: Long? = null,
    val known: Long? = null,
    val originalDimension: String? = null,
    val anonymous: Long? = null,
)
