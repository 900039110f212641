/*
 * Holds one session-by-device report: a nullable list of per-dimension session counts, plus page,
 * record and tracking-start metadata, all defaulting to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class SessionByDevice(
    val computeMetrics: List<SessionByDeviceComputeMetric>? = null,
    val numberOfPages:Long?=null,
    val success:Boolean?=null,
    val fullTrackingFirstDataTrackedTime:String?=null,
    val numberOfRecords:Long?=null,
    val fullTrackingFirstDataTrackedTimeInLong:Long?=null,
    val dataCollectionStartDate:String?=null
)
