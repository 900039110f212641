/*
 * Turns a contact-properties API result into view-model state. A success is stored in fieldDetails
 * and then passed to setContactProperties. A failure becomes an Error on contactPropertiesUiState,
 * carrying a full-screen CommonError with retry shown.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.viewmodel.ContactDetailViewModel.ContactPropertiesUiState
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult

internal suspend fun ContactDetailViewModel.applyContactProperties(response: ApiResult<*, *>) {
    when (response) {
        is ApiResultSuccess -> {
            // The star-projected ApiResult carries no usable type here, so the payload is cast to
            // the Success type that fieldDetails and setContactProperties take.
            val success = response.value as Success<com.zoho.ma.data.contactdetail.fields.ContactPropertiesResponse>
            fieldDetails = success
            setContactProperties(success)
        }

        is ApiFailure -> {
            // Both branches use the same title, text, full-screen flag and retry setting. Only
            // isServerError differs, and it is true just for a ServerError.
            contactPropertiesUiState.value = ContactPropertiesUiState.Error(
                when (response.value) {
                    is ServerError -> {
                        CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = true,
                            isServerError = true,
                            hideRetry = false,
                        )
                    }

                    else -> {
                        CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = true,
                            isServerError = false,
                            hideRetry = false,
                        )
                    }
                }
            )
        }
    }
}
