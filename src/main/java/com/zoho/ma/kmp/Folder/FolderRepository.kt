/*
 * Turns folder API results into callback calls. Listing maps each network folder into the Folder
 * model and passes the list through transformResult to the handler. Moving reports only success or
 * failure.
 */
package com.zoho.ma.kmp.Folder

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.Folder.datamodel.Folder
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

class FolderRepository(private val folderApi: FolderApi) {

    suspend fun getFolders(parameter: BaseParameter, handler: OnCompleteHandler<List<Folder>>) {
        val response = folderApi.getFolders(parameter)
        // Copies only the name, ID and creator of each network folder, in the order the reply
        // gives them.
        response.transformResult(handler = handler, transform = {
            it.folders.map { folder ->
                Folder(
                    folder.folderName,
                    folder.folderId,
                    folder.createdBy
                )
            }
        })
    }

    suspend fun moveFolder(parameter: MoveFolderParameter, onSuccess: () -> Unit, onFailure: (error: ZMAError) -> Unit) {
        // The success payload is ignored. A failure hands its ZMAError value to onFailure.
        when(val result = folderApi.moveFolder(parameter)) {
            is ApiResultSuccess -> onSuccess()
            is ApiFailure -> onFailure(result.value)
        }
    }

}
