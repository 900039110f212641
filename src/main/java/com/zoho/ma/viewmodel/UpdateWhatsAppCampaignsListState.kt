/*
 * Publishes the merged WhatsApp campaign list to the model's list view state. An empty list
 * becomes an error state. Otherwise a load-more footer is appended, and the list is wrapped in a
 * success state carrying the latest page's paging fields.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignsListViewItem
import java.util.ArrayList

suspend fun updateWhatsAppCampaignsListState(
    oldWhatsAppItems: ArrayList<BaseViewItem>,
    model: WhatsappViewModel,
    searchString: String?,
    whatsAppCampaignsListViewItem: WhatsappCampaignsListViewItem
) {
    if (oldWhatsAppItems.isEmpty()) {
        // With no search string the screen shows a full-screen "none available" message with the
        // campaign icon, and with a search string it shows a no-data state. An empty string is not
        // null, so it takes the no-data branch.
        val whatsAppViewState = if (searchString==null) DataState.FullScreenError<Any?>(
            titleArgs = arrayOf<Int?>(R.string.whatsapp_campaigns),
            title = R.string.no_param0_available,
            icon = R.drawable.whatsapp_campaign_24
        ) else NoDataStateError<Any?>(arrayOf(R.string.whatsapp_campaigns))
        model.whatsAppViewState.setValue(whatsAppViewState)
    } else {
        // The size is taken before the footer is added, so more loading is offered only while the
        // shown items fall short of the server's total. For example, 40 of 55 gives true and 55 of
        // 55 gives false.
        if (oldWhatsAppItems.size< whatsAppCampaignsListViewItem.totalCount){
            // The footer goes into the list passed in, which the caller's stored response also
            // holds.
            oldWhatsAppItems.add(LoadMoreViewItem(isLoadMoreAvailable = true))
        }else{
            oldWhatsAppItems.add(LoadMoreViewItem(isLoadMoreAvailable = false))
        }
        model.whatsAppViewState.setValue(
            DataState.Success(
                WhatsappCampaignsListViewItem(
                    whatsAppCampaignsListViewItem.fromIndex,
                    whatsAppCampaignsListViewItem.totalCount,
                    whatsAppCampaignsListViewItem.limit,
                    oldWhatsAppItems,
                    whatsAppCampaignsListViewItem.page
                )
            )
        )
    }
}
