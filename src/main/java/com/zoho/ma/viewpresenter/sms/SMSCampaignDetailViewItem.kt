/*
 * Holds one SMS campaign's detail fields for the view layer as an immutable data class. Every
 * field is nullable, so each reader must handle missing values.
 */
package com.zoho.ma.viewpresenter.sms

import com.zoho.ma.data.sms.CountryOriginator
import com.zoho.ma.data.sms.LicenseBreachDetails
import com.zoho.ma.data.sms.RecipientInfo
import com.zoho.ma.data.sms.RecipientsCount
import com.zoho.ma.data.sms.ShortenURL
import com.zoho.ma.data.sms.SmsCreditObject

/**
 * Flags such as isGatewayDenied and addUnsubscribe are stored as strings, not booleans, and dates
 * are stored as strings too, so any parsing or comparison is left to the code that reads them.
 */
data class SMSCampaignDetailViewItem(
    val smsCampaignName: String?,
    val unsubscribeText: String?,
    val dltTemplateID: String?,
    val clickedCount: Long?,
    val unsubscribeURL: String?,
    val content: String?,
    val smsCampaignStatus: String?,
    val deliveredCount: Long?,
    val licenseBreachDetails: LicenseBreachDetails?,
    val addUnsubscribe: String?,
    val smsGateway: String?,
    val isGatewayDenied: String?,
    val createdDate: String?,
    val updatedDate: String?,
    val sentCount: Long?,
    val smsCampaignID: String?,
    val recipientInfo: RecipientInfo?,
    val countryOriginators: List<CountryOriginator>?,
    val recipientCounts: RecipientsCount?,
    val smsCreditObject: SmsCreditObject?,
    val timeZone: String?,
    val timeZoneLabel: String?,
    val scheduledDate: String?,
    val excludedSegmentId: String?,
    val shortenURL: ShortenURL?
)
