/*
 * Publishes the estimated recipient count from a Success result as DataState.Success on the view
 * model's recipient count state.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.viewpresenter.DataState

class RecipientCountsSuccessHandler(
    private val viewModel: WhatsappViewModel,
    private val success: Success<WhatsappEstimatedCountResponse>
) {
    fun run() {
        viewModel.whatsAppRecipientCountViewState.value = DataState.Success(success.data)
    }
}
