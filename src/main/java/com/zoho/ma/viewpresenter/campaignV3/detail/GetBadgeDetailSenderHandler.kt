/*
 * Handles the sender-address result for the badge detail. On success it stores the sender list in
 * the view model's badge detail. In every case it then marks the sender fetch finished and runs
 * the check it shares with the validate-campaign handler.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.campaignV3.model.SenderDetail
import kotlin.jvm.internal.Ref
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class GetBadgeDetailSenderHandler(
    private val isSenderAddressCompleted: Ref.BooleanRef,
    private val viewModel: CampaignConfigurationViewModel,
    private val isValidateCampaignCompleted: Ref.BooleanRef
) : GlobalOnCompleteHandler<ApiResult<*, *>>() {

    override fun onResult(result: ApiResult<*, *>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val value = result.value as Success<*>
                // This cast is unchecked, so the list's element type is not verified at runtime; a
                // wrong element only fails later, when it is read as SenderDetail.
                viewModel.getBadgeDetail().senderDetail =
                    DataState.Success(value.data as List<SenderDetail>)
            }
            is ApiFailure -> {
                // On failure senderDetail keeps whatever it held before.
                val error = result.value as Error
            }
        }
        isSenderAddressCompleted.element = true
        getBadgeDetailIsAllCompleted(
            isValidateCampaignCompleted = isValidateCampaignCompleted,
            isSenderAddressCompleted = isSenderAddressCompleted,
            viewModel = viewModel
        )
    }
}
