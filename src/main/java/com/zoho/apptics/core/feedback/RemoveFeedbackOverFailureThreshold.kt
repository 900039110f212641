/*
 * Deletes the feedback, then passes its rowId, still held in the entity, to
 * deleteAttachmentsWithFailureThreshold.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun removeFeedbackOverFailureThreshold(db: AppticsDB, feedbackEntity: FeedbackEntity){
    db.feedbackDao.delete(feedbackEntity)
    db.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
