/*
 * Describes a rescheduled SMS campaign in full: its content, unsubscribe settings, gateway, status
 * and timing.
 */
package com.zoho.ma.kmp.sms.datamodel

data class SmsCampaignReScheduleDetail(
    val name: String,
    val unsubscribeText: String,
    val offset: String,
    val timezone: String,
    val unsubscribeUrl: String,
    val scheduledDate: String,
    val content: String,
    val scheduledTimeMs: Long,
    val status: String,
    val addUnsubscribe: Boolean,
    val updatedTimeMs: Long,
    val smsGateway: String,
    val isGatewayDenied:Boolean,
    val updatedDate: String,
    val smsCampaignId: String,
)
