/*
 * Fetches list details, list pages and per-list report data over the network and hands each
 * outcome to a suspend callback instead of returning it. Every public method branches on
 * RequestType. DATABASE_ONLY does nothing. NETWORK_ONLY makes one listsApi call and re-wraps its
 * success or failure. DATABASE_AND_NETWORK recurses with DATABASE_ONLY and then NETWORK_ONLY,
 * except getLeadsBySource, which does nothing for it. Each call therefore invokes the callback at
 * most once, and only from a network result; getLists also turns an empty first page into a
 * NoDataError failure.
 */
package com.zoho.ma.data.list

import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.list.responsemodel.GetListsResponse
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Stateless apart from its two constructor collaborators, so one instance can serve concurrent
 * callers. The methods below keep no state between calls, and only listsApi is called.
 */
class ListsRepository(private val listsApi: ListsApi, private val listsDatabase: ListsDatabase) {
    /**
     * Loads the campaigns associated with one list for a date range, one page at a time. The
     * outcome reaches the caller only through flowApiResult, since the function itself returns
     * Unit.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getAssociatedCampaigns(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        currentPage: Int,
        perPage: Int,
        sort: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            // The callback is not invoked here, so a caller that waits for a result gets none for
            // this request type.
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // Paging and sort arguments go to the API exactly as received; nothing here checks
                // currentPage or perPage for zero or negative values.
                val result = listsApi.fetchAssociatedCampaigns(
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        // Wraps the same payload in a new ApiResultSuccess so it can be passed as
                        // ApiResult<Success<Any>, Error>, the callback's parameter type.
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The two recursive calls run one after the other in the same coroutine, so the
                // network request starts only after the database branch has returned.
                getAssociatedCampaigns(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                    flowApiResult,
                )
                // This second call is the only one of the pair that can reach the callback, so
                // DATABASE_AND_NETWORK yields exactly what NETWORK_ONLY yields.
                getAssociatedCampaigns(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Same shape as getAssociatedCampaigns, with the same paging and sort parameters, but it reads
     * associated journeys instead of campaigns.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getAssociatedJourneys(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        currentPage: Int,
        perPage: Int,
        sort: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // Suspends until the journeys request finishes; its ApiResult decides which branch
                // below forwards the outcome.
                val result = listsApi.fetchAssociatedJourneys(
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // Database first and network second, as in the other methods; only the network step
            // produces a callback.
            RequestType.DATABASE_AND_NETWORK -> {
                getAssociatedJourneys(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                    flowApiResult,
                )
                getAssociatedJourneys(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    currentPage,
                    perPage,
                    sort,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads email client statistics for one list over a date range. It has no paging or sort
     * arguments, so each call covers the whole range in one request.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getEmailClientStats(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // fromDate and toDate are passed through as strings with no parsing, so their
                // format is whatever fetchEmailClientStats accepts.
                val result = listsApi.fetchEmailClientStats(
                    listId,
                    fromDate,
                    toDate,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // Recurses with both request types in order, so a failed network call still yields one
            // ApiFailure through the callback.
            RequestType.DATABASE_AND_NETWORK -> {
                getEmailClientStats(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
                getEmailClientStats(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads group reports for a list, with groupBy and sort given to the API unchanged. The
     * database branch reads nothing, as in every method here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getGroupReports(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        groupBy: String,
        sort: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // groupBy and sort reach the request in that order after the date range; the
                // argument order must match fetchGroupReports.
                val result = listsApi.fetchGroupReports(
                    listId,
                    fromDate,
                    toDate,
                    groupBy,
                    sort,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getGroupReports(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    groupBy,
                    sort,
                    flowApiResult,
                )
                getGroupReports(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    groupBy,
                    sort,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads lead stage statistics for a list and date range. It has the same parameter shape as
     * getEmailClientStats but a different endpoint.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getLeadStageStats(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // A single suspending call; there is no retry, so one network failure becomes one
                // ApiFailure.
                val result = listsApi.fetchLeadStageStats(
                    listId,
                    fromDate,
                    toDate,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getLeadStageStats(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
                getLeadStageStats(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads lead counts grouped by source for a list. Unlike the other methods,
     * DATABASE_AND_NETWORK does not fall through to the network.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getLeadsBySource(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        sourceType: String,
        sort: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // The API function is fetchSourceStats, not a call named after this method;
                // sourceType and sort are forwarded unchanged.
                val result = listsApi.fetchSourceStats(
                    listId,
                    fromDate,
                    toDate,
                    sourceType,
                    sort,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // Because this branch neither recurses nor calls the API, a DATABASE_AND_NETWORK
            // request here never invokes flowApiResult. A caller must pass NETWORK_ONLY to get
            // data.
            RequestType.DATABASE_AND_NETWORK -> {
                // Nothing is loaded for this request type.
            }
        }
    }

    /**
     * Loads lead growth for a list, bucketed by interval in the given time zone. Both strings are
     * forwarded without validation.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getLeadsGrowth(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        interval: String,
        timeZone: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // The time zone goes to the server with the dates, so the boundaries of each
                // interval are computed by the API, not on the device.
                val result = listsApi.fetchLeadsGrowth(
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // Reuses NETWORK_ONLY through recursion, so any change to the network branch also
            // applies to this request type.
            RequestType.DATABASE_AND_NETWORK -> {
                getLeadsGrowth(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
                getLeadsGrowth(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Takes the same parameters as getLeadsGrowth but calls fetchLeadsStats, so the two differ
     * only in the endpoint they hit.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getLeadsStats(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        interval: String,
        timeZone: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // The interval and time zone handling is the same as in getLeadsGrowth; only the
                // response payload differs.
                val result = listsApi.fetchLeadsStats(
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getLeadsStats(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
                getLeadsStats(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads the detail of one list for a date range, with no paging. The result is delivered
     * through the callback like the report methods.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getListDetail(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // The payload is forwarded untyped as Success<Any>; callers must cast it to the
                // response type they expect.
                val result = listsApi.fetchListDetail(
                    listId,
                    fromDate,
                    toDate,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getListDetail(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
                getListDetail(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads one page of lists in a workspace, filtered by folder and search text and sorted by the
     * optional sort field and order. This is the only method that inspects its payload before
     * forwarding it.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getLists(
        requestType: RequestType,
        portalId: String,
        workspaceId: String,
        fromIndex: Int,
        limit: Int,
        sortBy: ContactContainerSort?,
        sortOrder: SortOrder?,
        folderId: String?,
        searchString: String?,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // Null sortBy, sortOrder, folderId and searchString are forwarded as null; this
                // method does not substitute defaults.
                val result = listsApi.fetchLists(
                    portalId,
                    workspaceId,
                    fromIndex,
                    limit,
                    sortBy,
                    sortOrder,
                    folderId,
                    searchString,
                )
                // The cast in the success branch requires result.value.data to be a
                // GetListsResponse; any other type throws ClassCastException instead of producing
                // a callback.
                when (result) {
                    is ApiResultSuccess -> {
                        // An empty first page is reported as "no data".
                        if ((result.value.data as GetListsResponse).lists.isEmpty() && fromIndex == 0) {
                            // Only an empty first page is turned into NoDataError; this check
                            // counts pages from 0. For example, fromIndex 0 with no lists gives
                            // ApiFailure(NoDataError()), while fromIndex 3 with no lists is
                            // passed on as a success so the caller can tell the last page was
                            // reached.
                            flowApiResult.invoke(ApiFailure(NoDataError()))
                        } else {
                            // Reached for any non-empty page, and for an empty page whose
                            // fromIndex is not 0. For example, 25 lists at fromIndex 0 are
                            // forwarded as ApiResultSuccess.
                            flowApiResult.invoke(ApiResultSuccess((result.value)))
                        }
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // The NoDataError rule lives only in the NETWORK_ONLY branch; this path gets it
            // through the second recursive call.
            RequestType.DATABASE_AND_NETWORK -> {
                getLists(
                    RequestType.DATABASE_ONLY,
                    portalId,
                    workspaceId,
                    fromIndex,
                    limit,
                    sortBy,
                    sortOrder,
                    folderId,
                    searchString,
                    flowApiResult,
                )
                getLists(
                    RequestType.NETWORK_ONLY,
                    portalId,
                    workspaceId,
                    fromIndex,
                    limit,
                    sortBy,
                    sortOrder,
                    folderId,
                    searchString,
                    flowApiResult,
                )
            }
        }
    }

    /**
     * Loads usage statistics for a list over a date range, split by interval and time zone. It has
     * the same parameter list as getLeadsGrowth and getLeadsStats.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getUsageStats(
        requestType: RequestType,
        listId: String,
        fromDate: String,
        toDate: String,
        interval: String,
        timeZone: String,
        flowApiResult: suspend (value: ApiResult<Success<Any>, Error>) -> Unit,
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }
            RequestType.NETWORK_ONLY -> {
                // fetchUsageStats receives the five values in declaration order; swapping interval
                // and timeZone would still compile, because both are Strings.
                val result = listsApi.fetchUsageStats(
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                )
                when (result) {
                    is ApiResultSuccess -> {
                        flowApiResult.invoke(ApiResultSuccess((result.value)))
                    }
                    is ApiFailure -> flowApiResult.invoke(ApiFailure(result.value))
                }
            }
            // As in the other methods with both branches, the only callback comes from the network
            // step, once per call.
            RequestType.DATABASE_AND_NETWORK -> {
                getUsageStats(
                    RequestType.DATABASE_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
                getUsageStats(
                    RequestType.NETWORK_ONLY,
                    listId,
                    fromDate,
                    toDate,
                    interval,
                    timeZone,
                    flowApiResult,
                )
            }
        }
    }
}
