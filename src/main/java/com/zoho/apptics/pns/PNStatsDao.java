package com.zoho.apptics.pns;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface PNStatsDao {

    /**
     * The cutoff is exclusive.
     */
    Object deleteOlderData(long timeInMillisBefore,Continuation<? super Unit> continuation);

    Object deleteStats(List<Integer> rowIds, Continuation<? super Unit> continuation);

    /**
     * The threshold is inclusive.
     */
    Object deleteWithSyncFailedThreshold(int threshold, Continuation<? super Unit> continuation);

    /**
     * Returns at most 20 rows with a rowId above fromRowId, highest rowId first.
     */
    Object fetchStats(int fromRowId, Continuation<? super List<PNStats>> continuation);

    Object insert(PNStats pnStats, Continuation<? super Unit> continuation);

    Object updateSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> continuation);
}
