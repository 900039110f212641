/*
 * Turns the result of cancelling an SMS campaign's schedule into a value on the view model's
 * smsUpdateState, after the base handler has seen the result.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignUpdate
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelScheduleOnCompleteHandler(private val model: CreateSmsCampaignsViewModel) : GlobalOnCompleteHandler<SMSCampaignUpdate>() {
    override suspend fun onComplete(result: ApiResult<SMSCampaignUpdate, ZMAError>) {
        super.onComplete(result)
        // Every write to smsUpdateState here runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            when (result) {
                is ApiResultSuccess -> {
                    // The "canceled_schedule" tag separates this success from "scheduled", which
                    // is posted to the same state.
                    model.smsUpdateState.value = DataState.Success("canceled_schedule")
                }

                is ApiFailure -> {
                    model.smsUpdateState.value = model.toSendDataState(result.value)
                }
            }

        }
    }
}
