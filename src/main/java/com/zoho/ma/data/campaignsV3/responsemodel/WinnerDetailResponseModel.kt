/*
 * Wraps the winner details decoded from the "winner_details" key and turns them into a
 * WinnerDetailModel. That model pairs the winner variant name with a VariationModel built from the
 * percentages and the counts found in the report stats.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.VariationModel
import com.zoho.ma.domain.campaignV3.model.WinnerDetailModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WinnerDetailResponseModel(
    @SerialName("winner_details")
    val winnerDetail: WinnerDetail
) {
    // Picks the sent, opened and clicked counts out of the report stats.
    fun toWinnerDetailModel(): WinnerDetailModel {
        // Each count stays 0 if no stat carries its name.
        var sentCount = 0
        var openedCount = 0
        var clickedCount = 0
        // Names match exactly and case-sensitively, and other names are skipped. A repeated name
        // keeps its last count, so "sent" 5 then 8 gives 8.
        winnerDetail.reportStats.forEach { stat ->
            when(stat.name) {
                "sent" -> sentCount = stat.count
                "opened" -> openedCount = stat.count
                "clicked" -> clickedCount = stat.count
            }
        }
        val variationModel = VariationModel(
            ctorPercentage = winnerDetail.ctorReportsPercentage,
            sentPercentage = winnerDetail.sentPercentage,
            sentCount = sentCount,
            openedCount = openedCount,
            clickedCount = clickedCount
        )
        return WinnerDetailModel(winnerDetail.winnerVariant, variationModel)
    }
}
