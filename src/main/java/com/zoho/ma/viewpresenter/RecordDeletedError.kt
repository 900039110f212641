/*
 * Non-retryable full-screen error for a deleted record, titled with the caller's integer format
 * arguments.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.R

class RecordDeletedError<T>(titleArgs: Array<Int>) : DataState.FullScreenError<T>(
    title = R.string.request_record_deleted_param0,
    titleArgs = titleArgs.map { it }.toTypedArray(),
    isRetryRequired = false
)
