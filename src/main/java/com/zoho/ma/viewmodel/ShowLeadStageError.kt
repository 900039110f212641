/*
 * Sets leadStageUiState to an inline, not full-screen, CommonError titled with the generic
 * retry-later text, with retry shown.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.CommonError

private fun ContactDetailViewModel.showLeadStageError() {
    leadStageUiState.value = CommonError(
        title = R.string.error_error_occurred_please_retry_after_sometime,
        fullScreenError = false,
        isServerError = false,
        hideRetry = false,
    )
}
