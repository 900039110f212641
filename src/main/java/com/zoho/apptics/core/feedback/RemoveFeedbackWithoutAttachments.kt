/*
 * Identical in body to removeFeedbackOnceAttachmentsSent: logs the same debug message and deletes
 * the entity via feedbackDao.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

suspend internal fun removeFeedbackWithoutAttachments(db: AppticsDB, feedbackEntity: FeedbackEntity){
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.feedbackDao.delete(feedbackEntity)
}
