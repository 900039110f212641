package com.zoho.apptics.core.migration



/**
 * Source of identity data used during migration. Each call suspends and returns its result through
 * the continuation, and delete removes the migration-related data once used.
 */
interface AppticsMigration {

    /**
     * Retrieves the current user ID and tracking state.
     *
     * @param continuation The continuation callback for coroutine result handling.
     * @return The user ID and the tracking state.
     */
    suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>?

    /**
     * Retrieves the current UUID and device ID pair.
     *
     * @param continuation The continuation callback for coroutine result handling.
     * @return A pair containing the UUID and device ID.
     */
    suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>?

    /**
     * Deletes migration-related data.
     *
     * @param continuation The continuation callback for coroutine result handling.
     */
    suspend fun delete()
}
