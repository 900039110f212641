/*
 * Maps error objects from two error hierarchies onto DataState values that screens render. A
 * legacy data-layer Error becomes a nullable full-screen state, so an unmatched error yields null
 * and the caller decides what to do. A ZMAError becomes either a brief message through
 * toShortLivedError or a full-screen state through toDataState, where any unmatched error falls
 * back to the server error screen.
 */
package com.zoho.ma.util

import com.zoho.ma.R
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.kmp.base.RecordDeletedError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError

fun <T> com.zoho.ma.data.base.Error.toDataState(): DataState.FullScreenError<T>? {
    //Getting view state based on error type
    return when (this) {
        //Showing no network screen
        is NoNetworkError -> NoNetworkStateError()
        is TimeoutError -> TimeoutStateError()
        //Shows server error screen
        is ServerError -> ServerStateError()
        is NoModulePermissionError -> NoPrivilegeError()
        else -> null
    }
}
/**
 * Picks only the string resource for a brief message; every error other than no-network or
 * no-privilege gets the generic retry text.
 */
fun <T> ZMAError.toShortLivedError(): DataState<T> {
    return when(this){
        is com.zoho.ma.kmp.base.NoNetworkError -> DataState.ShortLivedError<T>(R.string.please_check_your_network_settings_and_try_again)
        is com.zoho.ma.kmp.base.NoModulePermissionError -> DataState.ShortLivedError<T>(R.string.no_sufficient_privilege)
        else -> DataState.ShortLivedError<T>(R.string.error_error_occurred_please_retry_after_sometime)
    }
}
fun <T> ZMAError.toDataState(integer: Int? = null): DataState<T> {
    //Getting view state based on error type
    return when (this) {
        //Showing no network screen
        is com.zoho.ma.kmp.base.NoNetworkError -> NoNetworkStateError()
        is com.zoho.ma.kmp.base.TimeoutError -> TimeoutStateError()
        //Shows server error screen
        is com.zoho.ma.kmp.base.NoModulePermissionError -> NoPrivilegeError()
        is RecordDeletedError -> {
            // A deleted record gets its own state only when integer is given, passed on as a
            // one-element array; without it the deletion is shown as a server error.
            integer?.let {
                com.zoho.ma.viewpresenter.RecordDeletedError<T>(arrayOf(it))
            } ?: ServerStateError()
        }
        is com.zoho.ma.kmp.base.ServerError -> ServerStateError()
        else -> ServerStateError()
    }

}
