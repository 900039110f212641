/*
 * Receives the result of an SMS campaign update call and publishes it as a DataState on the view
 * model's smsUpdateState. The shared handler's onComplete runs first. The outcome is then posted
 * on the main dispatcher, mapping success to a fixed "send" marker and failure through the model's
 * toSendDataState.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignUpdate
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCampaignOnCompleteHandler(private val model : CreateSmsCampaignsViewModel) : GlobalOnCompleteHandler<SMSCampaignUpdate>() {
    override suspend fun onComplete(result : ApiResult<SMSCampaignUpdate, ZMAError>) {
        // The base handler sees the result before it is published, while still on the caller's
        // dispatcher.
        super.onComplete(result)
        // Publish the outcome of the send on the main thread
        withContext(Dispatchers.Main) {
            when (result) {
                is com.zoho.ma.data.base.ApiResultSuccess -> {
                    // On success the payload is the literal string "send", not the
                    // SMSCampaignUpdate data, so observers only learn that the send succeeded.
                    model.smsUpdateState.setValue(
                        DataState.Success(
                            "send"
                        )
                    )
                }
                is com.zoho.ma.data.base.ApiFailure -> {
                    model.smsUpdateState.setValue(model.toSendDataState(result.value))
                }
            }
        }
    }
}
