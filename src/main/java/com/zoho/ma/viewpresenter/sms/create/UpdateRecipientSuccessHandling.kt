/*
 * Posts a successful recipient update response to smsRecipients as DataState.Success, carrying the
 * response data unchanged.
 */
package com.zoho.ma.viewpresenter.sms.create

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.UpdateRecipientsResponse
import com.zoho.ma.viewpresenter.DataState

internal fun CreateSmsCampaignsViewModel.handleUpdateRecipientSuccess(event: Success<UpdateRecipientsResponse>) {
    smsRecipients.setValue(
        DataState.Success(
            data = event.data
        )
    )
}
