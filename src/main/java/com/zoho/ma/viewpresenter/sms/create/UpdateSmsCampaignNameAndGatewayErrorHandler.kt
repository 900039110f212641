/*
 * Maps a failed name-and-gateway update onto the view model's updateSmsCampaignNameAndGateway
 * state; each invoke call writes one DataState chosen by the error's runtime type.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

internal class UpdateSmsCampaignNameAndGatewayErrorHandler(
    private val model: CreateSmsCampaignsViewModel,
    private val error: Error
) {

    fun invoke() {

        // ServerError is tested first, so the server's own message is shown as a short-lived
        // error.
        when (error) {
            is ServerError -> {
                model.updateSmsCampaignNameAndGateway.value = (DataState.ShortLivedError(messageString = error.message))
            }
            is RecordDeletedError -> {

                val errorMessage = R.string.request_record_deleted_param0

                // A deleted record gets a full-screen error with retry turned off.
                model.updateSmsCampaignNameAndGateway.value =
                    DataState.FullScreenError(title = errorMessage, titleArgs = arrayOf(R.string.email_campaigns), isRetryRequired = false)
            }
            else -> {
                model.updateSmsCampaignNameAndGateway.value = (DataState.ShortLivedError(message = R.string.error_error_occurred_please_retry_after_sometime))
            }
        }
    }
}
