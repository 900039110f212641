package com.zoho.apptics.core.exceptions;

import bk.b0_2;

import fk.c_2;

import java.util.ArrayList;
import java.util.List;

public interface NonFatalDao {
    Object insert(NonFatalStats nonFatal, c_2<? super b0_2> continuation);

    Object updateAll(List<NonFatalStats> nonfatals, c_2<? super b0_2> continuation);

    Object getNonFatalGroups(c_2<? super List<ExceptionGroups>> continuation);

    Object getNonFatalRowIdsForSessionId(long sessionId, c_2<? super List<Integer>> continuation);

    /**
     * Unlike most methods here, getNonFatals and resetAttempt take no continuation and return
     * their result directly.
     */
    List<NonFatalStats> getNonFatals(ArrayList<Integer> nonFatalIds);

    Object getNonFatal(int deviceRowId, int userRowId, int rowId, long firstAttemptTimeStamp,
                       c_2<? super NonFatalStats> continuation);

    void resetAttempt(List<Integer> rowIds, long lastAttemptTimestamp);

    Object updatePreviousSyncTime(List<Integer> rowIds, long lastAttemptTime,
                                  c_2<? super b0_2> continuation);

    Object updateSyncFailedCounter(List<Integer> rowIds, c_2<? super b0_2> continuation);

    Object deleteNonFatals(List<Integer> rowIds, c_2<? super b0_2> continuation);

    /**
     * The threshold pairs with updateSyncFailedCounter, which raises each row's counter once per
     * call.
     */
    Object deleteNonFatalsWithSyncFailedThresold(int syncFailedThreshold,
                                                 c_2<? super b0_2> continuation);

    Object deleteAttemptsExceed(c_2<? super b0_2> continuation);

    /**
     * This removes rows by time cutoff. deleteOlderNonFatal, by contrast, removes them by explicit
     * row ids.
     */
    Object deleteOlderNonFatals(long timeInMillisBefore, c_2<? super b0_2> continuation);

    Object deleteOlderNonFatal(List<Integer> rowIds, c_2<? super b0_2> continuation);
}
