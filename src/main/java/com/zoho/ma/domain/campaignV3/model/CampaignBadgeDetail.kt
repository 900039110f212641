/*
 * Bundles a display name with background and stroke colors as Int values; it is not serializable.
 */
package com.zoho.ma.domain.campaignV3.model

data class CampaignBadgeDetail(val campaignDisplayName: String, val backgroundColor: Int,
                               val strokeColor: Int)
