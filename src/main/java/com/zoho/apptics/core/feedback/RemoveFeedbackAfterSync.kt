/*
 * Deletes the feedback row, then logs, so the debug line appears only after the delete returns.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.removeFeedbackAfterSync(feedbackEntity: FeedbackEntity) {
    feedbackDao.delete(feedbackEntity)
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
}
