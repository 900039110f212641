/*
 * Calls FoldersApi and reports the outcome through a listener instead of returning it. A success
 * is reduced to just the folder list, wrapped in Success and tagged NETWORK_ONLY. A failure is
 * passed on with its original error value.
 */
package com.zoho.ma.data.folders

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.folders.responsemodel.GetFolderResponse
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult

class FoldersRepository(private val foldersApi: FoldersApi) {

    suspend fun getFolders(path: String, workspaceId: String, listener: OnCompleteListener<ApiResult<*, *>>) {
        val updatedFolderResponse = foldersApi.getFolders(path, workspaceId)
        // This when has only two branches, so a result that matches neither of them leaves the
        // listener uncalled.
        when(updatedFolderResponse) {
            is ApiResultSuccess -> {
                // The unchecked cast throws ClassCastException if the data is not a
                // GetFolderResponse.
                val folderDomainModel = updatedFolderResponse.value.data as GetFolderResponse
                listener.onResult(
                    ApiResultSuccess(Success(folderDomainModel.folders, RequestType.NETWORK_ONLY))
                )
            }
            is ApiFailure -> {
                val folderDomainError = updatedFolderResponse.value
                listener.onResult(
                    ApiFailure(folderDomainError)
                )
            }
        }
    }

    suspend fun setRecentFolder(
        path: String,
        workspaceId: String,
        itemId: String,
        folderId: String
    ) {
        // Currently does nothing.
    }
}
