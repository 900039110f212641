/*
 * Decodes one compute_metrics row holding session, known and anonymous counts beside its dimension
 * strings, each null when its key is absent.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrafficSourceComputeMetric (

  @SerialName("primary_dimension")
  val primaryDimension : String? = null,
  @SerialName("sessions")
  val sessions : Long? = null,
  @SerialName("known")
  val known : Long? = null,
  @SerialName("original_dimension")
  val originalDimension : String? = null,
  @SerialName("anonymous")
  val anonymous : Long? = null

)
