/*
 * Holds a nullable lead count, status and textual percentage, each passed explicitly without
 * defaults.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class GeneratedLeadsCountModel(
    val countStatus: Long?,
    val countPercentage: String?,
    val leadCount: Long?
)
