package com.zoho.apptics.core.migration;

import kotlin.Unit;
import runtime.FloatPoint;
import runtime.MarginAdjustment;

import kotlin.coroutines.Continuation;

/**
 * Source of identity data used during migration. Each call suspends and returns its result through
 * the continuation, and delete removes the migration-related data once used.
 */
public interface AppticsMigration {

    /**
     * Retrieves the current user ID and tracking state.
     *
     * @param continuation The continuation callback for coroutine result handling.
     * @return The user ID and the tracking state.
     */
    Object getUserIdAndTrackingState(Continuation<?super MarginAdjustment> continuation);

    /**
     * Retrieves the current UUID and device ID pair.
     *
     * @param continuation The continuation callback for coroutine result handling.
     * @return A pair containing the UUID and device ID.
     */
    Object getCurrentUuidVsDeviceIdPair(Continuation<? super FloatPoint> continuation);

    /**
     * Deletes migration-related data.
     *
     * @param continuation The continuation callback for coroutine result handling.
     */
    Object delete(Continuation<? super Unit> continuation);
}
