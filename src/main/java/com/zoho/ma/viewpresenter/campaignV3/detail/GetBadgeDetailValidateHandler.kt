/*
 * Handles the validate-campaign result for the badge detail and accepts a nullable result.
 * Success, failure and null all end by marking validation finished and running the check shared
 * with the sender handler.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.campaignV3.model.ValidateCampaignDetail
import kotlin.jvm.internal.Ref
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class GetBadgeDetailValidateHandler(
    private val isValidateCampaignCompleted: Ref.BooleanRef,
    private val viewModel: CampaignConfigurationViewModel,
    private val isSenderAddressCompleted: Ref.BooleanRef
) : GlobalOnCompleteHandler<ApiResult<*, *>?>() {

    override fun onResult(result: ApiResult<*, *>?) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                // Success stores the ValidateCampaignDetail; the cast throws if the payload is of
                // another type.
                val value = result.value as Success<*>
                viewModel.getBadgeDetail().validateCampaign =
                    DataState.Success(value.data as ValidateCampaignDetail)
            }
            is ApiFailure -> {
                val error = result.value as Error
            }
            // A null result stores nothing but still falls through to set the flag, the same as a
            // failure.
            null -> {}
        }
        isValidateCampaignCompleted.element = true
        getBadgeDetailIsAllCompleted(
            isValidateCampaignCompleted = isValidateCampaignCompleted,
            isSenderAddressCompleted = isSenderAddressCompleted,
            viewModel = viewModel
        )
    }
}
