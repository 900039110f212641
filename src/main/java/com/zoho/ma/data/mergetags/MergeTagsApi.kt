package com.zoho.ma.data.mergetags

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess

/** API for fetching merge tags from the server. */
class MergeTagsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService,
) {

    /**
     * Fetches the list of available merge tags from the server and appends the built-in CRM merge tag.
     */
    suspend fun getMergeTags(portalId: String, workspaceId: String): ApiResult<Success<MergeTagsResponse>, Error> {
        val baseUrl = baseUrlProvider.getBaseUrl()
        // The query requests the contactdetail, myContactCustomTags and crm modes in one call; the
        // comma-separated value is written literally rather than added through the builder.
        val uriBuilder = Uri.parse("$baseUrl/$portalId/$PATH_MERGE_TAG?mode=contactdetail,myContactCustomTags,crm")
            .buildUpon()
        // The workspace is chosen by this header, not by the URL.
        val header = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // Failures are returned unchanged, so the CRM category is added only when the request
        // succeeds.
        return when (val result = networkService.getV2(uriBuilder.toString(), MergeTagsResponse.serializer(), headers = header)) {
            is ApiFailure -> result
            is ApiResultSuccess -> {
                val success = result.value
                // The CRM category is appended after the server's categories, so it always comes
                // last in the list.
                ApiResultSuccess(
                    success.copy(
                        data = success.data.copy(
                            mergeTags = success.data.mergeTags + hardcodedCrmMergeTag()
                        )
                    )
                )
            }
        }
    }

    /** Merge tag category with the CRM lead owner tags, which the server does not return. */
    private fun hardcodedCrmMergeTag(): MergeTag = MergeTag(
        template = "crm",
        tagType = "crm",
        tagHeading = "CRM",
        tagDetails = listOf(
            TagDetail(
                displayName = CRM_OWNER_NAME_VALUE,
                type = "Custom",
                // displayFieldType = "text",
                // displayRemarks = "CRM lead owner name",
                value = CRM_OWNER_NAME_VALUE
            ),
            TagDetail(
                displayName = CRM_OWNER_EMAIL_VALUE,
                type = "Custom",
                // displayFieldType = "email",
                // displayRemarks = "CRM lead owner email",
                value = CRM_OWNER_EMAIL_VALUE
            )
        )
    )

    companion object {
        // These tokens serve as both display name and actual value, so the inserted text is the
        // token itself.
        private const val CRM_OWNER_NAME_VALUE = "$[CRM:OWNER_NAME]$"
        private const val CRM_OWNER_EMAIL_VALUE = "$[CRM:OWNER_EMAIL]$"
        private const val PATH_MERGE_TAG = "mergetags"
    }
}
