package com.zoho.ma.viewpresenter.campaignV3

import androidx.lifecycle.ViewModel
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.domain.campaignV3.model.ECommerceProductsStat
import com.zoho.ma.domain.campaignV3.model.RecipientDetail

/**
 * Shared ViewModel for campaign components.
 * Used to track campaign recipients and state.
 */
class CampaignSharedViewModel : ViewModel() {
    /**
     * Lists are read-only and start empty, so change their contents by assigning a new list.
     */
    var locationHistoryList: List<LocationHistory> = listOf()
    var recipientType = ""

    var recipientList = listOf<RecipientDetail>()

    var productList = listOf<ECommerceProductsStat>()
}
