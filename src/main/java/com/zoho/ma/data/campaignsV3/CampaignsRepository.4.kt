package com.zoho.ma.data.campaignsV3

import apiresult.ApiFailure
import apiresult.ApiResult
import apiresult.ApiResultSuccess
import com.zoho.ma.base.AppError
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.DomainStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportEnvelope
import com.zoho.ma.data.campaignsV3.responsemodel.EmailStatsResponse
import com.zoho.ma.domain.campaignV3.model.EmailStats
import com.zoho.ma.domain.campaignV3.model.EmailStatsOverTimeDataModel

/**
 * Unwraps CampaignsApi responses and tags network results as RequestType.NETWORK_ONLY.
 */
class CampaignsRepository(private val campaignApi: CampaignsApi) {

    // Database lookups emit nothing; the combined mode runs the database step, then the network step.
    suspend fun getDomainStats(
        type: RequestType,
        id: String,
        fromDate: String,
        toDate: String,
        collector: suspend (ApiResult<*>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> Unit
            RequestType.NETWORK_ONLY -> {
                when (val response = campaignApi.getDomainStats(id, fromDate, toDate)) {
                    is ApiResultSuccess -> {
                        // Here the success value is the DomainStatsResponse itself, not a Success
                        // wrapper as in the email calls, so the casts differ between endpoints.
                        val statResponse = (response.value as DomainStatsResponse)
                        collector(
                            ApiResultSuccess(
                                Success(
                                    statResponse.domainReports,
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }
                    is ApiFailure -> {
                        // Failures from this endpoint are cast to AppError, while the email
                        // endpoints cast to Error.
                        collector(ApiFailure(response.value as AppError))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getDomainStats(RequestType.DATABASE_ONLY, id, fromDate, toDate, collector)
                getDomainStats(RequestType.NETWORK_ONLY, id, fromDate, toDate, collector)
            }
        }
    }

    /**
     * The ecommerce calls return the API result unchanged, with no unwrapping or tagging.
     */
    suspend fun getEcommerceConversionStat(id: String, fromDate: String, toDate: String) =
        campaignApi.getConversionStat(id, fromDate, toDate)

    suspend fun getEcommerceProductStat(id: String, fromDate: String, toDate: String) =
        campaignApi.getProductStats(id, fromDate, toDate)

    suspend fun getEcommerceStats(id: String, fromDate: String, toDate: String) =
        campaignApi.getEcommerceStats(id, fromDate, toDate)

    suspend fun getEcommerceTimeLineStats(id: String, fromDate: String, toDate: String) =
        campaignApi.getEcommerceTimeLineStats(id, fromDate, toDate)

    suspend fun getEmailCampaignReportV3(
        campaignId: String,
        startDate: String,
        endDate: String,
        zoneId: String
    ): ApiResult<*> =
        when (val response = campaignApi.getEmailCampaignReportV3(
            campaignId, startDate, endDate, zoneId
        )) {
            is ApiResultSuccess -> {
                // The success value is a Success whose data holds the envelope. A null reports
                // list throws here rather than producing an ApiFailure.
                val envelope = (response.value as Success<*>).data as EmailCampaignReportEnvelope
                ApiResultSuccess(
                    Success(envelope.reports!!, RequestType.NETWORK_ONLY)
                )
            }
            is ApiFailure -> ApiFailure(response.value as Error)
        }

    // Database lookups emit nothing; the combined mode runs the database step, then the network step.
    suspend fun getEmailStats(
        type: RequestType,
        id: String,
        fromDate: String,
        toDate: String,
        collector: suspend (ApiResult<*>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> Unit
            RequestType.NETWORK_ONLY -> {
                when (val response = campaignApi.getEmailStats(id, fromDate, toDate)) {
                    is ApiResultSuccess -> {
                        val statResponse = (response.value as Success<*>).data as EmailStatsResponse
                        // Only the first report is read, so an empty emailStatsReport throws
                        // IndexOutOfBoundsException instead of emitting a failure.
                        val emailStatReports = statResponse.emailStatsReport[0]
                        // Each point is a row whose first two entries become EmailStats, so [[a,
                        // b], [c, d]] gives EmailStats(a, b) and EmailStats(c, d). A row shorter
                        // than two entries throws.
                        val clicks = emailStatReports.clicks.map { EmailStats(it[0], it[1]) }
                        val opens = emailStatReports.opens.map { EmailStats(it[0], it[1]) }
                        collector(
                            ApiResultSuccess(
                                Success(
                                    EmailStatsOverTimeDataModel(opens, clicks),
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }
                    is ApiFailure -> {
                        collector(ApiFailure(response.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getEmailStats(RequestType.DATABASE_ONLY, id, fromDate, toDate, collector)
                getEmailStats(RequestType.NETWORK_ONLY, id, fromDate, toDate, collector)
            }
        }
    }
}
