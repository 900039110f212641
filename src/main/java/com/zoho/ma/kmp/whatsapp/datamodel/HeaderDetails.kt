/*
 * Holds optional media and text header fields decoded from snake_case JSON keys.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes, and even the file size
 * stays a string.
 */
@Serializable
data class HeaderDetails(
    @SerialName("media_file_size")
    val mediaFileSize:String?=null,
    @SerialName("media_type")
    val mediaType:String?=null,
    @SerialName("media_file_name")
    val mediaFileName:String?=null,
    @SerialName("media_url")
    val mediaURL:String?=null,
    @SerialName("content")
    val content:String?=null,
    @SerialName("media_file_id")
    val mediaFileID:String?=null,
)
