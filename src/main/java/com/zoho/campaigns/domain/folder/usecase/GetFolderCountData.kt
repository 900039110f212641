/*
 * Loads a range of folders for a module through FolderDataContract.getFoldersCount and turns each
 * data-layer callback into a result on the inherited useCaseCallBack. The request type, start
 * index, range and folder module pass through unchanged, in that order. A loaded page becomes a
 * FolderResponseValue holding the folders, the load-more flag and the From value. A bare
 * completion becomes an empty BaseResponseValue. Missing data forwards the AppError as it is.
 */
package com.zoho.campaigns.domain.folder.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.folder.FolderDataContract
import com.zoho.campaigns.domain.folder.model.Folder

class GetFolderCountData(private val folderDataContract: FolderDataContract) : UseCase<GetFolderCountData.RequestValue, GetFolderCountData.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        folderDataContract.getFoldersCount(

            requestValue.requestType,

            requestValue.fromIndex,

            requestValue.range,

            requestValue.folderModule,

            object : FolderDataContract.GetFoldersCountCallBack {

                override fun onFoldersCountLoaded(folders: List<Folder>, isLoadMoreAvailable: Boolean, from: From) {

                    val responseValue = FolderResponseValue(folders, isLoadMoreAvailable, from)

                    useCaseCallBack.onSuccess(responseValue)

                }

                override fun onDataNotAvailable(appError: AppError) {

                    useCaseCallBack.onError(appError)

                }

                // This success carries no folders, so callers must check the response subtype
                // before they read folders, load-more or From.
                override fun onFoldersLoaded() {

                    val responseValue = BaseResponseValue()

                    useCaseCallBack.onSuccess(responseValue)

                }

            }

        )
    }

    class RequestValue(
        val requestType: RequestType,
        val fromIndex: Int,
        val range: Int,
        val folderModule: FolderModule
    ) : UseCase.RequestValue

    open class ResponseValue : UseCase.ResponseValue

    open class BaseResponseValue : ResponseValue()

    class FolderResponseValue(
        val folders: List<Folder>,
        val isLoadMoreAvailable: Boolean,
        val from: From
    ) : ResponseValue()

}
