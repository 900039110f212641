/*
 * Singleton module that gives the in-app update feature access to Play's update manager, device
 * and installer details, and the update configuration the core module publishes as LiveData.
 * Config reads suspend until that LiveData emits once, using one-shot observers on the callback
 * dispatcher. Update stats become engagements, stamped with session start, trigger time and
 * network state, and go to the engagement manager. Lifecycle hooks return null and onInit is
 * empty.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal object AppUpdateModuleImpl : AppticsModule(), AppUpdateModule {

    override var updateDataCached: AppticsAppUpdateAlertData? = null

    /**
     * True only when Play services report SUCCESS; missing, disabled or outdated services give
     * false.
     */
    override fun isGoogleServicesAvailable(context: Context) =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override fun onInit() { }

    override fun sendStats(
        updateId: String,
        stats: AppticsInAppUpdates.AppticsInAppUpdateStats
    ) {
        // Carries the current session start and trigger time so the event can be tied to its
        // session.
        val engagement = AppticsInAppUpdateUpdatesEngagement(
            action = stats.value,
            sessionStartTime = AppticsModule.sessionStartTime,
            triggeredTime = getCurrentTime(),
            updateId = updateId
        ).apply {
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }

        engagementManager.processEngagement(engagement)
    }

    /**
     * Lazy, so getPreference runs on first access rather than when the object is created.
     */
    override val sharedPreferences: SharedPreferences by lazy {
        getPreference()
    }

    /**
     * Reports the device OS API level, not the app's version.
     */
    override fun currentVersion(): Int = Build.VERSION.SDK_INT

    override val appUpdateDataFromAppticsModule: LiveData<JSONObject?>?
        get() = getAppUpdateModuleConfiguration()

    /**
     * Null when the module exposes no config LiveData; otherwise suspends until the first
     * emission.
     */
    override suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData? =
        appUpdateDataFromAppticsModule?.await()

    override suspend fun getAppUpdateModuleConfigJSON(): JSONObject? =
        appUpdateDataFromAppticsModule?.awaitJSONObject()

    override val appVersionName: String
        get() = AppticsModule.appVersionName

    override val installerPackageName: String?
        get(){
            val pm = context.packageManager
            val packageName = context.packageName

            // getInstallSourceInfo exists from API 30. Older devices fall back to the deprecated
            // getInstallerPackageName.
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                pm.getInstallSourceInfo(packageName).installingPackageName
            } else{
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(packageName)
            }
        }

    override val moduleAppLifeCycle: Nothing?
        get() = null
    override val moduleActivityLifeCycle: Nothing?
        get() = null
    override val moduleFragmentLifeCycle: Nothing?
        get() = null

    /**
     * Created from the module context on first use.
     */
    override val updateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    override val moduleName
        get() = Modules.IN_APP_UPDATE

    override suspend fun getUpdateDataFromNetwork(): JSONObject? {
        return getColdUpdatesForModule(moduleName)
    }

    // Waits for the next emitted config and maps it to alert data only when an update is available.
    private suspend fun LiveData<JSONObject?>.await(): AppticsAppUpdateAlertData? =
        withContext(AppticsInAppUpdates.callbackDispatcher) {
            // observeForever delivers the current value at once if the LiveData already holds one,
            // so this can resume without waiting.
            suspendCancellableCoroutine { continuation ->
                val obs = object : Observer<JSONObject?> {
                    override fun onChanged(value: JSONObject?) {
                        // Any emission without "hasupdate" set to true resolves to null, for
                        // example {"hasupdate":false} or a null value.
                        if (value != null && value.optBoolean("hasupdate")) {
                            val data = with(AppticsInAppUpdates) { value.getUpdateAlertData() }
                            continuation.resume(data)
                        } else {
                            continuation.resume(null)
                        }
                        // Detaching after the first value keeps the continuation from being
                        // resumed twice, which would throw.
                        removeObserver(this)
                    }
                }
                observeForever(obs)
                // Removes the observer if the waiting coroutine is cancelled before anything is
                // emitted.
                continuation.invokeOnCancellation { removeObserver(obs) }
            }
        }

    // Waits for the next emitted config and returns it as is.
    private suspend fun LiveData<JSONObject?>.awaitJSONObject(): JSONObject? =
        withContext(AppticsInAppUpdates.callbackDispatcher) {
            // Same one-shot pattern as await, but hands back the raw config without checking
            // "hasupdate".
            suspendCancellableCoroutine { continuation ->
                val obs = object : Observer<JSONObject?> {
                    override fun onChanged(value: JSONObject?) {
                        if (value != null) {
                            continuation.resume(value)
                        } else {
                            continuation.resume(null)
                        }
                        removeObserver(this)
                    }
                }
                observeForever(obs)
                continuation.invokeOnCancellation { removeObserver(obs) }
            }
        }
}
