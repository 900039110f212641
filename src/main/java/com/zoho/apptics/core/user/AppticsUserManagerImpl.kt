/*
 * Keeps the app's users in the local database and registers them with the backend. addUser and
 * removeUser work on Dispatchers.IO to change which row is current, keep currentUserRowId in step
 * with that row, and then call syncUserWithRetry. That method runs syncs one at a time under a
 * mutex and retries once with a forced JWT refresh if the session token has expired. syncUser
 * skips the network when nothing is pending, otherwise posts a JWT-encoded payload and writes the
 * returned ids, tracking flag and lastSyncedTime back to the row. User properties are stored as a
 * JSON string with "data", "datatype", "updatedTime" and "lastSyncedTime" keys: updateProperties
 * writes them and validateAndBuildUserProperties filters them before upload.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class AppticsUserManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDB: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
) : AppticsUserManager {
    /**
     * Row id of the current user, or -1 when there is none; addUser, removeUser and init write it
     * from IO coroutines, so it is atomic.
     */
    override var currentUserRowId:AtomicInteger = AtomicInteger(-1)

    /**
     * Called with no arguments after a sync that was asked to notify, and after the current user
     * is removed.
     */
    private var listener: AppticsUserChangeListener? = null
    /**
     * Called with the row id that was current before addUser or removeUser changes anything.
     */
    private var onUserChangeListener: AppticsUserChangeListener? = null

    override fun setUserChangeListener(listener: AppticsUserChangeListener) {
        this.listener = listener
    }

    override fun setOnUserChangeListener(listener: AppticsUserChangeListener) {
        onUserChangeListener = listener
    }

    /**
     * Lets only one syncUserWithRetry run at a time, so two syncs never read and save the same row
     * at once.
     */
    private val userMutex = Mutex()

    override fun init() {
        // Runs in a new scope that is not awaited, so currentUserRowId reads -1 until this lookup
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            currentUserRowId.set(getCurrentUser()?.rowId ?: -1)
        }
    }

    override suspend fun addUser(userId: String, orgId: String?, userProps: AppticsUser.AppticsUserProperty?) {
        // A null orgId means a user without an org and is stored as an empty string; only blank,
        // non-null values are rejected.
        if (userId.isBlank() || (orgId != null && orgId.isBlank())) {
            DebugLogger.debug("AppticsUser: Invalid user id or org id.")
            return
        }

        withContext(Dispatchers.IO) {
            val queryOnUserInsertion = appticsDB.safeDbCall { findUserInfo(userId, orgId) }

            // Fires before any database change, even when the same user is added again.
            onUserChangeListener?.onUserChange(currentUserRowId.get())

            // There are three cases: an unknown user is inserted as current, a current user only
            // gets merged properties, and a known non-current user becomes current. Only the cases
            // that change the current user pass notifyUserChange as true.
            if (queryOnUserInsertion == null) {
                val appVersionId = getAppVersionId(context)
                val newUser = if (userProps != null)
                    AppticsUserInfo(userId, appVersionId, true).also {
                        it.orgId = orgId ?: ""
                        it.userProperties = updateProperties(null, userProps)
                    }
                else
                    AppticsUserInfo(userId, appVersionId, true).also {
                        it.orgId = orgId ?: ""
                    }
                // The insert returns the new row id as a number that is narrowed to Int. If the
                // call yields null, neither currentUserRowId nor the backend is updated.
                val insertedRowId = appticsDB.safeDbCall { insertAsCurrentUser(newUser) }

                insertedRowId?.apply {
                    currentUserRowId.set(this.toInt())
                    syncUserWithRetry(this.toInt(), true)
                }
            } else {
                if (queryOnUserInsertion.isCurrent) {
                    userProps?.apply {
                        queryOnUserInsertion.userProperties = updateProperties(queryOnUserInsertion, this)
                    }

                    appticsDB.safeDbCall { updateUserAndCurrent(queryOnUserInsertion) }

                    // The current user does not change here, so listener is not notified after the
                    // sync.
                    syncUserWithRetry(queryOnUserInsertion.rowId, false)
                } else {
                    queryOnUserInsertion.isCurrent = true
                    userProps?.apply {
                        queryOnUserInsertion.userProperties = updateProperties(queryOnUserInsertion, this)
                    }
                    appticsDB.safeDbCall { updateUserBecomingCurrent(queryOnUserInsertion) }

                    currentUserRowId.set(queryOnUserInsertion.rowId)

                    syncUserWithRetry(queryOnUserInsertion.rowId, true)
                }
            }
        }
    }

    override suspend fun removeUser(userId: String, orgId: String?) {
        withContext(Dispatchers.IO) {
            // For an unknown user the method returns before either listener is called.
            val queryOnUserFetch = appticsDB.safeDbCall { findUserInfo(userId, orgId) } ?: return@withContext
            onUserChangeListener?.onUserChange(currentUserRowId.get())
            // A known but non-current user has already triggered onUserChangeListener, but nothing
            // else changes.
            if (!queryOnUserFetch.isCurrent) return@withContext

            queryOnUserFetch.isCurrent = false
            // Cleared before the row is saved, so readers stop seeing the removed user as current
            // at once.
            currentUserRowId.set(-1)
            appticsDB.safeDbCall { saveRemovedUser(queryOnUserFetch) }

            listener?.onUserChange()
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? {
        return withContext(Dispatchers.IO) {
            appticsDB.safeDbCall { this.getCurrentUser() }
        }
    }

    override suspend fun getUserWithId(userId: String, orgId: String?): AppticsUserInfo? {
        // Unlike getCurrentUser, these lookups do not switch to Dispatchers.IO themselves and run
        // on the caller's dispatcher.
        return appticsDB.safeDbCall { this.getUserWithId(userId, orgId) }
    }

    override suspend fun getUserWithAppticsId(appticsUserId: String): AppticsUserInfo? {
        return appticsDB.safeDbCall { this.getUserWithAppticsId(appticsUserId) }
    }

    override suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo? {
        return appticsDB.safeDbCall { this.getUserWithRowId(rowId) }
    }

    override suspend fun getOrgTrackingStatus(): Boolean {
        // With no current user, tracking is reported as on.
        val user = getCurrentUser() ?: return true

        return user.isCustomerTracked
    }

    override suspend fun addOrgTrackingStatus(isTracked: Boolean, userInfoJson: AppticsUserInfo?) {
        userInfoJson?.let {
            // The passed object is changed in place, and only users with an org get the flag
            // saved; for others the call does nothing.
            if (it.orgId.isNotEmpty()) {
                it.isCustomerTracked = isTracked

                appticsDB.safeDbCall { this.saveOrgTrackingStatus(userInfoJson) }
            }
        }
    }

    override suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String) {
        withContext(Dispatchers.IO) {
            // Setting fromOldSDK makes the next syncUser call the backend even if everything else
            // is already synced.
            val user = appticsDB.safeDbCall { getUserWithAppticsIdForMarking(appticsUserId) }
            user?.apply {
                fromOldSDK = true
                appticsDB.safeDbCall { markUserIdAsObtainedFromOldSdkUpdate(this@apply) }
            }
        }
    }

    /** Sync **/

    override suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean): AppticsResponse {
        return withContext(Dispatchers.IO) {
            userMutex.withLock {
                val syncResponse = syncUser(userRowId)

                // Only one retry is made, with forceJwtRefresh set, and its response is returned
                // whatever its status.
                if (syncResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    val retryResponse = syncUser(userRowId, true)

                    if (notifyUserChange) {
                        // listener is notified whether or not the sync succeeded; the result
                        // returned is the same with or without a listener.
                        listener?.onUserChange() ?: return@withContext retryResponse
                    }

                    return@withContext retryResponse
                }

                if (notifyUserChange) {
                    listener?.onUserChange() ?: return@withContext syncResponse
                }

                return@withContext syncResponse
            }
        }
    }

    private suspend fun syncUser(userRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val user = getUserWithRowId(userRowId)
                ?: return@withContext AppticsResponse.apiFailureResponse()

            val userProperties: JSONObject? = user.userProperties?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    DebugLogger.error("AppticsUser: Error parsing user properties JSON", e)
                    null
                }
            }

            // optLong gives 0 for a missing key, so rows without properties count as synced, with
            // 0 <= 0.
            val propLastSyncedTime = userProperties?.optLong("lastSyncedTime") ?: 0L
            val propUpdatedTime = userProperties?.optLong("updatedTime") ?: 0L

            // The sync is skipped when the user already has a backend id, no property changed
            // since the last sync, any org has been resolved to a backend org id, and the row is
            // not marked from the old SDK. For example, updatedTime 500 with lastSyncedTime 500
            // skips, but updatedTime 700 makes it sync.
            if (user.appticsUserId.isNotEmpty() && propUpdatedTime <= propLastSyncedTime &&
                (user.orgId.isBlank() || user.appticsOrgId.isNotBlank()) && !user.fromOldSDK
            ) {
                return@withContext AppticsResponse.dummySuccessResponse()
            }

            // Offline returns a failure, and nothing is saved, so a later call checks the same row
            // again.
            if (!isConnected(context)) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            // With no device info, a success is reported but the row is left unsynced.
            val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                ?: return@withContext AppticsResponse.dummySuccessResponse()

            // An empty device id falls through to the dummy success at the end.
            if (deviceInfo.deviceId.isNotEmpty()) {
                val deviceId = deviceInfo.deviceId

                // forceJwtRefresh is true only on the retry from syncUserWithRetry; if no token is
                // available the sync fails.
                val bearerToken = appticsJwtManager.getBearerToken(deviceId, forceJwtRefresh)
                    ?: return@withContext AppticsResponse.apiFailureResponse()

                val requestBody = JSONObject().apply {
                    put("status", 1)
                    // The version stored when the user was added takes priority, and the app's
                    // current version is used only if it is blank.
                    if (user.appVersionId.isNotBlank()) {
                        put("appversionid", user.appVersionId)
                    } else {
                        put("appversionid", getAppVersionId(context))
                    }
                    if (user.orgId.isNotBlank()) {
                        put("customergroupid", user.orgId)
                    }
                    put("mam", user.userId)
                    // Properties are sent only when they changed since the last sync, so unchanged
                    // properties are not uploaded again.
                    if (propUpdatedTime > propLastSyncedTime && userProperties != null) {
                        put("userproperties", validateAndBuildUserProperties(userProperties))
                    }
                }

                // Any throwable from encoding or the network call, or a null result, becomes a
                // plain API failure.
                val response = try {
                    val encodedPayloadString = getJwtEncodedPayloadString(context, requestBody.toString())
                    val mapId = deviceInfo.appticsMapId
                    val apid = deviceInfo.appticsApid
                    val frameworkId = deviceInfo.appticsFrameworkId
                    val appVersionId = deviceInfo.appticsAppVersionId
                    val request = AppticsHttpService.registerUserWithOrgId(
                        "Bearer $bearerToken",
                        mapId,
                        apid,
                        deviceId,
                        payload = encodedPayloadString,
                        zsoId = getZsoId(),
                        appId = getProjectId(),
                        frameworkId = frameworkId,
                        appVersionId = appVersionId
                    )
                    appticsNetwork.callWith(request = request)
                } catch (e: Throwable) {
                    null
                } ?: return@withContext AppticsResponse.apiFailureResponse()

                if (!response.isSuccess) return@withContext response

                // The row is read again after the request, so changes written while the request
                // was in flight, such as new properties from addUser, are kept instead of being
                // overwritten by the copy read earlier.
                val updatedUserInfo = getUserWithRowId(userRowId)
                    ?: return@withContext AppticsResponse.apiFailureResponse()

                updatedUserInfo.appticsUserId = response.dataJson.getString("userid")
                updatedUserInfo.fromOldSDK = false

                var finalBearerToken = bearerToken

                // A token returned by the backend replaces the one used for the request and is
                // stored with the user's privilege.
                if (response.dataJson.has("token")) {
                    finalBearerToken = response.dataJson.getString("token")
                }

                if (response.dataJson.has("customergroupid")) {
                    updatedUserInfo.appticsOrgId = response.dataJson.getString("customergroupid")
                }

                if (response.dataJson.has("customergrouptracking")) {
                    updatedUserInfo.isCustomerTracked = response.dataJson.getBoolean("customergrouptracking")
                }

                val userPropertiesCopy = updatedUserInfo.userProperties?.let {
                    try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                userPropertiesCopy?.let {
                    it.remove("lastSyncedTime")
                    // Stamping lastSyncedTime with the updatedTime read before the request makes
                    // only those properties count as synced; later changes are uploaded next sync.
                    it.put("lastSyncedTime", maxOf(propUpdatedTime, propLastSyncedTime))
                }
                updatedUserInfo.userProperties = userPropertiesCopy?.toString()

                // The privilege is updated before the row is saved, under the new backend user id.
                appticsJwtManager.updateUserPrivilege(deviceId, updatedUserInfo.appticsUserId, finalBearerToken)

                appticsDB.safeDbCall { saveSyncedUser(updatedUserInfo) }
                return@withContext response
            }

            return@withContext AppticsResponse.dummySuccessResponse()
        }
    }

    /** helpers **/
    private fun updateProperties(userInfo: AppticsUserInfo?, properties: AppticsUser.AppticsUserProperty): String {
        // Merges the new values into the stored "data" object: keys not passed in are kept, and
        // keys that are passed are added or replaced. For example, with stored {city:"X"} and new
        // {city:"X", plan_type:"pro"}, only plan_type is written and updatedTime is bumped.
        val userProperties = userInfo?.userProperties?.let {
            JSONObject(it)
        } ?: JSONObject()

        val dataObject = userProperties.optJSONObject("data") ?: JSONObject()
        val dataTypeObject = userProperties.optJSONObject("datatype") ?: JSONObject()

        var isModified = false

        properties.properties.forEach { (key, value) ->
            if (dataObject.has(key)) {
                if (dataObject.get(key) != value) {
                    dataObject.put(key, value)
                    // The type label is stored next to each value; an unsupported value type
                    // throws IllegalStateException out of addUser.
                    dataTypeObject.put(key, inferDataType(value))
                    isModified = true
                }
            } else {
                dataObject.put(key, value)
                dataTypeObject.put(key, inferDataType(value))
                isModified = true
            }
        }

        userProperties.remove("data")
        userProperties.remove("datatype")
        userProperties.put("data", dataObject)
        userProperties.put("datatype", dataTypeObject)

        // updatedTime moves only when a value really changed, so re-adding the same values does
        // not trigger an upload in syncUser.
        if (isModified) {
            userProperties.remove("updatedTime")
            userProperties.put("updatedTime", getCurrentTime())
        }

        return userProperties.toString()
    }

    /**
     * Maps a value to the label sent in "datatype"; only String, Number and Boolean are accepted.
     */
    private fun inferDataType(value: Any): String {
        return when (value) {
            is String -> "String"
            is Number -> "Number"
            is Boolean -> "Boolean"
            else -> throw IllegalStateException("Unsupported data type: ${value::class.java.simpleName}")
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
        return Pattern.matches(regex, email)
    }

    private fun validateAndBuildUserProperties(userProperties: JSONObject): JSONObject {
        val data: JSONObject = userProperties.optJSONObject("data") ?: JSONObject()
        val dataType: JSONObject = userProperties.optJSONObject("datatype") ?: JSONObject()

        val invalidKeys = JSONArray()
        val unprocessedKeys = JSONArray()

        val response = JSONObject().apply {
            put("data", JSONObject())
            put("datatype", JSONObject())
        }

        var propertyCount = 0
        // Every key is counted, valid or not, so in a set of 50 keys the 46th to 50th are marked
        // unprocessed whatever their content.
        for (property in data.keys()) {
            propertyCount++
            if (propertyCount > 45) { // user properties limit
                unprocessedKeys.put(property)
                continue
            }

            if (property.length > 50) { // user property key length limit
                invalidKeys.put(property)
                continue
            }

            // String values longer than 255 characters are rejected; other types have no length
            // check.
            if (data.get(property) is String && data.getString(property).length > 255 ) { // user property value length limit
                invalidKeys.put(property)
                continue
            }

            // date_of_birth is accepted only when its stored value is a Long.
            if (property == DATE_OF_BIRTH_PROP && data.get(property) !is Long) {
                invalidKeys.put(property)
                continue
            }

            // The email check runs on the value as a string, so a non-string value is judged by
            // its text form.
            if (property == EMAIL_PROP && !isValidEmail(data.getString(property))) {
                invalidKeys.put(property)
                continue
            }

            response.getJSONObject("data").put(property, data.get(property))
            // The type label is copied from the stored "datatype" object, not inferred again.
            response.getJSONObject("datatype").put(property, dataType.get(property))
        }

        // Rejected keys are reported in "message" under code 103 for invalid keys and code 102 for
        // keys past the limit, so the backend learns which keys were dropped.
        if (invalidKeys.length() > 0 || unprocessedKeys.length() > 0) {
            response.put("message", JSONArray())
            if (invalidKeys.length() > 0) {
                val invalid = JSONObject().apply {
                    put("code", 103)
                    put("keys", invalidKeys)
                }
                response.getJSONArray("message").put(invalid)
            }
            if (unprocessedKeys.length() > 0) {
                val unprocessed = JSONObject().apply {
                    put("code", 102)
                    put("keys", unprocessedKeys)
                }
                response.getJSONArray("message").put(unprocessed)
            }
        }

        // If the built object serializes to more than 18000 characters, all properties are dropped
        // and only a code 104 message is sent.
        if (response.toString().length > 18 * 1000) {
            return JSONObject().apply {
                put("message", JSONArray().apply {
                    put(JSONObject().apply {
                        put("code", 104)
                    })
                })
            }
        }

        return response
    }

    companion object {
        /**
         * Returns null when there are no stored properties or they fail to parse; otherwise it
         * returns only the "data" values, without types or timestamps.
         */
        fun getPropertiesFromUserInfo(userInfo: AppticsUserInfo): AppticsUser.AppticsUserProperty? {
            var userProperties: JSONObject? = null

            try {
                userInfo.userProperties?.let {
                    userProperties = JSONObject(it)
                }
            } catch (e: Exception) {
                DebugLogger.error("AppticsUser: Error parsing user properties JSON", e)
            }

            return userProperties?.let {
                val dataObject = it.optJSONObject("data") ?: JSONObject()

                val properties = mutableMapOf<String, Any>()
                for (key in dataObject.keys()) {
                    properties[key] = dataObject.get(key)
                }

                AppticsUser.AppticsUserProperty(properties)
            }
        }

        /**
         * Property keys recognised by the SDK; of these, only DATE_OF_BIRTH_PROP and EMAIL_PROP
         * get extra checks in validateAndBuildUserProperties.
         */
        const val FIRST_NAME_PROP = "first_name"
        const val LAST_NAME_PROP = "last_name"
        const val COMPANY_NAME_PROP = "company_name"
        const val PLAN_TYPE_PROP = "plan_type"
        const val CITY_PROP = "city"
        const val COUNTRY_PROP = "country"
        const val GEO_LOCATION_PROP = "geo_location"
        const val REGION_PROP = "region"
        const val GENDER_PROP = "gender"
        const val DATE_OF_BIRTH_PROP = "date_of_birth"
        const val CONTACT_NUMBER_PROP = "contact_number"
        const val EMAIL_PROP = "email_address"
        const val TIMEZONE_PROP = "timezone"
        const val LANGUAGE_PROP = "language"
        const val ENGAGEMENT_SCORE_PROP = "engagement_score"
    }
}
