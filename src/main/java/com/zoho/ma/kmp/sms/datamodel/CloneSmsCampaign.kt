/*
 * Holds one SMS campaign's fields, all nullable and defaulting to null, so an instance can be
 * built with any subset set.
 */
package com.zoho.ma.kmp.sms.datamodel

data class CloneSmsCampaign(
    val smsCampaignName: String? = null,
    val smsCampaignStatus: String? = null,
    val unsubscribeText: String? = null,
    val addUnsubscribe: Boolean? = null,
    val smsGateway: String? = null,
    val isGatewayDenied: Boolean? = null,
    val unsubscribeURL: String? = null,
    val readyToReview: Boolean? = null,
    val content: String? = null,
    val smsCampaignID: String? = null,
)
