/*
 * Maps the "campaign_details" key onto BatchDetail; as a plain class rather than a data class, it
 * has no generated equals or copy.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.BatchDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetBatchesResponse(
     @SerialName("campaign_details")
     val batchDetail: BatchDetail
)
