/*
 * Wraps the SMS campaign endpoints of a portal as suspend calls that each return the
 * NetworkService result unchanged. Every method appends a portal-scoped path to the base URL and
 * sends the workspace id in the X-CAMPAIGNS-WORKSPACE header. It then hands the URL, the matching
 * response serializer and an optional string body to the GET, POST, PUT or DELETE variant of
 * NetworkService. Campaign fields travel either as query parameters copied from a HashMap or as a
 * raw string body. The class has no mutable state beyond its two injected dependencies.
 */
package com.zoho.ma.data.sms.create

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import org.json.JSONObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

/**
 * Holds no per-call state, so one instance can serve concurrent calls as far as this class is
 * concerned.
 */
class CRUDSmsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    /**
     * Issues a GET for the portal's connected SMS services, with no query parameters and no body.
     */
    suspend fun getIntegrations(portalId: String, workspaceId: String): ApiResult<Success<SmsIntegrationsResponse>, Error> {
        // Parsing and rebuilding with no changes yields the same string, so the builder adds
        // nothing here.
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/integrations/sms/connected_services").buildUpon().toString()
        // Each method builds its own one-entry header map; the workspace id is passed through
        // exactly as given.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url = url,
            deserializer = SmsIntegrationsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Creates the campaign with a POST whose fields are all query parameters, and no body argument
     * is passed.
     */
    suspend fun createCampaign(portalId: String, workspaceId: String, params: HashMap<String, String>): ApiResult<Success<CreateSMSCampaignResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // HashMap iteration order is unspecified, so the query order can vary between runs; an
        // empty map sends no query string. appendQueryParameter encodes each key and value, so
        // "Spring sale" becomes "Spring%20sale".
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        return networkService.postV2(
            url = url.toString(),
            deserializer = CreateSMSCampaignResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the sender ids for one campaign; the campaign id is placed in the path as given.
     */
    suspend fun getSenderIds(portalId: String, workspaceId: String, campaignId: String): ApiResult<Success<SenderIdsResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/from").buildUpon().toString()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url = url,
            deserializer = SenderIdsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Uses the same testsms path as addTestPhoneNumber; GET lists the stored numbers and POST adds
     * one.
     */
    suspend fun getTestNumbers(portalId: String, workspaceId: String): ApiResult<Success<TestPhoneNumberGetResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/testsms").buildUpon().toString()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url = url,
            deserializer = TestPhoneNumberGetResponse.serializer(),
            headers = headers
        )
    }

    suspend fun addTestPhoneNumber(portalId: String, workspaceId: String, testPhoneNumber: String): ApiResult<Success<TestSmsResponse>, Error> {
        val builder = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/testsms").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // The number goes into the query string and is encoded there, unlike sendTestSms, which
        // puts it in the path.
        builder.appendQueryParameter("test_phone_number", testPhoneNumber)

        return networkService.postV2(
            url = builder.toString(),
            deserializer = TestSmsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * The phone number is concatenated into the path and is not encoded by this method before
     * Uri.parse.
     */
    suspend fun sendTestSms(portalId: String, workspaceId: String, campaignId: String, phoneNumber: String): ApiResult<Success<SendTestSmsResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/testsms/$phoneNumber").buildUpon().toString()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // PUT with no body; the campaign id and number in the path fully describe the request.
        return networkService.putV2(
            url = url,
            deserializer = SendTestSmsResponse.serializer(),
            headers = headers
        )
    }

    suspend fun updateSmsContent(portalId: String, workspaceId: String, campaignId: String, jsonContent: JSONObject): ApiResult<Success<UpdateSmsContentResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/content").buildUpon().toString()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // The JSON is serialised with JSONObject.toString() and sent as the request body.
        return networkService.putV2(
            url = url,
            deserializer = UpdateSmsContentResponse.serializer(),
            body = jsonContent.toString(),
            headers = headers
        )
    }

    /**
     * Targets the same path as deleteSmsCampaign; PUT updates the campaign from the given query
     * parameters, while DELETE removes it.
     */
    suspend fun updateCampaignNameAndGateWay(portalId: String, workspaceId: String, campaignId: String, params: HashMap<String, String>): ApiResult<Success<UpdateSmsCampaignNameGatewayResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        return networkService.putV2(
            url = url.toString(),
            deserializer = UpdateSmsCampaignNameGatewayResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Follows the same query-parameter PUT pattern as createCampaign, on the schedule action path.
     */
    suspend fun scheduleCampaign(portalId: String, workspaceId: String, campaignId: String, params: HashMap<String, String>): ApiResult<Success<ScheduleCampaignResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/action/schedule").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        return networkService.putV2(
            url = url.toString(),
            deserializer = ScheduleCampaignResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Sends the campaign through the send action; it shares SendSMSCampaignResponse with
     * sendForReviewCampaign.
     */
    suspend fun sendCampaign(portalId: String, workspaceId: String, campaignId: String, params: HashMap<String, String>): ApiResult<Success<SendSMSCampaignResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/action/send").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        return networkService.putV2(
            url = url.toString(),
            deserializer = SendSMSCampaignResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Uses the reviewandlaunch action path and the same parameter handling as sendCampaign.
     */
    suspend fun sendForReviewCampaign(portalId: String, workspaceId: String, campaignId: String, params: HashMap<String, String>): ApiResult<Success<SendSMSCampaignResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/action/reviewandlaunch").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        return networkService.putV2(
            url = url.toString(),
            deserializer = SendSMSCampaignResponse.serializer(),
            headers = headers
        )
    }

    suspend fun deleteSmsCampaign(portalId: String, workspaceId: String, campaignId: String): ApiResult<Success<DeleteSMSCampaignResponse>, Error> {
        // The builder is kept only for toString(); no parameters are added.
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId").buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.deleteV2(
            url = url.toString(),
            deserializer = DeleteSMSCampaignResponse.serializer(),
            headers = headers
        )
    }

    /**
     * The recipients string is sent verbatim as the PUT body, so the caller must format it as the
     * endpoint expects.
     */
    suspend fun updateRecipients(portalId: String, workspaceId: String, campaignId: String, recipients: String): ApiResult<Success<UpdateRecipientsResponse>, Error> {
        val url = Uri.parse(baseUrlProvider.baseUrl + "/$portalId/smscampaigns/$campaignId/recipients").buildUpon().toString()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url = url,
            deserializer = UpdateRecipientsResponse.serializer(),
            body = recipients,
            headers = headers
        )
    }
}
