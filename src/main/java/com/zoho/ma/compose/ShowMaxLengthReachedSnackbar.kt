package com.zoho.ma.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.zoho.ma.R

/**
 * Displays a Snackbar to inform the user that the maximum character limit
 * has been reached.
 *
 * The message is retrieved from string resources and displayed for a short duration.
 *
 * @param snackbarHostState The [SnackbarHostState] used to show the Snackbar.
 * @param fragment The host [AddContactsFragment] providing context for string retrieval.
 */
internal suspend fun showMaxLengthReachedSnackbar(
    snackbarHostState: SnackbarHostState,
    fragment: AddContactsFragment
) {
    // Suspends until the snackbar is dismissed or replaced, so a caller coroutine resumes only
    // after that.
    snackbarHostState.showSnackbar(
        message = fragment.getString(R.string.maximum_character_limit_reached),
        duration = SnackbarDuration.Short
    )
}
