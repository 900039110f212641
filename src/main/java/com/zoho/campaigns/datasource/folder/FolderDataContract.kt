/*
 * Declares the folder data source, with one call that loads folders and one that loads folder
 * counts, each answering through its own callback interface. The network callback carries the
 * fetched folders, a load-more flag and their origin. The callbacks handed to callers either
 * signal that loading finished without data or, for folders, may receive a list of strings.
 */
package com.zoho.campaigns.datasource.folder

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.folder.model.Folder

interface FolderDataContract : AppDataSource {

    fun getFolders(requestType: RequestType, fromIndex: Int, range: Int, fromModule: FromModule, getFoldersCallBack: GetFoldersCallBack)

    fun getFoldersCount(requestType: RequestType, fromIndex: Int, range: Int, folderModule: FolderModule, getFoldersCountCallBack: GetFoldersCountCallBack)

    interface GetFoldersCallBack : AppCallback {
        fun onFoldersLoaded(deletedFolders: List<String>)
        fun onFoldersLoaded()
    }

    interface GetFoldersNetworkCallBack : AppCallback {
        fun onFoldersLoaded(folders: MutableList<Folder>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetFoldersCountCallBack : AppCallback {
        fun onFoldersCountLoaded(folders: List<Folder>, isLoadMoreAvailable: Boolean, from: From)
        fun onFoldersLoaded()
    }
}
