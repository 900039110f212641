/*
 * Fetches one page of contacts for an import and passes it to the caller along with paging
 * information. The request type, import id and details string go to the ImportDataContract
 * unchanged. The callback either wraps the returned list, the load-more flag and the From value
 * into ResponseValue, or forwards the AppError through useCaseCallBack.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract

class ContactListImport(private val dataContract: ImportDataContract):UseCase<ContactListImport.RequestValue,ContactListImport.ResponseValue> () {
    class RequestValue(val requestType: RequestType, val importId:String,val details:String) :UseCase.RequestValue
    class ResponseValue(val contactList:List<String>,val isLoadMoreAvailable: Boolean,val from: From) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getContactList(requestValue.requestType,requestValue.importId,requestValue.details,
            object : ImportDataContract.OnContactListCallback {
                override fun onContactListSuccessful(contactListResponse:ArrayList<String>,isLoadMoreAvailable: Boolean,from: From) {
                    // The ArrayList from the contract is exposed as a read-only List, and no copy
                    // is made here.
                    useCaseCallBack.onSuccess(ResponseValue(contactListResponse,isLoadMoreAvailable,from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
