/*
 * Shows a short snackbar for a full-screen add-contact error and suspends the caller until the
 * snackbar is dismissed.
 */
package com.zoho.ma.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.zoho.ma.R
import com.zoho.ma.kmp.contacts.datamodel.AddContactModel
import com.zoho.ma.viewpresenter.DataState

internal suspend fun showFullScreenErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    contactsAdded: DataState.FullScreenError<AddContactModel>,
    fragment: AddContactsFragment
) {
    // Prefer the server message, then the error title, then a generic retry message.
    val messageToDisplay = contactsAdded.messageString ?: contactsAdded.title?.let {
        // The title is a string resource id, which the fragment resolves to text.
        fragment.getString(it)
    } ?: fragment.getString(R.string.error_error_occurred_please_retry_after_sometime)
    // With SnackbarDuration.Short, the snackbar dismisses itself after a brief time.
    snackbarHostState.showSnackbar(messageToDisplay, duration = SnackbarDuration.Short)
}
