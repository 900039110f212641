/*
 * Returns the attachment rows that attachmentDao gives back for the given feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.loadSyncAttachmentsPostSync(feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return attachmentDao.getAttachments(feedbackEntity.rowId)
}
