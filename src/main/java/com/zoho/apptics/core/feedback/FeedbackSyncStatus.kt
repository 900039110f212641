package com.zoho.apptics.core.feedback

/**
 * Sealed, so subclasses stay in this package and module and `when` checks can be exhaustive.
 */
sealed class FeedbackSyncStatus
