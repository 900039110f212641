/*
 * Receives a leads growth result and publishes it to the view model's leadsGrowthLiveData. On
 * success only the leadsGrowthReports list is taken from the response data and posted as
 * DataState.Success from a viewModelScope coroutine. Every failure becomes a FullScreenError,
 * whatever its Error subtype.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetLeadsGrowthSplitResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class LeadsGrowthResultHandler(private val viewModel: ListDetailViewModel) :
    GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val response = result.value as Success<GetLeadsGrowthSplitResponse>

                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        val leadsGrowthReports = response.data.leadsGrowthReports

                        // postValue queues the update for a later main-thread task instead of
                        // applying it at once, even though this block already runs on the main
                        // dispatcher.
                        viewModel.leadsGrowthLiveData.postValue(DataState.Success(leadsGrowthReports))
                    }
                }
            }

            is ApiFailure -> {
                val apiFailure = result.value as Error
                // Unlike the success path, this write is synchronous, so it needs onResult to
                // arrive on the main thread.
                viewModel.leadsGrowthLiveData.value = DataState.FullScreenError()
            }
        }
    }
}
