/*
 * Decodes an unsubscribe report; a missing count key decodes as "0".
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class UnSubReports(
    val count: String = "0",
) {
}
