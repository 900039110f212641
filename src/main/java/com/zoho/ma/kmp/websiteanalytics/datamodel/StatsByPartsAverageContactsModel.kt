/*
 * Wraps average-contacts rows; statusMessage and statusCode are required, while the row list and
 * status flag default to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

data class StatsByPartsAverageContactsModel(
    val statusMessage: String,
    val statusCode: Long,
    val leadsGrowthReports: List<StatsByPartsAverageContacts>? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseModel()
