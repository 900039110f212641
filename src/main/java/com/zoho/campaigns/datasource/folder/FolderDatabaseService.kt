/*
 * Keeps a local folder table, reached through AppDatabaseService at FolderListEntry.CONTENT_URI,
 * in step with folder lists and per-module folder counts. Reads report back through callbacks: if
 * rows are found the loaded method is called, and if none are found an error is sent whose type
 * depends on whether the request came from the database. Syncing a new list first deletes rows
 * whose ids are not in it, and the callback receives those ids. Count updates write one module's
 * count column per folder by id, and any folder whose update returns false is inserted as a new
 * row.
 */
package com.zoho.campaigns.datasource.folder

import android.content.ContentValues
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.FolderListEntry
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotEmpty

class FolderDatabaseService(private val appDatabaseService: AppDatabaseService) : FolderDatabaseContract {
    companion object {
        /**
         * Shared instance, created on the first getInstance call.
         */
        private var instance: FolderDatabaseService? = null

        /**
         * Later calls return the first instance and ignore the service passed in.
         */
        fun getInstance(appLocalService: AppDatabaseService): FolderDatabaseContract {
            if (instance == null) {
                instance = FolderDatabaseService(appLocalService)
            }
            return instance!!
        }
    }

    /**
     * A null selection removes every row of the folder table.
     */
    override fun deleteFolders() {
        appDatabaseService.delete(FolderListEntry.CONTENT_URI, null, null)
    }

    /**
     * Only whether the table has rows matters here: no row is read and onFoldersLoaded gets no
     * data.
     */
    override fun getFolders(getFoldersCallBack: FolderDataContract.GetFoldersCallBack, isLoadMoreAvailable: Boolean, from: From) {
        appDatabaseService.query(FolderListEntry.CONTENT_URI, null, null, null, null).use {
            // For no rows, the error type depends on the source: From.DATABASE gives NO_LOCAL_DATA
            // and any other source gives NO_SERVER_DATA.
            if (it != null && it.isNotEmpty()) {
                getFoldersCallBack.onFoldersLoaded()
            } else if (from == From.DATABASE) {
                getFoldersCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            } else {
                getFoldersCallBack.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        }
    }

    /**
     * The query ignores fromIndex and range and reads the whole table, so every stored folder is
     * returned together.
     */
    override fun getFoldersCount(fromIndex: Int, range: Int, getFoldersCountCallBack: FolderDataContract.GetFoldersCountCallBack, isLoadMoreAvailable: Boolean, from: From, folderModule: FolderModule) {
        appDatabaseService.query(FolderListEntry.CONTENT_URI, null, null, null, null).use {
            if (it != null && it.isNotEmpty()) {
                val folders: MutableList<Folder> = mutableListOf()
                // The cursor starts before the first row, so moveToNext visits each row once.
                while (it.moveToNext()) {
                    val folderId: String = it.getString("folderid")
                    val folderName: String = it.getString("foldername")
                    val folderZuid: String = it.getString("folderzuid")
                    // Stays 0 for any module outside the four that have count columns.
                    var folderCount = 0
                    when (folderModule) {
                        // Only the selected module's column is read; for example, with SMS, a row
                        // whose smscount is 5 gives a Folder with count 5.
                        FolderModule.CAMPAIGN -> folderCount = it.getInt(it.getColumnIndex("campaigncount"))
                        FolderModule.SOCIAL -> folderCount = it.getInt(it.getColumnIndex("socialcount"))
                        FolderModule.SMS -> folderCount = it.getInt(it.getColumnIndex("smscount"))
                        FolderModule.MAILING_LIST -> folderCount = it.getInt(it.getColumnIndex("mailinglistcount"))
                        else -> {}
                    }
                    folders.add(Folder(folderId, folderName, folderZuid, folderCount))
                }
                // isLoadMoreAvailable and from are passed to the callback unchanged.
                getFoldersCountCallBack.onFoldersCountLoaded(folders, isLoadMoreAvailable, from)
            } else if (from == From.DATABASE) {
                getFoldersCountCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
            } else {
                getFoldersCountCallBack.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        }
    }

    override fun insertFolders(folders: List<Folder>) {
    }

    /**
     * Works out which stored folders are missing from the new list. For example, if the table
     * holds a, b and c and the list holds a and c, then b is deleted and the callback receives
     * [b].
     */
    override fun insertFolders(folders: List<Folder>, getFoldersCallBack: FolderDataContract.GetFoldersCallBack) {
        val listOfFolders: ArrayList<String> = arrayListOf()
        val listOfDeletedFolders: ArrayList<String> = arrayListOf()
        for (folder: Folder in folders) {
            listOfFolders.add(folder.id)
        }
        deleteFolders(listOfFolders, listOfDeletedFolders)
        insertFolders(folders)
        getFoldersCallBack.onFoldersLoaded(listOfDeletedFolders)
    }

    /**
     * Updates one count column per folder, matched by folderid.
     */
    override fun updateFoldersCount(folders: List<Folder>, folderModule: FolderModule) {
        val folderList: MutableList<Folder> = mutableListOf()
        for (folder: Folder in folders) {
            val values = ContentValues()
            // A module outside these four leaves values empty.
            when (folderModule) {
                FolderModule.CAMPAIGN -> values.put("campaigncount", folder.count)
                FolderModule.SOCIAL -> values.put("socialcount", folder.count)
                FolderModule.MAILING_LIST -> values.put("mailinglistcount", folder.count)
                FolderModule.SMS -> values.put("smscount", folder.count)
                else -> {}
            }
            val contentSelection = "folderid = ? "
            val contentSelectionArgs = if (folder.id == "unfiled") arrayOf("unfiled") else arrayOf(folder.id)
            val isUpdated = appDatabaseService.update(FolderListEntry.CONTENT_URI, values, contentSelection, contentSelectionArgs)
            // Folders whose update returns false are collected so they can be inserted afterwards.
            if (!isUpdated) {
                folderList.add(folder)
            }
        }
        // The module is passed on so that new rows get the same count column as the updated ones.
        insertFolderContentValues(folderList, folderModule)
    }

    /**
     * Scans the whole table and adds each id not in listOfFolders both to the caller's list and to
     * the delete arguments.
     */
    private fun deleteFolders(listOfFolders: List<String?>, listOfDeletedFolders: ArrayList<String>) {
        val contentSelection: String
        var contentSelectionArgs: Array<String> = arrayOf()
        appDatabaseService.query(FolderListEntry.CONTENT_URI, null, null, null, null)?.use {
            if (it != null && it.isNotEmpty()) {
                while (it.moveToNext()) {
                    if (!listOfFolders.contains(it.getString("folderid"))) {
                        listOfDeletedFolders.add(it.getString("folderid"))
                        contentSelectionArgs = contentSelectionArgs + it.getString("folderid")
                    }
                }
            }
        }

        // Builds one placeholder per id, so three ids give "?,?,?".
        var queryString = ""
        for ((index: Int, _) in contentSelectionArgs.withIndex()) {
            queryString += if (index == contentSelectionArgs.lastIndex)
                "?"
            else
                "?,"
        }

        // With three ids this gives " folderid IN (?,?,?) ", and the ids are bound in the order
        // they were found.
        contentSelection = " folderid IN (" + queryString + ") "

        appDatabaseService.delete(FolderListEntry.CONTENT_URI, contentSelection, contentSelectionArgs)
    }

    /**
     * Every row gets id, name and owner. A count column is added only for the four listed modules,
     * and the default null module adds none.
     */
    private fun insertFolderContentValues(folders: List<Folder>, folderModule: FolderModule? = null) {
        val allFoldersValues: ArrayList<ContentValues> = arrayListOf()
        for (folder: Folder in folders) {
            val value = ContentValues()
            value.put("folderid", folder.id)
            value.put("foldername", folder.name)
            value.put("folderzuid", folder.ownerZuId)
            when (folderModule) {
                FolderModule.CAMPAIGN -> value.put("campaigncount", folder.count)
                FolderModule.SOCIAL -> value.put("socialcount", folder.count)
                FolderModule.MAILING_LIST -> value.put("mailinglistcount", folder.count)
                FolderModule.SMS -> value.put("smscount", folder.count)
                else -> {}
            }

            allFoldersValues.add(value)
        }
        // bulkInsert is skipped when there is nothing to insert.
        if (allFoldersValues.size > 0) {
            // The array is the same size as the list, so copying fills every slot and
            // requireNoNulls passes.
            val contentValues: Array<ContentValues?> = arrayOfNulls(allFoldersValues.size)
            allFoldersValues.toTypedArray()
            allFoldersValues.toArray(contentValues)
            appDatabaseService.bulkInsert(FolderListEntry.CONTENT_URI, contentValues.requireNoNulls())
        }
    }
}
