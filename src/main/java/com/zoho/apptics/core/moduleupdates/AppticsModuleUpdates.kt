/*
 * Declares how module updates are fetched, either for one module on demand or for all modules with
 * an optional forced refresh. It also exposes each result stream: rate-us as a SharedFlow, and the
 * others as LiveData.
 */
package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.LiveData
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

internal interface AppticsModuleUpdates {
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject?
    suspend fun fetchAndDispatchUpdates(forceFetch:Boolean=false)

    val rateUsResponse: SharedFlow<JSONObject?>
    val crossPromoResponse: LiveData<JSONObject?>
    val appUpdatesResponse:LiveData<JSONObject?>
    val remoteConfigResponse:LiveData<JSONObject?>

}
