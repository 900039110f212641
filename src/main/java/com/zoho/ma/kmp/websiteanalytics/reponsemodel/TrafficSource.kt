/*
 * Maps a traffic-source JSON response to properties through kotlinx.serialization, nesting its
 * compute metrics as a list of TrafficSourceComputeMetric rows.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing.
 */
@Serializable
data class TrafficSource (

  @SerialName("compute_metrics")
  val computeMetrics : List<TrafficSourceComputeMetric>? = null,
  @SerialName("number_of_pages")
  val numberOfPages : Long?= null,
  @SerialName("success")
  val success : Boolean?= null,
  @SerialName("full_tracking_first_data_tracked_time")
  val fullTrackingFirstDataTrackedTime : String?= null,
  @SerialName("number_of_records")
  val numberOfRecords : Long?= null,
  @SerialName("full_tracking_first_data_tracked_time_in_long")
  val fullTrackingFirstDataTrackedTimeInLong : Long?= null,
  @SerialName("data_collection_start_date")
  val dataCollectionStartDate : String?= null
)
