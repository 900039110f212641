/*
 * Turns the AB info fetch result into the view model's AB info state, writing Success with the
 * ABInfo payload or a full-screen error. It keeps no completion flags, so each result stands
 * alone.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.campaignV3.model.ABInfo
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class GetABInfoHandler(
    private val viewModel: CampaignConfigurationViewModel
) : GlobalOnCompleteHandler<ApiResult<*, *>>() {

    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value as Success<*>
                viewModel._abInfo.value = DataState.Success(value.data as ABInfo)
            }
            is ApiFailure -> {
                val error = result.value as Error
                // Failure details are not carried into the state; FullScreenError is built with
                // its defaults.
                viewModel._abInfo.value = DataState.FullScreenError()
            }
        }
    }
}
