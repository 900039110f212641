package com.zoho.ma.compose

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.ui.z5_2

/**
 * Callers must pass a FullScreenError, because any other DataState makes the cast below throw
 * ClassCastException.
 */
internal fun showFileImportError(
    scope: CoroutineScope,
    snackbarHostState: z5_2,
    fileImported: DataState<Unit>,
    currentContext: Context,
) = scope.launch {
    // The explicit message wins, then the title resource, then the generic import-failed text.
    val message =
        (fileImported as DataState.FullScreenError).messageString
            ?: fileImported.title?.let { currentContext.getString(it) }
            ?: currentContext.getString(R.string.error_import_failed)
    // Shows the message in the snackbar
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        z5_2.b(snackbarHostState, message, continuation, 14)
    }
}
