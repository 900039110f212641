/*
 * Turns CampaignsApi responses for campaign lists, details, reports and statistics into ApiResult
 * values. On the success side each holds a Success that carries the unwrapped inner payload and a
 * RequestType tag. Most read methods take a RequestType: the network branch calls the API once and
 * hands the mapped success or the failure to a suspending callback or FlowCollector. In most of
 * them the combined mode runs the database branch first and then the network branch, against the
 * same receiver. Several methods return results directly, and campaign objects are mutated in
 * place, using a Koin-provided DateTimeContract, before emission.
 */
package com.zoho.ma.data.campaignsV3

import com.zoho.ma.base.AppError
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.ABInfoResponseModel
import com.zoho.ma.data.campaignsV3.responsemodel.AllRecipientCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.GetBatchesResponse
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.util.DateTimeContract
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignDetailResponse
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignReportResponse
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.campaignsV3.filter.CampaignListRequest
import com.zoho.ma.data.campaignsV3.responsemodel.DomainStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportEnvelope
import com.zoho.ma.data.campaignsV3.responsemodel.EmailStatsResponse
import com.zoho.ma.domain.campaignV3.model.EmailStats
import com.zoho.ma.domain.campaignV3.model.EmailStatsOverTimeDataModel
import com.zoho.ma.data.campaignsV3.responsemodel.EngagementStatusResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EstimatedCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.LocationStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.NonMarketingCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.TestVariationResponse
import com.zoho.ma.domain.campaignV3.model.SenderAddressResponse
import com.zoho.ma.domain.campaignV3.model.SenderDetail
import com.zoho.ma.domain.campaignV3.model.NonMarketingCount
import com.zoho.ma.domain.campaignV3.model.TestVariationModel
import com.zoho.ma.domain.campaignV3.model.CtorCountReports
import com.zoho.ma.data.campaignsV3.responsemodel.WebBrowserResponse
import com.zoho.ma.data.campaignsV3.responsemodel.WinnerDetailResponseModel
import com.zoho.ma.domain.campaignV3.model.CmpReportStats
import com.zoho.ma.domain.campaignV3.model.ValidateCampaignResponse
import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull
import kotlinx.coroutines.flow.FlowCollector
import org.koin.mp.KoinPlatform

/**
 * The API client is the source of every fetch here; each network pass calls its callback or
 * collector at most once, with either the mapped success or the original failure value.
 */
class CampaignsRepository(
    private val campaignApi: CampaignsApi,
    private val campaignLocalDatabase: CampaignsDatabase
) {


    /**
     * Resolved from the global Koin container when the repository is constructed, so Koin must
     * already be started with a DateTimeContract definition or construction throws; the same
     * instance serves setCampaignDateTime and getFormattedDateAndMillis.
     */
    private val dateTimeContract: DateTimeContract = KoinPlatform.getKoin().get()

    /**
     * Overwrites the created and updated date/time fields of the given campaign in place:
     * getDateAndTimeFromIso returns a pair whose first element becomes the date field and second
     * the time field. getCampaignDetail calls this before emitting, so its collector receives a
     * campaign with these fields already set.
     */
    private suspend fun setCampaignDateTime(v: CampaignV3) {
        v.apply {
            createdDateIso.run {
                dateTimeContract.getDateAndTimeFromIso(this).apply {
                    createdDate = first
                    createdTime = second
                }
            }
            // Same split as above, applied to the update timestamp; the two conversions are
            // independent, so the result of one does not feed the other.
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

    /**
     * Passes the API result straight through with no RequestType handling or unwrapping; the
     * success payload is whatever CampaignsApi returns, typed as Any?.
     */
    suspend fun deleteCampaign(orgId: String, campaignId: String, userId: String): ApiResult<Any?, Error> =
        campaignApi.deleteCampaign(orgId, campaignId, userId)


    /**
     * In network mode the API success is unwrapped twice, first to Success and then to
     * ABInfoResponseModel, and only its campaignDetail reaches the collector, tagged NETWORK_ONLY.
     * A failure is re-wrapped with the same error value. The database branch does nothing, so the
     * collector is called once per network pass.
     */
    suspend fun getABInfo(
        type: RequestType,
        orgId: String,
        campaignId: String,
        userId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}

            RequestType.NETWORK_ONLY -> {
                when (val data = campaignApi.getABInfo(orgId, campaignId, userId)) {
                    is ApiResultSuccess -> {
                        // Both casts are unchecked; if the API hands back a different payload
                        // type, a ClassCastException is thrown here and nothing reaches the
                        // collector.
                        val posts = (data.value as Success<*>).data as ABInfoResponseModel
                        val result = Success(posts.campaignDetail, RequestType.NETWORK_ONLY)
                        collector(ApiResultSuccess(result))
                    }

                    is ApiFailure ->
                        collector(ApiFailure(data.value))
                }
            }
            // Combined mode recurses with the two single-source types in order; since the database
            // pass emits nothing, the collector sees exactly one result, from the network pass.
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

    /**
     * Returns the API result as is; unlike most readers here it takes no RequestType and no
     * callback, so the caller handles success and failure itself.
     */
    suspend fun getAdvancedCampaignDetail(
        orgId: String,
        campaignId: String,
        userId: String
    ): ApiResult<Success<Any>, Error> {
        return campaignApi.getAdvancedCampaignDetail(orgId, campaignId, userId)
    }


    /**
     * Follows the same shape as getABInfo: only the network pass emits, unwrapping the payload to
     * AllRecipientCountResponse and forwarding its campaignDetail tagged NETWORK_ONLY.
     */
    suspend fun getAllRecipientCount(
        type: RequestType,
        orgId: String,
        campaignId: String,
        userId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}

            RequestType.NETWORK_ONLY -> {
                when (val data = campaignApi.getAllRecipientCount(orgId, campaignId, userId)) {

                    is ApiResultSuccess -> {
                        val posts = (data.value as Success<*>).data as AllRecipientCountResponse
                        val result = Success(posts.campaignDetail, RequestType.NETWORK_ONLY)
                        collector(ApiResultSuccess(result))
                    }

                    is ApiFailure ->
                        collector(ApiFailure(data.value))

                }

            }
            // The database call returns without emitting, so the later network call is the only
            // one that reaches the collector.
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


    /**
     * Returns its result rather than calling back; on success the value holds batchDetail from
     * GetBatchesResponse, tagged with the type passed in.
     */
    suspend fun getBatches(
        type: RequestType,
        orgId: String,
        campaignKey: String,
        userId: String
    ): ApiResult<Success<Any>, Error> {
        return when (type) {

            // Batches are not cached locally.
            RequestType.DATABASE_ONLY -> {
                // A database request yields a failure carrying a default AppError, not an empty
                // success, so a caller asking only for local data always gets ApiFailure.
                ApiFailure(AppError())
            }
            RequestType.NETWORK_ONLY -> {
                // Here r.value is cast straight to GetBatchesResponse without first unwrapping a
                // Success; the tag is the incoming type, which is NETWORK_ONLY on this branch.
                when(val r = campaignApi.getBatches(orgId, campaignKey,userId)){
                    is ApiResultSuccess ->{ApiResultSuccess(value = Success((r.value as GetBatchesResponse).batchDetail,type) )}
                    is ApiFailure -> ApiFailure(r.value)
                }

            }
            // Both recursive calls run, but a block used as a when branch yields its last
            // expression, so only the network result is returned and the database ApiFailure from
            // the first call is computed and dropped.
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


    /**
     * Loads one campaign's detail. The response's campaignDetail is converted by
     * getCampaignDetailDataModel, and the campaign inside that model has its date and time fields
     * filled before the model is emitted tagged NETWORK_ONLY.
     */
    suspend fun getCampaignDetail(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        // A database-only request emits nothing and returns at once, which also makes the first
        // recursive call in the combined branch a no-op.
        if (type == RequestType.DATABASE_ONLY) return
        if (type == RequestType.DATABASE_AND_NETWORK) {
            getCampaignDetail(RequestType.DATABASE_ONLY, portalId, workspaceId, campaignId, collector)
            getCampaignDetail(RequestType.NETWORK_ONLY, portalId, workspaceId, campaignId, collector)
            // Without this return the network fetch below would run again after the recursive
            // network pass, calling the API twice and emitting two results.
            return
        }
        when (val result = campaignApi.getCampaignDetail(portalId, workspaceId, campaignId)) {
            is ApiResultSuccess -> {
                val campaign = (result.value.data as CampaignDetailResponse).campaignDetail.getCampaignDetailDataModel()
                // Fills createdDate, createdTime, updatedDate and updatedTime on the campaign
                // object inside the model, so the emitted value already carries the converted
                // values.
                setCampaignDateTime(campaign.campaign)
                Success(campaign, RequestType.NETWORK_ONLY).let {
                   collector(ApiResultSuccess(it))
                }
            }
            is ApiFailure -> collector(ApiFailure(result.value))
        }
    }

    /**
     * Structured like getCampaignDetail with early returns; the network pass emits campaignReport
     * from CampaignReportResponse without further mapping.
     */
    suspend fun getCampaignReports(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        if (type == RequestType.DATABASE_ONLY) return
        if (type == RequestType.DATABASE_AND_NETWORK) {
            getCampaignReports(
                RequestType.DATABASE_ONLY,
                portalId,
                workspaceId,
                campaignId,
                collector
            )
            getCampaignReports(
                RequestType.NETWORK_ONLY,
                portalId,
                workspaceId,
                campaignId,
                collector
            )
            // Stops here so the network request below is not issued a second time after the
            // recursive network pass.
            return
        }
        when (val result = campaignApi.getCampaignReports(portalId, workspaceId, campaignId)) {
            is ApiResultSuccess -> {
                Success(
                    (result.value.data as CampaignReportResponse).campaignReport,
                    RequestType.NETWORK_ONLY
                ).let {
                    collector(ApiResultSuccess(it))
                }
            }
            is ApiFailure -> collector(ApiFailure(result.value))
        }
    }


    // Loads campaigns and their delivery and device stats from the network and
    // passes each result to the given callback.
    suspend fun getCampaigns(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        request: CampaignListRequest,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        // Only the network branch touches the API; the combined branch runs the database pass
        // first and the network pass second, so the collector gets one emission, from the network
        // pass.
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                // request carries the paging position; its fromIndex decides below whether an
                // empty page counts as no data.
                val campaignsResult = campaignApi.getCampaigns(zuid, orgId, request)

                // A failed request skips the empty-page check and the stat resolution; its error
                // goes straight to the collector.
                when (campaignsResult) {
                    is ApiResultSuccess -> {
                        val cResponse = campaignsResult.value.data
                        val campaigns = cResponse.campaigns

                        // An empty result is a failure only on the first page: fromIndex 0 with no
                        // campaigns emits ApiFailure(NoDataError()), while fromIndex 20 with no
                        // campaigns emits a success holding the empty list.
                        if (campaigns.isEmpty() && request.fromIndex == 0 ) {
                            flowCollector.invoke(ApiFailure(NoDataError()))
                        } else {
                            // Resolves open and click counts onto each campaign in place before
                            // emission, so the collector sees opensCountResolved and
                            // clicksCountResolved already set wherever the stats could be decoded.
                            setCampaignReportStat(campaigns)
                            flowCollector.invoke(
                                ApiResultSuccess(
                                    Success(
                                        cResponse.campaigns,
                                        requestType
                                    )
                                )
                            )

                        }

                    }

                    is ApiFailure -> {
                        flowCollector.invoke(ApiFailure(campaignsResult.value))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getCampaigns(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    request,
                    flowCollector
                )
                getCampaigns(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    request,
                    flowCollector
                )
            }
        }
    }

    /**
     * The API result is already typed, so deliveryReport is read without a cast and emitted tagged
     * NETWORK_ONLY; a failure keeps its original error value.
     */
    suspend fun getDeliveryStats(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        campaignKey: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                val statsAsResult =
                    campaignApi.getDeliveryStats(
                        zuid,
                        orgId,
                        campaignKey
                    )

                when (statsAsResult) {
                    is ApiResultSuccess -> {
                        val stats = statsAsResult.value.data

                        flowCollector.invoke(
                            ApiResultSuccess(
                                Success(
                                    stats.deliveryReport,
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }

                    is ApiFailure -> {
                        flowCollector.invoke(ApiFailure(statsAsResult.value))

                    }
                }
            }

            // Database pass first, network pass second; only the second calls the collector.
            RequestType.DATABASE_AND_NETWORK -> {
                getDeliveryStats(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )

                getDeliveryStats(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )
            }
        }
    }

    /**
     * Same structure as getDeliveryStats, forwarding deviceStatsReports from the typed API result.
     */
    suspend fun getDeviceStats(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        campaignKey: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                val deviceStatsAsResult =
                    campaignApi.getDeviceStats(
                        zuid,
                        orgId,
                        campaignKey
                    )

                when (deviceStatsAsResult) {
                    is ApiResultSuccess -> {
                        val deviceStats = deviceStatsAsResult.value.data

                        flowCollector.invoke(
                            ApiResultSuccess(
                                Success(
                                    deviceStats.deviceStatsReports,
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }

                    is ApiFailure -> {
                        flowCollector.invoke(ApiFailure(deviceStatsAsResult.value))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getDeviceStats(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )

                getDeviceStats(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )
            }
        }
    }


    // Database lookups emit nothing; the combined mode runs the database step, then the network step.
    suspend fun getDomainStats(
        type: RequestType,
        id: String,
        fromDate: String,
        toDate: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> Unit
            // The id and both date strings go to the API unchanged; no parsing or validation
            // happens in this method.
            RequestType.NETWORK_ONLY -> {
                when (val response = campaignApi.getDomainStats(id, fromDate, toDate)) {
                    is ApiResultSuccess -> {
                        // Unlike most siblings, response.value is cast straight to
                        // DomainStatsResponse rather than first to Success; a payload of another
                        // type throws ClassCastException.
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
                        // The failure value is narrowed to AppError before re-wrapping; an Error
                        // that is not an AppError would throw ClassCastException here.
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
     * This and the next three ecommerce calls forward id and the date range to CampaignsApi and
     * return its result unchanged; their return types are inferred from the API methods.
     */
    suspend fun getEcommerceConversionStat(id: String, fromDate: String, toDate: String) =
        campaignApi.getConversionStat(id, fromDate, toDate)

    suspend fun getEcommerceProductStat(id: String, fromDate: String, toDate: String) =
        campaignApi.getProductStats(id, fromDate, toDate)

    suspend fun getEcommerceStats(id: String, fromDate: String, toDate: String) =
        campaignApi.getEcommerceStats(id, fromDate, toDate)

    suspend fun getEcommerceTimeLineStats(id: String, fromDate: String, toDate: String) =
        campaignApi.getEcommerceTimeLineStats(id, fromDate, toDate)

    /**
     * Returns the email report directly rather than through a callback. abType may be null and is
     * passed to the API as given; on success the envelope's reports are returned tagged
     * NETWORK_ONLY.
     */
    suspend fun getEmailCampaignReportV3(
        portalId: String,
        workspaceId: String,
        campaignId: String,
        abType: String?
    ): ApiResult<Success<Any>, Error> =
        when (val response = campaignApi.getEmailCampaignReportV3(
            portalId, workspaceId, campaignId, abType
        )) {
            is ApiResultSuccess -> {
                // The !! below makes a null reports field throw NullPointerException instead of
                // producing ApiFailure, and these casts likewise throw if the payload is not a
                // Success wrapping EmailCampaignReportEnvelope.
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
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> Unit
            RequestType.NETWORK_ONLY -> {
                when (val response = campaignApi.getEmailStats(id, fromDate, toDate)) {
                    is ApiResultSuccess -> {
                        val statResponse = (response.value as Success<*>).data as EmailStatsResponse
                        // Only the first entry of emailStatsReport is read; an empty list throws
                        // IndexOutOfBoundsException.
                        val emailStatReports = statResponse.emailStatsReport[0]
                        // Each row of clicks or opens is indexed positionally: element 0 and
                        // element 1 become the two EmailStats arguments, so a row [a, b] maps to
                        // EmailStats(a, b), and a row shorter than two elements throws.
                        val clicks = emailStatReports.clicks.map { EmailStats(it[0], it[1]) }
                        val opens = emailStatReports.opens.map { EmailStats(it[0], it[1]) }
                        // EmailStatsOverTimeDataModel takes opens first and clicks second, the
                        // reverse of the order the two lists are built above.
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

    /**
     * The network pass emits engagementReports tagged NETWORK_ONLY. The API call uses named
     * arguments, so each of the three identically typed string ids binds by name and cannot be
     * swapped by reordering the call site.
     */
    suspend fun getEngagementStats(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                when (val result = campaignApi.getEngagementStats(
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as EngagementStatusResponse).engagementReports,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        collector(ApiFailure(result.value))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getEngagementStats(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
                getEngagementStats(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
            }
        }
    }

    /**
     * Same pattern as getEngagementStats; the network pass forwards campaignDetail from
     * EstimatedCountResponse.
     */
    suspend fun getEstimatedCount(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                when (val result =
                    campaignApi.getEstimatedCount(
                            campaignId = campaignId,
                            portalId = portalId,
                            workspaceId = workspaceId,
                        )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as EstimatedCountResponse).campaignDetail,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        collector(ApiFailure(result.value))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getEstimatedCount(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
                getEstimatedCount(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
            }
        }
    }

    /**
     * Formats a millisecond timestamp string as a two-line day and month label and returns it
     * together with milliseconds parsed back from that label. The input goes through toLong, so a
     * non-numeric string throws NumberFormatException.
     */
    fun getFormattedDateAndMillis(dateInMillis: String): Pair<String?, Long?> {
        // If the formatter yields no date, the elvis branch returns Pair(null, null). Otherwise
        // the text, such as 05 Mar, is parsed back with the same dd MMM pattern; that pattern has
        // no year or time of day, so the returned millis come from the label, not from the
        // original input.
        dateTimeContract.getTimeAndDateFromMillis(dateInMillis.toLong(), "dd MMM").first?.let { date ->
            val millis = dateTimeContract.getMillisFromFormattedDateString(date, "dd MMM")
            // The single space produced by the pattern is replaced by a newline, so 05 Mar becomes
            // 05 and Mar on separate lines; the millis were computed from the unmodified text.
            return Pair(
                date.replace(" ", "\n"),
                millis,
            )
        } ?: run {
            return Pair(null, null)
        }
    }

    /**
     * Follows the getEngagementStats pattern, forwarding locationStats from LocationStatsResponse
     * tagged NETWORK_ONLY.
     */
    suspend fun getLocationStats(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                when (val result =
                    campaignApi.getLocationStats(
                            campaignId = campaignId,
                            portalId = portalId,
                            workspaceId = workspaceId,
                        )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as LocationStatsResponse).locationStats,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        collector(ApiFailure(result.value))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getLocationStats(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
                getLocationStats(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    portalId = portalId,
                    workspaceId = workspaceId,
                    collector = collector,
                )
            }
        }
    }

    // Repository for campaign data fetched through CampaignsApi; the result of each
    // request is handed to a suspending callback.

    suspend fun getNonMarketingCount(
        requestType: RequestType,
        zuid: String,
        filter: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<NonMarketingCount>, Error>) -> Unit
    ) {
        // The collector is typed to Success<NonMarketingCount>, so the campaignDetail read from
        // NonMarketingCountResponse must be that type for this to compile; combined mode runs the
        // database pass, which does nothing, then the network pass.
        when (requestType) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                when (val result = campaignApi.getNonMarketingCount(zuid, filter, campaignId)) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                (result.value.data as NonMarketingCountResponse).campaignDetail,
                                RequestType.NETWORK_ONLY
                            )
                        )
                    )
                    is ApiFailure -> collector(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getNonMarketingCount(RequestType.DATABASE_ONLY, zuid, filter, campaignId, collector)
                getNonMarketingCount(RequestType.NETWORK_ONLY, zuid, filter, campaignId, collector)
            }
        }
    }

    suspend fun getSenderAddressDetail(
        requestType: RequestType,
        zuid: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<List<SenderDetail>>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> TODO()
            RequestType.NETWORK_ONLY -> {
                // The network pass forwards the senders list from SenderAddressResponse, matching
                // the collector's List<SenderDetail> type; a failure is re-wrapped with its
                // original value.
                when (val result = campaignApi.getSenderDetail(zuid, campaignId)) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success((result.value.data as SenderAddressResponse).senders, RequestType.NETWORK_ONLY)
                        )
                    )
                    is ApiFailure -> collector(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> TODO()
        }
    }

    /**
     * The four survey calls forward zuid, campaignId and filter to CampaignsApi and return its
     * result as is, with no RequestType or callback.
     */
    suspend fun getSurveyScoreStats(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyScore(zuid, campaignId, filter)

    suspend fun getSurveySourceStat(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveySourceStat(zuid, campaignId, filter)

    suspend fun getSurveyStats(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyStats(zuid, campaignId, filter)

    suspend fun getSurveyTimeLine(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyTimeLine(zuid, campaignId, filter)

    /**
     * The listener is typed to Success<TestVariationModel>; the network pass casts the payload to
     * TestVariationResponse and passes its testVariationModel on, tagged NETWORK_ONLY.
     */
    suspend fun getTestVariation(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        listener: suspend (ApiResult<Success<TestVariationModel>, Error>) -> Unit
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                when (val result = campaignApi.getTestVariation(portalId, workspaceId, campaignId)) {
                    is ApiResultSuccess -> listener(
                        ApiResultSuccess(Success((result.value.data as TestVariationResponse).testVariationModel, RequestType.NETWORK_ONLY))
                    )
                    is ApiFailure -> listener(ApiFailure(result.value))
                }
            }
            // As with the non-marketing count, the listener gets one call here, from the network
            // pass.
            RequestType.DATABASE_AND_NETWORK -> {
                getTestVariation(RequestType.DATABASE_ONLY, portalId, workspaceId, campaignId, listener)
                getTestVariation(RequestType.NETWORK_ONLY, portalId, workspaceId, campaignId, listener)
            }
        }
    }


    /**
     * The API result here is typed, so campaignDetail is read without a cast.
     */
    suspend fun getTopicRecipientCount(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        listener: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when(type) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                // The result is wrapped in Success tagged NETWORK_ONLY, so consumers can tell
                // which source it came from. The ApiFailure case is re-wrapped with its own payload and
                // passed on as is.
                when(val networkResultData = campaignApi.getTopicRecipientCount(portalId, workspaceId, campaignId)) {
                    is ApiResultSuccess -> {
                        listener(ApiResultSuccess(Success(networkResultData.value.data.campaignDetail, RequestType.NETWORK_ONLY)))
                    }

                    is ApiFailure -> {
                        listener(ApiFailure(networkResultData.value))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The database branch runs before the network one, so anything it emits reaches
                // the listener first. Both branches share the same listener.
                getTopicRecipientCount(RequestType.DATABASE_ONLY, portalId, workspaceId, campaignId, listener)
                getTopicRecipientCount(RequestType.NETWORK_ONLY, portalId, workspaceId, campaignId, listener)
            }
        }
    }

    /**
     * Same flow as getTopicRecipientCount, calling campaignApi.getTopicUnAssociatedCount; only the
     * network pass calls the listener, once with either the campaignDetail or the failure.
     */
    suspend fun getTopicUnAssociatedCount(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        listener: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when(type) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                when(val networkResultData = campaignApi.getTopicUnAssociatedCount(portalId, workspaceId, campaignId)) {
                    is ApiResultSuccess -> {
                        listener(ApiResultSuccess(Success(networkResultData.value.data.campaignDetail, RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        listener(ApiFailure(networkResultData.value))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getTopicUnAssociatedCount(RequestType.DATABASE_ONLY, portalId, workspaceId, campaignId, listener)
                getTopicUnAssociatedCount(RequestType.NETWORK_ONLY, portalId, workspaceId, campaignId, listener)
            }
        }
    }

    /**
     * Flattens the unique-report payload into one list of CtorCountReports in which each derived
     * entry carries a fixed label string.
     */
    suspend fun getUniqueReports(
        requestType: RequestType,
        campaignId: String,
        fromDate: String,
        endDate: String,
        collector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                when(val networkResultData = campaignApi.getUniqueReportsStats(campaignId, fromDate, endDate)) {
                    is ApiResultSuccess -> {
                        // Order is fixed: unSubReports.count labelled un_sub_count first, then
                        // ctorPercentage labelled percentage, then every entry of ctorCountReports
                        // in its original order; with three ctorCountReports entries the emitted
                        // list has five elements.
                        val allReports = mutableListOf<CtorCountReports>()
                        networkResultData.value.data.uniqueReports.apply {
                            allReports.add(CtorCountReports(this.unSubReports.count, "un_sub_count"))
                            ctorReports.let { ctorReports ->
                                allReports.add(CtorCountReports(ctorReports.ctorPercentage, "percentage"))
                                allReports.addAll(ctorReports.ctorCountReports)
                            }
                        }
                        // toList() hands the collector a new read-only List rather than the
                        // mutable builder.
                        collector(ApiResultSuccess(Success(allReports.toList(), RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        collector(ApiFailure(networkResultData.value))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getUniqueReports(RequestType.DATABASE_ONLY, campaignId, fromDate, endDate, collector)
                getUniqueReports(RequestType.NETWORK_ONLY, campaignId, fromDate, endDate, collector)
            }
        }
    }


    /**
     * Emits into a FlowCollector instead of calling a lambda, so it must run in the collecting
     * coroutine of the flow that owns that collector, as Flow requires for emit; the network pass
     * emits campaignDetail from ValidateCampaignResponse.
     */
    suspend fun validateCampaign(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        campaignId: String,
        listener: FlowCollector<ApiResult<Success<Any>, Error>>
    ) {
        when(type){
            RequestType.DATABASE_ONLY->TODO()
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.validateCampaign(portalId, workspaceId, campaignId)) {
                    is ApiResultSuccess -> {
                        // The success value is unwrapped to Success and its data cast to
                        // ValidateCampaignResponse; on failure the value is cast to Error before
                        // re-wrapping.
                        val success = result.value as Success<*>
                        listener.emit(ApiResultSuccess(Success((success.data as ValidateCampaignResponse).campaignDetail,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        listener.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->TODO()
        }
    }

    /**
     * Passthrough like deleteCampaign: the API result is returned unchanged with an Any? success
     * type.
     */
    suspend fun validateCampaignName(portalId: String, orgId: String, campaignId: String): ApiResult<Any?, Error> {
        return campaignApi.validateCampaignName(portalId, orgId, campaignId)
    }

    /**
     * Emits through a FlowCollector like validateCampaign, forwarding browserReports from
     * WebBrowserResponse; the database pass emits nothing, so combined mode yields one emission,
     * from the network pass.
     */
    suspend fun getWebBrowserStats(requestType: RequestType, portalId: String, orgId: String, campaignId: String, flowCollector: FlowCollector<ApiResult<Success<Any>, Error>>){
        when(requestType){
            RequestType.DATABASE_ONLY->{}
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.getWebBrowserStats(portalId, orgId, campaignId)) {
                    is ApiResultSuccess -> {
                        val success = result.value as Success<*>
                        flowCollector.emit(ApiResultSuccess(Success((success.data as WebBrowserResponse).browserReports,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        flowCollector.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->{
                getWebBrowserStats(RequestType.DATABASE_ONLY,portalId, orgId, campaignId , flowCollector)
                getWebBrowserStats(RequestType.NETWORK_ONLY,portalId, orgId, campaignId, flowCollector)
            }
        }
    }

    /**
     * Same shape as getWebBrowserStats, forwarding winnerDetail from WinnerDetailResponseModel to
     * the listener.
     */
    suspend fun getWinnerDetail(type: RequestType,portalId: String, workspaceId: String, campaignId: String, listener: FlowCollector<ApiResult<Success<Any>, Error>>){
        when(type){
            RequestType.DATABASE_ONLY->{}
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.getWinnerDetail(portalId, workspaceId, campaignId)) {
                    is ApiResultSuccess -> {
                        val success = result.value as Success<*>
                        listener.emit(ApiResultSuccess(Success((success.data as WinnerDetailResponseModel).winnerDetail,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        listener.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->{
                getWinnerDetail(RequestType.DATABASE_ONLY,portalId, workspaceId, campaignId , listener)
                getWinnerDetail(RequestType.NETWORK_ONLY,portalId, workspaceId, campaignId, listener)
            }
        }
    }

    suspend fun launchCampaign(){

    }

    suspend fun performCampaignActions(){

    }

    suspend fun selectABWinner(){

    }

    suspend fun updateCampaign(){

    }

    /**
     * Called by getCampaigns on each non-empty page before emission and mutates the campaigns in
     * place; an empty list leaves nothing changed.
     */
    fun setCampaignReportStat(list: List<CampaignV3>){
        list.forEach { campaign ->
            campaign.cmpReportStats?.getJsonObjectOrNull(CmpReportStats.serializer())?.let {
                // Both counts are stored as their toString text; nothing is summed or formatted.
                campaign.opensCountResolved=it.opensCount.toString()
                campaign.clicksCountResolved = it.clicksCount.toString()
            }
        }
    }

}
