/*
 * Converts a lead-source statistics result into UI state for leadsBySourceLiveData on the shared
 * view model. A success unwraps GetSourceStatsResponse and publishes its sources list. A failure
 * publishes DataState.FullScreenError.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetSourceStatsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SourceStatsHandler(private val viewModel: ListDetailViewModel) :
        GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    val success = result.value as Success<GetSourceStatsResponse>
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            // This runs inside withContext(Dispatchers.Main), because a direct
                            // value assignment on LiveData must happen on the main thread.
                            leadsBySourceLiveData.value = DataState.Success(success.data.sources)
                        }
                    }
                }
                is ApiFailure -> {
                    result.value as com.zoho.ma.data.base.Error
                    // The error uses postValue instead, which is thread-safe and delivers the
                    // state asynchronously.
                    leadsBySourceLiveData.postValue(DataState.FullScreenError())
                }
            }
        }
    }
}
