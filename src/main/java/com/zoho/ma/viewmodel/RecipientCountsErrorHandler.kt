/*
 * Publishes a recipient count failure on whatsAppRecipientCountViewState, using the error's mapped
 * state or, when toDataState gives null, a short-lived generic retry message.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

class RecipientCountsErrorHandler(
    private val viewModel: WhatsappViewModel,
    private val error: Error
) {
    fun run() {
        viewModel.whatsAppRecipientCountViewState.value = error.toDataState<Any?>() ?: DataState.ShortLivedError<Any?>(
            message = R.string.error_error_occurred_please_retry_after_sometime
        )
    }
}
