/*
 * Immutable holder for one A/B split test's settings; percentages and duration are kept as text,
 * and winner may be null.
 */
package com.zoho.campaigns.campaign.detail.domain.model

import com.zoho.campaigns.campaign.ABTestType

data class ABSplitDetail(
    val splitPercentage: String,
    val aPercentage: String,
    val bPercentage: String,
    val remainingPercentage: String,
    val testDuration: String,
    val testingWith: ABTestType,
    val winnerType: String,
    val winner: String?
)
