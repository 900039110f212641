/*
 * Turns the result of a usage-stats API call into a state on the ListDetailViewModel's
 * usageStatsLiveData. The base handler sees every result first, and then a success or failure
 * outcome is chosen. A success is cast to Success<GetUsageStatsResponse> and set on the main
 * thread inside the view model's scope. A failure posts a full-screen error state. Any other
 * ApiResult subtype leaves the LiveData unchanged.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetUsageStatsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsageStatsCompleteHandler(private val model: ListDetailViewModel) : GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result:ApiResult<*, *>) {
        super.onResult(result)
        when(result){
            is ApiResultSuccess<*> -> {
                val success = result.value as Success<GetUsageStatsResponse>
                model.viewModelScope.launch {
                    withContext(Dispatchers.Main){
                        // setValue must run on the main thread, which is why the call sits inside
                        // withContext(Dispatchers.Main).
                        model.usageStatsLiveData.setValue(DataState.Success(success.data))
                    }
                }
            }
            is ApiFailure<*> -> {
                val error = result.value as com.zoho.ma.data.base.Error
                // postValue hands the value over to the main thread, so this branch needs no
                // coroutine.
                model.usageStatsLiveData.postValue(DataState.FullScreenError())
            }
        }
    }
}
