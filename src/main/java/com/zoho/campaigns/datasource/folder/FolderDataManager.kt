/*
 * Routes folder and folder-count requests to a local store, a remote source or both, depending on
 * the request type. Fetched folders are never handed to the caller directly. They are written into
 * the store, or the store is cleared, and the caller is then answered from the store or told that
 * loading finished. One shared instance holds both sources.
 */
package com.zoho.campaigns.datasource.folder

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.datasource.folder.FolderDataContract.GetFoldersCallBack
import com.zoho.campaigns.datasource.folder.FolderDataContract.GetFoldersCountCallBack

class FolderDataManager private constructor(val folderDatabaseContract: FolderDatabaseContract, private val folderNetworkContract: FolderNetworkContract) : FolderDataContract {

    companion object {

        private var instance: FolderDataManager? = null

        /**
         * Creates the instance on the first call only, so later calls return it and ignore the
         * contracts they pass.
         */
        fun getInstance(filterDatabaseContract: FolderDatabaseContract, filterNetworkContract: FolderNetworkContract): FolderDataManager {
            if (instance == null)
                instance = FolderDataManager(filterDatabaseContract, filterNetworkContract)
            return instance!!
        }
    }

    override fun getFolders(requestType: RequestType, fromIndex: Int, range: Int, fromModule: FromModule, getFoldersCallBack: GetFoldersCallBack) {
        when (requestType) {

            RequestType.DATABASE_ONLY -> {
                folderDatabaseContract.getFolders(getFoldersCallBack)
            }
            RequestType.NETWORK_ONLY -> {
                folderNetworkContract.fetchFolders(fromIndex, range, object : FolderDataContract.GetFoldersNetworkCallBack {
                    override fun onFoldersLoaded(folders: MutableList<Folder>, isLoadMoreAvailable: Boolean, from: From) {
                        // For the dashboard, a single store call both inserts and reports. For
                        // every other module, the folders are inserted and then read back from the
                        // store.
                        when (fromModule) {
                            FromModule.INITIAL_DOWNLOAD_FRAGMENT -> {
                                folderDatabaseContract.insertFolders(folders)
                                folderDatabaseContract.getFolders(getFoldersCallBack)
                            }
                            FromModule.DASHBOARD_FRAGMENT -> {
                                folderDatabaseContract.insertFolders(folders, getFoldersCallBack)
                            }
                            else -> {
                                folderDatabaseContract.insertFolders(folders)
                                folderDatabaseContract.getFolders(getFoldersCallBack)
                            }
                        }
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // The server has no folders: clear the local copy as well.
                        if (appError.errorCode == 8102) {
                            folderDatabaseContract.deleteFolders()
                            // The caller gets the NO_SERVER_DATA type for this code only, while
                            // every other error reaches it with its type unchanged.
                            appError.errorType = ErrorType.NO_SERVER_DATA
                            getFoldersCallBack.onDataNotAvailable(appError)
                        } else {
                            getFoldersCallBack.onDataNotAvailable(appError)
                        }
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Issues the local request before the network one with the same callback, so that
                // callback can be answered once for each request.
                getFolders(RequestType.DATABASE_ONLY, fromIndex, range, fromModule, getFoldersCallBack)
                getFolders(RequestType.NETWORK_ONLY, fromIndex, range, fromModule, getFoldersCallBack)
            }
        }
    }

    override fun getFoldersCount(requestType: RequestType, fromIndex: Int, range: Int, folderModule: FolderModule, getFoldersCountCallBack: GetFoldersCountCallBack) {
        when (requestType) {

            RequestType.DATABASE_ONLY -> {
                // The named argument is needed because the parameters before folderModule keep
                // their defaults, so load-more is false and the origin is DATABASE.
                folderDatabaseContract.getFoldersCount(fromIndex, range, getFoldersCountCallBack, folderModule = folderModule)
            }
            RequestType.NETWORK_ONLY -> {
                folderNetworkContract.fetchFoldersCount(fromIndex, range, folderModule, object : FolderDataContract.GetFoldersNetworkCallBack {
                    override fun onFoldersLoaded(folders: MutableList<Folder>, isLoadMoreAvailable: Boolean, from: From) {
                        // For the ALL module, the fetched list is not stored: local folders are
                        // deleted and the caller only hears that loading finished, with no list.
                        // For any other module, the fetched counts are written for that module and
                        // read back, passing on the network's load-more flag and origin.
                        if (FolderModule.ALL == folderModule) {
                            folderDatabaseContract.deleteFolders()
                            getFoldersCountCallBack.onFoldersLoaded()
                        } else {
                            folderDatabaseContract.updateFoldersCount(folders, folderModule)
                            folderDatabaseContract.getFoldersCount(fromIndex, range, getFoldersCountCallBack, isLoadMoreAvailable, from, folderModule)
                        }
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // For this error code, fall back to the locally stored counts.
                        when (appError.errorCode) {
                            // This fallback reads stored counts but reports them with origin
                            // NETWORK and load-more off.
                            6873 -> folderDatabaseContract.getFoldersCount(fromIndex, range, getFoldersCountCallBack, false, From.NETWORK, folderModule)
                            else -> getFoldersCountCallBack.onDataNotAvailable(appError)
                        }
                    }
                })
            }

            RequestType.DATABASE_AND_NETWORK -> {
                // Same order as in getFolders: stored counts are requested before the network
                // fetch, and both use one callback.
                getFoldersCount(RequestType.DATABASE_ONLY, fromIndex, range, folderModule, getFoldersCountCallBack)
                getFoldersCount(RequestType.NETWORK_ONLY, fromIndex, range, folderModule, getFoldersCountCallBack)
            }
        }
    }
}
