/*
 * Turns the RSS info response into the view model's RSS state by direct assignment. On failure the
 * error itself is dropped and a full-screen error is set instead.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail
import com.zoho.ma.viewpresenter.DataState

/**
 * Publishes the RSS info to [CampaignConfigurationViewModel._rssInfo]:
 *  - Success → [DataState.Success] with the detail.
 *  - Failure → [DataState.FullScreenError].
 */
internal class RssInfoCompleteHandler(private val viewModel: CampaignConfigurationViewModel) :
    GlobalOnCompleteHandler<RssDetail>() {

    override suspend fun onComplete(result: ApiResult<RssDetail, ZMAError>) {
        // The base handler processes the result before the RSS state changes.
        super.onComplete(result)
        // Either branch replaces whatever RSS state was set before.
        when (result) {
            is ApiResultSuccess ->
                viewModel._rssInfo.value = DataState.Success(result.value)
            is ApiFailure -> viewModel._rssInfo.value = DataState.FullScreenError()
        }
    }
}
