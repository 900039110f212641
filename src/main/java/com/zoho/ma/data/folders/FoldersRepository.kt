package com.zoho.ma.data.folders

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.folders.responsemodel.GetFolderResponse
import com.zoho.ma.domain.base.OnCompleteListener
import f7.a_2
import f7.b_2
import f7.c_2

internal class FoldersRepository(private val foldersApi: FoldersApi) {

    /**
     * The outcome goes only to listener and nothing is returned. Folder lists are tagged
     * NETWORK_ONLY.
     */
    suspend fun getFolders(path: String, workspaceId: String, listener: OnCompleteListener<c_2<*, *>>) {
        val updatedFolderResponse = foldersApi.getFolders(path, workspaceId)
        when(updatedFolderResponse) {
            is b_2 -> {
                // This cast throws ClassCastException if the payload is not a GetFolderResponse.
                val folderDomainModel = updatedFolderResponse.a.data as GetFolderResponse
                listener.onResult(
                    b_2(Success(folderDomainModel.folders, RequestType.NETWORK_ONLY))
                )
            }
            is a_2 -> {
                // The error is passed on unchanged.
                val folderDomainError = updatedFolderResponse.a
                listener.onResult(
                    a_2(folderDomainError)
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
