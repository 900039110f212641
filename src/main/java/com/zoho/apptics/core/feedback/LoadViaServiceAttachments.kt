/*
 * Looks up a feedback entity's attachments by passing its rowId to attachmentDao.getAttachments.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.loadViaServiceAttachments(feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return attachmentDao.getAttachments(feedbackEntity.rowId)
}
