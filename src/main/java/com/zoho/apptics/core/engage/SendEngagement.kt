/*
 * Uploads one stored engagement batch. It attaches device meta to the payload, gzips it, reads the
 * row's retry count and attempt timestamps, and builds either a legacy or a current request. After
 * the network call it records the sync time on the row. The caller supplies the auth token, device
 * info and an optional user, and that user decides which identity fields are sent.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId
import org.json.JSONObject

internal suspend fun AppticsEngagementManagerImpl.sendEngagement(payload: JSONObject, engagementRowId: Int, appticsNetwork: AppticsNetwork, authToken: String, appticsDeviceInfo: AppticsDeviceInfo, userInfo: AppticsUserInfo?): AppticsResponse {
    // asMetaJson() is force-unwrapped, so a null meta throws before anything is compressed or
    // sent.
    payload.put("meta", appticsDeviceInfo.asMetaJson()!!)
    val jsonPayload = context.gzippedString(payload.toString())
    // The row's retry count and first and last attempt timestamps are read here, and they travel
    // with the request; a null model sends them as null.
    val engagementCollectedTimestampModel = updateAndGetEngagementData(engagementRowId)
    // The time is taken before the network call, so the stored sync timestamp marks when the send
    // began.
    val timestampLimit = currentTime
    val expertMode = AppticsModule.isDebugViewEnabled
    authToken.let { auth ->
        val authTokenValue = "Bearer $auth"
        val apid = appticsDeviceInfo.appticsMapId
        val appid = appticsDeviceInfo.appticsApid
        // With a user, the device id, user id and a non-blank org id are sent. Without a user,
        // only the anonymous id identifies the sender.
        val device = userInfo?.let { appticsDeviceInfo.deviceId }
        val anonymous = if (userInfo == null) appticsDeviceInfo.anonymousId else null
        val org = if (userInfo == null || userInfo.appticsOrgId.isBlank()) null else userInfo.appticsOrgId
        val user = userInfo?.appticsUserId
        val versionId = appticsDeviceInfo.appticsAppVersionId
        val frameGuid = appticsDeviceInfo.appticsFrameworkId
        val retryCount = engagementCollectedTimestampModel?.retryCount
        val firstAttemptTimestamp = engagementCollectedTimestampModel?.firstAttemptTimestamp
        val lastAttemptTimestamp = engagementCollectedTimestampModel?.lastAttemptTimestamp
        // isLegacyApiTracking looks at the payload to pick the endpoint; both branches pass the
        // same arguments.
        val request = if (isLegacyApiTracking(payload)) {
            AppticsHttpService.sendLegacyApiEngagements(expertMode, authTokenValue, apid, appid, deviceId = device, anonymousId = anonymous, orgId = org, userId = user, body = jsonPayload, zsoId = zsoId, projectId = projectId, frameworkId = frameGuid, appVersionId = versionId, retryCount = retryCount, firstAttemptTimestamp = firstAttemptTimestamp, lastAttemptTimestamp = lastAttemptTimestamp)
        } else {
            AppticsHttpService.sendEngagements(expertMode, authTokenValue, apid, appid, deviceId = device, anonymousId = anonymous, orgId = org, userId = user, body = jsonPayload, zsoId = zsoId, projectId = projectId, frameworkId = frameGuid, appVersionId = versionId, retryCount = retryCount, firstAttemptTimestamp = firstAttemptTimestamp, lastAttemptTimestamp = lastAttemptTimestamp)
        }
        val appticsResponse = appticsNetwork.callWith(request = request)
        // The sync timestamp is written whatever the response holds, since the response is not
        // inspected before this call.
        updatePreviousSyncEngagementStatsTimestampToDatabase(engagementRowId, timestampLimit)
        return appticsResponse
    }
}
