/*
 * Maps a failed campaign-creation error into the shared state holder, which the caller reads
 * through its element after invoking this action.
 */
package com.zoho.ma.viewpresenter.sms.create

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.viewpresenter.DataState
import kotlin.jvm.internal.Ref

class CreateCampaignErrorAction(
    private val error : Error,
    private val state : Ref.ObjectRef<DataState<*>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
            // Only NoModulePermissionError replaces the state; any other Error leaves the holder's
            // current element as it is.
            when (error) {
                is ServerError -> {
                    // Server errors leave the state unchanged.
                }
                is NoModulePermissionError -> {
                    state.element = DataState.ShortLivedError<Any>(R.string.no_sufficient_privilege)
                }
            }

    }
}
