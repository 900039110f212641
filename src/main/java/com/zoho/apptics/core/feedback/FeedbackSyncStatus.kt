package com.zoho.apptics.core.feedback

/**
 * Sealed, so subclasses stay in this package and module and `when` checks can be exhaustive.
 */
sealed class FeedbackSyncStatus

/** The feedback and all its attachments were sent. */
class Success : FeedbackSyncStatus()

/** The feedback itself could not be sent. */
class FeedbackSyncFailure : FeedbackSyncStatus()

/** The feedback could not even be prepared (no device registered yet, ...). */
class UnknownFailure : FeedbackSyncStatus()
