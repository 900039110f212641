package com.zoho.ma.data.mergetags

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.Error

/** * Repository for fetching merge tags. */
class MergeTagsRepository(
    private val mergeTagsApi: MergeTagsApi
) {
    /**
     * Fetches the list of available merge tags.
     */
    suspend fun getMergeTags(portalId: String, workspaceId: String): ApiResult<Success<MergeTagsResponse>, Error> =
        mergeTagsApi.getMergeTags(portalId, workspaceId)
}
