/*
 * Serializable header with optional media metadata and text, mapped from snake_case JSON keys. The
 * raw media URL stays private and is read through an encoding getter, and isEmpty reports whether
 * every field is null.
 */
package com.zoho.ma.data.whatsapp

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderDetails(
    @SerialName("media_file_size")
    val mediaFileSize: String? = null,
    @SerialName("media_type")
    val mediaType: String? = null,
    @SerialName("media_file_name")
    val mediaFileName: String? = null,
    @SerialName("media_url") private val _mediaURL: String? = null,
    val content: String? = null,
    @SerialName("media_file_id")
    val mediaFileID: String? = null
) {
    // Percent-encodes the raw URL while leaving its URL delimiters untouched.
    val mediaURL: String?
        get() {
            _mediaURL?.let {
                // Keeping '%' allowed leaves existing escapes as they are instead of
                // double-encoding them, while a space becomes %20.
                return Uri.encode(it, ":/?=&@#%.")
            }
            return null
        }

    fun isEmpty(): Boolean {
        return mediaFileSize == null && mediaType == null && mediaFileName == null && mediaURL == null && content == null && mediaFileID == null
    }
}
