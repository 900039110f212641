/*
 * Takes a result with unknown type parameters through onResult rather than onComplete. When it
 * succeeds, it unwraps a Success payload as the list of sender details for the view model.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.domain.campaignV3.model.SenderDetail

/** Publishes the sender address detail on success; failures are not published. */
internal class SenderAddressDetailHandler(private val viewModel: CampaignConfigurationViewModel) :
    GlobalOnCompleteHandler<ApiResult<*, *>>() {

    override fun onResult(result: ApiResult<*, *>) {
        // The base handler gets the result before any state changes.
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                // The payload is read as a Success holding a list of SenderDetail.
                viewModel._senderAddressDetail.value = DataState.Success((result.value as Success<*>).data as List<SenderDetail>)
            }

            is ApiFailure -> {
                val error = result.value
            }
        }
    }
}
