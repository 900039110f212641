/*
 * Receives a leads-by-stage stats result for a ListDetailViewModel. On success it passes the whole
 * Success wrapper to LeadsByStageUpdate, inside a viewModelScope coroutine on the main dispatcher.
 * Any failure sets leadsByStageLiveData to a FullScreenError, whatever the error subtype.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetStageStatsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class LeadsByStageResultHandler(private val viewModel: ListDetailViewModel) :
    GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        // The base handler's onResult runs first, for both success and failure.
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val response = result.value as Success<GetStageStatsResponse>

                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        LeadsByStageUpdate(viewModel, response).update()
                    }
                }
            }

            is ApiFailure -> {
                val apiFailure = result.value as Error
                // The value is assigned directly rather than posted, so this branch relies on
                // onResult being called on the main thread.
                viewModel.leadsByStageLiveData.value = DataState.FullScreenError()
            }
        }
    }
}
