/*
 * Models a budget's expense split as a list of channel detail entries, decoded from the
 * channel_details JSON key.
 */
package com.zoho.ma.kmp.planner.Budget.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BudgetExpenseDistributionObject(
    @SerialName("channel_details") val channelDetails: List<ChannelDetailObject>
)
