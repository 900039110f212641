/*
 * Reports a failed file import in a snackbar from a new coroutine in the given scope, because
 * showSnackbar suspends until the message is dismissed.
 */
package com.zoho.ma.compose

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

internal fun showFileImportError(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    fileImported: DataState<Unit>,
    currentContext: Context,
) = scope.launch {
    // Uses the state's own message, else its title resource, else the generic import-failed text;
    // a state other than FullScreenError makes the cast throw.
    val message =
        (fileImported as DataState.FullScreenError<Unit>).messageString
            ?: fileImported.title?.let { currentContext.getString(it) }
            ?: currentContext.getString(R.string.error_import_failed)
    // Shows the message in the snackbar
    snackbarHostState.showSnackbar(message)
}
