/*
 * Immutable record of a named RFM analysis entry and its contact count.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class EcommerceRFMAnalysisStat(
    val name: String,
    val contacts: Int
)
