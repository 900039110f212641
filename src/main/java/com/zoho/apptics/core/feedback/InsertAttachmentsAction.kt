/*
 * Passes a whole list of attachment entities to the attachment DAO's insertAll in one call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal class InsertAttachmentsAction(private val attachmentEntities: List<AttachmentEntity>) {
    suspend operator fun invoke(db: AppticsDB) {
        // An empty list skips the log line, but insertAll still runs.
        if (attachmentEntities.isNotEmpty()) {
            DebugLogger.debug("Attachment entities have been inserted in the database.")
        }
        db.attachmentDao.insertAll(attachmentEntities)
    }
}
