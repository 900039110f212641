package com.zoho.apptics.core.sync;

import kotlin.coroutines.Continuation;

/**
 * Single suspending sync entry point. The Boolean outcome arrives through the continuation.
 */
public interface SyncManager {

    /**
     * Performs a sync operation.
     *
     * @param continuation The continuation callback.
     * @return The Boolean result of the sync operation.
     */
    Object doSync(Continuation<? super Boolean> continuation);
}
