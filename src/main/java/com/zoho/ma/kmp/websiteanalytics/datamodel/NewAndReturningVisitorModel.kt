/*
 * Wraps new-and-returning entries with status fields as a WebsiteAnalyticsBaseModel; only
 * statusMessage and statusCode have no defaults, so both must always be given.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel

data class NewAndReturningVisitorModel(
    val statusMessage:String,
    val fullTrackingReports:List<NewAndReturningVisitor>?=null,
    val statusCode:Long,
    val totalCount:Long?=null,
    val status:Boolean?=null
):WebsiteAnalyticsBaseModel()
