/*
 * Holds one timeline point: its date, time, and user counts by kind.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class TKAVisitorsTimeLine (
    val dateISOFormat: String? = null,
    val known        : Long? = null,
    val anonymous    : Long? = null,
    val time         : Long? = null,
    val users        : Long? = null
)
