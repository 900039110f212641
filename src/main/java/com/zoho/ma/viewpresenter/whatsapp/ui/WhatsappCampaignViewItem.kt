/*
 * Holds one WhatsApp campaign row for a list, with its counts and names. The two formatted dates
 * are computed from createdDate at construction unless a caller supplies them, and readCount stays
 * null when absent.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.ktextensions.formatToDayMonthFromYMD
import com.zoho.ma.ktextensions.formatToMonthYearFromYMD

data class WhatsappCampaignViewItem(
    val whatsappCampaignStatus: String,
    val clickedCount: Long,
    val deliveredCount: Long,
    val whatsappCampaignID: String,
    val createdDate: String,
    val createdBy: String,
    val whatsappCampaignName: String,
    val readCount: Long? = null,
    val createdDateWithMonthYear: String? = createdDate.formatToMonthYearFromYMD(),
    val createdDateWithDayMonth: String? = createdDate.formatToDayMonthFromYMD()
) : BaseViewItem()
