/*
 * Feedback sync status that names the attachment whose file URI failed to sync.
 */
package com.zoho.apptics.core.feedback

class AttachmentSyncFailure(val fileUri: String): FeedbackSyncStatus()
