/*
 * Holds one feedback entity; invoking it with the database logs its info JSON and returns whatever
 * Long the feedback DAO insert gives.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal class AddFeedbackEntityAction(private val feedbackEntity: FeedbackEntity) {

    suspend operator fun invoke(db: AppticsDB): Long {
        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
        DebugLogger.debug("Feedback entity has been inserted in the database.")
        return db.feedbackDao.insert(feedbackEntity)
    }
}
