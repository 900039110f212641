/*
 * Turns the callback-based local search data source into a UseCase result. executeUseCase passes
 * only the request's Bundle to LocalSearchResultsDataContract. When the contract responds, its
 * callback either wraps the loaded list in a ResponseValue and reports success, or forwards the
 * AppError as an error.
 */
package com.zoho.campaigns.globalsearch.list.domain.usecase

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.datasource.localsearch.LocalSearchResultsDataContract
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase

import java.util.ArrayList

class GetLocalSearchResults(private val localSearchResultsDataContract: LocalSearchResultsDataContract) : UseCase<GetLocalSearchResults.RequestValue, GetLocalSearchResults.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        localSearchResultsDataContract.getLocalSearchResults(requestValue.bundle, object :
            LocalSearchResultsDataContract.GetLocalSearchResultsCallback {
            override fun onLocalSearchResultsLoaded(localSearchResults: ArrayList<LocalSearchResultsBase>) {
                // The list is wrapped as received, with no check on its size, so an empty list is
                // reported as a success and not as an error.
                useCaseCallBack.onSuccess(ResponseValue(localSearchResults))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val requestType: RequestType, val bundle: Bundle) : UseCase.RequestValue
    class ResponseValue(val localSearchResults: ArrayList<LocalSearchResultsBase>) : UseCase.ResponseValue
}
