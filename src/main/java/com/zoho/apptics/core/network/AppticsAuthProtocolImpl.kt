/*
 * Wraps a caller-supplied request with authentication. It loads the device and optional user by
 * row id, gets a bearer token from the JWT manager, and passes the network, token, device and user
 * to the request lambda. The first path syncs device and user beforehand, resets on invalid-data
 * or invalid-attempt responses, and retries once with a forced token refresh when the session
 * expires. The second path uses stored values and a locally preferred token without syncing. Both
 * run on the IO dispatcher and return a generic API failure whenever a required piece is missing.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defines functions which will help in network request
 */
internal class AppticsAuthProtocolImpl(
    private val appticsNetwork: AppticsNetwork,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticResetManager: ResetApptics
) : AppticsAuthProtocol {

    /**
     * A device counts as valid only when its model, OS version, time zone and device type ids all
     * differ from -1 and its device id is non-empty.
     */
    private fun isValidDevice(deviceInfo: AppticsDeviceInfo): Boolean {
        return deviceInfo.let {
            val isValidDevice =
                it.modelId != -1L && it.osVersionId != -1L && it.deviceId.isNotEmpty() &&
                        it.timeZoneId != -1L && it.deviceTypeId != -1L
            isValidDevice
        }
    }

    override suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse = withContext(Dispatchers.IO) {
        var appticsResponse: AppticsResponse

        val passedDeviceInfo =
            appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
                ?: return@withContext AppticsResponse.apiFailureResponse()

        // Device sync must succeed first, and a failed sync response goes back to the caller
        // unchanged.
        appticsDeviceManager.syncDeviceWithRetry().let { response ->
            if (!response.isSuccess) {
                return@withContext response
            }
        }

        var userInfo: AppticsUserInfo? = null
        // A userRowId of -1 means there is no user, so no user sync happens and userInfo stays
        // null.
        if (userRowId != -1) {
            appticsUserManager.syncUserWithRetry(userRowId).let { response ->
                if (!response.isSuccess) {
                    return@withContext response
                }
            }
            userInfo = appticsUserManager.getUserWithRowId(userRowId)
        }


        // The current device is the default, and the row-id device replaces it only if it is
        // valid, so a stored row with modelId -1 is ignored.
        var deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
            ?: return@withContext AppticsResponse.apiFailureResponse()
        if (isValidDevice(passedDeviceInfo)) {
            deviceInfo = passedDeviceInfo
        }

        // This only checks that meta JSON can be built; the JSON itself is thrown away.
        deviceInfo.asMetaJson() ?: return@withContext AppticsResponse.apiFailureResponse()

        // Requests with a user authenticate with the device id, and anonymous requests use the
        // anonymous id.
        val idForToken = if (userRowId != -1) {
            deviceInfo.deviceId
        } else deviceInfo.anonymousId

        var token = appticsJwtManager.getBearerToken(idForToken) ?: return@withContext AppticsResponse.apiFailureResponse()
        appticsResponse = networkRequest(appticsNetwork, token, deviceInfo, userInfo)

        // The reset runs, but the failed response is still what the caller gets.
        if (!appticsResponse.isSuccess && (appticsResponse.statusCode == AppticsResponse.StatusCodes.INVALID_DATA || appticsResponse.statusCode == AppticsResponse.StatusCodes.INVALID_ATTEMPT)) {
            appticResetManager.reset()
        }
        // On session expiry the token is fetched again with forceUpdate and the request is retried
        // exactly once, and the retry's result is returned whether it succeeds or not.
        if (!appticsResponse.isSuccess && appticsResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
            val idForToken = if (userRowId != -1) {
                deviceInfo.deviceId
            } else deviceInfo.anonymousId
            appticsJwtManager.getBearerToken(idForToken, forceUpdate = true).let {
                token = it ?: return@withContext AppticsResponse.apiFailureResponse()
            }
            appticsResponse =
                networkRequest(appticsNetwork, token, deviceInfo, userInfo)
        }
        appticsResponse
    }

    override suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse = withContext(Dispatchers.IO) {
        // There is no fallback to the current device here, so an invalid stored device fails at
        // once.
        val deviceInfo: AppticsDeviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
            ?: return@withContext AppticsResponse.apiFailureResponse()

        if (!isValidDevice(deviceInfo)) {
            return@withContext AppticsResponse.apiFailureResponse()
        }

        var userInfo: AppticsUserInfo? = null
        if (userRowId != -1) {
            userInfo = appticsUserManager.getUserWithRowId(userRowId)
            // A user with an empty apptics id, or with an org id but a blank apptics org id, is
            // rejected. A missing user row passes with null userInfo.
            if (userInfo?.appticsUserId?.isEmpty() == true) {
                return@withContext AppticsResponse.apiFailureResponse()
            }
            if (userInfo != null && !userInfo.orgId.isNullOrBlank() && userInfo.appticsOrgId.isBlank()) {
                return@withContext AppticsResponse.apiFailureResponse()
            }
        }

        val idForToken = if (userRowId != -1) {
            deviceInfo.deviceId
        } else deviceInfo.anonymousId

        // No reset or expiry retry follows, so the response is returned as it is.
        val token = appticsJwtManager.getBearerToken(idForToken, preferLocalToken = true)
            ?: return@withContext AppticsResponse.apiFailureResponse()

        networkRequest(appticsNetwork, token, deviceInfo, userInfo)
    }
}
