package com.zoho.apptics.core.engage;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface EngagementDao {

    Object insert(EngagementStats engagementStats, Continuation<? super Unit> continuation);

    Object update(EngagementStats engagementStats, Continuation<? super Unit> continuation);

    /**
     * Adds one to that row's syncFailedCounter; deleteWithSyncFailedThreshold later removes rows
     * whose counter has reached its argument.
     */
    Object updateSyncFailedCounter(int rowId, Continuation<? super Unit> continuation);

    Object deleteEngagement(int rowId, Continuation<? super Unit> continuation);

    Object deleteWithSyncFailedThreshold(int i, Continuation<? super Unit> continuation);

    Object deleteOlderData(long timeInMillisBefore, Continuation<? super Unit> continuation);

    Object fetchEngagement(int rowId, Continuation<? super EngagementStats> continuation);

    Object getEngagement(int rowId, Continuation<? super EngagementStats> continuation);

    /**
     * Without a rowId this returns the newest row; passing that row's rowId to the other overload
     * then walks toward older rows.
     */
    Object fetchEngagement(Continuation<? super EngagementStats> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteAttemptsExceed(Continuation<? super Unit> continuation);


    Object resetAttempt(int rowId, long lastAttemptTime, Continuation<? super Unit> continuation);

    Object updatePreviousSyncTime(int rowId, long lastAttemptTime, Continuation<? super Unit> continuation);
}
