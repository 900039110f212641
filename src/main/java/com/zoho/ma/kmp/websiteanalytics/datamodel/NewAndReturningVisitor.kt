/*
 * Holds one report entry with counts of new and returning users and its tracking-start times.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class NewAndReturningVisitor(
    val success:Boolean?=null,
    val fullTrackingFirstDataTrackedTime:String?=null,
    val returningUsers:Long?=null,
    val fullTrackingFirstDataTrackedTimeInLong:Long?=null,
    val dataCollectionStartDate:String?=null,
    val newUsers:Long?=null
)
