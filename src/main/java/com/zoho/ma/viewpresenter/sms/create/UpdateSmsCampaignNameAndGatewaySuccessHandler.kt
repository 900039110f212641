/*
 * On a successful name-and-gateway update, publishes only the response's smsCampaign, wrapped in
 * DataState.Success, to the view model's updateSmsCampaignNameAndGateway state.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.UpdateSmsCampaignNameGatewayResponse
import com.zoho.ma.viewpresenter.DataState

internal class UpdateSmsCampaignNameAndGatewaySuccessHandler(
    private val model: CreateSmsCampaignsViewModel,
    private val success: Success<UpdateSmsCampaignNameGatewayResponse>
) {

    fun invoke() {
        model.updateSmsCampaignNameAndGateway.value = (DataState.Success(success.data.smsCampaign))
    }
}
