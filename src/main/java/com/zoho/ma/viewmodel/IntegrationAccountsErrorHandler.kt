/*
 * Maps a failed integration-accounts load onto WhatsappViewModel's integrationAccountViewState:
 * handle() sets one state chosen by the error's subtype.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError

class IntegrationAccountsErrorHandler(
    private val error: Error,
    private val model: WhatsappViewModel,
) {
    fun handle() = when (error) {
        is NoNetworkError -> model.integrationAccountViewState.setValue(NoNetworkStateError<Any?>())
        is TimeoutError -> model.integrationAccountViewState.setValue(TimeoutStateError<Any?>())
        is ServerError -> model.integrationAccountViewState.setValue(ServerStateError<Any?>())
        else -> model.integrationAccountViewState.setValue(ServerStateError<Any?>())
    }
}
