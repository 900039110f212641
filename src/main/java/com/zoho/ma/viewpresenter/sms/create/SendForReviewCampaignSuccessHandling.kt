/*
 * Wraps a successful send-for-review response in DataState.Success and posts it to
 * smsSendForReviewState, keeping review results apart from ordinary sends.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.viewpresenter.DataState

internal fun CreateSmsCampaignsViewModel.handleSendForReviewCampaignSuccess(event: Success<SendSMSCampaignResponse>) {
    smsSendForReviewState.setValue(
        DataState.Success(
            data = event.data
        )
    )
}
