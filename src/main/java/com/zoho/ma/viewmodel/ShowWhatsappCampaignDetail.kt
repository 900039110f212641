/*
 * Publishes a loaded campaign detail to the model's detail view state as a DataState.Success
 * holding the response data.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.whatsapp.WhatsappCampaignDetailResponse
import com.zoho.ma.viewpresenter.DataState

suspend fun showWhatsappCampaignDetail(model: WhatsappViewModel, it: Success<WhatsappCampaignDetailResponse>) {
    model.whatsAppCampaignDetailViewState.setValue(DataState.Success(it.data))
}
