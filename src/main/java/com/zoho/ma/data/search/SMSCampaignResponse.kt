/*
 * Decodes one SMS campaign record from JSON with kotlinx.serialization.
 */
package com.zoho.ma.data.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so any missing key makes decoding fail.
 */
@Serializable
data class SMSCampaignResponse(
    @SerialName("created_on")
    val createdOn: String,
    val name: String,
    val id: String,
    @SerialName("folder_name")
    val folderName: String,
    @SerialName("created_by")
    val createdBy: String,
    val status: String
)
