/*
 * Retryable full-screen error whose no-data title uses the given integer format arguments.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.R

class NoDataStateError<T>(args: Array<Int>) : DataState.FullScreenError<T>(
    title = R.string.no_param0_available,
    titleArgs = args.map { it }.toTypedArray(),
    isRetryRequired = true
)
