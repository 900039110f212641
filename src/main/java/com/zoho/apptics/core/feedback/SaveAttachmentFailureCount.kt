/*
 * Logs syncFailedCounter, then persists the attachment via attachmentDao.update; the counter
 * itself is not changed here.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

suspend internal fun saveAttachmentFailureCount(db: AppticsDB, attachment: AttachmentEntity){
    DebugLogger.debug("Threshold counter increase in Attachment. Count: ${attachment.syncFailedCounter}")
    db.attachmentDao.update(attachment)
}
