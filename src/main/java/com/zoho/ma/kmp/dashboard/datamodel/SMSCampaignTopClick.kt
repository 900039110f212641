/*
 * Immutable pairing of an SMS campaign's name and id with its clicked-count percentage.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class SMSCampaignTopClick (
        val smsCampaignName: String,
        val clickedCountPercentage: Double,
        val smsCampaignId: String)
