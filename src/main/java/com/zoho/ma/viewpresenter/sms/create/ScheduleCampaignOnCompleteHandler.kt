/*
 * Turns the result of scheduling an SMS campaign into a value on the view model's smsUpdateState,
 * after the base handler has seen the result.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleCampaignOnCompleteHandler(private val model: CreateSmsCampaignsViewModel) : GlobalOnCompleteHandler<NetworkStatus>() {
    override suspend fun onComplete(result: ApiResult<NetworkStatus, ZMAError>) {
        super.onComplete(result)
        withContext(Dispatchers.Main) {
            when (result) {
                is ApiResultSuccess -> {
                    // The "scheduled" tag separates this success from "canceled_schedule" on the
                    // same state.
                    model.smsUpdateState.value = DataState.Success("scheduled")
                }

                is ApiFailure -> {
                    // Failures reuse the view model's own mapping from the error value.
                    model.smsUpdateState.value = model.toSendDataState(result.value)
                }
            }

        }
    }
}
