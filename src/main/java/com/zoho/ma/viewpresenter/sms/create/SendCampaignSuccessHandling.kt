/*
 * Publishes a successful send response unchanged, as DataState.Success on smsSendState, for
 * observers of the send action.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.viewpresenter.DataState

internal fun CreateSmsCampaignsViewModel.handleSendCampaignSuccess(event: Success<SendSMSCampaignResponse>) {
    smsSendState.setValue(
        DataState.Success(
            data = event.data
        )
    )
}
