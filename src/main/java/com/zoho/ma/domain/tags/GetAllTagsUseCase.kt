/*
 * Wraps a callback-based tag lookup from TagsRepository in a cold Flow, so nothing is requested
 * until the flow is collected. Each repository result becomes one emission. A success is mapped
 * into Tag view items and packaged with the total count and the request params. An empty first
 * page becomes NoDataError, and a failure passes its error through unchanged.
 */
package com.zoho.ma.domain.tags

import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.tags.TagsRepository
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAllTagsUseCase(private val tagsRepository: TagsRepository) {
    suspend operator fun invoke(params: GetTagsUseCaseParams): Flow<ApiResult<Success<GetTagsResponsePayload>, Error>> {
        return flow {
            // The repository delivers its result through the callback, which re-emits it into this flow
            tagsRepository.getAllTags(
                params.portalId,
                params.workspaceId,
                params.fromIndex,
                params.limit,
                params.searchString
            ) { result ->
                when (result) {
                    is ApiResultSuccess -> {
                        val success = result.value
                        // The payload is cast to TagResponse, so any other data type throws
                        // ClassCastException while the flow is being collected.
                        val data = success.data as com.zoho.ma.data.tags.TagResponse
                        val tags = data.tags
                        val contacts = arrayListOf<Tag>()
                        for (tag in tags) {
                            contacts.add(Tag(tag.tagName, tag.tagColor, tag.tagDescription, tag.tagID))
                        }
                        // Only an empty first page counts as no data: fromIndex 0 with no tags
                        // emits NoDataError, while an empty page at fromIndex 50 still emits a
                        // success with an empty list.
                        if (data.tags.isEmpty() && params.fromIndex == 0L) {
                            emit(ApiFailure(NoDataError()))
                        } else {
                            // The original params are returned with the page, so a collector can
                            // tell which offset and search string this result answers.
                            emit(
                                ApiResultSuccess(
                                    Success(
                                        GetTagsResponsePayload(
                                            contacts, data.totalCount, params
                                        ), success.requestType
                                    )
                                )
                            )
                        }
                    }
                    is ApiFailure -> emit(ApiFailure(result.value))
                }
            }
        }
    }

    class GetTagsResponsePayload(
        val tags: List<Tag>,
        val totalCount: Long,
        val getTagsUseCaseParams: GetTagsUseCaseParams
    )

    /**
     * Paging starts at offset 0 with 50 items by default; invoke never passes extras to the
     * repository.
     */
    class GetTagsUseCaseParams(
        portalId: String,
        workspaceId: String,
        val fromIndex: Long = 0,
        val limit: Int = 50,
        val searchString: String? = null,
        val extras: Map<String, String>? = null
    ) : UseCaseParams(portalId, workspaceId)
}
