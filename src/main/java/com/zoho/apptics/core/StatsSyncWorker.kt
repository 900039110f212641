/*
 * Background WorkManager job that runs the stats sync and asks WorkManager to retry when the sync
 * reports failure.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zoho.apptics.core.di.AppticsCoreGraph

internal class StatsSyncWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A worker can start without the core graph set up, so the context and debug-view flag are
        // set before syncManager is used.
        if (!AppticsCoreGraph.isInitialized) {
            AppticsCoreGraph.appContext = context
            AppticsModule.isDebugViewEnabled = context.isDebugViewEnabled()
        }
        return if (AppticsCoreGraph.syncManager.doSync()) {
            Result.success()
        } else {
            // A false result from doSync leads here, and WorkManager reschedules the work.
            Result.retry()
        }
    }
}
