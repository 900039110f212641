/*
 * Routes recipient requests for SMS reports, email reports, lists, segments and journeys to four
 * API classes, with lists and segments sharing contactContainerRecipientApi. Each method passes
 * its JSON body through unchanged and returns the API's result typed as Success<Any>. Callers must
 * therefore know which response type to expect for each source.
 */
package com.zoho.ma.data.report

import org.json.JSONObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class RecipientAssociatedRepository(
    private val smsReportsApi: SMSAssociationRecipientsApi,
    private val emailReportsApi: EmailAssociatedRecipientsApi,
    private val contactContainerRecipientApi: ContactContainerRecipientApi,
    private val journeyRecipientApi: JourneyAssociatedRecipientApi
) {

    suspend fun getAssociatedSmsRecipient(
        reportId: String,
        campaignId: String,
        zuid: String,
        workspaceId: String,
        body: JSONObject
    ): ApiResult<Success<Any>, Error> {
        // The argument names match SMSAssociationRecipientsApi, so reportId becomes the last path
        // segment of the SMS report URL.
        return smsReportsApi.getRecipients(
            reportId = reportId,
            campaignId = campaignId,
            zuid = zuid,
            workspaceId = workspaceId,
            body = body
        )
    }

    suspend fun getAssociatedEmailRecipient(
        reportId: String,
        campaignId: String,
        zuid: String,
        workspaceId: String,
        body: JSONObject
    ): ApiResult<Success<Any>, Error> {
        // reportId is passed as emailActivityType and zuid as portalId.
        return emailReportsApi.getRecipients(
            emailActivityType = reportId,
            campaignId = campaignId,
            portalId = zuid,
            workspaceId = workspaceId,
            body = body
        )
    }

    suspend fun getAssociatedListRecipient(
        listId:String,
        zuid: String,
        workspaceId: String,
        body: JSONObject
    ): ApiResult<Success<Any>, Error> {
        // Here zuid fills the campaignId parameter; the segment request below does the same.
        return contactContainerRecipientApi.getListAssociatedRecipient(
            listId = listId,
            campaignId = zuid,
            workspaceId = workspaceId,
            body = body
        )
    }

    suspend fun getAssociatedSegmentRecipient(
        segmentId:String,
        zuid: String,
        workspaceId: String,
        body: JSONObject
    ): ApiResult<Success<Any>, Error> {
        return contactContainerRecipientApi.getSegmentAssociatedRecipient(
            segmentId = segmentId,
            campaignId = zuid,
            workspaceId = workspaceId,
            body = body,
        )
    }

    suspend fun getAssociatedJourneyRecipient(
        journeyId: String,
        zuid: String,
        workspaceId: String,
        body: JSONObject
    ): ApiResult<Success<Any>, Error> {
        // Returns ContactContainerRecipientResponse under the Success<Any> type shared by this
        // class.
        return journeyRecipientApi.getRecipients(
            journeyId = journeyId,
            zuid = zuid,
            workspaceId = workspaceId,
            body = body
        )
    }
}
