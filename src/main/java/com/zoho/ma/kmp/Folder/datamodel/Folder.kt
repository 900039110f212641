/*
 * A plain value model holding a folder's name, ID and creator.
 */
package com.zoho.ma.kmp.Folder.datamodel

data class Folder(val folderName: String, val folderId: String, val createdBy: String)
