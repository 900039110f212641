/*
 * Immutable UI item for an SMS campaign that also holds two display forms of its creation date.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.ktextensions.formatToDayMonthFromYMD
import com.zoho.ma.ktextensions.formatToMonthYearFromYMD

data class SMSCampaignViewItem(
    val smsCampaignName: String,
    val smsCampaignStatus: String,
    val clickedCount: Long?,
    val deliveredCount: Long?,
    val smsGateway: String,
    val createdDate: String?,
    val updatedDate: String?,
    val createdBy: String?,
    val smsCampaignID: String,
    val zuid: Long?,
    val createdDateWithMonthYear: String? = createdDate?.formatToMonthYearFromYMD(),
    val createdDateWithDayMonth: String? = createdDate?.formatToDayMonthFromYMD()
) : BaseViewItem()
