/*
 * Maps the outcome of a WhatsApp campaign create call onto the view model's createCampaign state.
 * A success becomes DataState.Success carrying the response, a ServerError becomes a full-screen
 * error with the server's message, and any other response goes through toDataState.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.kmp.whatsapp.datamodel.CreateWhatsappDataModel
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState

class CreateWhatsappCampaignResultHandler(
    private val response: ZMAResponse,
    private val viewModel: WhatsappViewModel
) {
    fun run() {
        when (response) {
            is ZMASuccess -> {
                // The response object itself is the payload, so it is cast rather than unwrapped.
                val data = response as CreateWhatsappDataModel
                viewModel.createCampaign.value = DataState.Success(data)
            }
            is ServerError -> {
                viewModel.createCampaign.value =
                    DataState.FullScreenError<Any?>(messageString = (response as ServerError).message)
            }
            else -> {viewModel.createCampaign.value = (response as ZMAError).toDataState<Any?>()}
        }
    }
}
