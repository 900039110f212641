/*
 * Handles the group reports response by filling two LiveData fields from one request.
 * groupReportsLiveData receives the whole response, and leadsByLocationLiveData receives a
 * per-country list built from its countries. On failure, both fields get
 * DataState.FullScreenError, so each observer sees a state for every response.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.CountryReport
import com.zoho.ma.data.list.responsemodel.GetGroupReportsResponse
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupReportsHandler(private val viewModel: ListDetailViewModel) :
        GlobalOnCompleteHandler<ApiResult<*, *>>() {
    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        with(viewModel) {
            when (result) {
                is ApiResultSuccess -> {
                    val success = result.value as Success<GetGroupReportsResponse>
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            // The assignments run on the main thread in this order, so the group
                            // report is set before the location list.
                            groupReportsLiveData.value = DataState.Success(success.data)
                            leadsByLocationLiveData.value = DataState.Success(success.data.countries.map {
                                // Null fields fall back to defaults. A country with a null
                                // countryCode and null opens becomes CountryReport("", country,
                                // "0"), and opens of 42L becomes "42".
                                CountryReport(it.countryCode ?: "", it.country ?: "", (it.opens ?: 0L).toString())
                            })
                        }
                    }
                }
                is ApiFailure -> {
                    result.value as com.zoho.ma.data.base.Error
                    // Both fields receive the error, mirroring the success path that fills both
                    // from the same response.
                    groupReportsLiveData.postValue(DataState.FullScreenError())
                    leadsByLocationLiveData.postValue(DataState.FullScreenError())
                }
            }
        }
    }
}
