/*
 * Wraps a list of ChannelDetail values, imported from a separate Budget.datamodel package.
 */
package com.zoho.ma.kmp.planner.datamodel

import com.zoho.ma.kmp.planner.Budget.datamodel.ChannelDetail

data class BudgetExpenseDistribution(
    val channelDetails: List<ChannelDetail>
)
