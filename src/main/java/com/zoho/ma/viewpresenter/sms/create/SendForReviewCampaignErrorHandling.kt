/*
 * Mirrors the send-error mapping, but writes to smsSendForReviewState. A ServerError's message
 * becomes a short-lived error, and RecordDeletedError becomes a non-retryable full-screen error.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

/**
 * Any other Error subtype matches neither branch, so smsSendForReviewState is left as it was.
 */
internal fun CreateSmsCampaignsViewModel.handleSendForReviewCampaignError(error: Error) {
    if (error is ServerError) {
        smsSendForReviewState.setValue(
                DataState.ShortLivedError(
                    messageString = error.message
                )
        )
    } else if (error is RecordDeletedError){
        smsSendForReviewState.setValue(
                DataState.FullScreenError(
                        titleArgs = arrayOf(R.string.email_campaigns),
                        title = R.string.request_record_deleted_param0,
                        isRetryRequired = false
                )
        )
    }
}
