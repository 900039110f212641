/*
 * Publishes a loaded campaign report to the model's report view state as a DataState.Success
 * holding the response data.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.whatsapp.WhatsappCampaignReportResponse
import com.zoho.ma.viewpresenter.DataState

suspend fun showWhatsappCampaignReport(model: WhatsappViewModel, it: Success<WhatsappCampaignReportResponse>) {
    model.whatsAppCampaignReportViewState.setValue(DataState.Success(it.data))
}
