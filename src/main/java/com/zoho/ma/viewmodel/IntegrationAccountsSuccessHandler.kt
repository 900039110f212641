/*
 * Publishes a successful integration-accounts response to WhatsappViewModel by wrapping the
 * response data in DataState.Success in integrationAccountViewState.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.integration.IntegrationAccountResponse
import com.zoho.ma.viewpresenter.DataState

class IntegrationAccountsSuccessHandler(
    private val model: WhatsappViewModel,
    private val success: Success<IntegrationAccountResponse>,
) {
    fun handle() = model.integrationAccountViewState.setValue(DataState.Success(success.data))
}
