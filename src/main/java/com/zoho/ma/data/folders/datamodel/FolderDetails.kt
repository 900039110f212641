/*
 * One folder's name and id, decoded from the JSON keys folder_name and folder_id, and passable
 * between Android components as a Parcelable.
 */
package com.zoho.ma.data.folders.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FolderDetails(
    @SerialName("folder_name") val folderName: String,
    @SerialName("folder_id") val folderId: String,
): Parcelable
