/*
 * Looks up by rowId, so the feedback's attachment rows come straight from
 * attachmentDao.getAttachments.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.loadViaServiceAttachmentsPostSync(feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return attachmentDao.getAttachments(feedbackEntity.rowId)
}
