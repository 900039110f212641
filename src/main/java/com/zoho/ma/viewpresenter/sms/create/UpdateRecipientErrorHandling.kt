package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

/**
 * Every Error publishes to smsRecipients: the server's message, a deleted-record screen, or a
 * generic retry message.
 */
internal fun CreateSmsCampaignsViewModel.handleUpdateRecipientError(error: Error) {
    if (error is ServerError) {
        smsRecipients.k(
                DataState.ShortLivedError(
                        message = error.message
                )
        )
    } else if (error is RecordDeletedError) {
        smsRecipients.k(
                DataState.FullScreenError(
                        message = arrayOf(R.string.email_campaigns),
                        title = R.string.request_record_deleted_param0,
                        action = false
                )
        )
    } else {
        // Any other Error falls back to the generic retry string resource.
        smsRecipients.k(
                DataState.ShortLivedError(
                        R.string.error_error_occurred_please_retry_after_sometime
                )
        )
    }
}
