/*
 * Uploads a contact file to a list and returns the uploaded file's details as UploadedFileInfo.
 * Every field of RequestValue is handed to the contract's contactImport in the order it is
 * declared. A callback goes along with the call and either wraps the result in ResponseValue or
 * forwards the AppError.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import java.io.File

class FileUpload(val dataContract: ImportDataContract):UseCase<FileUpload.RequestValue,FileUpload.ResponseValue> () {
    /**
     * communicationType and isConsentGiven are the only nullable inputs, and a null value is
     * forwarded to the contract as null. No defaults are filled in at this level.
     */
    class RequestValue(val listKey:String, val contentType: String, val file: File, val topicIDs: String,val communicationType:String?,
                       val subscriptionType:String, val isConsentGiven:Boolean?, val isToOverwriteSubscriptionType: Boolean) : UseCase.RequestValue
    class ResponseValue(val uploadBulkImport: UploadedFileInfo) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.contactImport(requestValue.listKey,requestValue.contentType,requestValue.file,requestValue.topicIDs,requestValue.communicationType,requestValue.subscriptionType,
        requestValue.isConsentGiven,requestValue.isToOverwriteSubscriptionType,object : ImportDataContract.OnContactImportCallback{
                override fun onContactImportSuccessful(uploadBulkImport: UploadedFileInfo) {
                    useCaseCallBack.onSuccess(ResponseValue(uploadBulkImport))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })

    }
}
