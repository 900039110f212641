/*
 * Maps a failed content update onto the view model's updateSmsContent state, writing one DataState
 * per invoke call chosen by the error's runtime type.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

internal class UpdateSmsContentErrorHandler(
    private val model: CreateSmsCampaignsViewModel,
    private val error: Error
) {

    fun invoke() {

        // Branches are tried in order: a ServerError shows its own message briefly, a
        // RecordDeletedError gets a full-screen error without retry, and anything else gets a
        // generic retry-later message.
        when (error) {
            is ServerError -> {
                model.updateSmsContent.value = (DataState.ShortLivedError(messageString = error.message))
            }
            is RecordDeletedError -> {

                val errorMessage = R.string.request_record_deleted_param0

                model.updateSmsContent.value =
                    DataState.FullScreenError(title = errorMessage, titleArgs = arrayOf(R.string.email_campaigns), isRetryRequired = false)
            }
            else -> {
                model.updateSmsContent.value = (DataState.ShortLivedError(message = R.string.error_error_occurred_please_retry_after_sometime))
            }
        }
    }
}
