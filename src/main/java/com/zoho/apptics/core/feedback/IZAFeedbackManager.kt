package com.zoho.apptics.core.feedback

import android.content.Context
import org.json.JSONArray
import androidx.work.ListenableWorker

interface IZAFeedbackManager {

    fun appticsCoreInitializer(context: Context)

    fun clearFeedback(id: Int)

    /**
     * Stores a feedback and returns its id, the key that clearFeedback and both id-based send
     * methods take.
     */
    suspend fun addFeedback(
            title: String,
            description: String? = null,
            email: String? = null,
            phone: String? = null,
            attachmentsInfo: StringBuilder? = null,
            logsInfo: StringBuilder? = null,
            attachments: ArrayList<String?> = ArrayList()
    ): Int

    suspend fun sendFeedbackViaWorkManager(id: Int): ListenableWorker.Result

    suspend fun getPendingFeedbacks(): JSONArray

    suspend fun sendFeedbackViaServiceManager(id: Int): FeedbackServiceStatus

    /**
     * Takes no stored id, and every field is required, unlike addFeedback's optional parameters.
     */
    suspend fun sendFeedbackInstantlyWithoutRetry(
            title: String,
            description: String,
            email: String,
            phone: String,
            attachmentsInfo: StringBuilder,
            logsInfo: StringBuilder,
            attachments: ArrayList<String?>
    ): FeedbackSyncStatus
}
