/*
 * Declares the storage operations for feedback rows: listing, fetching one by row id, inserting
 * with the new id returned, updating and deleting.
 */
package com.zoho.apptics.core.feedback;

import java.util.List;

public interface FeedbackDao {

    List<FeedbackEntity> getAll();

    FeedbackEntity getFeedback(int rowId);

    long insert(FeedbackEntity feedbackEntity);

    void delete(FeedbackEntity feedbackEntity);

    void update(FeedbackEntity feedbackEntity);

    void clearTable(int rowId);

}
