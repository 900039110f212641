/*
 * Deserializes a recent-folder response, whose single folder arrives under the JSON key
 * folder_module.
 */
package com.zoho.ma.data.folders.responsemodel

import com.zoho.ma.data.folders.datamodel.FolderDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentFolderResponse(@SerialName("folder_module") val folderModule: FolderDetails)
