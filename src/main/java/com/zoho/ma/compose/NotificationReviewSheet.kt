package com.zoho.ma.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString

/**
 * @param title Title of the sheet; defaults to the "notifications disabled" text.
 * @param message The "why enable notifications" copy shown under the title.
 * @param onReview Called when the user taps the review button.
 * @param onDismiss Called when the user taps "Later".
 */
@Composable
fun NotificationReviewSheet(
    title: String = stringResource(com.zoho.ma.R.string.notifications_disabled),
    message: String,
    onReview: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Title and message are wrapped as annotated strings with no added styling. The review action
    // is passed ahead of Later, followed by the warning icon and its two red color resources.
    DialogSheetState(
        state = BottomSheetState.Dialog(
            buildAnnotatedString { append(title) },
            buildAnnotatedString { append(message) },
            CallbackWithText(
                stringResource(com.zoho.ma.R.string.action_review),
                { onReview() }
            ),
            CallbackWithText(
                stringResource(com.zoho.ma.R.string.action_later),
                { onDismiss() }
            ),
            IconParams(
                com.zoho.ma.R.drawable.warning_24,
                com.zoho.ma.R.color.ref_red_800,
                com.zoho.ma.R.color.sys_tags_red_fill
            ),
        ),
    )

}
