/*
 * Defines the feedback manager contract. addFeedback takes the feedback text, optional user, org
 * and guestMam values, logs, diagnostics and attachment strings, and returns an Int id.
 * clearFeedback and the send-by-id methods take that id.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import org.json.JSONArray
import androidx.work.ListenableWorker

interface IZAFeedbackManager {

    fun appticsCoreInitializer(context: Context)

    fun clearFeedback(id: Int)

    suspend fun addFeedback(
            feedInfo: String,
            userId: String?,
            orgId: String?,
            guestMam: String?,
            logs: StringBuilder?,
            diagnostics: StringBuilder?,
            attachments: ArrayList<String>
    ): Int

    suspend fun sendFeedbackViaWorkManager(id: Int): ListenableWorker.Result

    suspend fun getPendingFeedbacks(): JSONArray?

    suspend fun sendFeedbackViaServiceManager(id: Int): FeedbackServiceStatus

    /**
     * Takes the same inputs as addFeedback, but returns a FeedbackSyncStatus outcome instead of an
     * id.
     */
    suspend fun sendFeedbackInstantlyWithoutRetry(
            feedInfo: String,
            userId: String?,
            orgId: String?,
            guestMam: String?,
            logs: StringBuilder?,
            diagnostics: StringBuilder?,
            attachments: ArrayList<String>
    ): FeedbackSyncStatus
}
