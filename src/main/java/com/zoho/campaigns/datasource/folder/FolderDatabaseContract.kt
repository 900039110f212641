/*
 * Declares the local folder store that the data manager writes network results into and answers
 * callers from. Reads report through callbacks, with origin DATABASE and load-more off by default.
 */
package com.zoho.campaigns.datasource.folder

import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.folder.model.Folder

interface FolderDatabaseContract {

    fun insertFolders(folders: List<Folder>)

    fun getFolders(getFoldersCallBack: FolderDataContract.GetFoldersCallBack, isLoadMoreAvailable: Boolean = false, from: From = From.DATABASE)

    fun getFoldersCount(fromIndex: Int, range: Int, getFoldersCountCallBack: FolderDataContract.GetFoldersCountCallBack, isLoadMoreAvailable: Boolean = false, from: From = From.DATABASE, folderModule: FolderModule)

    fun deleteFolders()

    fun updateFoldersCount(folders: List<Folder>, folderModule: FolderModule)

    /**
     * Variant that inserts the folders and reports to the callback itself; the manager uses it for
     * the dashboard screen.
     */
    fun insertFolders(folders: List<Folder>, getFoldersCallBack: FolderDataContract.GetFoldersCallBack)
}
