/*
 * Wraps the whole response from a successful subscription change in a Success state and emits it.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.subscription.ChangeSubscriptionResponse

 private suspend fun ContactDetailViewModel.emitSubscriptionSuccess(success:Success<ChangeSubscriptionResponse>) {
    changeSubscriptionViewState.emit(
        ContactDetailViewModel.ChangeSubscriptionTypeState.Success(
            success.data
        )
    )
}
