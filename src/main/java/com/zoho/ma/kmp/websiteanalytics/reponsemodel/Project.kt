/*
 * Serializable model for a project's data collection start date, which defaults to null when the
 * JSON omits it.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Project(

    @SerialName("data_collection_start_date")
    val dataCollectionStartDate: String? = null
)
