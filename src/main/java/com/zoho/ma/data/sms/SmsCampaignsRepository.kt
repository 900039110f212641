/*
 * Sends SMS campaign requests to SmsCampaignsApi and returns each result either directly or
 * through a suspend collector callback passed in by the caller. Methods that take a RequestType
 * call the network only for NETWORK_ONLY and return without emitting anything for the other two
 * types. The detail lookup unwraps the response model to its inner campaign before emitting it.
 * The originator update turns view items into a JSON body before sending it.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import org.json.JSONArray
import org.json.JSONObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess

class SmsCampaignsRepository(
    private val smsCampaignsListApi: SmsCampaignsApi,
    private val smsCampaignsDatabase: SmsCampaignsDatabase
) {
    val TAG ="IEHRER"

    suspend fun getSmsCampaignsList(
        type: RequestType, portalId: String, userId: String, pageNo: Int, rowCount: Int,
        groupBy: SmsCampaignsListResponse.SortBy, sortOrder: SortOrder, dynamicGroupBy: String?, categoryId: String?,
        searchFilter: String?, flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        // The `when` picks the source from RequestType, and whatever ApiResult the API returns
        // goes to flowCollector unchanged, success or error.
        val smsCampaignListlResponse = when (type) {
            RequestType.NETWORK_ONLY -> smsCampaignsListApi.fetchSmsCampaignsList(
                portalId, userId, pageNo, rowCount, groupBy, sortOrder,dynamicGroupBy,categoryId,searchFilter
            )

            // This returns early, so for DATABASE_ONLY and DATABASE_AND_NETWORK the collector is
            // never called and the caller gets no emission.
            RequestType.DATABASE_ONLY -> return

            RequestType.DATABASE_AND_NETWORK -> return
        }
        flowCollector(smsCampaignListlResponse)
    }

    suspend fun getSmsCampaignDetail(
        type: RequestType,
        portalId: String,
        userId: String,
        campaignId: String,
        flowCollector: suspend (ApiResult<Any, Error>) -> Unit
    ){
        val smsCampaignDetail = when (type) {
            RequestType.NETWORK_ONLY -> smsCampaignsListApi.getSMSCampaignDetail(portalId,userId,campaignId)

            RequestType.DATABASE_ONLY -> return

            RequestType.DATABASE_AND_NETWORK -> return

        }
        // Only a successful result is reshaped. Any other ApiResult goes to the collector
        // unchanged in the else branch.
        if(smsCampaignDetail is ApiResultSuccess){
            // This assumes the success value is a Success whose data is a
            // SmsCampaignsDetailResponseModel. If either cast fails, a ClassCastException is
            // thrown instead of anything being emitted.
            val detailResponseModel: SmsCampaignsDetailResponseModel = (smsCampaignDetail.value as Success<*>).data as SmsCampaignsDetailResponseModel
            val detailResponse :SMSCampaignDetailResponse = detailResponseModel.smsCampaign

            // The inner smsCampaign is wrapped again, so collectors get the
            // SMSCampaignDetailResponse itself and not the outer response model.
            val detailApiResultSuccess : ApiResult<SMSCampaignDetailResponse, Error> = ApiResultSuccess( detailResponse)
            // The cast widens the result to ApiResult<Any, Error> to match the callback's
            // parameter type.
            flowCollector(detailApiResultSuccess as ApiResult<Any, Error>)
        }else{
            flowCollector(smsCampaignDetail)
        }

    }

    suspend fun deleteSmsCampaign(campaignId: String) {

    }

    suspend fun deleteAllSmsCampaigns() {

    }

    private suspend fun insertCampaignDetail(smsCampaignDetailResponse: SMSCampaignDetailResponse) {

    }

    /**
     * This and the next few getters forward their arguments straight to the API and return its
     * result without caching or transforming it.
     */
    suspend fun getSmsCredits(portalId: String, userId: String): ApiResult<Success<Any>, Error>{
        return smsCampaignsListApi.getSmsCredits(portalId, userId)
    }

    suspend fun getFromDetails(portalId: String, userId: String, campaignId: String): ApiResult<Success<Any>, Error>{
        return smsCampaignsListApi.getFromDetails(portalId, userId, campaignId)
    }
    /**
     * Builds {"country_originators":[...]} with one array entry per view item, in list order. For
     * example, one item becomes
     * [{"country_code":c,"originator_details":{"originator_type":t,"is_10dlc_verified_number":v,"originator_name":n,"originator_id":i}}].
     * An empty list sends an empty array.
     */
    suspend fun updateFromDetails(portalId: String, userId: String, campaignId: String, originatorDetails: ArrayList<OriginatorViewItem>): ApiResult<Success<Any>, Error>{
        var jsonObject = JSONObject()
        var jsonArray = JSONArray()
        originatorDetails.forEach {originatorViewItem ->
            var jObjectOriginatorDetails = JSONObject().apply {
                // With org.json, putting a null value removes the key, so any null field is left
                // out of that item's originator_details object.
                put("originator_type", originatorViewItem.originatorType)
                put("is_10dlc_verified_number", originatorViewItem.is10DlcVerified)
                put("originator_name", originatorViewItem.originatorName)
                put("originator_id", originatorViewItem.originatorId)
            }
            // The country code sits beside the nested originator details object, not inside it.
            var jObjectCountryOriginatorDetails = JSONObject().apply {
                put("country_code", originatorViewItem.countryCode)
                put("originator_details", jObjectOriginatorDetails)
            }
            jsonArray.put(jObjectCountryOriginatorDetails)
        }
        // The array is attached only after every item has been added, and the whole object becomes
        // the request body.
        jsonObject.put("country_originators",jsonArray)
        return smsCampaignsListApi.updateFromDetails(portalId, userId, campaignId, jsonObject)
    }


    suspend fun getSmsRecipientCount(portalId: String, userId: String, campaignId: String): ApiResult<Success<Any>, Error>{
        return smsCampaignsListApi.getSMSCampaignRecipientCounts(portalId, userId, campaignId)
    }

    suspend fun getSmsEstimatedCount(portalId: String, userId: String, campaignId: String): ApiResult<Success<Any>, Error>{
        return smsCampaignsListApi.getSmsEstimatedCount(portalId, userId, campaignId)
    }

    suspend fun getSmsReport(portalId: String, userId: String, campaignId: String): ApiResult<Success<Any>, Error>{
        return smsCampaignsListApi.getSMSCampaignReports(portalId, userId, campaignId)
    }

    /**
     * Same pattern as the list fetch: the delivery stats come from the network only for
     * NETWORK_ONLY and are passed to the collector unchanged.
     */
    suspend fun getDeliveryStat(type: RequestType, portalId: String, userId: String, campaignId: String, flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit){
        val deliveryStatsResponse = when (type) {
            RequestType.NETWORK_ONLY -> smsCampaignsListApi.getDeliveryStats(portalId, userId, campaignId)

            RequestType.DATABASE_ONLY -> return

            RequestType.DATABASE_AND_NETWORK -> return
        }
        flowCollector(deliveryStatsResponse)
    }

    /**
     * Click history follows the same rule: it is fetched only for NETWORK_ONLY, and the other
     * request types return with no emission.
     */
    suspend fun getClickHistory(type: RequestType, portalId: String, userId: String, campaignId: String, flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit){
        val clickHistoryResponse = when (type) {
            RequestType.NETWORK_ONLY -> smsCampaignsListApi.getClickHistory(portalId, userId, campaignId)

            RequestType.DATABASE_ONLY -> return

            RequestType.DATABASE_AND_NETWORK -> return
        }
        flowCollector(clickHistoryResponse)
    }
    /**
     * Location history also calls the collector exactly once for NETWORK_ONLY and never for the
     * other request types.
     */
    suspend fun getLocationHistory(type: RequestType, portalId: String, userId: String, campaignId: String, flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit){
        val locationHistory = when (type) {
            RequestType.NETWORK_ONLY -> smsCampaignsListApi.getLocationHistory(portalId, userId, campaignId)

            RequestType.DATABASE_ONLY -> return

            RequestType.DATABASE_AND_NETWORK -> return
        }
        flowCollector(locationHistory)
    }
}
