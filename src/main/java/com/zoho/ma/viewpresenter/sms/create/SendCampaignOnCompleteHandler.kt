package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignUpdate
import com.zoho.ma.viewpresenter.DataState
import f7.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCampaignOnCompleteHandler(private val model : CreateSmsCampaignsViewModel) : GlobalOnCompleteHandler<SMSCampaignUpdate>() {
    override suspend fun onComplete(result : c_2<SMSCampaignUpdate, ZMAError>) {
        // The base handler sees the result first, before any state is published on the main
        // thread.
        super.onComplete(result)
        // Publish the outcome of the send on the main thread
        withContext(Dispatchers.Main) {
            when (result) {
                is f7.b_2 -> {
                    // The payload is the fixed string "send", so observers of smsUpdateState
                    // receive no campaign data.
                    model.smsUpdateState.k(
                        DataState.Success(
                            "send"
                        )
                    )
                }
                is f7.a_2 -> {
                    model.smsUpdateState.k(model.toSendDataState(result.a))
                }
            }
        }
    }
}
