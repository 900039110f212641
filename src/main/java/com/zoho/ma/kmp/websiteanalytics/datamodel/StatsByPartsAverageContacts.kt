/*
 * One average-contacts row whose three fields are nullable strings, null by default.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsByPartsAverageContacts(
    val dayofweek: String? = null,
    val hourofday: String? = null,
    val users: String? = null
)
