/*
 * Loads one sync history detail through the GetSyncDetail use case and publishes the outcome as a
 * ViewState on a LiveData. A screen first obtains the LiveData with getViewStateLiveData, then
 * calls getSyncDetail. The use case handler runs the request, and the callback turns success into
 * SyncListDetailViewStateData and maps each error type to a string resource, or to Loading. The
 * nested factory builds the view model from its two dependencies.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncDetail
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

class SyncCrmHistoryDetailViewModel(private val useCaseHandler: UseCaseHandler,
                                    private val getSyncDetail: GetSyncDetail
): ViewModel() {

    /**
     * Created lazily by getViewStateLiveData. It must exist before getSyncDetail runs, because the
     * callback reads it directly and reading an uninitialised lateinit throws.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Wraps detail unchanged in the request. The outcome reaches observers only through
     * viewStateLiveData, so nothing is returned.
     */
    fun getSyncDetail(detail : String) {
        useCaseHandler.execute(
                getSyncDetail,
                GetSyncDetail.RequestValue(detail),
                object : BaseUseCaseCallback<GetSyncDetail.ResponseValue>(viewStateLiveData) {
                    override fun onSuccess(response: GetSyncDetail.ResponseValue) {
                        viewStateLiveData.value = SyncListDetailViewStateData(response.syncHistoryDetail, response.from)
                    }

                    override fun onError(appError: AppError) {
                        // Base handling runs before the error-type mapping below.
                        super.onError(appError)
                        when (appError.errorType) {
                            // An empty server result only becomes an error when hasLocalData
                            // is false, so data already shown stays on screen.
                            ErrorType.NO_SERVER_DATA->{
                                // Inside this branch the flag passed is always true, because
                                // hasLocalData has already been checked to be false.
                                if(!hasLocalData) viewStateLiveData.value = ViewState.Error(R.string.lists_no_lists_found,!hasLocalData)
                            }
                            // Only codes 2402, 2704 and 6601 set a state here. Any other server
                            // code leaves the state as the base handling left it.
                            ErrorType.SERVER-> {
                                when (appError.errorCode) {
                                    2402 -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,!hasLocalData)
                                    2704, 6601 -> viewStateLiveData.value = ViewState.Error(R.string.campaigns_smartactions_message_insufficientPrivilege,!hasLocalData)
                                }
                            }

                            ErrorType.OTHER-> {
                                viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,!hasLocalData)
                            }

                            // A missing local copy is shown as Loading rather than as an error.
                            ErrorType.NO_LOCAL_DATA->viewStateLiveData.value = ViewState.Loading
                            else -> {}
                        }
                    }
                }
        )
    }

    /**
     * Pairs the loaded detail with the From value from the response, so observers can tell where
     * the data came from.
     */
    class SyncListDetailViewStateData(val syncHistoryDetail: SyncHistoryDetail, val from: From) : ViewState.DataAvailable()
    class SyncListDetailViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getSyncDetail: GetSyncDetail)
        : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a new view model whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SyncCrmHistoryDetailViewModel(useCaseHandler, getSyncDetail) as T
        }
    }
}
