/*
 * Loads one page of WhatsApp campaigns from the repository and merges it into the list kept on the
 * view model. On success, each campaign becomes a view item, and the page is appended to the kept
 * list or replaces it on a refresh or index 0. The model's stored response is then rebuilt, and
 * updateWhatsAppCampaignsListState publishes it on the main dispatcher. On failure the error goes
 * to WhatsAppCampaignsListErrorHandler on the main dispatcher. model.isLoading is cleared in both
 * outcomes.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.campaignsV3.filter.buildWhatsappCampaignListRequest
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignsListViewItem
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

suspend fun fetchWhatsAppCampaignsList(
    fromIndex: Int?,
    model: WhatsappViewModel,
    limit: Long?,
    portalId: String?,
    workSpaceId: String?,
    isFromRefresh: Boolean,
    searchString: String?
) {
    // A null fromIndex falls back to the model's stored index and a null limit to 20. So a call
    // with both null asks for 20 items starting at model.fromIndex, and the model's
    // filterPreference shapes the request body.
    val finalFromIndex = fromIndex ?: model.fromIndex
    val campaignRequestBody = buildWhatsappCampaignListRequest(
        finalFromIndex, (limit ?: 20L).toInt(), model.filterPreference
    )
    // Null portal or workspace IDs are sent as empty strings.
    when (val resultStatus = model.whatsappRepository.getWhatsAppCampaignsList(
        portalId.orEmpty(), workSpaceId.orEmpty(), campaignRequestBody
    )) {
        is ApiResultSuccess -> {
            val response = resultStatus.value
            model.isLoading = false
            val list = ArrayList<BaseViewItem>()
            // Fields are copied one to one into view items, in the order the response gives the
            // campaigns.
            response.data.whatsappCampaign.forEach {
                list.add(
                    WhatsappCampaignViewItem(
                        whatsappCampaignStatus = it.whatsappCampaignStatus,
                        clickedCount = it.clickedCount,
                        deliveredCount = it.deliveredCount,
                        whatsappCampaignID = it.whatsappCampaignID,
                        createdDate = it.createdDate,
                        createdBy = it.createdBy,
                        whatsappCampaignName = it.whatsappCampaignName,
                        readCount = it.readCount
                    )
                )
            }
            val mWhatsAppCampaignsListViewItem = WhatsappCampaignsListViewItem(
                response.data.fromIndex,
                response.data.totalCount,
                response.data.limit,
                list, response.data.page
            )
            // Unless reset below, this is the model's existing list object, so the later append
            // changes it in place.
            var whatsappCampaign: List<BaseViewItem>? = model.whatsappListResponse?.whatsappCampaign
            // A refresh or a load from the first page starts a new list
            if (isFromRefresh || (fromIndex != null && fromIndex == 0)) {
                whatsappCampaign = ArrayList()
            }
            val oldWhatsAppCampaignsListViewItems =
                (whatsappCampaign ?: ArrayList<BaseViewItem>()) as ArrayList<BaseViewItem>
            // The previous page ended with a load-more footer, which
            // updateWhatsAppCampaignsListState adds again. Dropping it first keeps the footer last
            // and single: 20 campaigns plus a footer, plus a new page of 20, gives 40 items before
            // the footer is re-added.
            if (oldWhatsAppCampaignsListViewItems.lastOrNull() is LoadMoreViewItem) {
                oldWhatsAppCampaignsListViewItems.removeLast()
            }
            oldWhatsAppCampaignsListViewItems.addAll(mWhatsAppCampaignsListViewItem.whatsappCampaign)
            // The stored response keeps the latest page's fromIndex, totalCount, limit and page,
            // but the whole merged item list.
            model.whatsappListResponse = WhatsappCampaignsListViewItem(
                mWhatsAppCampaignsListViewItem.fromIndex,
                mWhatsAppCampaignsListViewItem.totalCount,
                mWhatsAppCampaignsListViewItem.limit,
                oldWhatsAppCampaignsListViewItems,
                mWhatsAppCampaignsListViewItem.page
            )
            // The state update receives the same list the stored response refers to, so the footer
            // it appends lands in the model's list as well.
            withContext(Dispatchers.Main) {
                updateWhatsAppCampaignsListState(
                    oldWhatsAppCampaignsListViewItems,
                    model,
                    searchString,
                    mWhatsAppCampaignsListViewItem
                )
            }
        }

        is ApiFailure -> {
            model.isLoading = false
            val error = resultStatus.value
            withContext(Dispatchers.Main) {
                // The fromIndex argument as given, which may be null, is passed on rather than the
                // resolved index.
                WhatsAppCampaignsListErrorHandler(model, fromIndex, error).run()
            }
        }
    }
}
