/*
 * Receives the result of the A-side campaign detail fetch and stores it in the view model, either
 * as Success or as a retry-later Error message. Then it marks the A fetch finished and runs the
 * shared A/B completion check.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import kotlin.jvm.internal.Ref
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Constructor order differs from GetABCampaignDetailBHandler, where the view model comes first.
 * Positional calls could therefore swap the A and B flags.
 */
class GetABCampaignDetailAHandler(
    private val isACampaignDetailCompleted: Ref.BooleanRef,
    private val viewModel: CampaignConfigurationViewModel,
    private val isBCampaignDetailCompleted: Ref.BooleanRef
) : GlobalOnCompleteHandler<ApiResult<*, *>>() {

    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value as Success<*>
                viewModel.setACampaignDetail(DataState.Success(value.data as CampaignDetailDataModel))
            }
            is ApiFailure -> {
                val error = result.value as Error
                viewModel.setACampaignDetail(
                    DataState.Error(R.string.error_error_occurred_please_retry_after_sometime)
                )
            }
        }
        // Set whichever branch ran, so the shared check sees this fetch as done even after a
        // failure.
        isACampaignDetailCompleted.element = true
        getABCampaignDetailIsAbDetailFetched(
            isACampaignDetailCompleted = isACampaignDetailCompleted,
            isBCampaignDetailCompleted = isBCampaignDetailCompleted,
            viewModel = viewModel
        )
    }
}
