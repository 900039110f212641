/*
 * Uploads one file as a multipart attachment to the feedback named by the entity's feedbackId and
 * returns what network.callWith gives back. The request carries a bearer token, the device map,
 * apid, framework and app version ids, and the global zsoId and projectId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId

import java.io.File

internal class SendAttachmentRequest(private val attachmentFile: File, private val feedbackEntity: FeedbackEntity) {
    suspend operator fun invoke(
        network: AppticsNetwork,
        authtoken: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?
    ): AppticsResponse {
        val formData = AppticsRequest.AppticsMultiPartFormData(
            "attachment", attachmentFile.name, "image/*", attachmentFile
        )
        val request = AppticsHttpService.addAttachment(
            "Bearer $authtoken",
            deviceInfo.appticsMapId,
            deviceInfo.appticsApid,
            feedbackEntity.feedbackId,
            zsoId,
            projectId,
            formData,
            deviceInfo.appticsFrameworkId,
            deviceInfo.appticsAppVersionId
        )
        return network.callWith(request = request)
    }
}
