/*
 * Serializable wrapper whose senders key decodes into a list of sender records.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class SenderAddressResponse(
    val senders: List<SenderDetail>
)
