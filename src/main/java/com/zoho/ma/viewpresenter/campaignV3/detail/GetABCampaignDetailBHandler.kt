/*
 * Does the same job for the B campaign: it unpacks the fetch result into the view model's B detail
 * as Success or as a retry-later Error. It then flags the B fetch finished and hands both flags to
 * the shared completion check.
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

class GetABCampaignDetailBHandler(
    private val viewModel: CampaignConfigurationViewModel,
    private val isBCampaignDetailCompleted: Ref.BooleanRef,
    private val isACampaignDetailCompleted: Ref.BooleanRef
) : GlobalOnCompleteHandler<ApiResult<*, *>>() {

    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                // This cast throws ClassCastException if a success result does not wrap a Success,
                // and the same holds for the data cast to CampaignDetailDataModel.
                val value = result.value as Success<*>
                viewModel.setBCampaignDetail(
                    DataState.Success(value.data as CampaignDetailDataModel)
                )
            }
            is ApiFailure -> {
                val error = result.value as Error
                viewModel.setBCampaignDetail(
                    DataState.Error(R.string.error_error_occurred_please_retry_after_sometime)
                )
            }
        }
        // Set on success and failure alike, before the shared check, so that check counts this
        // fetch as finished.
        isBCampaignDetailCompleted.element = true
        // Both flags are passed because the check needs the A state too; this handler only reads
        // the A flag and never writes it.
        getABCampaignDetailIsAbDetailFetched(
            isACampaignDetailCompleted = isACampaignDetailCompleted,
            isBCampaignDetailCompleted = isBCampaignDetailCompleted,
            viewModel = viewModel
        )
    }
}
