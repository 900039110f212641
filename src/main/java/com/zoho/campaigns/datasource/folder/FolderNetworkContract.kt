/*
 * Declares the paged remote fetches of the folder list and of per-module folder counts, both
 * reporting through GetFoldersNetworkCallBack.
 */
package com.zoho.campaigns.datasource.folder

import com.zoho.campaigns.base.FolderModule

interface FolderNetworkContract {
    fun fetchFolders(fromIndex: Int, range: Int, getFoldersNetworkCallBack: FolderDataContract.GetFoldersNetworkCallBack)
    fun fetchFoldersCount(fromIndex: Int, range: Int, folderModule: FolderModule, getFoldersCountNetworkCallBack: FolderDataContract.GetFoldersNetworkCallBack)
}
