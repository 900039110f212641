/*
 * On a successful content update, publishes the whole response, not one field of it, wrapped in
 * DataState.Success to the view model's updateSmsContent state.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.UpdateSmsContentResponse
import com.zoho.ma.viewpresenter.DataState

internal class UpdateSmsContentSuccessHandler(
    private val model: CreateSmsCampaignsViewModel,
    private val success: Success<UpdateSmsContentResponse>
) {

    fun invoke() {
        model.updateSmsContent.value = (DataState.Success(success.data))
    }
}
