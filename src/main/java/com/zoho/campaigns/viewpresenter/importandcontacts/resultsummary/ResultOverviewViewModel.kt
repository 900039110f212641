/*
 * Holds the view state for an import's result summary: a caller first obtains the LiveData from
 * initBulkImportResultSummaryViewModel, then calls getResultSummary with an import id. That call
 * runs the FileResultOverView use case through the UseCaseHandler with a network-only request. Its
 * callback publishes either a data state wrapping the ResultOverview or an error state whose
 * string resource depends on the error type and code. The nested factory lets ViewModelProvider
 * build the model with both dependencies.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.domain.importandcontacts.usecase.FileResultOverView
import com.zoho.campaigns.viewpresenter.ViewState

class ResultOverviewViewModel(val useCaseHandler: UseCaseHandler, private val summaryBulkImport: FileResultOverView) : ViewModel() {
    /**
     * Created lazily by initBulkImportResultSummaryViewModel; the use case callbacks write to it,
     * so that method must run before any result arrives or the lateinit access throws.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    var fileName:MutableLiveData<String> = MutableLiveData()
    class ResultSummaryViewModelFactory(private val useCaseHandler: UseCaseHandler, private val summaryBulkImport: FileResultOverView) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model; the unchecked cast holds only
            // when the requested class is ResultOverviewViewModel or a supertype of it.
            return ResultOverviewViewModel(useCaseHandler, summaryBulkImport) as T
        }
    }

    class BulkImportResultSummaryViewStateData(val response: ResultOverview) : ViewState.DataAvailable()

     /**
      * Repeated calls return the same instance, so observers attached earlier keep receiving every
      * later update.
      */
     fun initBulkImportResultSummaryViewModel(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    fun getResultSummary(importId: String) {
        val requestValue = FileResultOverView.RequestValue(RequestType.NETWORK_ONLY, importId)
        useCaseHandler.execute(summaryBulkImport, requestValue, object : BaseUseCaseCallback<FileResultOverView.ResponseValue>() {
            override fun onSuccess(response: FileResultOverView.ResponseValue) {
                viewStateLiveData.value = BulkImportResultSummaryViewStateData(response.resultSummary)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.SERVER -> {
                        // Codes 5033 and 5034 get their own messages with false; any other server
                        // code falls back to the generic server error with true.
                        viewStateLiveData.value = when {
                            appError.errorCode == 5033 -> ViewState.Error(R.string.contacts_import_invalid_details, false)
                            appError.errorCode == 5034 -> ViewState.Error(R.string.contacts_import_mandatory_parameter_found, false)
                            else -> ViewState.Error(R.string.widget_label_serverError, true)
                        }
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        viewStateLiveData.value = ViewState.Error(R.string.common_nodata, false)
                    }
                    ErrorType.NO_NETWORK -> {
                        viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, false)
                    }
                    ErrorType.TIMEOUT -> {
                        viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                    }
                    ErrorType.OTHER -> {
                        viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    }
                    else -> {
                        viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, true)
                    }
                }
            }
        })
    }

 }
