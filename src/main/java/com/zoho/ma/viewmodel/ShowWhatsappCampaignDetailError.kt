/*
 * Maps a failed campaign-detail load to an error state on the model's detail view state. Each
 * known data-layer error type picks a matching view-layer state, while a server error and any
 * unmatched error both become ServerStateError.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError

suspend fun showWhatsappCampaignDetailError(model: WhatsappViewModel, it: Error) {
    when (it) {
        is NoNetworkError -> {
            model.whatsAppCampaignDetailViewState.setValue(NoNetworkStateError<Any?>())
        }

        is TimeoutError -> {
            model.whatsAppCampaignDetailViewState.setValue(TimeoutStateError<Any?>())
        }

        is RecordDeletedError -> {
            // The data-layer RecordDeletedError is matched through the import, so the view-layer
            // class of the same name is written fully qualified. It receives the WhatsApp
            // campaigns string resource as its argument.
            model.whatsAppCampaignDetailViewState.setValue(
                com.zoho.ma.viewpresenter.RecordDeletedError<Any?>(arrayOf(R.string.whatsapp_campaigns))
            )
        }

        is NoModulePermissionError -> {
            model.whatsAppCampaignDetailViewState.setValue(NoPrivilegeError<Any?>())
        }

        is ServerError -> {
            model.whatsAppCampaignDetailViewState.setValue(ServerStateError<Any?>())
        }

        else -> {
            // Errors outside the five listed types get the same state as ServerError.
            model.whatsAppCampaignDetailViewState.setValue(ServerStateError<Any?>())
        }
    }
}
