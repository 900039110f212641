/*
 * Mutable numbers for one variation, with percentages as Float and sent, opened and clicked counts
 * as Int, plus shared string keys.
 */
package com.zoho.ma.domain.campaignV3.model

data class VariationModel(
    var ctorPercentage: Float,
    var sentPercentage: Float,
    var sentCount: Int,
    var openedCount: Int,
    var clickedCount: Int

    ) {
    /**
     * String keys for both variations, each field and the winner; this class never reads them
     * itself.
     */
    companion object {
        const val VARIATION_B = "variation_b"
        const val VARIATION_A = "variation_a"
        const val PATH_SENT_PERCENTAGE = "sent_percentage"
        const val PATH_CTOR_PERCENTAGE = "ctor_percentage"
        const val PATH_SENT = "sent"
        const val PATH_OPENED = "opened"
        const val PATH_CLICKED = "clicked"
        const val PATH_WINNER_VARIANT = "winner_variant"
    }
}
