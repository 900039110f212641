package com.zoho.apptics.core.device

import org.json.JSONObject

/**
 * The device's row of the local database (table AppticsDeviceInfo, read and written by DeviceDao):
 * what the device registration sends, the ids the server gives back (deviceId, anonymousId, the
 * *Id numbers) and the sync flags.
 */
data class AppticsDeviceInfo(
    val uuid: String,
    val model: String,
    val deviceType: String,
    val appVersionName: String,
    val appVersionCode: String,
    val serviceProvider: String,
    val timeZone: String,
    val ram: String,
    val rom: String,
    val osVersion: String,
    val screenWidth: String,
    val screenHeight: String,
    val appticsAppVersionId: String,
    val appticsAppReleaseVersionId: String,
    val appticsPlatformId: String,
    val appticsFrameworkId: String,
    val appticsAaid: String,
    val appticsApid: String,
    val appticsMapId: String,
    val appticsRsaKey: String,
) {
    var isDirty: Boolean = false
    var isAnonDirty: Boolean = false
    var isValid: Boolean = true
    var deviceTypeId: Long = 0
    var timeZoneId: Long = 0
    var modelId: Long = 0
    var deviceId: String = ""
    var anonymousId: String = ""
    var osVersionId: Long = 0
    var flagTime: Long = 0
    var os: String? = "android"
    var rowId: Int = 0

    /**
     * Takes the ids that a registration (or an update) answered: the device id and anonymous id
     * only on a registration, the *Id numbers whenever the answer carries them.
     */
    fun updateDeviceWithDeviceRegisterResponse(data: JSONObject, isRegistration: Boolean) {
        if (isRegistration) {
            data.optString("deviceid").takeIf { it.isNotEmpty() }?.let { deviceId = it }
            data.optString("anonymousid").takeIf { it.isNotEmpty() }?.let { anonymousId = it }
        }
        deviceTypeId = data.optLong("devicetypeid", deviceTypeId)
        timeZoneId = data.optLong("timezoneid", timeZoneId)
        modelId = data.optLong("modelid", modelId)
        osVersionId = data.optLong("osversionid", osVersionId)
        flagTime = data.optLong("flagtime", flagTime)
    }

    /** The body of the device registration (and of its updates). */
    val deviceRegistrationBodyJson: JSONObject
        get() = JSONObject().apply {
            put("uuid", uuid)
            put("model", model)
            put("devicetype", deviceType)
            put("appversionname", appVersionName)
            put("appversioncode", appVersionCode)
            put("serviceprovider", serviceProvider)
            put("timezone", timeZone)
            put("ram", ram)
            put("rom", rom)
            put("osversion", osVersion)
            put("screenwidth", screenWidth)
            put("screenheight", screenHeight)
            put("appversionid", appticsAppVersionId)
            put("appreleaseversionid", appticsAppReleaseVersionId)
            put("platformid", appticsPlatformId)
            put("frameworkid", appticsFrameworkId)
            put("aaid", appticsAaid)
            put("apid", appticsApid)
            put("os", os)
        }

    /**
     * The device part ("meta") of the stats that are sent: the ids that the registration gave,
     * or null while the device is not registered.
     */
    fun asMetaJson(): JSONObject? {
        if (deviceId.isNullOrEmpty()) return null
        return JSONObject().apply {
            put("deviceid", deviceId)
            put("anonymousid", anonymousId)
            put("devicetypeid", deviceTypeId)
            put("timezoneid", timeZoneId)
            put("modelid", modelId)
            put("osversionid", osVersionId)
            put("appversionid", appticsAppVersionId)
            put("appreleaseversionid", appticsAppReleaseVersionId)
            put("platformid", appticsPlatformId)
            put("frameworkid", appticsFrameworkId)
            put("serviceprovider", serviceProvider)
            put("ram", ram)
            put("rom", rom)
        }
    }
}

/** The kind of device; [value] is what the device registration sends. */
enum class DeviceType(val value: String) {
    MOBILE("mobile"),
    TABLET("tablet"),
    TV("tv"),
    WATCH("watch"),
}

/** The screen's orientation; [value] is what sessions and rate-us engagements send. */
enum class DeviceOrientations(val value: Int) {
    PORTRAIT(0),
    LANDSCAPE(1),
    UNKNOWN(-1),
}
