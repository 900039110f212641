/*
 * Builds HTTP requests for segment detail, the segment listing and per-segment report endpoints,
 * passes each to NetworkService and returns its ApiResult unchanged. Every method puts portalId as
 * the first path segment after the base URL and sends workspaceId in the X-CAMPAIGNS-WORKSPACE
 * header. The five report methods send a start and end date as a JSON body through putV2, while
 * detail and listing use getV2 with no body. The class holds no state beyond its two injected
 * dependencies, so the methods can be called in any order.
 */
package com.zoho.ma.data.segment

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.data.segment.responsemodel.GetSegmentsResponse
import com.zoho.ma.data.segment.responsemodel.SegmentDetailResponse
import com.zoho.ma.data.segment.responsemodel.SegmentGroupReportsResponse
import com.zoho.ma.data.segment.responsemodel.SegmentLeadsGrowthResponseModel
import com.zoho.ma.data.segment.responsemodel.SegmentLeadsStatsResponse
import com.zoho.ma.data.segment.responsemodel.SegmentSourceResponse
import com.zoho.ma.data.segment.responsemodel.SegmentUsageStatsResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class SegmentsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    companion object {
        /**
         * These segments follow segmentId in the path: usagestats, leadsstats and groupreports sit
         * under PATH_OVERVIEW, while leadgrowth and source are appended directly after segmentId.
         */
        private const val PATH_LEADS_GROWTH = "leadgrowth"
        private const val PATH_SOURCE = "source"
        private const val PATH_USAGE_STATS = "usagestats"
        private const val PATH_LEADS_STATS = "leadsstats"
        private const val PATH_GROUP_REPORTS = "groupreports"
        private const val PATH_SEGMENT = "segment"
        private const val PATH_OVERVIEW = "overview"
        private const val PARAMETER_MODE = "mode"
        private const val BODY_IS_CUMULATIVE = "is_cumulative"
        private const val BODY_MODE = "mode"
    }

    /**
     * Sends a PUT to {base}/{portalId}/segment/{segmentId}/overview/groupreports with the date
     * range in the body and decodes the reply as SegmentGroupReportsResponse.
     */
    suspend fun fetchGroupReports(
        portalId: String,
        workspaceId: String,
        segmentId: String,
        startDate: String,
        endDate: String
    ): ApiResult<Success<SegmentGroupReportsResponse>, Error> {
        val urlPath = UrlPathBuilder(baseUrlProvider.baseUrl)
            .addPath(portalId)
            .addPath(PATH_SEGMENT)
            .addPath(segmentId)
            .addPath(PATH_OVERVIEW)
            .addPath(PATH_GROUP_REPORTS)
            .build()

        // Each method builds this same header separately, so renaming it means editing all seven
        // methods.
        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // The dates are copied as strings, with no parsing or start-before-end check, so callers
        // must already use the format the server accepts.
        val requestBody = JSONObject().apply {
            put("start_date", startDate)
            put("end_date", endDate)
        }.toString()

        // putV2 takes the body as a String, which is why the JSONObject is serialized with
        // toString first.
        return networkService.putV2(urlPath, SegmentGroupReportsResponse.serializer(), requestBody, headerMap)
    }

    /**
     * Same request shape as fetchGroupReports, except that the last path segment is leadsstats.
     */
    suspend fun fetchLeadsStats(
        portalId: String,
        workspaceId: String,
        segmentId: String,
        startDate: String,
        endDate: String
    ): ApiResult<Success<SegmentLeadsStatsResponse>, Error> {
        val urlPath = UrlPathBuilder(baseUrlProvider.baseUrl)
            .addPath(portalId)
            .addPath(PATH_SEGMENT)
            .addPath(segmentId)
            .addPath(PATH_OVERVIEW)
            .addPath(PATH_LEADS_STATS)
            .build()

        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        val requestBody = JSONObject().apply {
            put("start_date", startDate)
            put("end_date", endDate)
        }.toString()

        return networkService.putV2(urlPath, SegmentLeadsStatsResponse.serializer(), requestBody, headerMap)
    }

    /**
     * Sends a GET to {base}/{portalId}/segment/{segmentId} with no body. The Uri parse and
     * buildUpon round trip adds no query parameters before toString, so the path is the only
     * input.
     */
    suspend fun fetchSegmentDetail(
        portalId: String,
        workspaceId: String,
        segmentId: String
    ): ApiResult<Success<SegmentDetailResponse>, Error> {
        val urlBuilder = Uri.parse(UrlPathBuilder(baseUrlProvider.baseUrl)
            .addPath(portalId)
            .addPath(PATH_SEGMENT)
            .addPath(segmentId).build()).buildUpon()

        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(urlBuilder.toString(), SegmentDetailResponse.serializer(), headerMap)
    }

    /**
     * Targets {segmentId}/leadgrowth directly, not under overview, and sends two fixed fields
     * alongside the dates.
     */
    suspend fun fetchSegmentLeadsGrowth(
        portalId: String,
        workspaceId: String,
        segmentId: String,
        startDate: String,
        endDate: String
    ): ApiResult<Success<SegmentLeadsGrowthResponseModel>, Error> {
        val urlPath = UrlPathBuilder(baseUrlProvider.baseUrl).addPath(portalId).addPath(PATH_SEGMENT).addPath(segmentId).addPath(PATH_LEADS_GROWTH).build()

        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // is_cumulative is always false and view_type is always "split", so callers cannot ask for
        // a cumulative or different view through this method.
        val requestBody = JSONObject().apply {
            put(BODY_IS_CUMULATIVE, false)
            put("start_date", startDate)
            put("end_date", endDate)
            put("view_type", "split")
        }.toString()

        return networkService.putV2(urlPath, SegmentLeadsGrowthResponseModel.serializer(), requestBody, headerMap)
    }

    /**
     * Like fetchSegmentSource's sibling methods, but the path ends in {segmentId}/source, outside
     * overview.
     */
    suspend fun fetchSegmentSource(
        portalId: String,
        workspaceId: String,
        segmentId: String,
        startDate: String,
        endDate: String
    ): ApiResult<Success<SegmentSourceResponse>, Error> {
        val urlPath = UrlPathBuilder(baseUrlProvider.baseUrl).addPath(portalId).addPath(PATH_SEGMENT).addPath(segmentId).addPath(PATH_SOURCE).build()

        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        val requestBody = JSONObject().apply {
            put("start_date", startDate)
            put("end_date", endDate)
        }.toString()

        return networkService.putV2(urlPath, SegmentSourceResponse.serializer(), requestBody, headerMap)
    }

    /**
     * The URL is built by string interpolation rather than UrlPathBuilder, so portalId is inserted
     * exactly as given.
     */
    suspend fun fetchSegments(
        portalId: String,
        workspaceId: String,
        fromIndex: Int,
        limit: Int,
        sortBy: String,
        sortOrder: String,
        searchString: String,
        folderId: String
    ): ApiResult<Success<GetSegmentsResponse>, Error> {
        val urlPath = "${baseUrlProvider.baseUrl}/$portalId/segment"
        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // All six parameters are always passed, even when searchString or folderId are empty. How
        // they are encoded into the query is left to getV2.
        val parameterMap = mapOf(
            "from_index" to fromIndex,
            "limit" to limit,
            "sort_by" to sortBy,
            "sort_order" to sortOrder,
            "folder_id" to folderId,
            "search_string" to searchString
        )

        return networkService.getV2(urlPath, GetSegmentsResponse.serializer(), headerMap, parameterMap)
    }

    /**
     * Same request shape as fetchGroupReports, except that the last path segment is usagestats.
     */
    suspend fun fetchUsageStats(
        portalId: String,
        workspaceId: String,
        segmentId: String,
        startDate: String,
        endDate: String
    ): ApiResult<Success<SegmentUsageStatsResponse>, Error> {
        val urlPath = UrlPathBuilder(baseUrlProvider.baseUrl)
            .addPath(portalId)
            .addPath(PATH_SEGMENT)
            .addPath(segmentId)
            .addPath(PATH_OVERVIEW)
            .addPath(PATH_USAGE_STATS)
            .build()

        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        val requestBody = JSONObject().apply {
            put("start_date", startDate)
            put("end_date", endDate)
        }.toString()

        return networkService.putV2(urlPath, SegmentUsageStatsResponse.serializer(), requestBody, headerMap)
    }
}
