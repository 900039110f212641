/*
 * Stores a successful campaign-creation response in the shared state holder, for the caller to
 * read from its element once the action has run.
 */
package com.zoho.ma.viewpresenter.sms.create

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.create.CreateSMSCampaignResponse
import com.zoho.ma.viewpresenter.DataState
import kotlin.jvm.internal.Ref

class CreateCampaignSuccessAction(
    private val state : Ref.ObjectRef<DataState<*>>,
    private val success : Success<CreateSMSCampaignResponse>
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.element = DataState.Success(success.data)
    }
}
