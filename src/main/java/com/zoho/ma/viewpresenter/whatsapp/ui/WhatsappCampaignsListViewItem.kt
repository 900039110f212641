/*
 * Immutable page of WhatsApp campaign list items, with its start index, total count, limit and
 * page number.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.base.BaseViewItem

data class WhatsappCampaignsListViewItem(
    val fromIndex: Long,
    val totalCount: Long,
    val limit: Long,
    val whatsappCampaign: List<BaseViewItem>,
    val page: Long
) : BaseViewItem()
