/*
 * Puts dealsState into a full-screen error that carries only the generic retry-later message.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState

private fun ContactDetailViewModel.showDealsError() {
    dealsState.value = DataState.FullScreenError<Any?>(
        message = R.string.error_error_occurred_please_retry_after_sometime
    )
}
