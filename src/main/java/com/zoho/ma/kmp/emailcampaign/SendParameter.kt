package com.zoho.ma.kmp.emailcampaign

/**
 * Defines additional send parameters for a campaign, such as a specific schedule time or batching.
 */
sealed class SendParameter {
    /**
     * Schedules the campaign to be sent at a specific [scheduledTime] in a given [scheduledTimeZone].
     *
     * @property scheduledTime The time to send the campaign.
     * @property scheduledTimeZone The time zone of [scheduledTime].
     */
    open class ScheduleSend(
        val scheduledTime: String,
        val scheduledTimeZone: String
    ) : SendParameter()

    /**
     * Schedules a batch send, where the campaign is sent in multiple batches.
     *
     * @param scheduledTime The initial time to start sending batches.
     * @param scheduledTimeZone The time zone of [scheduledTime].
     * @property batches The total number of batches.
     * @property timeGap The time gap between each batch.
     */
    class ScheduledBatchSend(
        scheduledTime: String,
        scheduledTimeZone: String,
        val batches: Int,
        val timeGap: Int
    ) : ScheduleSend(scheduledTime, scheduledTimeZone)
}
