/*
 * Holds one dated point of visitor and session figures, with every field optional.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * Rates and averages are kept as strings, while counts are Long.
 */
data class TimeLine(
    val dateISOFormat: String? = null,
    val known: Long? = null,
    val anonymous: Long? = null,
    val time: Long? = null,
    val users: Long? = null,
    val newUsers: Long? = null,
    val sessions: Long? = null,
    val bounceRate: String? = null,
    val pagesPerSession: String? = null,
    val averageSessionDuration: String? = null,
)
