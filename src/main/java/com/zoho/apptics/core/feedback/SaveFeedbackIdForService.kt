/*
 * Writes the FeedbackEntity back via feedbackDao.update without altering any field.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend internal fun saveFeedbackIdForService(db: AppticsDB, feedbackEntity: FeedbackEntity){
    db.feedbackDao.update(feedbackEntity)
}
