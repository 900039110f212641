package com.zoho.ma.data.folders.responsemodel

import com.zoho.ma.data.folders.datamodel.FolderDetails
import kotlinx.serialization.Serializable

/**
 * Data class holding the folders of a get-folder response.
 *
 * @property folders A list of folder details.
 */
@Serializable
data class GetFolderResponse(val folders: List<FolderDetails>)
