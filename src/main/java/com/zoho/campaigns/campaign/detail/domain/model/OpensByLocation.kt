/*
 * Pairs a campaign key with one location name and its integer count.
 */
package com.zoho.campaigns.campaign.detail.domain.model

data class OpensByLocation( val campaignKey: String,
                            val locationName : String,
                            val locationCount : Int)
