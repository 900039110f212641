/*
 * Invoked with the database, it calls clearTable with the same feedback row id on the attachment
 * DAO first, then the feedback DAO, then logs.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal class ClearFeedbackTablesAction(private val feedbackRowId: Int) {
    suspend operator fun invoke(db: AppticsDB) {
        db.attachmentDao.clearTable(feedbackRowId)
        db.feedbackDao.clearTable(feedbackRowId)
        DebugLogger.debug("Feedback and Attachment tables have been cleared from the foreground service.")
    }
}
