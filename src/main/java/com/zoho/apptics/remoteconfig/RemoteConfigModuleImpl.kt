/*
 * Provides the remote-config module as a singleton Apptics module that exposes its preferences and
 * a session cache slot, and has no lifecycle callbacks. A hot fetch runs on the IO dispatcher and
 * waits for the first value from the configuration LiveData through the await extension, which
 * attaches its observer on the main thread. A cold fetch reads the stored updates for this
 * module's name.
 */
package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.zoho.apptics.core.AppticsModule
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

    internal object RemoteConfigModuleImpl :AppticsModule(),RemoteConfigModule {

    override fun onInit() {

    }

    override val moduleName: Modules
        get() = Modules.REMOTE_CONFIG

    override val rCPref: SharedPreferences
        get() = getPreference()

    override val moduleFragmentLifeCycle: Nothing?
        get() =  null

    override val moduleActivityLifeCycle: Nothing?
        get() = null

    override val moduleAppLifeCycle: Nothing?
        get() = null

    override var sessionCache: Pair<Long, JSONObject?>? = null

    /**
     * Returns null at once when getRCModuleConfiguration gives null; otherwise suspends until that
     * LiveData emits.
     */
    override suspend fun hotFetchConfigs(): JSONObject? = withContext(Dispatchers.IO) {
        return@withContext getRCModuleConfiguration()?.await()
    }

    override suspend fun coldFetchConfigs(): JSONObject? = withContext(Dispatchers.IO) {
        return@withContext RemoteConfigModuleImpl.getColdUpdatesForModule(moduleName)
    }


    // Suspends until the LiveData emits a value; the observer is removed after the first value or on cancellation.
    suspend fun LiveData<JSONObject?>.await(): JSONObject? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val observer = object : Observer<JSONObject?> {

                override fun onChanged(value: JSONObject?) {
                    continuation.resume(value)
                    // Detaching after the first value stops later emissions from resuming the
                    // continuation again.
                    removeObserver(this)
                }
            }
            // observeForever has to be called on the main thread, so await switches to
            // Dispatchers.Main first.
            observeForever(observer)
            // Without this, a cancelled wait would leave the forever-observer attached.
            continuation.invokeOnCancellation { removeObserver(observer) }
        }
    }



}
