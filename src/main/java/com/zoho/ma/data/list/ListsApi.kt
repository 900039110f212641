/*
 * Builds and sends the mailing-list requests through NetworkService and returns its ApiResult
 * unchanged. Each list-scoped call composes its URL with listPath and adds the workspace header
 * from headers(). The paged campaign and journey lists and the list detail pass a query map to
 * getV2, while the overview reports pass a JSON string from dateBody to putV2. fetchLists works
 * differently: it takes the portal and workspace ids as arguments and builds its own path and
 * header. The class keeps no state between calls, and Globals is read again on every request.
 */
package com.zoho.ma.data.list

import com.zoho.ma.base.Globals
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.RequestParameters
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetAssociatedCampaignsResponse
import com.zoho.ma.data.list.responsemodel.GetAssociatedJourneysResponse
import com.zoho.ma.data.list.responsemodel.GetEmailClientStatsResponse
import com.zoho.ma.data.list.responsemodel.GetGroupReportsResponse
import com.zoho.ma.data.list.responsemodel.GetLeadsGrowthSplitResponse
import com.zoho.ma.data.list.responsemodel.GetLeadsStatsResponse
import com.zoho.ma.data.list.responsemodel.GetListDetailResponse
import com.zoho.ma.data.list.responsemodel.GetListsResponse
import com.zoho.ma.data.list.responsemodel.GetSourceStatsResponse
import com.zoho.ma.data.list.responsemodel.GetStageStatsResponse
import com.zoho.ma.data.list.responsemodel.GetUsageStatsResponse
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.network.NetworkService
import org.json.JSONObject

/**
 * The mailing-list endpoints. Every call targets a path under the base URL, the current portal id
 * (Globals.portalId) and "list", and sends the current workspace id in the X-CAMPAIGNS-WORKSPACE
 * header, as SegmentsApi does for segments. Report-style endpoints take the date range and their
 * options in a JSON body and use PUT.
 */
class ListsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    /**
     * Path segments and the header name shared by the methods. listPath appends segments in
     * argument order, so a report path reads the list id, then overview, then the report's own
     * segment.
     */
    companion object {
        private const val PATH_LIST = "list"
        private const val PATH_OVERVIEW = "overview"
        private const val PATH_CAMPAIGNS = "campaigns"
        private const val PATH_JOURNEYS = "journeys"
        private const val PATH_EMAIL_CLIENT_STATS = "emailclientstats"
        private const val PATH_GROUP_REPORTS = "groupreports"
        private const val PATH_STAGE_STATS = "stagestats"
        private const val PATH_SOURCE = "source"
        private const val PATH_LEADS_GROWTH = "leadgrowth"
        private const val PATH_LEADS_STATS = "leadsstats"
        private const val PATH_USAGE_STATS = "usagestats"
        private const val HEADER_WORKSPACE = "X-CAMPAIGNS-WORKSPACE"
    }

    /**
     * Built on each call rather than once, so a change to Globals.workspaceId takes effect on the
     * next request.
     */
    private fun headers(): Map<String, String> = mapOf(HEADER_WORKSPACE to Globals.workspaceId)

    /**
     * Segments go in this order: the base URL, Globals.portalId, list, listId, then each extra
     * segment in the order given. For example, listPath("7", PATH_OVERVIEW, PATH_SOURCE) yields
     * the segments portal id, list, 7, overview, source after the base URL. With no extras it
     * addresses the list itself, which is how fetchListDetail uses it.
     */
    private fun listPath(listId: String, vararg paths: String): String {
        val builder = UrlPathBuilder(baseUrlProvider.baseUrl)
            .addPath(Globals.portalId)
            .addPath(PATH_LIST)
            .addPath(listId)
        paths.forEach { builder.addPath(it) }
        return builder.build()
    }

    /**
     * The dates go in first and the extra entries after them. JSONObject.put replaces an existing
     * key, so an extra entry named start_date or end_date would override the date argument. With
     * an empty map the body holds only the two dates.
     */
    private fun dateBody(fromDate: String, toDate: String, extra: Map<String, Any> = emptyMap()): String =
        JSONObject().apply {
            put("start_date", fromDate)
            put("end_date", toDate)
            extra.forEach { (key, value) -> put(key, value) }
        }.toString()

    /**
     * The start index is the page number times the page size, so pages count from zero: page 0
     * with 20 per page starts at 0, and page 3 starts at 60. The sort string is sent under the
     * SORT_ORDER key, and the dates go as query parameters because these calls are GETs.
     */
    private fun pageParams(currentPage: Int, perPage: Int, sort: String, fromDate: String, toDate: String): Map<String, Any?> =
        mapOf(
            RequestParameters.FROM_INDEX to currentPage * perPage,
            RequestParameters.LIMIT to perPage,
            RequestParameters.SORT_ORDER to sort,
            "start_date" to fromDate,
            "end_date" to toDate
        )

    /**
     * Paged GET of the campaigns tied to a list. fetchAssociatedJourneys sends the same query and
     * differs only in the journeys segment and the response type.
     */
    suspend fun fetchAssociatedCampaigns(
        listId: String, fromDate: String, toDate: String, currentPage: Int, perPage: Int, sort: String,
    ): ApiResult<Success<GetAssociatedCampaignsResponse>, Error> =
        networkService.getV2(
            listPath(listId, PATH_CAMPAIGNS), GetAssociatedCampaignsResponse.serializer(), headers(),
            pageParams(currentPage, perPage, sort, fromDate, toDate)
        )

    suspend fun fetchAssociatedJourneys(
        listId: String, fromDate: String, toDate: String, currentPage: Int, perPage: Int, sort: String,
    ): ApiResult<Success<GetAssociatedJourneysResponse>, Error> =
        networkService.getV2(
            listPath(listId, PATH_JOURNEYS), GetAssociatedJourneysResponse.serializer(), headers(),
            pageParams(currentPage, perPage, sort, fromDate, toDate)
        )

    /**
     * PUT with a body holding only the two dates. fetchLeadStageStats sends the same body to the
     * stage-stats segment.
     */
    suspend fun fetchEmailClientStats(
        listId: String, fromDate: String, toDate: String,
    ): ApiResult<Success<GetEmailClientStatsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_EMAIL_CLIENT_STATS), GetEmailClientStatsResponse.serializer(),
            dateBody(fromDate, toDate), headers()
        )

    /**
     * The grouping and sort go in the JSON body next to the dates, under group_by and the
     * SORT_ORDER key.
     */
    suspend fun fetchGroupReports(
        listId: String, fromDate: String, toDate: String, groupBy: String, sort: String,
    ): ApiResult<Success<GetGroupReportsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_GROUP_REPORTS), GetGroupReportsResponse.serializer(),
            dateBody(fromDate, toDate, mapOf("group_by" to groupBy, RequestParameters.SORT_ORDER to sort)), headers()
        )

    suspend fun fetchLeadStageStats(
        listId: String, fromDate: String, toDate: String,
    ): ApiResult<Success<GetStageStatsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_STAGE_STATS), GetStageStatsResponse.serializer(),
            dateBody(fromDate, toDate), headers()
        )

    /**
     * Same body shape as fetchGroupReports, with the source type under source_type in place of
     * group_by.
     */
    suspend fun fetchSourceStats(
        listId: String, fromDate: String, toDate: String, sourceType: String, sort: String,
    ): ApiResult<Success<GetSourceStatsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_SOURCE), GetSourceStatsResponse.serializer(),
            dateBody(fromDate, toDate, mapOf("source_type" to sourceType, RequestParameters.SORT_ORDER to sort)), headers()
        )

    /**
     * The interval and time zone are added to the date body as interval and time_zone.
     * fetchLeadsStats and fetchUsageStats build the identical body and differ only in the final
     * path segment and the response type.
     */
    suspend fun fetchLeadsGrowth(
        listId: String, fromDate: String, toDate: String, interval: String, timeZone: String,
    ): ApiResult<Success<GetLeadsGrowthSplitResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_LEADS_GROWTH), GetLeadsGrowthSplitResponse.serializer(),
            dateBody(fromDate, toDate, mapOf("interval" to interval, "time_zone" to timeZone)), headers()
        )

    suspend fun fetchLeadsStats(
        listId: String, fromDate: String, toDate: String, interval: String, timeZone: String,
    ): ApiResult<Success<GetLeadsStatsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_LEADS_STATS), GetLeadsStatsResponse.serializer(),
            dateBody(fromDate, toDate, mapOf("interval" to interval, "time_zone" to timeZone)), headers()
        )

    /**
     * GET of the list itself, with the date range sent as query parameters rather than in a body.
     */
    suspend fun fetchListDetail(
        listId: String, fromDate: String, toDate: String,
    ): ApiResult<Success<GetListDetailResponse>, Error> =
        networkService.getV2(
            listPath(listId), GetListDetailResponse.serializer(), headers(),
            mapOf("start_date" to fromDate, "end_date" to toDate)
        )

    /**
     * The lists of a portal, a page at a time. Built like SegmentsApi.fetchSegments: the paging,
     * sort, folder and search keys are always passed, an absent value as an empty string.
     */
    suspend fun fetchLists(
        portalId: String, workspaceId: String, fromIndex: Int, limit: Int,
        sortBy: ContactContainerSort?, sortOrder: SortOrder?, folderId: String?, searchString: String?,
    ): ApiResult<Success<GetListsResponse>, Error> =
        networkService.getV2(
            UrlPathBuilder(baseUrlProvider.baseUrl).addPath(portalId).addPath(PATH_LIST).build(),
            GetListsResponse.serializer(),
            mapOf(HEADER_WORKSPACE to workspaceId),
            mapOf(
                RequestParameters.FROM_INDEX to fromIndex,
                RequestParameters.LIMIT to limit,
                RequestParameters.SORT_BY to sortBy?.value.orEmpty(),
                RequestParameters.SORT_ORDER to sortOrder?.value.orEmpty(),
                RequestParameters.FOLDER_ID to folderId.orEmpty(),
                RequestParameters.SEARCH_STRING to searchString.orEmpty()
            )
        )

    /**
     * The third of the interval reports; only the usagestats segment and the response type set it
     * apart.
     */
    suspend fun fetchUsageStats(
        listId: String, fromDate: String, toDate: String, interval: String, timeZone: String,
    ): ApiResult<Success<GetUsageStatsResponse>, Error> =
        networkService.putV2(
            listPath(listId, PATH_OVERVIEW, PATH_USAGE_STATS), GetUsageStatsResponse.serializer(),
            dateBody(fromDate, toDate, mapOf("interval" to interval, "time_zone" to timeZone)), headers()
        )
}
