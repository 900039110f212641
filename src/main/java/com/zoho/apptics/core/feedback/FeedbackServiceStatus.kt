package com.zoho.apptics.core.feedback

/** The outcome of sending a feedback: sent, failed for good, or to be tried again. */
enum class FeedbackServiceStatus { SUCCESS, FAILURE, RETRY }
