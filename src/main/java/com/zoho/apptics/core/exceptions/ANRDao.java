package com.zoho.apptics.core.exceptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Suspending DAO for stored ANR records. Each method takes a Kotlin Continuation and returns
 * either its result or the coroutine suspension marker.
 */
public interface ANRDao {

    Object insert(ANRStats anrStats, Continuation<? super Long> continuation);

    Object updateAll(List<ANRStats> crashStats, Continuation<? super Unit> continuation);

    Object resetAttempt(List<Integer> ids, long lastAttemptTime, Continuation<? super Unit> continuation);

    Object updateSyncFailedCounter(List<Integer> ids, Continuation<? super Unit> continuation);


    Object getANRGroups(Continuation<? super List<ANRGroups>> continuation);

    /**
     * Returns one row of the given group whose rowId is above lastRowId, or null when none
     * remains.
     */
    Object getANR(int deviceRowId, int userRowId, int lastRowId, long firstAttempt, Continuation<? super ANRStats> continuation);


    Object getANRs(List<Integer> ids, Continuation<? super List<ANRStats>> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteANR(List<Integer> ids, Continuation<? super Unit> continuation);

    Object updatePreviousSyncTime(List<Integer> ids, long timeStamp, Continuation<? super Unit> continuation);


    Object deleteOldANR(long timeInMillisBefore, Continuation<? super Unit> continuation);

    Object deleteAttemptsExceed(Continuation<? super Unit> continuation);

    Object deleteANRWithSyncFailedThreshold(int syncFailedCount, Continuation<? super Unit> continuation);
}
