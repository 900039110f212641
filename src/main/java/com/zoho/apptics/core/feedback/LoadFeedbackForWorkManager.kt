/*
 * Runs the same feedbackDao lookup by row id as loadFeedbackForService.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun loadFeedbackForWorkManager(db: AppticsDB, feedbackRowId:Int):FeedbackEntity{
    return db.feedbackDao.getFeedback(feedbackRowId)
}
