package com.zoho.ma.data.mergetags

import result.ApiResult

/** * Repository for fetching merge tags. */
class MergeTagsRepository(
    private val mergeTagsApi: MergeTagsApi
) {
    /**
     * Fetches the list of available merge tags.
     */
    suspend fun getMergeTags(portalId: String, workspaceId: String): ApiResult<MergeTagsResponse> =
        mergeTagsApi.getMergeTags(portalId, workspaceId)
}
