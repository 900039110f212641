/*
 * Two string stats, unsubscribe count and percentage, both default to empty.
 */
package com.zoho.ma.domain.campaignV3.model

data class UniqueStatDataModel(
    var unsubscribeCount: String = "",
    var ctorPercentage: String = ""
)
