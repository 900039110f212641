package com.zoho.apptics.core.exceptions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

public interface NonFatalDao {
    Object insert(NonFatalStats nonFatal, Continuation<? super Unit> continuation);

    Object updateAll(List<NonFatalStats> nonfatals, Continuation<? super Unit> continuation);

    Object getNonFatalGroups(Continuation<? super List<ExceptionGroups>> continuation);

    Object getNonFatalRowIdsForSessionId(long sessionId, Continuation<? super List<Integer>> continuation);

    /**
     * Unlike most methods here, getNonFatals and resetAttempt take no continuation and return
     * their result directly.
     */
    List<NonFatalStats> getNonFatals(ArrayList<Integer> nonFatalIds);

    Object getNonFatal(int deviceRowId, int userRowId, int rowId, long firstAttemptTimeStamp,
                       Continuation<? super NonFatalStats> continuation);

    void resetAttempt(List<Integer> rowIds, long lastAttemptTimestamp);

    Object updatePreviousSyncTime(List<Integer> rowIds, long lastAttemptTime,
                                  Continuation<? super Unit> continuation);

    Object updateSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> continuation);

    Object deleteNonFatals(List<Integer> rowIds, Continuation<? super Unit> continuation);

    /**
     * The threshold pairs with updateSyncFailedCounter, which raises each row's counter once per
     * call.
     */
    Object deleteNonFatalsWithSyncFailedThresold(int syncFailedThreshold,
                                                 Continuation<? super Unit> continuation);

    Object deleteAttemptsExceed(Continuation<? super Unit> continuation);

    /**
     * This removes rows by time cutoff. deleteOlderNonFatal, by contrast, removes them by explicit
     * row ids.
     */
    Object deleteOlderNonFatals(long timeInMillisBefore, Continuation<? super Unit> continuation);

    Object deleteOlderNonFatal(List<Integer> rowIds, Continuation<? super Unit> continuation);
}
