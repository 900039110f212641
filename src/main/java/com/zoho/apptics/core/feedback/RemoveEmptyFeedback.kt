/*
 * Logs a debug line, then deletes the feedback row, so the log appears even if the delete throws.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.removeEmptyFeedback(feedbackEntity: FeedbackEntity) {
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    feedbackDao.delete(feedbackEntity)
}
