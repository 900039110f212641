/*
 * Applies the result of renaming a WhatsApp campaign to the view model. On success it publishes
 * the new name on editCampaignName. When the campaign detail state already holds a
 * WhatsappCampaignDetailResponse, it also republishes that detail with only the campaign name
 * replaced, so the detail shows the new name without another fetch. Errors update editCampaignName
 * only.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.whatsapp.WhatsappCampaignDetailResponse
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

class EditNameResultHandler(
    private val response: ZMAResponse,
    private val viewModel: WhatsappViewModel,
    private val name: String
) {
    fun run() {
        when (response) {
            is ZMASuccess -> {
                viewModel.editCampaignName.value = DataState.Success(name)
                // The safe cast gives null when no detail is loaded or its data is another type,
                // and then the detail state is left unchanged.
                val whatsappCampaignDetailResponse =
                    viewModel.whatsAppCampaignDetailViewState.value?.data as? WhatsappCampaignDetailResponse
                if (whatsappCampaignDetailResponse != null) {
                    //Update the names in the response
                    viewModel.whatsAppCampaignDetailViewState.value =
                        DataState.Success(
                            whatsappCampaignDetailResponse.copy(
                                whatsappCampaign = whatsappCampaignDetailResponse.whatsappCampaign.copy(
                                    whatsappCampaignName = name
                                )
                            )
                        )
                }
            }
            is ZMAError -> {
                // A ServerError carries the server's message into a full-screen error, while other
                // errors use the shared toDataState mapping.
                if (response is ServerError) {
                    viewModel.editCampaignName.value =
                        DataState.FullScreenError<Any?>(messageString = (response as ServerError).message)
                } else {
                    viewModel.editCampaignName.value = (response as ZMAError).toDataState<Any?>()
                }
            }
        }
    }
}
