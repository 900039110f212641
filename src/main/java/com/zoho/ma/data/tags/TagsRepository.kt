/*
 * Fetches a page of tags through TagsApi and hands the result to a suspend collector instead of
 * returning it, re-wrapping a Success or an Error in a new ApiResult.
 */
package com.zoho.ma.data.tags

import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

class TagsRepository(private val tagsApi: TagsApi) {

    suspend fun getAllTags(orgID: String, workspaceID : String, fromIndex: Long, limit: Int, searchString: String? = null, collector: suspend (ApiResult<Success<Any>, Error>) -> Unit) {
        val response = tagsApi.getAllTags(orgID, workspaceID, fromIndex, limit, searchString)
        when (response) {
            is ApiResultSuccess -> {
                // The cast widens Success<TagResponse> to the collector's Success<Any> type, and
                // the failure branch re-wraps Error the same way.
                val success = response.value as Success
                collector(ApiResultSuccess(success))
            }
            is ApiFailure -> {
                val baseFailure = response.value as Error
                collector(ApiFailure(baseFailure))
            }
        }
    }
}
