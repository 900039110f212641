/*
 * Keeps a database record of this device's attributes and registers that record with the server,
 * along with a separate anonymous device entry. init runs once in the background: it first moves
 * data left by the older SDK into the current tables, then builds a snapshot of the device's
 * present state and inserts it as a new dirty row only when it differs from the stored one.
 * syncDeviceWithRetry later reads a row and, depending on its ids and dirty flags, registers it,
 * updates it and updates its anonymous entry, storing returned tokens through the JWT manager.
 * Reads of device info share deviceInitMutex with init, so they wait until init has finished,
 * while deviceSyncMutex keeps syncs from overlapping.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zoho.apptics.core.*
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsDeviceManagerImpl(private val context: Context, private val appticsNetwork: AppticsNetwork, private val appticsDb: AppticsDBWrapper, private val appticsJwtManager: AppticsJwtManager, private val trackingState: AppticsDeviceTrackingState, private val migration: AppticsMigration, private val preferences: SharedPreferences, private val dispatcher: CoroutineDispatcher = Dispatchers.IO): AppticsDeviceManager {

    /**
     * Row id of the current device snapshot; -1 until init matches or inserts a row.
     */
    private var currentDeviceRowId: Int = -1

    private val deviceSyncMutex = Mutex()

    private val deviceInitMutex = Mutex()

    override fun setCurrentDeviceRowId(rowId: Int) {
        currentDeviceRowId = rowId
    }

    override fun getCurrentDeviceRowId(): Int {
        return currentDeviceRowId
    }

    /**
     * Used inside init, which already holds deviceInitMutex; kotlinx Mutex is not reentrant, so
     * calling the locking getCurrentDeviceInfo there would suspend forever.
     */
    private suspend fun getCurrentDeviceInfoWithoutLock(): AppticsDeviceInfo? {
        return appticsDb.safeDbCall { queryCurrentDeviceInfoWithoutLock() }
    }

    /**
     * Takes deviceInitMutex so a caller that arrives while init is running gets the row init
     * settled on rather than an older or missing one.
     */
    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            deviceInitMutex.withLock {
                return@withContext appticsDb.safeDbCall { queryCurrentDeviceInfo() }
            }
        }
    }

    override suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            deviceInitMutex.withLock {
                return@withContext appticsDb.safeDbCall { queryDeviceInfoWithId(id) }
            }
        }
    }

    override fun init() {
        CoroutineScope(dispatcher).launch {
            deviceInitMutex.withLock {

                // The flag is written with commit(), a synchronous write, after migration
                // finishes, so the old SDK data is migrated at most once per install.
                if(!preferences.getBoolean("isMigratedFromOldSDK", false)){
                    //Migrating DB from older sdk versions
                    migrateFromOldSDK()
                    preferences.edit().putBoolean("isMigratedFromOldSDK", true).commit()
                }

                val deviceInfoWithCurrentState = prepareDeviceInfoWithCurrentState(context)
                val deviceInfo = getCurrentDeviceInfoWithoutLock()
                // The snapshot is never null, so a missing stored row, as on first launch, never
                // matches and falls through to an insert.
                if (deviceInfo == deviceInfoWithCurrentState) {
                    setCurrentDeviceRowId(deviceInfo.rowId)
                    return@launch
                }
                // Both flags set means the next syncDevice sends this snapshot to the server as
                // well as updating the anonymous entry.
                deviceInfoWithCurrentState.isAnonDirty = true
                deviceInfoWithCurrentState.isDirty = true
                // if device version info changed, then resetting the archive flag
                if (deviceInfo != null) {
                    // Example: stored row has version code 10 and the app now reports 11, so the
                    // archived flag is cleared; a change in any other attribute leaves the flag as
                    // it is.
                    if(deviceInfo.appVersionCode != deviceInfoWithCurrentState.appVersionCode || deviceInfo.appVersionName != deviceInfoWithCurrentState.appVersionName) {
                        AppticsModule.isCurrentVersionArchived = false
                    }
                }
                // Carries the server-assigned ids over to the new snapshot; when they are empty,
                // as on first run, syncDevice treats the row as a fresh registration.
                val deviceId = deviceInfo?.deviceId ?: ""
                deviceInfoWithCurrentState.deviceId =
                    deviceId
                deviceInfoWithCurrentState.anonymousId = deviceInfo?.anonymousId ?: ""
                // A null result from the insert leaves currentDeviceRowId as it was.
                insertCurrentDeviceInfo(deviceInfoWithCurrentState)?.let {
                    setCurrentDeviceRowId(it.toInt())
                }
            }
        }
    }

    /**
     * Generated once and kept in preferences, so every later snapshot carries the same uuid and
     * can compare equal to the stored row.
     */
    private fun getRandomUUID() : String{
        return preferences.getString("randomId", null) ?: UUID.randomUUID().toString().also{
            preferences.edit { putString("randomId", it) }
        }
    }

    private suspend fun insertCurrentDeviceInfo(deviceInfoAtCurrentState: AppticsDeviceInfo): Long? {
        return withContext(dispatcher) { appticsDb.safeDbCall { insertDeviceInfo(deviceInfoAtCurrentState) } }
    }

    /**
     * Migrates the device and user info stored by the older SDK into the current tables.
     */
    private suspend fun migrateFromOldSDK() {
        withContext(Dispatchers.IO){
            // The pair is used as (uuid, deviceId); when it is null nothing is migrated, but the
            // old data is still deleted below.
            migration.getCurrentUuidVsDeviceIdPair()?.let { pair ->
                val deviceId = pair.second
                //create and insert deviceinfo with oldDeviceId and oldUuid prepared from pair.
                val deviceInfo = prepareDeviceInfoForMigration(context, pair.first, deviceId)
                deviceInfo.isAnonDirty = true
                deviceInfo.isDirty = true
                // The migrated row already has a server deviceId, so syncDevice will take its
                // migration branch and re-register it with that id.
                deviceInfo.isValid = true
                // Insert an empty token with the old deviceId as the id
                appticsJwtManager.addOrUpdateToken(deviceId, "", 0L)
                appticsDb.safeDbCall { insertMigratedDeviceState(deviceInfo) }
                //fetch userId and tracking state from the old SDK and insert into the user table.
                migration.getUserIdAndTrackingState()?.let { userInfo ->
                    val appticsUserId = userInfo.second
                    // The third element of the triple becomes the tracking state, which
                    // registerOrUpdateDevice sends with each registration.
                    this@AppticsDeviceManagerImpl.trackingState.currentTrackingState = userInfo.third.toInt()
                    val zuid = userInfo.first
                    // A user row is written only when both the zuid and the old user id are
                    // present; otherwise only the tracking state is carried over.
                    if(zuid !=null && appticsUserId!=null) {
                        val user = AppticsUserInfo(zuid, getAppVersionId(context), true).also { it.orgId = "" } //orgId is set to empty
                        user.appticsUserId = appticsUserId // older app user id will be set here.
                        user.fromOldSDK = true
                        appticsJwtManager.updateUserPrivilege(deviceId, appticsUserId, "") //userId is set
                        appticsDb.safeDbCall { insertMigratedUser(user) }
                    }
                }
            }
            // Runs whether or not anything was migrated.
            migration.delete() // delete the old SDK data once migrated
        }
    }

    /**
     * Same attributes as prepareDeviceInfoWithCurrentState, but with the old SDK's uuid and its
     * deviceId already set.
     */
    private fun prepareDeviceInfoForMigration(
        context: Context,
        randomUuid: String,
        deviceId: String
    ): AppticsDeviceInfo {
        val deviceInfo = AppticsDeviceInfo(
            randomUuid,
            getDeviceModel(),
            getDeviceType(context).value,
            getAppVersionName(context),
            getAppVersionCode(context),
            getServiceProvider(context),
            getTimeZone(context),
            getTotalRAM(context),
            getTotalROM(),
            getOsVersion(),
            getDisplayMetrics(context).widthPixels.toString(),
            getDisplayMetrics(context).heightPixels.toString(),
            getAppVersionId(context),
            getAppReleaseVersionId(context),
            getPid(context),
            getFrameworkId(context),
            getAaId(context),
            getApId(context),
            getMapId(context),
            getRsa(context)
        )
        deviceInfo.deviceId = deviceId
        return deviceInfo
    }

    private fun prepareDeviceInfoWithCurrentState(context: Context): AppticsDeviceInfo {
        val currentUuidInfo = getRandomUUID()
        return AppticsDeviceInfo(
            currentUuidInfo,
            getDeviceModel(),
            getDeviceType(context).value,
            getAppVersionName(context),
            getAppVersionCode(context),
            getServiceProvider(context),
            getTimeZone(context),
            getTotalRAM(context),
            getTotalROM(),
            getOsVersion(),
            getDisplayMetrics(context).widthPixels.toString(),
            getDisplayMetrics(context).heightPixels.toString(),
            getAppVersionId(context),
            getAppReleaseVersionId(context),
            getPid(context),
            getFrameworkId(context),
            getAaId(context),
            getApId(context),
            getMapId(context),
            getRsa(context)
        )
    }

    /**
     * Flags by case: fresh registration (both false) sends true and no deviceId; migration sends
     * true and the stored deviceId; plain update sends false and the deviceId. Any exception
     * thrown while building or sending the request becomes apiFailureResponse.
     */
    private suspend fun registerOrUpdateDevice(deviceInfo: AppticsDeviceInfo, jwtToken: String, isUpdate: Boolean = false, isMigration: Boolean = false): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val response = kotlin.runCatching {
                val payloadJson = deviceInfo.deviceRegistrationBodyJson.toString()
                val encodedPayload = getJwtEncodedPayloadString(context, payloadJson)
                appticsNetwork.callWith(
                        AppticsHttpService.registerOrUpdateDevice(
                                "Bearer $jwtToken",
                                deviceInfo.appticsMapId,
                                deviceInfo.appticsApid,
                                rsaEncrypt(context, deviceInfo.uuid) ?: "",
                                isMigration || !isUpdate,
                                trackingState.currentTrackingState.toString(),
                                if (isUpdate || isMigration) deviceInfo.deviceId else null,
                                encodedPayload,
                                getZsoId(),
                                getProjectId(),
                                getFrameworkId(context),
                                getAppVersionId(context)
                        )
                )
            }.getOrNull()
            if (response != null) {
                if (response.isSuccess) {
                    // On success the response data is written into deviceInfo in memory only;
                    // !isUpdate marks fresh and migration calls as new registrations. Callers
                    // persist the row.
                    trackingState.isDirty = false
                    deviceInfo.updateDeviceWithDeviceRegisterResponse(response.dataJson, !isUpdate)
                }
                return@withContext response
            } else return@withContext AppticsResponse.apiFailureResponse()
        }
    }

    /**
     * Chooses one of three paths from the stored row: register when an id is missing, update when
     * dirty, then update the anonymous entry when anon-dirty. Any failure returns early with flags
     * still set, so the next sync retries the same work.
     */
    private suspend fun syncDevice(deviceRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(dispatcher){
            val deviceInfo = appticsDb.safeDbCall { queryDeviceInfoByRowId(deviceRowId) } ?: return@withContext AppticsResponse.apiFailureResponse()
            if(deviceInfo.deviceId.isEmpty() || deviceInfo.anonymousId.isEmpty()) {
                // Registration needs the network, so offline calls fail here without asking for a
                // token.
                if(!isConnected(context))
                    return@withContext AppticsResponse.apiFailureResponse()
                // Kept before registration because handling the response may change
                // deviceInfo.deviceId, which later lines use as the key for the new token.
                val oldDeviceId = deviceInfo.deviceId
                val sessionToken = appticsJwtManager.getBearerToken(deviceInfo.deviceId,forceJwtRefresh) ?: return@withContext AppticsResponse.apiFailureResponse()
                // Taken before the network call and stored as the token's timestamp.
                val currentTime = getCurrentTime()
                val deviceRegisterResponse =
                    if(deviceInfo.deviceId == ""){ //fresh device case
                        registerOrUpdateDevice(deviceInfo, sessionToken)
                    } else { //migration case
                        registerOrUpdateDevice(deviceInfo, sessionToken, isMigration = true)
                    }
                if(deviceRegisterResponse.isSuccess) {
                    val deviceToken = deviceRegisterResponse.dataJson.optString("token")
                    val anonToken = deviceRegisterResponse.dataJson.optString("anon_token")
                    val anonExpiry = deviceRegisterResponse.dataJson.optLong("time")
                    val newDeviceId = deviceRegisterResponse.dataJson.optString("deviceid")
                    // Example: a migrated row whose response carries a new deviceid but no token
                    // copies the token stored under the old id to the new id.
                    if (deviceToken.isNotEmpty()) {
                        appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, deviceToken, currentTime)
                    }
                    //no token returned, so the token stored for the old deviceId is reused
                    else if(newDeviceId.isNotEmpty() && oldDeviceId.isNotEmpty()){
                        val jwtInfo = appticsJwtManager.getJWTforDeviceId(oldDeviceId)
                        if(jwtInfo != null) {
                            appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, jwtInfo.authToken, currentTime)
                        }
                    }
                    // The anonymous token is stored under anonymousId and linked to deviceId, only
                    // when it comes with a non-zero expiry.
                    if (anonToken.isNotEmpty() && anonExpiry != 0L) {
                        appticsJwtManager.addOrUpdateToken(deviceInfo.anonymousId, anonToken, currentTime, deviceInfo.deviceId, anonExpiry)
                    }
                    // A successful registration covers the anonymous entry too, so both flags are
                    // cleared and the method returns without running the anonymous update below.
                    deviceInfo.isDirty = false
                    deviceInfo.isAnonDirty = false
                    appticsDb.safeDbCall { updateDeviceInfo(deviceInfo) }
                }
                return@withContext deviceRegisterResponse
            } else {
                // A registered but unchanged row skips straight to the anonymous check.
                if (deviceInfo.isDirty) {
                    val jwtToken =
                        appticsJwtManager.getBearerToken(deviceInfo.deviceId, forceJwtRefresh) ?: return@withContext AppticsResponse.apiFailureResponse()
                    val deviceRegisterResponse =
                        registerOrUpdateDevice(deviceInfo, jwtToken, isUpdate = true)
                    if (deviceRegisterResponse.isSuccess) {
                        deviceInfo.isDirty = false
                        appticsDb.safeDbCall { updateDeviceInfoAfterUpdate(deviceInfo) }
                    } else {
                        // A failed update returns here, so the anonymous update waits until the
                        // device update succeeds.
                        return@withContext deviceRegisterResponse
                    }
                }
            }
            // Authenticated with the token stored under anonymousId rather than deviceId.
            if (deviceInfo.isAnonDirty) {
                val jwtToken =
                    appticsJwtManager.getBearerToken(deviceInfo.anonymousId, forceJwtRefresh) ?: return@withContext AppticsResponse.apiFailureResponse()
                val updateAnonDeviceResponse =
                    updateAnonymousDevice(deviceInfo, jwtToken)
                if (updateAnonDeviceResponse.isSuccess) {
                    deviceInfo.isAnonDirty = false
                    appticsDb.safeDbCall { updateDeviceInfoAfterAnonUpdate(deviceInfo) }
                }
                return@withContext updateAnonDeviceResponse
            }
            // Nothing was dirty, so no request was made.
            return@withContext AppticsResponse.dummySuccessResponse()
        }

    }

    /**
     * Sends the same JWT-encoded device payload to the anonymous entry; exceptions and null
     * results become apiFailureResponse.
     */
    private suspend fun updateAnonymousDevice(deviceInfo: AppticsDeviceInfo, jwtToken: String): AppticsResponse {
        return withContext(Dispatchers.IO){
            return@withContext kotlin.runCatching {
                appticsNetwork.callWith(
                        AppticsHttpService.updateAnonymousDevice(
                                "Bearer $jwtToken",
                                deviceInfo.appticsMapId,
                                deviceInfo.appticsApid,
                                deviceInfo.anonymousId,
                                getJwtEncodedPayloadString(context, deviceInfo.deviceRegistrationBodyJson.toString() ),
                                getZsoId(),
                                getProjectId(),
                                getFrameworkId(context),
                                getAppVersionId(context)
                        )
                )
            }.getOrNull() ?: AppticsResponse.apiFailureResponse()
        }
    }

    /**
     * Row id 0 stands for the current device; the resolved id is kept so the retry targets the
     * same row. An expired session token gets exactly one more attempt with a forced JWT refresh.
     */
    override suspend fun syncDeviceWithRetry(deviceRowId: Int): AppticsResponse {
        return withContext(dispatcher) {
            // Serializes syncs so two callers never run syncDevice at the same time, which could
            // register one row twice.
            deviceSyncMutex.withLock {
                var resolvedRowId = deviceRowId
                var response = if (deviceRowId == 0) {
                    getCurrentDeviceInfo()?.let {
                        resolvedRowId = it.rowId
                        syncDevice(it.rowId)
                    } ?: return@withContext AppticsResponse.apiFailureResponse()
                } else {
                    syncDevice(deviceRowId)
                }
                if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    response = syncDevice(resolvedRowId, true)
                }
                return@withContext response
            }
        }
    }
}
