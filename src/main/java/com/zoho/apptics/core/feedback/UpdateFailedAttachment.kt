/*
 * Saves changes to an attachment row by passing it to attachmentDao.update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateFailedAttachment(attachmentEntity: AttachmentEntity) {
    attachmentDao.update(attachmentEntity)
}
