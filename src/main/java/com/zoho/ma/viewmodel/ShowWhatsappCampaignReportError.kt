/*
 * Converts a failed report load into a view state through Error.toDataState and publishes it to
 * the report view state.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error
import com.zoho.ma.util.toDataState

suspend fun showWhatsappCampaignReportError(model: WhatsappViewModel, it: Error) {
    model.whatsAppCampaignReportViewState.setValue(it.toDataState<Any?>())
}
