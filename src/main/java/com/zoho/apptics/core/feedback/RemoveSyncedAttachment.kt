/*
 * Deletes a single attachment row through attachmentDao.delete.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.removeSyncedAttachment(attachmentEntity: AttachmentEntity) {
    attachmentDao.delete(attachmentEntity)
}
