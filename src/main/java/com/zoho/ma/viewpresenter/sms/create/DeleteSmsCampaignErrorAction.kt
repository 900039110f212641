/*
 * Chooses how a failed SMS campaign deletion is shown, based on the error type, and posts it to
 * the view model's smsDeleteState.
 */
package com.zoho.ma.viewpresenter.sms.create

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState

class DeleteSmsCampaignErrorAction(
    private val error : Error,
    private val model: CreateSmsCampaignsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (error) {
            is ServerError -> {
                // Server errors briefly show the server's own message.
                model.smsDeleteState.value = DataState.ShortLivedError(messageString = error.message)
            }
            is RecordDeletedError -> {
                // A record that is already deleted gets a full-screen error with no retry offered;
                // the title's argument is the email campaigns string resource.
                model.smsDeleteState.value = DataState.FullScreenError(titleArgs = arrayOf(R.string.email_campaigns), title = R.string.request_record_deleted_param0, isRetryRequired = false)
            }
            else -> {
                model.smsDeleteState.value = DataState.ShortLivedError(R.string.error_error_occurred_please_retry_after_sometime)
            }
        }
    }
}
