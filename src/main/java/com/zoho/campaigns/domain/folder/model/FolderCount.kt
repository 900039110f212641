/*
 * Pairs a folder id with a count that defaults to 0.
 */
package com.zoho.campaigns.domain.folder.model

data class FolderCount (
        val folderId : String,
        val count : Int = 0
)
