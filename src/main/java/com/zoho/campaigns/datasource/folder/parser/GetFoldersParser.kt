/*
 * Turns the response's folders array into Folder objects and hands them to the callback as a
 * network result. FolderUtil.parseFolders fills the list it is given. Unlike the count parser,
 * this parser always reports that no further data exists.
 */
package com.zoho.campaigns.datasource.folder.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.folder.FolderDataContract
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.util.FolderUtil

import java.util.ArrayList

import org.json.JSONObject

class GetFoldersParser: BaseParser {

    constructor(responseString: String,callback: AppDataSource.AppCallback): super(responseString,callback)


    override fun parseSuccess(){
        val folders = ArrayList<Folder>()

        val jsonObject = JSONObject(responseString)

        val folderJsonArray = jsonObject.optJSONArray("folders")

        // The list is filled in place, so folders holds the parsed entries once this call returns.
        FolderUtil.parseFolders(folderJsonArray, folders)

        callback as FolderDataContract.GetFoldersNetworkCallBack
        // The load-more flag is always false, so callers treat this list as complete and ask for
        // no further pages.
        callback.onFoldersLoaded(folders,false, From.NETWORK)
    }

    companion object {
        const val FOLDER_ID = "id"
        const val FOLDER_NAME = "name"
        const val FOLDER_ZUID = "zuid"
        val FROM_INDEX = "fromindex"
    }

}
