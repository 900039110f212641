/*
 * Reports a recipient update to WhatsappViewModel by setting updateRecipient to
 * DataState.Success(Unit).
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.base.ZMASuccess
import com.zoho.ma.viewpresenter.DataState

class UpdateRecipientResultHandler(
    private val result: ZMAResponse,
    private val model: WhatsappViewModel,
) {
    fun handle() {
        // Any response other than ZMASuccess leaves updateRecipient untouched, so this handler
        // never sets a failure state.
        if (result is ZMASuccess) {
            model.updateRecipient.setValue(DataState.Success(Unit))
        }
    }
}
