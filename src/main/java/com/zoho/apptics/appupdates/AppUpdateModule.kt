package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import org.json.JSONObject

/**
 * What AppticsInAppUpdates needs of its module (AppUpdateModuleImpl): the module's preferences,
 * the update data of this launch (cached, live and from the network), the app's version and
 * installer, the Play update manager and the stats it sends.
 */
interface AppUpdateModule {
    var updateDataCached: AppticsAppUpdateAlertData?
    fun isGoogleServicesAvailable(context: Context): Boolean
    fun sendStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats)
    val sharedPreferences: SharedPreferences
    fun currentVersion(): Int
    val appUpdateDataFromAppticsModule: LiveData<JSONObject?>?
    suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData?
    suspend fun getAppUpdateModuleConfigJSON(): JSONObject?
    val appVersionName: String
    val installerPackageName: String?
    val updateManager: AppUpdateManager
    suspend fun getUpdateDataFromNetwork(): JSONObject?
}
