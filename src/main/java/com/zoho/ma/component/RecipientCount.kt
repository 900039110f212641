/*
 * Turns SMS, WhatsApp and EstimatedCount responses into one RecipientCount and derives a loading
 * stage and status message from it. Each toRecipientCount mapper copies the fetch status, the
 * estimate, the segment-processing flag and the exact-count details. stage ranks these fields, and
 * getRecipientCountLoadingMessage picks a string by stage and by how long the caller has been
 * waiting.
 */
package com.zoho.ma.component

import android.content.Context
import com.zoho.ma.R
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.domain.campaignV3.model.ExactCountDetails
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getJsonObjectOrNull

/**
 * The exact, total and excluded counts stay null when no exact details exist, and stage treats a
 * null exactCount as zero.
 */
data class RecipientCount(
    val fetchStatus: Int,
    val estimatedCount: Long,
    val isSegUnprocessed: Boolean,
    val exactCount: Long?,
    val totalCount: Long?,
    val excludedCount: Long?,
) {
    /**
     * The order of checks matters: a completed fetch wins over everything, then an in-progress or
     * partial fetch with a positive exact count. Only after those do the unprocessed flag or a
     * negative estimate mean SEGMENTS_PROCESSING. For example, fetchStatus 2 with exactCount 0 and
     * estimatedCount 150 falls through to ESTIMATED.
     */
    val stage: RecipientCountStage
        get() = when {
            // fetch status 4: fetching has completed
            fetchStatus == 4 && (exactCount ?: 0L) > 0 ->
                RecipientCountStage.DONE

            // A completed fetch with a null or zero exact count means nobody qualified.
            fetchStatus == 4 ->
                RecipientCountStage.NONE_QUALIFIED

            (fetchStatus == FETCH_STATUS_IN_PROGRESS || fetchStatus == FETCH_STATUS_PARTIALLY_COMPLETED) && (exactCount ?: 0L) > 0 ->
                RecipientCountStage.FINALIZING

            isSegUnprocessed || estimatedCount < 0 ->
                RecipientCountStage.SEGMENTS_PROCESSING

            else ->
                RecipientCountStage.ESTIMATED
        }

    companion object {
        private const val FETCH_STATUS_IN_PROGRESS = 2
        private const val FETCH_STATUS_PARTIALLY_COMPLETED = 3
    }
}

/**
 * elapsed is compared with plain thresholds (5, 10, 20, 40, 60) in the caller's units, and the
 * message escalates as it grows. DONE and NONE_QUALIFIED fall to the empty string.
 */
fun getRecipientCountLoadingMessage(context: Context, count: RecipientCount?, elapsed: Long): String = when {
        count == null -> if (elapsed < 5) {
            context.getString(R.string.fetching_recipient_count)
        } else {
            context.getString(R.string.taking_longer_still_fetching_recipient_count)
        }

        count.stage == RecipientCountStage.SEGMENTS_PROCESSING -> when {
            elapsed < 20 -> context.getString(R.string.lists_or_segments_are_processing)
            elapsed < 40 -> context.getString(R.string.still_processing_some_of_your_lists_or_segments)
            elapsed < 60 -> context.getString(R.string.taking_longer_lists_or_segments_are_processing)
            else -> context.getString(R.string.lists_or_segments_still_being_processed)
        }

        count.stage == RecipientCountStage.ESTIMATED -> {
            val countString = count.estimatedCount.toString().getFormattedString(context)
            // Only exactly 1 takes the singular string; 0 and larger counts use the plural.
            val isSingle = count.estimatedCount == 1L
            when {
                elapsed < 10 && isSingle ->
                    context.getString(R.string.estimated_param0_recipient_verifying_exact_count, countString)
                elapsed < 10 ->
                    context.getString(R.string.estimated_param0_recipients_verifying_exact_count, countString)
                isSingle ->
                    context.getString(R.string.estimated_param0_recipient_almost_there_finalizing_exact_count, countString)
                else ->
                    context.getString(R.string.estimated_param0_recipients_almost_there_finalizing_exact_count, countString)
            }
        }

        count.stage == RecipientCountStage.FINALIZING -> {
            // exactCount is non-null and positive here, because FINALIZING is chosen only then.
            val exactString = count.exactCount.toString().getFormattedString(context)
            if (elapsed < 10) {
                context.getString(R.string.param0_qualified_recipients_ready_preparing_recipient_breakdown, exactString)
            } else {
                context.getString(R.string.param0_qualified_recipients_ready_finalizing_detailed_recipient_insights, exactString)
            }
        }

        else -> ""
    }

fun EstimatedCount.toRecipientCount(): RecipientCount {
    // The exact details arrive as JSON parsed with getJsonObjectOrNull, so a null result leaves
    // all three exact fields null.
    val exact = countJson.exactCountDetails.getJsonObjectOrNull(ExactCountDetails.serializer())
    return RecipientCount(
        fetchStatus = countJson.fetchStatus,
        estimatedCount = estimatedCount,
        isSegUnprocessed = countJson.isSegUnprocessed,
        exactCount = exact?.exactCount,
        totalCount = exact?.totalCount,
        excludedCount = exact?.totalExcludedCount
    )
}

fun SmsEstimatedCountResponse.toRecipientCount(): RecipientCount {
    // Here exactCountDetails is read directly as an object, so the three exact fields are copied
    // straight from it.
    val exact = countJson.exactCountDetails
    return RecipientCount(
        fetchStatus = countJson.fetchStatus,
        estimatedCount = estimatedCount,
        isSegUnprocessed = countJson.isSegUnprocessed,
        exactCount = exact.exactCount,
        totalCount = exact.totalCount,
        excludedCount = exact.totalExcludedCount
    )
}

fun WhatsappEstimatedCountResponse.toRecipientCount(): RecipientCount {
    // Same mapping as the SMS response: the exact details are read directly from the object.
    val exact = countJson.exactCountDetails
    return RecipientCount(
        fetchStatus = countJson.fetchStatus,
        estimatedCount = estimatedCount,
        isSegUnprocessed = countJson.isSegUnprocessed,
        exactCount = exact.exactCount,
        totalCount = exact.totalCount,
        excludedCount = exact.totalExcludedCount
    )
}
