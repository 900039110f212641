/*
 * Deserializes an A/B test variation payload and turns it into the domain TestVariationModel. The
 * testVariationModel getter reads each variation's reportStat list, picks out the sent, opened and
 * clicked counts, and pairs them with the percentages the response already carries. Variations A
 * and B go through identical steps.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.ReportStat
import com.zoho.ma.domain.campaignV3.model.TestVariationModel
import com.zoho.ma.domain.campaignV3.model.VariationModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestVariationResponse(
    @SerialName("abcampaigntestvariation")
    val testVariation: TestVariation
) {
    /**
     * Computed getter with no backing field, so every read rebuilds both VariationModels and
     * kotlinx.serialization leaves it out of the encoded form.
     */
    val testVariationModel: TestVariationModel
        get() {
            // Extract stats for Variation A; the last matching stat wins
            val statsA = testVariation.variationA.reportStat
            // Names match exactly and case-sensitively; a missing name gives 0, so stats [sent=5,
            // sent=8] yield sentA 8 and openedA 0.
            val sentA = statsA.findLast { it.name == "sent" }?.count ?: 0
            val openedA = statsA.findLast { it.name == "opened" }?.count ?: 0
            val clickedA = statsA.findLast { it.name == "clicked" }?.count ?: 0

            // Percentages are copied as sent, not recomputed from the counts above.
            val variationAModel = VariationModel(
                ctorPercentage = testVariation.variationA.ctorReportsPercentage,
                sentPercentage = testVariation.variationA.sentPercentage,
                sentCount = sentA,
                openedCount = openedA,
                clickedCount = clickedA,

                )

            // Extract stats for Variation B; the last matching stat wins
            val statsB = testVariation.variationB.reportStat
            // Same lookup as for A, so a stat absent from B's list also counts as 0.
            val sentB = statsB.findLast { it.name == "sent" }?.count ?: 0
            val openedB = statsB.findLast { it.name == "opened" }?.count ?: 0
            val clickedB = statsB.findLast { it.name == "clicked" }?.count ?: 0

            val variationBModel = VariationModel(
                ctorPercentage = testVariation.variationB.ctorReportsPercentage,
                sentPercentage = testVariation.variationB.sentPercentage,
                sentCount = sentB,
                openedCount = openedB,
                clickedCount = clickedB,

                )

            // Return the final TestVariationModel
            return TestVariationModel(
                resultVariant = testVariation.winnerVariant,
                variationA = variationAModel,
                variationB = variationBModel,
            )
        }
}
