/*
 * Deletes one AttachmentEntity through attachmentDao; its parent feedback is not touched.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun removeSentAttachment(db: AppticsDB, attachment: AttachmentEntity){
    db.attachmentDao.delete(attachment)
}
