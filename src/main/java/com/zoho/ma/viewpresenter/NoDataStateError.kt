package com.zoho.ma.viewpresenter

import com.zoho.ma.R

/**
 * The message is always forced to show; args fill the heading.
 */
class NoDataStateError<T>(args: Array<Int>) : DataState.FullScreenError<T>(
    messageResId = R.string.no_param0_available,
    headingResIdValues = args,
    forceShowMessage = true
)
