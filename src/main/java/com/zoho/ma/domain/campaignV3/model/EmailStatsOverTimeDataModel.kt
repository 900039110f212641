/*
 * Keeps opens and clicks over time as two separate EmailStats lists.
 */
package com.zoho.ma.domain.campaignV3.model

data class EmailStatsOverTimeDataModel(
    val openStats: List<EmailStats>,
    val clickStats: List<EmailStats>,
)
