package com.zoho.apptics.core.exceptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Crash counterpart of ANRDao. Each method takes a Kotlin Continuation and returns its result or
 * the coroutine suspension marker.
 */
public interface CrashDao {

    Object insert(CrashStats crashStats, Continuation<? super Long> continuation);

    Object updateAll(List<CrashStats> crashStats, Continuation<? super Unit> continuation);

    /**
     * Takes a list of row ids plus one timestamp, which is applied to all of them.
     */
    Object resetAttempt(List<Integer> ids, long lastAttemptTime,Continuation<? super Unit> continuation);

    Object updateSyncFailedCounter(List<Integer> ids, Continuation<? super Unit> continuation);

    Object getCrashGroups(Continuation<? super List<ExceptionGroups>> continuation);

    Object getCrash(int deviceRowId, int userRowId, int lastRowId, long firstAttempt, Continuation<? super CrashStats> continuation);


    Object getCrashes(List<Integer> ids,Continuation<? super List<CrashStats>> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object deleteCrashes(List<Integer> ids, Continuation<? super Unit> continuation);

    Object updatePreviousSyncTime(List<Integer> ids, long timeStamp, Continuation<? super Unit> continuation);

    Object deleteOlderCrash(long timeInMillisBefore,Continuation<? super Unit> continuation);

    Object deleteAttemptsExceed(Continuation<? super Unit> continuation);

    Object deleteCrashesWithSyncFailedThresold(int syncFailedCount,Continuation<? super Unit> continuation);

}
