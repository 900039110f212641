/*
 * Asks FolderDataContract.getFolders for a range of folders of a module and passes the outcome to
 * the inherited useCaseCallBack. The request type, start index, range and module pass through in
 * that order. A success carries either nothing or a list of deleted-folder strings. A failure
 * forwards the AppError unchanged.
 */
package com.zoho.campaigns.domain.folder.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.FromModule
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.folder.FolderDataContract

class GetFolderData(private val folderDataContract: FolderDataContract) : UseCase<GetFolderData.RequestValue, GetFolderData.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        folderDataContract.getFolders(

            requestValue.requestType,

            requestValue.fromIndex,

            requestValue.range,

            requestValue.fromModule,

            object : FolderDataContract.GetFoldersCallBack {

                override fun onFoldersLoaded() {

                    val responseValue = BaseResponseValue()

                    useCaseCallBack.onSuccess(responseValue)

                }

                // This overload, which takes a list, yields AppLaunchResponseValue, so consumers
                // tell the two successes apart by their type.
                override fun onFoldersLoaded(deletedFolders: List<String>) {

                    val responseValue = AppLaunchResponseValue(deletedFolders)

                    useCaseCallBack.onSuccess(responseValue)

                }

                override fun onDataNotAvailable(appError: AppError) {

                    useCaseCallBack.onError(appError)

                }

            }

        )
    }

    class RequestValue(
        val requestType: RequestType,
        val fromIndex: Int,
        val range: Int,
        val fromModule: FromModule
    ) : UseCase.RequestValue

    open class ResponseValue : UseCase.ResponseValue

    class BaseResponseValue : ResponseValue()

    class AppLaunchResponseValue(val deletedFolders: List<String>) : ResponseValue()

}
