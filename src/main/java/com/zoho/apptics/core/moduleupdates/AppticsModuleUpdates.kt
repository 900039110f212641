package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.j0_2
import com.zoho.apptics.core.AppticsModule
import el.u_2
import org.json.JSONObject

internal interface AppticsModuleUpdates {
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject
    /**
     * forceFetch defaults to false, so plain calls let the implementation decide whether to fetch.
     */
    suspend fun fetchAndDispatchUpdates(forceFetch:Boolean=false)

    val rateUsResponse: u_2<RateUsDetails>
    val crossPromoResponse: j0_2<CrossPromoResponse>
    val appUpdatesResponse:j0_2<AppUpdatesDetails>
    val remoteConfigResponse:j0_2<RemoteConfigResponse>

}
