package com.zoho.ma.data.campaignsV3

import com.zoho.ma.base.AppError
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.ABInfoResponseModel
import com.zoho.ma.data.campaignsV3.responsemodel.AllRecipientCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.GetBatchesResponse
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.util.DateTimeContract

class CampaignsRepository(
    private val campaignApi: CampaignsApi,
    private val campaignLocalDatabase: CampaignsDatabase
) {


    /**
     * Resolved from Koin when the repository is built, so a DateTimeContract must already be
     * registered.
     */
    private val dateTimeContract: DateTimeContract = ToolkitComponent.getKoin().get()

    /**
     * Mutates the campaign in place, filling date and time from each ISO string; first is taken as
     * the date and second as the time.
     */
    private suspend fun setCampaignDateTime(v: CampaignV3) {
        v.apply {
            createdDateIso.run {
                dateTimeContract.getDateAndTimeFromIso(this).apply {
                    createdDate = first
                    createdTime = second
                }
            }
            updatedDateIso.run {
                dateTimeContract.getDateAndTimeFromIso(this).apply {
                    updatedDate = first
                    updatedTime = second
                }
            }
        }
    }

    suspend fun cloneCampaign(orgId: String, zuid: String, campaignId: String) {
        return
    }

    suspend fun createCampaign() {
        return
    }

    suspend fun deleteCampaign(orgId: String, campaignId: String, userId: String): ApiResult =
        campaignApi.deleteCampaign(orgId, campaignId, userId)


    suspend fun getABInfo(
        type: RequestType,
        orgId: String,
        campaignId: String,
        userId: String,
        collector: suspend (ApiResult) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}

            RequestType.NETWORK_ONLY -> {
                when (val data = campaignApi.getABInfo(orgId, campaignId, userId)) {
                    is ApiResultSuccess -> {
                        // The API must wrap an ABInfoResponseModel in Success; any other shape
                        // throws ClassCastException instead of reaching the collector.
                        val posts = (data.value as Success<*>).data as ABInfoResponseModel
                        // The result is tagged NETWORK_ONLY so collectors can tell it apart from
                        // cached data.
                        val result = Success(posts.campaignDetail, RequestType.NETWORK_ONLY)
                        collector(ApiResultSuccess(result))
                    }

                    is ApiFailure ->
                        collector(ApiFailure(data.error))
                }
            }
            // The database branch emits nothing, so the collector receives exactly one result,
            // from the network, unless that branch starts emitting.
            RequestType.DATABASE_AND_NETWORK -> {
                getABInfo(
                    RequestType.DATABASE_ONLY,
                    orgId,
                    campaignId,
                    userId,
                    collector
                )
                getABInfo(
                    RequestType.NETWORK_ONLY,
                    orgId,
                    campaignId,
                    userId,
                    collector
                )
            }
        }

    }

    suspend fun getAdvancedCampaignDetail(
        orgId: String,
        campaignId: String,
        userId: String
    ): ApiResult {
        return campaignApi.getAdvancedCampaignDetail(orgId, campaignId, userId)
    }


    suspend fun getAllRecipientCount(
        type: RequestType,
        orgId: String,
        campaignId: String,
        userId: String,
        collector: suspend (ApiResult) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}

            RequestType.NETWORK_ONLY -> {
                when (val data = campaignApi.getAllRecipientCount(orgId, campaignId, userId)) {

                    is ApiResultSuccess -> {
                        // Same contract as getABInfo: the success value must be Success wrapping
                        // an AllRecipientCountResponse, or the cast throws.
                        val posts = (data.value as Success<*>).data as AllRecipientCountResponse
                        val result = Success(posts.campaignDetail, RequestType.NETWORK_ONLY)
                        collector(ApiResultSuccess(result))
                    }

                    is ApiFailure ->
                        collector(ApiFailure(data.error))

                }

            }
            RequestType.DATABASE_AND_NETWORK -> {
                getAllRecipientCount(
                    RequestType.DATABASE_ONLY,
                    orgId,
                    campaignId,
                    userId,
                    collector
                )
                getAllRecipientCount(
                    RequestType.NETWORK_ONLY,
                    orgId,
                    campaignId,
                    userId,
                    collector
                )
            }
        }

    }


    suspend fun getBatches(
        type: RequestType,
        orgId: String,
        campaignKey: String,
        userId: String
    ): ApiResult {
        return when (type) {

            // Batches are not cached locally.
            RequestType.DATABASE_ONLY -> {
                // Batches are never read from local storage, so this branch always answers with a
                // failure and never calls the API.
                ApiFailure(AppError())
            }
            RequestType.NETWORK_ONLY -> {
                // Here the API's success value must itself be a GetBatchesResponse, not a Success
                // wrapper as in the other calls, or the cast throws.
                when(val r = campaignApi.getBatches(orgId, campaignKey,userId)){
                    is ApiResultSuccess ->{ApiResultSuccess(value = Success((r.value as GetBatchesResponse).batchDetail,type) )}
                    is ApiFailure -> ApiFailure(r.error)
                }

            }
            // The database result is discarded; the block's value, and so the return value, is the
            // network result alone.
            RequestType.DATABASE_AND_NETWORK -> {
                getBatches(
                    RequestType.DATABASE_ONLY,
                    orgId,
                    campaignKey,
                    userId
                )
                getBatches(
                    RequestType.NETWORK_ONLY,
                    orgId,
                    campaignKey,
                    userId
                )
            }
        }
    }

}
