package com.zoho.apptics.core.engage;

import runtime.UnitResult;

import coroutines.Continuation;

public interface EngagementDao {

    Object insert(EngagementStats engagementStats, Continuation<? super UnitResult> continuation);

    Object update(EngagementStats engagementStats, Continuation<? super UnitResult> continuation);

    /**
     * Adds one to that row's syncFailedCounter; deleteWithSyncFailedThreshold later removes rows
     * whose counter has reached its argument.
     */
    Object updateSyncFailedCounter(int rowId, Continuation<? super UnitResult> continuation);

    Object deleteEngagement(int rowId, Continuation<? super UnitResult> continuation);

    Object deleteWithSyncFailedThreshold(int i, Continuation<? super UnitResult> continuation);

    Object deleteOlderData(long timeInMillisBefore, Continuation<? super UnitResult> continuation);

    Object fetchEngagement(int rowId, Continuation<? super EngagementStats> continuation);

    Object getEngagement(int rowId, Continuation<? super EngagementStats> continuation);

    /**
     * Without a rowId this returns the newest row; passing that row's rowId to the other overload
     * then walks toward older rows.
     */
    Object fetchEngagement(Continuation<? super EngagementStats> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteAttemptsExceed(Continuation<? super UnitResult> continuation);


    Object resetAttempt(int rowId, long lastAttemptTime, Continuation<? super UnitResult> continuation);

    Object updatePreviousSyncTime(int rowId, long lastAttemptTime, Continuation<? super UnitResult> continuation);
}
