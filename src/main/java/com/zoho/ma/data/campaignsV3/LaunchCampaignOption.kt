package com.zoho.ma.data.campaignsV3

/**
 * Data class for launching a campaign
 *
 * @property sendMode send mode of the campaign
 * @property scheduleType schedule type
 * @property scheduleTime scheduled time for the campaign
 * @property timeZone timezone
 * @property timeGap gap between the batches
 * @property batches number of batches
 */
data class LaunchCampaignOption(
    val sendMode: String,
    val scheduleType: String,
    val scheduleTime: String?,
    val timeZone: String?,
    val timeGap: String?,
    val batches: String?
)
