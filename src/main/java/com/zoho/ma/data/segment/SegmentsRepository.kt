/*
 * Loads segment data from the remote API and passes each outcome to a suspend callback supplied by
 * the caller, rather than returning it. Every public method switches on a RequestType. The
 * database branch emits nothing, and the network branch calls one SegmentsApi method and re-wraps
 * its success or failure. The combined branch runs the database branch and then the network branch
 * in sequence, with the same callback. The callback runs inside the suspend call on the caller's
 * coroutine, and each call gives it at most one result.
 */
package com.zoho.ma.data.segment

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.segment.responsemodel.GetSegmentsResponse

/**
 * Keeps no mutable state of its own; its only fields are the API client used by every network
 * branch and a database handle.
 */
class SegmentsRepository(
    private val segmentsApi: SegmentsApi,
    private val segmentsDatabase: SegmentsDatabase
) {

    /**
     * Requests one page of segments, starting at fromIndex and asking for limit entries,
     * optionally sorted, searched and limited to one folder. Each call ends with the collector
     * having received at most one result.
     */
    suspend fun getSegments(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        fromIndex: Int,
        limit: Int,
        sortBy: String? = null,
        sortOrder: String? = null,
        searchString: String?,
        folderId: String?,
        flowCollector: suspend (ApiResult<Success<GetSegmentsResponse>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                // Null sortBy, sortOrder, searchString and folderId are sent as empty strings
                // rather than left out, so the API call always gets all eight arguments.
                val result = segmentsApi.fetchSegments(
                    portalId,
                    workspaceId,
                    fromIndex,
                    limit,
                    sortBy.orEmpty(),
                    sortOrder.orEmpty(),
                    searchString.orEmpty(),
                    folderId.orEmpty()
                )
                // The empty check applies only to the first page. With fromIndex 0 and an empty
                // list, the collector gets ApiFailure(NoDataError()). With fromIndex 20 and an
                // empty list, it still gets a success holding the empty response.
                when (result) {
                    is ApiResultSuccess -> {
                        // An empty first page means there are no segments at all
                        if (fromIndex == 0 && result.value.data.segments.isEmpty()) {
                            flowCollector(ApiFailure(NoDataError()))
                        } else flowCollector(ApiResultSuccess(result.value))
                    }
                    is ApiFailure -> flowCollector(ApiFailure(result.value))
                }
            }
            // The database branch runs first and the network branch runs only after it returns,
            // because both are sequential suspend calls. Since the database branch emits nothing,
            // the collector sees only the network result.
            RequestType.DATABASE_AND_NETWORK -> getSegments(
                RequestType.DATABASE_ONLY,
                portalId,
                workspaceId,
                fromIndex,
                limit,
                sortBy,
                sortOrder,
                searchString,
                folderId,
                flowCollector
            )
                .also {
                    // The value that also receives is the Unit returned by the first call, so it
                    // is ignored; only the ordering matters here.
                    getSegments(
                        RequestType.NETWORK_ONLY,
                        portalId,
                        workspaceId,
                        fromIndex,
                        limit,
                        sortBy,
                        sortOrder,
                        searchString,
                        folderId,
                        flowCollector
                    )
                }
        }
    }

    /**
     * Fetches usage statistics for one segment between startDate and endDate. The token and date
     * strings are passed to the API unchanged.
     */
    suspend fun getUsageStats(
        requestType: RequestType,
        token: String,
        orgId: String,
        startDate: String,
        endDate: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchUsageStats(token, orgId, startDate, endDate, segmentId)
                // The payload is rebuilt as Success(data, NETWORK_ONLY), which tags it as coming
                // from the network. Because the collector is typed with Any, it must cast the data
                // to the shape it expects.
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> {
                        // The error value is passed on as is; only the wrapper is new, so the
                        // collector can tell failures from successes by type.
                        flowCollector(ApiFailure(result.value))
                    }
                }
            }
            // Same order as in getSegments: the empty database step runs, then the network
            // request, and both share one collector.
            RequestType.DATABASE_AND_NETWORK -> getUsageStats(
                RequestType.DATABASE_ONLY,
                token,
                orgId,
                startDate,
                endDate,
                segmentId,
                flowCollector
            ).also {
                getUsageStats(
                    RequestType.NETWORK_ONLY,
                    token,
                    orgId,
                    startDate,
                    endDate,
                    segmentId,
                    flowCollector
                )
            }
        }
    }

    /**
     * Fetches one segment by id. Only the nested segment object is handed on, not the whole
     * response body.
     */
    suspend fun getSegmentDetail(
        requestType: RequestType,
        accessToken: String,
        orgId: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchSegmentDetail(accessToken, orgId, segmentId)
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data.segment, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> {
                        flowCollector(ApiFailure(result.value))
                    }
                }
            }
            // The combined mode gives exactly one emission here, from the network step. A
            // collector that waits for two results would never get the second.
            RequestType.DATABASE_AND_NETWORK -> getSegmentDetail(
                RequestType.DATABASE_ONLY,
                accessToken,
                orgId,
                segmentId,
                flowCollector
            ).also {
                getSegmentDetail(
                    RequestType.NETWORK_ONLY,
                    accessToken,
                    orgId,
                    segmentId,
                    flowCollector
                )
            }
        }
    }

    /**
     * Fetches the lead growth of one segment between fromDate and toDate, scoped by portalId
     * rather than an organisation id.
     */
    suspend fun getSegmentLeadsGrowth(
        requestType: RequestType,
        accessToken: String,
        portalId: String,
        fromDate: String,
        toDate: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchSegmentLeadsGrowth(
                    accessToken,
                    portalId,
                    fromDate,
                    toDate,
                    segmentId
                )
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data.leadsGrowthReports, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> flowCollector(ApiFailure(result.value))
                }
            }
            // The database call returns without touching the collector, so the network result is
            // the only one emitted.
            RequestType.DATABASE_AND_NETWORK -> getSegmentLeadsGrowth(
                RequestType.DATABASE_ONLY,
                accessToken,
                portalId,
                fromDate,
                toDate,
                segmentId,
                flowCollector
            ).also {
                getSegmentLeadsGrowth(
                    RequestType.NETWORK_ONLY,
                    accessToken,
                    portalId,
                    fromDate,
                    toDate,
                    segmentId,
                    flowCollector
                )
            }
        }
    }

    /**
     * Fetches where the leads of one segment came from over a date range, using the same parameter
     * order as getSegmentLeadsGrowth.
     */
    suspend fun getSource(
        requestType: RequestType,
        accessToken: String,
        portalId: String,
        fromDate: String,
        toDate: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchSegmentSource(
                    accessToken,
                    portalId,
                    fromDate,
                    toDate,
                    segmentId
                )
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data.segmentSource, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> flowCollector(ApiFailure(result.value))
                }
            }
            // The network fetch starts only after the database step has returned, so both steps
            // always run one after the other, never in parallel.
            RequestType.DATABASE_AND_NETWORK -> getSource(
                RequestType.DATABASE_ONLY,
                accessToken,
                portalId,
                fromDate,
                toDate,
                segmentId,
                flowCollector
            ).also {
                getSource(
                    RequestType.NETWORK_ONLY,
                    accessToken,
                    portalId,
                    fromDate,
                    toDate,
                    segmentId,
                    flowCollector
                )
            }
        }
    }

    /**
     * Fetches lead statistics for one segment, taking orgId and startDate/endDate like
     * getUsageStats rather than the portal-based parameters.
     */
    suspend fun getLeadsStats(
        requestType: RequestType,
        accessToken: String,
        orgId: String,
        startDate: String,
        endDate: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchLeadsStats(
                    accessToken,
                    orgId,
                    startDate,
                    endDate,
                    segmentId
                )
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> flowCollector(ApiFailure(result.value))
                }
            }
            // Combined mode adds nothing beyond the network call, because the database step emits
            // nothing.
            RequestType.DATABASE_AND_NETWORK -> getLeadsStats(
                RequestType.DATABASE_ONLY,
                accessToken,
                orgId,
                startDate,
                endDate,
                segmentId,
                flowCollector
            ).also {
                getLeadsStats(
                    RequestType.NETWORK_ONLY,
                    accessToken,
                    orgId,
                    startDate,
                    endDate,
                    segmentId,
                    flowCollector
                )
            }
        }
    }

    /**
     * Fetches group reports for one segment over a date range, using the same parameters as
     * getLeadsStats.
     */
    suspend fun getGroupReports(
        requestType: RequestType,
        accessToken: String,
        orgId: String,
        startDate: String,
        endDate: String,
        segmentId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is emitted from the database
            }

            RequestType.NETWORK_ONLY -> {
                val result = segmentsApi.fetchGroupReports(
                    accessToken,
                    orgId,
                    startDate,
                    endDate,
                    segmentId
                )
                when (result) {
                    is ApiResultSuccess -> flowCollector(ApiResultSuccess(Success(result.value.data, RequestType.NETWORK_ONLY)))
                    is ApiFailure -> flowCollector(ApiFailure(result.value))
                }
            }
            // A change to how one mode is handled must be repeated in each sibling method, since
            // each re-dispatches to itself with the two single modes.
            RequestType.DATABASE_AND_NETWORK -> getGroupReports(
                RequestType.DATABASE_ONLY,
                accessToken,
                orgId,
                startDate,
                endDate,
                segmentId,
                flowCollector
            ).also {
                // This network call is the only point where the collector of a combined request is
                // invoked, either once with success or once with failure.
                getGroupReports(
                    RequestType.NETWORK_ONLY,
                    accessToken,
                    orgId,
                    startDate,
                    endDate,
                    segmentId,
                    flowCollector
                )
            }
        }
    }
}
