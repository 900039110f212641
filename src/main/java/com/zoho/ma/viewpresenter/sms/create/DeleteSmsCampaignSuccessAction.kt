/*
 * Posts the response of a successful SMS campaign deletion to the view model's smsDeleteState,
 * wrapped as a success.
 */
package com.zoho.ma.viewpresenter.sms.create

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.DeleteSMSCampaignResponse
import com.zoho.ma.viewpresenter.DataState

class DeleteSmsCampaignSuccessAction(
    private val model : CreateSmsCampaignsViewModel,
    private val success : Success<DeleteSMSCampaignResponse>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only success.data is wrapped, not the Success itself.
        model.smsDeleteState.value = DataState.Success(success.data)
    }
}
