/*
 * Maps a WhatsApp campaign summary from snake_case JSON keys to Kotlin properties, holding its
 * status, identity, creator and engagement counts.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status, clicked count, id, created date, creator, name and zuid must be present, while an absent
 * key gives null for created time and read count and 0 for delivered count.
 */
@Serializable
data class WhatsappCampaignResponse(
  @SerialName("whatsapp_campaign_status")
  val whatsappCampaignStatus: String,

  @SerialName("clicked_count")
  val clickedCount: Long,

  @SerialName("created_time_ms")
  val createdTimeMS: Long? = null,

  @SerialName("delivered_count")
  val deliveredCount: Long = 0,

  @SerialName("whatsapp_campaign_id")
  val whatsappCampaignID: String,

  @SerialName("created_date")
  val createdDate: String,

  @SerialName("created_by")
  val createdBy: String,

  @SerialName("whatsapp_campaign_name")
  val whatsappCampaignName: String,

  @SerialName("read_count")
  val readCount: Long? = null,

  @SerialName("zuid")
  val zuid: Long
)
