/*
 * Puts the recipient count state into Loading with no data attached.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.viewpresenter.DataState

class RecipientCountsLoadingHandler(private val viewModel: WhatsappViewModel) {

    fun run() {
        viewModel.whatsAppRecipientCountViewState.value = DataState.Loading<Any?>()
    }

}
