/*
 * Same feedbackDao.update write as saveFeedbackIdForService, under a WorkManager-named entry
 * point.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun saveFeedbackIdForWorkManager(db: AppticsDB, feedbackEntity: FeedbackEntity){
    db.feedbackDao.update(feedbackEntity)
}
