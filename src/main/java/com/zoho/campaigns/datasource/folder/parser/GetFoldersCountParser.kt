/*
 * Parses the response's folders array into folders with per-module counts and reports them to the
 * callback as a network result. The constructor keeps the requested page size and module for
 * parseSuccess, the override that reads responseString. The size of the parsed list, compared with
 * range, decides whether another page is likely. When FolderUtil.parseFoldersCount returns null,
 * an AppError with code 6873 goes to onDataNotAvailable instead.
 */
package com.zoho.campaigns.datasource.folder.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.folder.FolderDataContract
import com.zoho.campaigns.util.FolderUtil

import org.json.JSONObject

class GetFoldersCountParser: BaseParser {
    /**
     * Requested page size; a full page is read as a sign that more folders remain on the server.
     */
    val range:Int
    val folderModule:FolderModule

    constructor(
        responseString: String,
        range: Int,
        folderModule: FolderModule,
        callback: AppDataSource.AppCallback
    ) : super(responseString,callback) {
        this.range = range
        this.folderModule = folderModule
    }

    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)

        val folderJsonArray = jsonObject.optJSONArray(FOLDERS)

        val folders = FolderUtil.parseFoldersCount(folderJsonArray,folderModule)
        if (folders != null) {
            // A page is treated as full when its size reaches range: with range 20, 20 folders
            // give true and 19 give false.
            val isMoreDataAvailable = folders.size >= range
            // The callback must implement GetFoldersNetworkCallBack; after this cast Kotlin lets
            // onFoldersLoaded be called on it, and any other callback type makes the cast throw
            // ClassCastException.
            callback as FolderDataContract.GetFoldersNetworkCallBack
            callback.onFoldersLoaded(folders,isMoreDataAvailable,From.NETWORK)
        }
        else {
            val appError = AppError()
            appError.errorCode = 6873
            callback.onDataNotAvailable(appError)
        }
    }


    /**
     * JSON keys for folder responses; parseSuccess itself reads only FOLDERS.
     */
    companion object {
        const val FOLDERS = "folders"

        const val FOLDER_ID = "id"
        const val FOLDER_NAME = "name"
        const val ZUID = "zuid"
        const val COUNT = "count"
        const val LISTS_COUNT = "list_count"

        const val MODULE_COUNT = "module_count"
        const val REGULAR_CAMPAIGNS_COUNT = "regular_count"
        const val PAGE_SOCIAL_CAMPAIGNS_COUNT = "page_count"
        const val POST_SOCIAL_CAMPAIGNS_COUNT = "post_count"
        const val ADVANCED_CAMPAIGNS_COUNT = "advanced_count"
        const val SMS_CAMPAIGNS_COUNT = "sms_count"
    }
}
