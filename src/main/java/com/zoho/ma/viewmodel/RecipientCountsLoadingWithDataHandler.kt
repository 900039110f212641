/*
 * Puts the recipient count state into a Loading state that still carries the estimated count data
 * from the given Success result.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.viewpresenter.DataState

class RecipientCountsLoadingWithDataHandler(
    private val viewModel: WhatsappViewModel,
    private val success: Success<WhatsappEstimatedCountResponse>
) {
    fun run() {
        viewModel.whatsAppRecipientCountViewState.value = DataState.Loading(success.data)
    }
}
