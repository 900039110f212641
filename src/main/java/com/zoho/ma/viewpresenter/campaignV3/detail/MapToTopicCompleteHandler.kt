/*
 * Rolls back a map-to-topic change when its request fails. The handler keeps the state it was
 * built with and, on failure, posts it back to the view model along with a short-lived error;
 * success leaves the view model untouched.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.emailcampaign.datamodel.MapToTopicData
import com.zoho.ma.util.toShortLivedError
import com.zoho.ma.viewpresenter.campaignV3.MapToTopicState

/**
 * Handles the map-to-topic response:
 *  - Success → nothing to publish.
 *  - Failure → emit a short-lived error via [CampaignConfigurationViewModel.getMapToTopicApiObserver]
 *    and restore the previous [MapToTopicState], if any.
 */
internal class MapToTopicCompleteHandler(
    private val viewModel: CampaignConfigurationViewModel,
    private val oldMapToTopic: MapToTopicState?
) : GlobalOnCompleteHandler<MapToTopicData>() {

    override suspend fun onComplete(result: ApiResult<MapToTopicData, ZMAError>) {
        // The base handler sees every result first, before anything is posted here.
        super.onComplete(result)
        when (result) {
            is ApiResultSuccess -> {
                val item: MapToTopicData = result.value
            }
            is ApiFailure -> {
                val error: ZMAError = result.value
                viewModel.getMapToTopicApiObserver().postValue(error.toShortLivedError())
                // With no earlier state there is nothing to restore, so only the error is posted.
                if (oldMapToTopic != null) {
                    viewModel.getMapToTopicState().postValue(oldMapToTopic)
                }
            }
        }
    }
}
