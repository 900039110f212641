/*
 * Hands the feedback's rowId to attachmentDao.deleteAttachmentsWithFailureThreshold; the feedback
 * row itself stays untouched.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun removeAttachmentsOverFailureThreshold(db: AppticsDB, feedbackEntity: FeedbackEntity){
    db.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
