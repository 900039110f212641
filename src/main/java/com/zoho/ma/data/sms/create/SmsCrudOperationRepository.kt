/*
 * Builds request payloads for SMS campaign operations and hands them to the injected CRUDSmsApi,
 * returning its ApiResult unchanged. Campaign creation and the basic-settings update turn nullable
 * parameter objects into string maps in which only the fields that are set become keys. The
 * content update sends a JSONObject, while the recipients update sends its JSONObject as a
 * serialized string. The remaining methods pass their arguments straight through. Callers should
 * note that some methods take orgId first and others take authToken first.
 */
package com.zoho.ma.data.sms.create

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONArray
import org.json.JSONObject

class SmsCrudOperationRepository(private val smsCRUDAPI: CRUDSmsApi) {


    /**
     * With null params the map stays empty and the API is still called. For example,
     * CreateSmsCampaignParams("Promo", "gw") produces only sms_campaign_name=Promo and
     * sms_gateway=gw.
     */
    suspend fun createCampaign(
        org_id: String,
        auth_token: String,
        createSmsCampaignParams: CreateSmsCampaignParams? = null
    ): ApiResult<Success<Any>, Error> {
        val params = HashMap<String, String>()
        createSmsCampaignParams?.apply {
            params["sms_gateway"] = gateway
            params["sms_campaign_name"] = campName
            // The optional fields are added only when they are non-null, so the API never receives
            // null values.
            folderId?.let { params["folder_id"] = it }
            smsCampaignType?.let { params["sms_campaign_type"] = smsCampaignType }
        }
        return smsCRUDAPI.createCampaign(org_id, auth_token, params)
    }


    suspend fun addTestPhoneNumber(
        authToken: String,
        orgId: String, campId: String
    ): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.addTestPhoneNumber(authToken, orgId, campId)
    }


    suspend fun updateSmsContent(
        authToken: String, orgId: String,
        campId: String,
        updateSmsContentParams: UpdateSmsContentParams
    ): ApiResult<Success<Any>, Error> {
        // Booleans are put as JSON booleans, not strings. The campId field of the params object is
        // not used here.
        val jsonObj = JSONObject()
        jsonObj.put("content", updateSmsContentParams.content)
        jsonObj.put("dlt_template_id", updateSmsContentParams.unSubscribedUrl)
        jsonObj.put("add_unsubscribe", updateSmsContentParams.addUnSubscribe)
        jsonObj.put("unsubscribe_text", updateSmsContentParams.unSubscribeText)
        return smsCRUDAPI.updateSmsContent(authToken, orgId, campId, jsonObj)
    }


    suspend fun getIntegrations(orgId: String, authToken: String): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.getIntegrations(orgId, authToken)

    }

    suspend fun updateRecipients(
        authToken: String, orgId: String, campId: String, data: RecipientsViewItem
    ): ApiResult<Success<Any>, Error> {

        // A missing group becomes an empty array, so all four keys are always present. For
        // example, if only lists is set, then segments, tags and custom_segments are each sent as
        // [].
        val lists = data.lists ?: JSONArray()
        val segments = data.segments ?: JSONArray()
        val tags = data.tags ?: JSONArray()
        val customSegments = data.customSegments ?: JSONArray()
        val recipients = JSONObject()
        recipients.put("lists", lists)
        recipients.put("segments", segments)
        recipients.put("tags", tags)
        recipients.put("custom_segments", customSegments)
        val jsonObj = JSONObject()
        jsonObj.put("recipients", recipients)
        // The exclude flag is always sent as false, whatever the input item holds.
        jsonObj.put("exclude_enabled", false)
        // Unlike updateSmsContent, this method passes the payload to the API as a JSON string
        // rather than as a JSONObject.
        return smsCRUDAPI.updateRecipients(authToken, orgId, campId, jsonObj.toString())

    }

    suspend fun getTestNumbers(auth_token: String, org_id: String): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.getTestNumbers(auth_token, org_id)
    }

    suspend fun sendTestSms(
        authToken: String, orgId: String,
        campId: String, mobileNumber: String
    ): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.sendTestSms(authToken, orgId, campId, mobileNumber)
    }

    /**
     * The caller builds the send payload, and the map is forwarded without any checks.
     */
    suspend fun sendSmsCampaign(
        orgId: String, authToken: String, campId: String,
        data: HashMap<String, String>
    ): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.sendCampaign(orgId, authToken, campId, data)
    }

    suspend fun sendForReviewSmsCampaign(
        orgId: String, authToken: String, campId: String,
        data: HashMap<String, String>
    ): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.sendForReviewCampaign(orgId, authToken, campId, data)
    }

    suspend fun getSenderIds(orgId: String,
                             authToken: String,
                             campId: String) : ApiResult<Success<Any>, Error>{
        return smsCRUDAPI.getSenderIds(orgId, authToken, campId)
    }

    /**
     * Each of the three fields is optional. If updateBasicParams is null or all of its fields are
     * null, an empty map is still sent.
     */
    suspend fun updateCampaignNameAndGateWay(
        authToken: String,
        orgId: String, campId: String,
        updateBasicParams: UpdateBasicParams?
    ): ApiResult<Success<Any>, Error> {
        val data = HashMap<String, String>()
        updateBasicParams?.apply {
            folderId?.let { data["folder_id"] = it }
            campName?.let { data["sms_campaign_name"] = it }
            gateWay?.let { data["sms_gateway"] = it }
        }
        return smsCRUDAPI.updateCampaignNameAndGateWay(authToken, orgId, campId, data)
    }

    suspend fun scheduleCampaign(
        authToken: String,
        orgId: String,
        campId: String,
        data: HashMap<String,String>
    ): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.scheduleCampaign(authToken, orgId, campId,data)
    }

    suspend fun deleteSmsCampaign(authToken: String, org_id: String, campId: String): ApiResult<Success<Any>, Error> {
        return smsCRUDAPI.deleteSmsCampaign(authToken, org_id, campId)
    }


    /**
     * The typed input for updateSmsContent. All of its fields are non-null, so every JSON key is
     * always written.
     */
    data class UpdateSmsContentParams(
        val content: String, val unSubscribedUrl: String,
        val addUnSubscribe: Boolean, val unSubscribeText: String, val campId: String,
    )

    /**
     * Any subset of these fields may be given to change only those settings.
     */
    class UpdateBasicParams(
        val campName: String? = null, val gateWay: String? = null,
        val folderId: String? = null
    )

    /**
     * campName and gateway are mandatory
     */
    class CreateSmsCampaignParams(
        val campName: String,
        val gateway: String,
        val folderId: String? = null,
        val smsCampaignType: String? = null
    )
}
