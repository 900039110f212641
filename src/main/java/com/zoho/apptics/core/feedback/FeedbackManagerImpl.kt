/*
 * Stores user feedback and its attachments in the local database and uploads them to the backend,
 * either at once with no retry or later from a WorkManager worker or a service. addFeedback builds
 * a FeedbackEntity from the current device and user, inserts it, then writes logs and diagnostics
 * as gzip files in the cache directory and stores one attachment row per file or image. The two
 * background send methods take that row id, post the feedback first, save the returned feedid,
 * then upload each attachment and delete it or raise its failure count. The feedback row is
 * removed once no attachments remain. All database work goes through safeDbCall, whose null result
 * the callers treat as failure, and every request goes through makeNetworkRequestWithAuth using
 * the entity's device and user row ids.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream
import org.json.JSONArray

/**
 * workerDispatcher is used only by clearFeedback; the other suspend methods switch to
 * Dispatchers.IO themselves.
 */
internal class FeedbackManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsUserManager: AppticsUserManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IZAFeedbackManager {

    companion object {
        const val FEEDBACK_ROW_ID = "feedbackRowId"
        /**
         * Mutable and shared by every instance; -1 is the same value the send methods reject as
         * "no feedback row".
         */
        var FEEDBACK_ROW_ID_SERVICE = -1
    }

    override fun appticsCoreInitializer(context: Context) {
        // Only the first context is kept, so a later call never replaces a graph that is already
        // set up.
        if (!AppticsCoreGraph.isInitialized) {
            AppticsCoreGraph.appContext = context
        }
    }

    override suspend fun addFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): Int = withContext(Dispatchers.IO) {
        // -1 means no device row could be found; passing it to either background send method gives
        // an immediate failure.
        val feedbackEntity = buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext -1
        // The Long row id from the insert is narrowed to Int, and a failed insert also yields -1.
        val feedRowIdLong = safeDbCall(appticsDB) { AddFeedbackEntityAction(feedbackEntity)(it) } ?: return@withContext -1
        val feedRowId = feedRowIdLong.toInt()

        // Attachments are built after the insert so that their rows and file names carry the real
        // row id. The result of inserting them is ignored, so the feedback id is returned even if
        // that insert fails.
        val attachmentEntities = buildAttachments(feedRowId, logs, diagnostics, attachments)
        safeDbCall(appticsDB) { InsertAttachmentsAction(attachmentEntities)(it) }

        feedRowId
    }

    override suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): FeedbackSyncStatus = withContext(Dispatchers.IO) {
        // Nothing is stored on this path, so a failure leaves nothing for a worker to retry.
        val feedbackEntity =
            buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext UnknownFailure()
        // Row id -1 ends up in the temp file names only; these attachment rows are never inserted.
        val attachmentEntities = buildAttachments(-1, logs, diagnostics, attachments)
        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        val sendFeedbackResponse = sendFeedback(feedbackEntity)
        if (!sendFeedbackResponse.isSuccess) {
            return@withContext FeedbackSyncFailure()
        }
        // optLong gives 0 when the response has no feedid, and the attachment requests receive
        // whatever value is set here.
        feedbackEntity.feedbackId = sendFeedbackResponse.dataJson.optLong("feedid")
        // Sending stops at the first failed attachment; earlier ones are already uploaded, and the
        // result carries the failing URI.
        attachmentEntities.forEach { attachment ->
            val sendAttachmentResponse = sendAttachment(feedbackEntity, attachment)
            if (!sendAttachmentResponse.isSuccess) {
                return@withContext AttachmentSyncFailure(attachment.fileUri)
            }
        }
        Success()
    }

    override fun clearFeedback(feedbackRowId: Int) {
        // A new scope is made on each call, and the caller does not wait for the delete to finish.
        val workerScope = CoroutineScope(workerDispatcher)
        workerScope.launch {
            safeDbCall(appticsDB) { ClearFeedbackTablesAction(feedbackRowId)(it) }
        }
    }

    override suspend fun getPendingFeedbacks(): JSONArray? = withContext(Dispatchers.IO) {
        // Null when the database call fails.
        safeDbCall(appticsDB) { PendingFeedbacksQuery()(it) }
    }

    override suspend fun sendFeedbackViaWorkManager(feedbackRowId: Int): ListenableWorker.Result {
        // -1 is the value addFeedback returns when it fails.
        if (feedbackRowId == -1) return ListenableWorker.Result.failure()

        val feedbackEntity =
            safeDbCall(appticsDB) { loadFeedbackForWorkManager(it, feedbackRowId) } ?: return ListenableWorker.Result.failure()
        // a feedback is given up after three failed sync attempts
        if (feedbackEntity.syncFailedCounter < 3) {
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
            // -1 means the feedback has not been posted yet. A run that already saved a feedid
            // goes straight to the attachments, so the feedback is not posted twice.
            if (feedbackEntity.feedbackId == -1L) {
                val sendFeedbackResponse = sendFeedback(feedbackEntity)
                // An error response and a response without feedid both map to 0 and count as one
                // failure.
                val feedId = if(sendFeedbackResponse.isSuccess) sendFeedbackResponse.dataJson.optLong("feedid") else 0L
                if (feedId != 0L) {
                    feedbackEntity.feedbackId = feedId
                    safeDbCall(appticsDB) { saveFeedbackIdForWorkManager(it, feedbackEntity) }
                } else {
                    // Example: a counter of 2 becomes 3 and is saved, and the worker retries. On
                    // the next run 3 is not below 3, so the feedback and its attachments are
                    // deleted.
                    feedbackEntity.syncFailedCounter++
                    safeDbCall(appticsDB) { saveFeedbackFailureCount(it, feedbackEntity) }
                    return ListenableWorker.Result.retry()
                }
            }
            return syncAttachments(feedbackEntity)
        } else {
            safeDbCall(appticsDB) { removeFeedbackOverFailureThreshold(it, feedbackEntity) }
            DebugLogger.debug("Feedback sync threshold limit was exceeded. FeedbackEntity and attachments were deleted.")
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
            return ListenableWorker.Result.failure()
        }
    }

    override suspend fun sendFeedbackViaServiceManager(feedbackRowId: Int): FeedbackServiceStatus {
        if (feedbackRowId == -1) return FeedbackServiceStatus.FAILURE

        val feedbackEntity =
            safeDbCall(appticsDB) { loadFeedbackForService(it, feedbackRowId) } ?: return FeedbackServiceStatus.FAILURE
        // This path reads no failure counter on the feedback, so a feedback that never gets an id
        // keeps returning RETRY.
        return if (feedbackEntity.feedbackId != -1L) {
            syncAttachmentsViaService(feedbackEntity)
        } else {
            val sendFeedbackResponse = sendFeedback(feedbackEntity)
            val feedId = if (sendFeedbackResponse.isSuccess) sendFeedbackResponse.dataJson.optLong("feedid") else 0L
            // An unresolvable host and a missing feed id both end in RETRY, never FAILURE.
            if (sendFeedbackResponse.statusCode.name == "UNKNOWN_HOST") return FeedbackServiceStatus.RETRY

            if (feedId == 0L) return FeedbackServiceStatus.RETRY
            feedbackEntity.feedbackId = feedId
            safeDbCall(appticsDB) { saveFeedbackIdForService(it, feedbackEntity) }
            syncAttachmentsViaService(feedbackEntity)
        }
    }

    private suspend fun buildFeedbackEntity(
        feedInfo: String,
        userID: String?,
        orgId: String?,
        guestMam: String?
    ): FeedbackEntity? {
        // When this flag is true (anonymous mode or complete tracking disabled), no user is looked
        // up, so userRowId stays -1.
        val trackCompleteDeviceDetails =
            appticsDeviceTrackingState.isAnonymousEnabled() || appticsDeviceTrackingState.isCompleteTrackingDisabled()
        val userInfo: AppticsUserInfo? = if (userID != null && !trackCompleteDeviceDetails)
            appticsUserManager.getUserWithId(userID, orgId) else null

        // The cached device row id is used first, with a device info lookup as fallback; if
        // neither gives a row, no entity is built.
        val deviceRowId = appticsDeviceManager.getCurrentDeviceRowId().takeIf { it != -1 }
            ?: appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null

        val userRowId = userInfo?.rowId ?: -1
        val feedbackEntity = FeedbackEntity(deviceRowId, userRowId).apply {
            feedInfoJson = feedInfo
        }

        // Example: userID "u1" with no matching user row, or with user lookup skipped, stores "u1"
        // as guestMam and ignores the guestMam argument. Otherwise the argument is used, or an
        // empty string if it is null.
        if (feedbackEntity.userRowId == -1 && userID != null) {
            feedbackEntity.guestMam = userID
        } else if (guestMam != null) {
            feedbackEntity.guestMam = guestMam
        } else feedbackEntity.guestMam = ""
        return feedbackEntity
    }

    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity): ListenableWorker.Result {
        // Attachments past their failure limit are deleted before loading, so they are not sent
        // again.
        safeDbCall(appticsDB) { removeAttachmentsOverFailureThreshold(it, feedbackEntity) }
        val attachmentEntities =
            safeDbCall(appticsDB) { loadSyncAttachments(feedbackEntity) }
        // An empty list means only the feedback needed sending, so it is removed at once. A null
        // list skips both branches and falls through to the reload below.
        if (attachmentEntities?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeFeedbackWithoutAttachments(it, feedbackEntity) }
            return ListenableWorker.Result.success()
        } else {
            attachmentEntities?.forEach { attachment ->
                val sendAttachmentResponse = sendAttachment(feedbackEntity, attachment)
                if (sendAttachmentResponse.isSuccess) {
                    safeDbCall(appticsDB) { removeSentAttachment(it, attachment) }
                } else {
                    attachment.syncFailedCounter++
                    safeDbCall(appticsDB) { saveAttachmentFailureCount(it, attachment) }
                }
            }
        }

        // The reload after the upload attempts decides the result, and a failed reload leads to a
        // retry.
        val postSyncAttachments =
            safeDbCall(appticsDB) { loadSyncAttachmentsPostSync(feedbackEntity) } ?: return ListenableWorker.Result.retry()
        return if (postSyncAttachments.isEmpty()) {
            safeDbCall(appticsDB) { removeFeedbackOnceAttachmentsSent(it, feedbackEntity) }
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.retry()
        }
    }

    /**
     * Same flow as syncAttachments but with the service's own database calls and no step that
     * removes attachments past a threshold.
     */
    private suspend fun syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {
        val attachmentEntities =
            safeDbCall(appticsDB) { loadViaServiceAttachments(feedbackEntity) }
        if (attachmentEntities?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeEmptyFeedback(feedbackEntity) }
            return FeedbackServiceStatus.SUCCESS
        } else {
            attachmentEntities?.forEach { attachment ->
                val sendAttachmentResponse = sendAttachment(feedbackEntity, attachment)
                if (sendAttachmentResponse.isSuccess) {
                    safeDbCall(appticsDB) { removeSyncedAttachment(attachment) }
                } else {
                    attachment.syncFailedCounter++
                    safeDbCall(appticsDB) { updateFailedAttachment(attachment) }
                }
            }
        }

        val postSyncAttachments =
            safeDbCall(appticsDB) { loadViaServiceAttachmentsPostSync(feedbackEntity) } ?: return FeedbackServiceStatus.RETRY
        return if (postSyncAttachments.isEmpty()) {
            safeDbCall(appticsDB) { removeFeedbackAfterSync(feedbackEntity) }
            FeedbackServiceStatus.SUCCESS
        } else {
            FeedbackServiceStatus.RETRY
        }
    }

    internal suspend fun sendAttachment(
        feedbackEntity: FeedbackEntity,
        attachment: AttachmentEntity
    ): AppticsResponse {
        if (attachment.isImageFile) {
            // fileUri must be an absolute file: URI here; File(URI) throws
            // IllegalArgumentException for any other form. Log and diagnostics rows hold plain
            // paths and take the other branch.
            val imagefile = File(URI(attachment.fileUri))
            return appticsAuthProtocol.makeNetworkRequestWithAuth(
                feedbackEntity.deviceRowId,
                feedbackEntity.userRowId,
            ) { network, token, deviceInfo, userInfo -> SendAttachmentRequest(imagefile, feedbackEntity)(network, token, deviceInfo, userInfo) }
        } else {
            return appticsAuthProtocol.makeNetworkRequestWithAuth(
                feedbackEntity.deviceRowId,
                feedbackEntity.userRowId,
            ) { network, token, deviceInfo, userInfo -> SendLogAttachmentRequest(attachment, feedbackEntity)(network, token, deviceInfo, userInfo) }
        }
    }

    private suspend fun sendFeedback(
        feedbackEntity: FeedbackEntity
    ): AppticsResponse {
        // The manager itself is passed to the request together with the entity.
        return appticsAuthProtocol.makeNetworkRequestWithAuth(
            feedbackEntity.deviceRowId, feedbackEntity.userRowId,
        ) { network, token, deviceInfo, userInfo -> SendFeedbackRequest(feedbackEntity, this)(network, token, deviceInfo, userInfo) }
    }

    private fun writeToFile(logFileString: StringBuilder, fileName: String): File? {
        // The file goes into the cache directory and is gzip-compressed. On IOException it returns
        // null, so that attachment is skipped.
        val logFile = File(context.cacheDir, fileName)
        try {
            GZIPOutputStream(FileOutputStream(logFile)).use {
                it.write(logFileString.toString().toByteArray())
            }

        } catch (e: IOException) {
            DebugLogger.error("FeedbackManager", e)
            return null
        }
        return logFile
    }

    private suspend fun buildAttachments(
        feedRowId: Int,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ) : List<AttachmentEntity>{
        val attachmentEntities = mutableListOf<AttachmentEntity>()
        logs?.apply {
            // Example: at row 12 the name is the current time followed by "-logFilewithFeedId12";
            // the instant send path gives "…FeedId-1".
            val logFile = writeToFile(this, "${getCurrentTime()}-logFilewithFeedId$feedRowId")
            if (logFile != null) {
                val fileAttachment = AttachmentEntity(feedRowId).apply {
                    isLogFile = true
                    fileUri = logFile.absolutePath
                }
                attachmentEntities.add(fileAttachment)
            }
        }

        diagnostics?.apply {
            val diagFile = writeToFile(this, "${getCurrentTime()}-diagnosticsFilewithFeedId$feedRowId")
            if (diagFile != null) {
                val fileAttachment = AttachmentEntity(feedRowId).apply {
                    isDiagnosticsFile = true
                    fileUri = diagFile.absolutePath
                }
                attachmentEntities.add(fileAttachment)
            }
        }

        // Image URIs are added as given, without checking that the files exist. The list order
        // (log, diagnostics, images) is the order the instant path sends them in and stops at.
        attachments.forEach { uri ->
            val imageAttachment = AttachmentEntity(feedRowId).apply {
                isImageFile = true
                fileUri = uri
            }
            attachmentEntities.add(imageAttachment)
        }
        return attachmentEntities
    }
}
