/*
 * Builds GET requests for one lead's detail-view resources and passes them to NetworkService.getV2
 * with a matching serializer. Every method follows the same path: it reads the base URL, joins it
 * with the org id and the leaddetailview segment, and appends the lead id and an optional resource
 * suffix. It then sends the workspace id as an X-CAMPAIGNS-WORKSPACE header. The class keeps no
 * state besides its two injected dependencies, so its methods need no particular call order.
 */
package com.zoho.ma.data.contactdetail

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.contactdetail.contactdetail.ContactDetailResponse
import com.zoho.ma.data.contactdetail.fields.ContactPropertiesResponse
import com.zoho.ma.data.contactdetail.journeys.AssociatedJourneyResponse
import com.zoho.ma.data.contactdetail.lists.AssociatedListResponse
import com.zoho.ma.data.contactdetail.planner.AssociatedPlannerResponse
import com.zoho.ma.data.contactdetail.segments.AssociatedSegmentsResponse
import com.zoho.ma.data.contactdetail.stats.LeadStatsResponse
import com.zoho.ma.data.contactdetail.tags.AssociatedTagResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

/**
 * Turns an org id, workspace id and lead id into a typed response. Each getV2 result is returned
 * unchanged, so callers handle success and error.
 */
class ContactDetailV3Api(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    /**
     * Fetches the lead's account fields from the accountfields suffix. It decodes them into
     * ContactPropertiesResponse, the same type getContactDetailLeadProperties uses for leadfields.
     */
    suspend fun getAccountProperties(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<ContactPropertiesResponse>, Error> {
        // baseUrlProvider.baseUrl is read on every call rather than stored here, so a changed base
        // applies to the next request. orgId is inserted unescaped. Example: base "B" and orgId
        // "42" give "B/42/leaddetailview/".
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        // leadId is spliced in raw before parsing, so it must be a single path segment. A '/' or
        // '?' in it would change the path or start a query. With leadId "7" this yields
        // "B/42/leaddetailview/7/accountfields".
        val upUri = Uri.parse("$builtPath$leadId/accountfields")
        // The builder is turned straight back into a string, so the request URL is the parsed
        // string with nothing added.
        val uri = upUri.buildUpon()
        // workspaceId goes only into this header and never into the path. Two workspaces with the
        // same org and lead produce identical URLs and differ only by this header.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // The serializer passed here is what makes getV2 return the Success type named in the
        // signature.
        return networkService.getV2(
            uri.toString(),
            ContactPropertiesResponse.serializer(),
            headers
        )
    }

    /**
     * This is the same construction as getAccountProperties, with the associatedjourneys suffix
     * and AssociatedJourneyResponse decoding.
     */
    suspend fun getAssociatedJourneys(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<AssociatedJourneyResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/associatedjourneys")
        val uri = upUri.buildUpon()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            AssociatedJourneyResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the associatedlists suffix and decodes into AssociatedListResponse.
     */
    suspend fun getAssociatedList(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<AssociatedListResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/associatedlists")
        val uri = upUri.buildUpon()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            AssociatedListResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the associatedplanners suffix and decodes into AssociatedPlannerResponse.
     */
    suspend fun getAssociatedPlanners(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<AssociatedPlannerResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/associatedplanners")
        val uri = upUri.buildUpon()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            AssociatedPlannerResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the associatedsegments suffix and decodes into AssociatedSegmentsResponse.
     */
    suspend fun getAssociatedSegments(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<AssociatedSegmentsResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/associatedsegments")
        val uri = upUri.buildUpon()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            AssociatedSegmentsResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the associatedtags suffix and decodes into AssociatedTagResponse.
     */
    suspend fun getAssociatedTags(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<AssociatedTagResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/associatedtags")
        val uri = upUri.buildUpon()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            AssociatedTagResponse.serializer(),
            headers
        )
    }

    /**
     * This is the only method with no suffix. The URL ends at the lead id, for example
     * "B/42/leaddetailview/7", and the body is decoded as ContactDetailResponse.
     */
    suspend fun getContactDetail(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<ContactDetailResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId")
        val uri = upUri.buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            ContactDetailResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the leadfields suffix and shares ContactPropertiesResponse with
     * getAccountProperties. The decoded type alone does not tell the two results apart, so only
     * the method called does.
     */
    suspend fun getContactDetailLeadProperties(
        orgId: String,
        workspaceId: String,
        leadId: String,
    ): ApiResult<Success<ContactPropertiesResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/leadfields")
        val uri = upUri.buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            ContactPropertiesResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the deals suffix and decodes into ContactDealsResponse, which carries status fields
     * and a single deal.
     */
    suspend fun getDeals(
        orgId: String,
        workspaceId: String,
        leadId: String
    ): ApiResult<Success<ContactDealsResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/deals")
        val uri = upUri.buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            ContactDealsResponse.serializer(),
            headers
        )
    }

    /**
     * It uses the stats suffix and decodes into LeadStatsResponse.
     */
    suspend fun getLeadStats(
        orgId: String,
        workspaceId: String,
        leadId: String
    ): ApiResult<Success<LeadStatsResponse>, Error> {
        val builtPath = buildString {
            append(baseUrlProvider.baseUrl)
            append('/')
            append(orgId)
            append("/$PATH_LEAD_DETAIL/")
        }

        val upUri = Uri.parse("$builtPath$leadId/stats")
        val uri = upUri.buildUpon()
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            uri.toString(),
            LeadStatsResponse.serializer(),
            headers
        )
    }

    companion object {
        /**
         * This segment sits between the org id and the lead id in every URL built here. Changing
         * it moves all ten endpoints at once.
         */
        private const val PATH_LEAD_DETAIL = "leaddetailview"
    }
}
