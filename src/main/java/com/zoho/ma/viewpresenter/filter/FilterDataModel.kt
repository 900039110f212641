/*
 * Pairs a folder's display name with its id for filtering.
 */
package com.zoho.ma.viewpresenter.filter

data class FilterDataModel(
    val folderName: String,
    val folderId: String
)
