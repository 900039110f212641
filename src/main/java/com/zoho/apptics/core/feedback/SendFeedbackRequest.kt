/*
 * Sends one feedback entity to the server. A JSON body holding the device meta and the parsed
 * feedInfo is gzipped through gzippedString, and a non-empty guest MAM is RSA-encrypted. Identity
 * fields are chosen by whether userInfo is present. The result is whatever network.callWith
 * returns for the built request.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId

import org.json.JSONObject

internal class SendFeedbackRequest(
    private val feedbackEntity: FeedbackEntity,
    private val manager: FeedbackManagerImpl
) {
    suspend operator fun invoke(
        network: AppticsNetwork,
        authToken: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?,
    ): AppticsResponse {

        val json = JSONObject()
        // The !! throws if asMetaJson returns null, which stops the send before any request is
        // built.
        val metaJson = deviceInfo.asMetaJson()!!
        json.put("meta", metaJson)
        json.put("feedinfo", JSONObject(feedbackEntity.feedInfoJson))
        // An empty guestMam is sent as null rather than encrypted.
        val encryptedGuestMam =
            if (feedbackEntity.guestMam.isNotEmpty()) rsaEncrypt(manager.context, feedbackEntity.guestMam) else null

        // When userInfo is present, deviceId and userId are sent, and orgId only if it is not
        // blank. When userInfo is null, only anonymousId comes from deviceInfo, while deviceId,
        // orgId and userId are all null.
        val deviceId = if (userInfo != null) deviceInfo.deviceId else null
        val orgId = if (userInfo != null && userInfo.appticsOrgId.isNotBlank()) userInfo.appticsOrgId else null
        val anonymousId = if (userInfo == null) deviceInfo.anonymousId else null
        val userId = userInfo?.appticsUserId
        val compressedMetaInfo = gzippedString(manager.context, json.toString())
        // The parameter after the guest MAM is left at its default value.
        val req = AppticsHttpService.addFeedback(
            "Bearer $authToken",
            deviceInfo.appticsMapId,
            deviceInfo.appticsApid,
            encryptedGuestMam,
            deviceId = deviceId,
            anonymousId = anonymousId,
            orgId = orgId,
            userId = userId,
            body = compressedMetaInfo,
            zsoId = zsoId,
            projectId = projectId,
            frameworkId = deviceInfo.appticsFrameworkId,
            appVersionId = deviceInfo.appticsAppVersionId
        )
        return network.callWith(request = req)
    }

}
