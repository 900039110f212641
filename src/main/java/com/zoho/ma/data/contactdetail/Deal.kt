package com.zoho.ma.data.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The deals summary of a contact: the revenue figures, the average days to close and the
 * associated deals. Every field defaults to null; the contact screen shows "0" for a missing
 * figure and no deal cards for a missing list.
 */
@Serializable
data class Deal(
    @SerialName("total_revenue") val totalRevenue: String? = null,
    @SerialName("total_expected_revenue") val totalExpectedRevenue: String? = null,
    @SerialName("avg_days_to_close") val averageDaysToClose: String? = null,
    @SerialName("associated_deals") val associatedDeals: List<AssociatedDeal>? = null,
) {
    companion object {
        /**
         * A summary without figures or deals.
         */
        @JvmStatic
        fun createDefault(): Deal = Deal()
    }
}
