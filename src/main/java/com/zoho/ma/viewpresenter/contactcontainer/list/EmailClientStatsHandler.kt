/*
 * Turns the result of an email-client statistics request into UI state on the shared
 * ListDetailViewModel. A success is cast to Success<GetEmailClientStatsResponse>, and its
 * emailClientStats list is published to leadsByEmailClientLiveData. A failure publishes a
 * full-screen error to the same LiveData.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetEmailClientStatsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailClientStatsHandler(private val viewModel: ListDetailViewModel) :
        GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    val success = result.value as Success<GetEmailClientStatsResponse>
                    // The success path starts a coroutine in viewModelScope and switches to
                    // Dispatchers.Main, because assigning LiveData.value is only allowed on the
                    // main thread.
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            leadsByEmailClientLiveData.value = DataState.Success(success.data.emailClientStats)
                        }
                    }
                }
                is ApiFailure -> {
                    result.value as com.zoho.ma.data.base.Error
                    // postValue may be called from any thread and hands the error state to the
                    // main thread later, so no coroutine is needed here.
                    leadsByEmailClientLiveData.postValue(DataState.FullScreenError())
                }
            }
        }
    }
}
