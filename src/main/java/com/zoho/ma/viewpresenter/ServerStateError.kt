/*
 * Retryable full-screen server-error state with a warning icon, a generic retry message and an
 * optional numeric code property.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.R

class ServerStateError<T>(val code: Int? = null) : DataState.FullScreenError<T>(
    message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
    title = R.string.error_server_error,
    icon =  R.drawable.warning_24,
    isRetryRequired = true,
)
