/*
 * Receives a leads stats result and publishes it to leadsStatsLiveData. On success the entire
 * GetLeadsStatsResponse data object, not a single field, is posted as DataState.Success from a
 * viewModelScope coroutine. Every failure becomes a FullScreenError on the same LiveData, whatever
 * its Error subtype.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetLeadsStatsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class LeadsStatsResultHandler(private val viewModel: ListDetailViewModel) :
    GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        // The base handler's onResult runs before either branch.
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val response = result.value as Success<GetLeadsStatsResponse>

                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        val leadsStatsResponse = response.data
                        viewModel.leadsStatsLiveData.postValue(DataState.Success(leadsStatsResponse))
                    }
                }
            }

            is ApiFailure -> {
                val apiFailure = result.value as Error
                // This is a synchronous write, so it depends on onResult being delivered on the
                // main thread.
                viewModel.leadsStatsLiveData.value = DataState.FullScreenError()
            }
        }
    }
}
