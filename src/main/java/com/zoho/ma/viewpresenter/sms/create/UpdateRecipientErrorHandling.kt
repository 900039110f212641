/*
 * Turns a failed recipient update into a DataState on smsRecipients. Server errors show their own
 * message briefly, and a deleted record shows a full-screen error with no retry. Unlike the two
 * send handlers, every other error also updates the state.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

internal fun CreateSmsCampaignsViewModel.handleUpdateRecipientError(error: Error) {
    if (error is ServerError) {
        smsRecipients.setValue(
                DataState.ShortLivedError(
                        messageString = error.message
                )
        )
    } else if (error is RecordDeletedError) {
        smsRecipients.setValue(
                DataState.FullScreenError(
                        titleArgs = arrayOf(R.string.email_campaigns),
                        title = R.string.request_record_deleted_param0,
                        isRetryRequired = false
                )
        )
    } else {
        // Fallback for any other Error: a short-lived generic message from a string resource,
        // since such errors carry no server text.
        smsRecipients.setValue(
                DataState.ShortLivedError(
                        R.string.error_error_occurred_please_retry_after_sometime
                )
        )
    }
}
