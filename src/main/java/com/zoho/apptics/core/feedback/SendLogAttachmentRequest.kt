/*
 * Uploads one log or diagnostics attachment file to the feedback's feedbackId. It builds a
 * multipart part from the attachment's fileUri path and sends it through addAttachment with the
 * same id parameters as SendAttachmentRequest.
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

internal class SendLogAttachmentRequest(private val attachment: AttachmentEntity, private val feedbackEntity: FeedbackEntity) {
    suspend operator fun invoke(
        network: AppticsNetwork,
        authtoken: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?
    ): AppticsResponse {

        val fd = if (attachment.isLogFile) {
            // fileUri is passed straight to File as a path, not parsed as a URI.
            val logFile = File(attachment.fileUri)
            AppticsRequest.AppticsMultiPartFormData("logfile_compressed", "logfile.txt", "text/*", logFile)
        } else {
            val dynFile = File(attachment.fileUri)
            AppticsRequest.AppticsMultiPartFormData("dyninfo_compressed", "dyninfo.txt", "text/*", dynFile)
        }

        val request = AppticsHttpService.addAttachment(
            "Bearer $authtoken",
            deviceInfo.appticsMapId,
            deviceInfo.appticsApid,
            feedbackEntity.feedbackId,
            zsoId,
            projectId,
            fd,
            deviceInfo.appticsFrameworkId,
            deviceInfo.appticsAppVersionId
        )
        return network.callWith(request = request)
    }

}
