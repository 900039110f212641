/*
 * Holds one session count for a primary and an original dimension.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class SessionByDeviceComputeMetric(
    val primaryDimension:String?=null,
    val sessions:Long?=null,
    val originalDimension:String?=null
)
