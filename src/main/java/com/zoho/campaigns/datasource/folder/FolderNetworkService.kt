/*
 * Fetches folder data over the network. Each call builds a URL from the paging window, plus the
 * module for counts, and passes it to AppNetworkService.getResponse. On success the raw response
 * and the callback go to a parser, which reports the results. On failure the AppError goes
 * straight to the callback's onDataNotAvailable.
 */
package com.zoho.campaigns.datasource.folder

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.folder.parser.GetFoldersCountParser
import com.zoho.campaigns.datasource.folder.parser.GetFoldersParser

class FolderNetworkService private constructor(
        private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory) : FolderNetworkContract {

    companion object {
        /**
         * Shared instance, created on the first newInstance call. Later calls return it and ignore
         * the new arguments, so no further objects are built.
         */
        private var instance: FolderNetworkService? = null
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): FolderNetworkService {
            if (instance == null) {
                instance = FolderNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }

    /**
     * The success path never calls the callback here; GetFoldersParser reports to it.
     */
    override fun fetchFolders (fromIndex: Int, range: Int, getFoldersNetworkCallBack: FolderDataContract.GetFoldersNetworkCallBack) {
        appNetworkService.getResponse(urlFactory.getFolderListUrl(fromIndex, range), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetFoldersParser(responseString, getFoldersNetworkCallBack).parse()
            }

            override fun onFailed(appError: AppError) {
                getFoldersNetworkCallBack.onDataNotAvailable(appError)
            }

        }, true)
    }

    override fun fetchFoldersCount (fromIndex: Int, range: Int, folderModule: FolderModule, getFoldersCountNetworkCallBack: FolderDataContract.GetFoldersNetworkCallBack) {
        appNetworkService.getResponse(urlFactory.getFoldersCountUrl(fromIndex, range, folderModule), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // Unlike the list parser, the count parser also receives range and the module.
                GetFoldersCountParser(responseString, range, folderModule, getFoldersCountNetworkCallBack).parse()
            }

            override fun onFailed(appError: AppError) {
                getFoldersCountNetworkCallBack.onDataNotAvailable(appError)
            }

        }, true)
    }
}
