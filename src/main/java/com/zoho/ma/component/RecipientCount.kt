package com.zoho.ma.component

data class RecipientCount(
    val fetchStatus: Int,
    val estimatedCount: Long,
    val isSegUnprocessed: Boolean,
    val exactCount: Long?,
    val totalCount: Long?,
    val excludedCount: Long?,
) {
    /**
     * Branch order matters. Completion is tested first, and a null exact count counts as 0. Status
     * 4 with a null count gives NONE_QUALIFIED; status 2 with a zero count falls through to the
     * estimate checks.
     */
    val stage: RecipientCountStage
        get() = when {
            // fetch status 4: fetching has completed
            fetchStatus == 4 && (exactCount ?: 0L) > 0 ->
                RecipientCountStage.DONE

            fetchStatus == 4 ->
                RecipientCountStage.NONE_QUALIFIED

            (fetchStatus == FETCH_STATUS_IN_PROGRESS || fetchStatus == FETCH_STATUS_PARTIALLY_COMPLETED) && (exactCount ?: 0L) > 0 ->
                RecipientCountStage.FINALIZING

            // A negative estimate is treated as segments still processing.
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
