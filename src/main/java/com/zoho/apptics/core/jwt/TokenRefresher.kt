/*
 * Renews the SDK's JWT bearer token and stores the new one. refreshToken drives the flow: it
 * builds a JSON body, clears and persists the current authToken, calls the token API and passes
 * the response to processResponse. processResponse saves a non-empty token with its fetch time, or
 * resets the SDK on INVALID_DATA or INVALID_ATTEMPT. The body carries either the session token
 * from the current JWT payload, re-encrypted, or the encrypted UUID of the last synced device when
 * there is no token or it can't be decrypted. The jwtInfo passed in is changed in place and
 * written back through jwtDao.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRandomUUID
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes
import com.zoho.apptics.core.rsaDecrypt
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class TokenRefresher(
  private val context: Context,
  private val appticsDB: AppticsDBWrapper,
  private val featureFlags: FeatureFlags,
  private val appticsNetwork: AppticsNetwork,
  private val preferences: SharedPreferences,
  private val appticsResetManager: ResetApptics
) {

  /**
   * Any failure becomes apiFailureResponse, so callers always get a response object: a missing
   * stored random UUID, any throwable while building or sending the request, or a null network
   * result.
   */
  private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
    val deviceRandomUUID = getRandomUUID(preferences)?.let { rsaEncrypt(context, it) }

    if (deviceRandomUUID == null) {
      return AppticsResponse.apiFailureResponse()
    }
    return try {

      val payload = getJwtEncodedPayloadString(context, requestBody.toString())
      val request = AppticsHttpService.getBearerToken(
        getMapId(context),
        getApId(context), deviceRandomUUID, payload,
        zsoId = getZsoId(),
        projectId = getProjectId(),
        getFrameworkId(context),
        getAppVersionId(context)
      )
      appticsNetwork.callWith(request = request)
    } catch (t: Throwable) {
      null
    } ?: AppticsResponse.apiFailureResponse()
  }

  /**
   * Anonymous JWTs look the device up by mappedIdForRefresh, others by mappedDeviceId. A null
   * result means no device row, and callers then skip the request.
   */
  private suspend fun findDeviceInfo(jwtInfo: AppticsJwtInfo): AppticsDeviceInfo? {
    val deviceInfoId = if (jwtInfo.isAnonymous) jwtInfo.mappedIdForRefresh else jwtInfo.mappedDeviceId

    return appticsDB.safeDbCall { it.deviceDao.getDeviceInfoWithAppticsDeviceId(deviceInfoId) }
  }

  /**
   * Returns null when no last-synced device UUID exists. For a non-anonymous JWT, an id is sent
   * only if its user record exists and isn't flagged fromOldSDK, and "userids" is left out if no
   * id qualifies. For example, ids [a, b] with b flagged send [a].
   */
  private suspend fun addUuidAndUsers(jwtInfo: AppticsJwtInfo, requestBody: JSONObject): JSONObject? {
    val uuid = appticsDB.safeDbCall { it.deviceDao.getUuidForLastSyncedDevice() } ?: return null

    requestBody.put("uuid", rsaEncrypt(context, uuid))

    if (jwtInfo.isAnonymous) {
      requestBody.put("deviceid", jwtInfo.mappedIdForRefresh)
      requestBody.put("anondeviceid", jwtInfo.mappedDeviceId)
      requestBody.put("time", jwtInfo.anonymousIdTime)
    } else {
      requestBody.put("deviceid", jwtInfo.mappedDeviceId)
      if (jwtInfo.mappedUserIds.isNotEmpty()) {
        val userIdsJsonArray = JSONArray()
        jwtInfo.mappedUserIds.forEach { userid ->
          val userDetails = AppticsCoreGraph.appticsUserManager.getUserWithAppticsId(userid)
          if (userDetails != null && !userDetails.fromOldSDK) {
            userIdsJsonArray.put(userid)
          }
        }
        if (userIdsJsonArray.length() > 0) {
          requestBody.put("userids", userIdsJsonArray)
        }
      }
    }
    return requestBody
  }

  @Throws
  private suspend fun buildRefreshBody(jwtInfo: AppticsJwtInfo): JSONObject? {
    val requestBody = JSONObject()
    requestBody.put("appversionid", getAppVersionId(context))
    requestBody.put("aaid", getAaId(context))
    val authToken = jwtInfo.authToken
    if (authToken == "") {
      // no auth token, the device hasn't synced yet
      // check for presence of the deviceid, if present we have to send device context
      findDeviceInfo(jwtInfo) ?: return null
      return addUuidAndUsers(jwtInfo, requestBody)
    } else {
      // The JWT's middle dot-separated segment is the payload. A token without a dot makes index 1
      // throw, and getRefreshTokenRequestBody turns that into null.
      val payload = String(Base64.decode(authToken.split(".")[1], Base64.URL_SAFE))
      val payloadObject = JSONObject(payload)
      // If the session token can't be decrypted, this falls back to the device-context body used
      // when there is no token.
      val tempSessionToken = rsaDecrypt(context, payloadObject.getString("sessionToken")) ?: return findDeviceInfo(jwtInfo)?.let {
        addUuidAndUsers(
          jwtInfo,
          requestBody
        )
      }
      requestBody.put("sessionToken", rsaEncrypt(context, tempSessionToken))
      if (jwtInfo.isAnonymous) {
        requestBody.put("deviceid", jwtInfo.mappedIdForRefresh)
        requestBody.put("anondeviceid", jwtInfo.mappedDeviceId)
        requestBody.put("time", jwtInfo.anonymousIdTime)
      } else {
        requestBody.put("deviceid", jwtInfo.mappedDeviceId)
        // On this path every mapped id is sent, and the old-SDK flag isn't checked.
        if (jwtInfo.mappedUserIds.isNotEmpty()) {
          val userIdsJsonArray = JSONArray()
          jwtInfo.mappedUserIds.forEach {
            userIdsJsonArray.put(it)
          }
          requestBody.put("userids", userIdsJsonArray)
        }
      }
    }
    return requestBody
  }

  @Throws
  suspend fun getRefreshTokenRequestBody(jwtInfo: AppticsJwtInfo): JSONObject? = withContext(Dispatchers.IO) {
    return@withContext try {
      buildRefreshBody(jwtInfo)
    } catch (t: Throwable) {
      null
    }
  }

  @Throws
  suspend fun processResponse(responseJson: AppticsResponse, jwtInfo: AppticsJwtInfo): String? {
    return withContext(Dispatchers.IO) {
      if (responseJson.isSuccess) {
        // Anonymous JWTs read "anon_token" and others read "token". An empty string is returned as
        // is, and storage isn't touched.
        val token = (if (jwtInfo.isAnonymous) responseJson.dataJson.optString("anon_token") else responseJson.dataJson.optString("token"))
        if (token.isNotEmpty()) {
          jwtInfo.apply {
            this.fetchedTimeInMillis = getCurrentTime()
            this.authToken = token
            appticsDB.safeDbCall {
              it.jwtDao.update(jwtInfo)
            }
          }
        }
        token
      } else if (responseJson.statusCode == StatusCodes.INVALID_DATA || responseJson.statusCode == StatusCodes.INVALID_ATTEMPT) {
        appticsResetManager.reset()
        null
      } else {
        null
      }
    }
  }

  @Throws
  suspend fun refreshToken(jwtInfo: AppticsJwtInfo): String? {
    return withContext(Dispatchers.IO) {
      val refreshTokenRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
      // The old token is cleared and stored before the call. Every later body built for this
      // jwtInfo therefore takes the no-token path and carries the device UUID instead of a session
      // token.
      jwtInfo.authToken = ""
      appticsDB.safeDbCall { it.jwtDao.update(jwtInfo) }
      val response = callFetchTokenApi(refreshTokenRequestBody)
      if (response.statusCode == StatusCodes.INVALID_DATA) {
        // mark numeric user ids and retry without them
        var isDataDeleted = false
        // Ids that parse as Long are flagged as old-SDK ids. The retry body comes from
        // addUuidAndUsers, which drops flagged users. For example, ids ["123", "u1"] retry with
        // only "u1", if its user record exists.
        jwtInfo.mappedUserIds.forEach {
          try {
            it.toLong()
            // numeric ids are marked as obtained from the old SDK
            AppticsCoreGraph.appticsUserManager.markUserIdAsObtainedFromOldSDK(it)
            isDataDeleted = true
          } catch (t: Exception) {
          }
        }
        // Only one retry is made, and only if at least one id was flagged. Otherwise the first
        // INVALID_DATA response goes to processResponse, which resets the SDK.
        if (isDataDeleted) {
          val retryRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
          val retryResponse = callFetchTokenApi(retryRequestBody)
          return@withContext processResponse(retryResponse, jwtInfo)
        } else {
          return@withContext processResponse(response, jwtInfo)
        }
      } else if (response.statusCode == StatusCodes.REFRESH_TOKEN_EXPIRED) {
        // The expired case is retried once with a freshly built body, which now holds the device
        // UUID because authToken was cleared above.
        val refreshTokenRequestBody = getRefreshTokenRequestBody(jwtInfo) ?: return@withContext null
        val response = callFetchTokenApi(refreshTokenRequestBody)
        return@withContext processResponse(response, jwtInfo)
      } else {
        return@withContext processResponse(response, jwtInfo)
      }
    }
  }
}
