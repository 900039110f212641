/*
 * Returns the attachment rows that attachmentDao finds for the feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.loadSyncAttachments(feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return attachmentDao.getAttachments(feedbackEntity.rowId)
}
