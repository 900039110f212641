/*
 * Replaces the account properties state with a full-screen error that shows the generic retry
 * message.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState

internal suspend fun ContactDetailViewModel.postAccountPropertiesError() {
    accountPropertiesState.value =
        DataState.FullScreenError<Any?>(
            R.string.error_error_occurred_please_retry_after_sometime,
        )
}
