/*
 * Requests tags for one portal and workspace from offset zero, capped at TAGS_FETCH_LIMIT, and
 * passes each result to GetTagsResultLambda, which stores it and resumes the given continuation.
 */
package com.zoho.ma.viewpresenter.contactsv3

import kotlin.coroutines.Continuation

class GetTagsLambda(
    private val viewModel: ImportContactsViewModel,
    private val portalId: String,
    private val workSpaceId: String,
    private val continuation: Continuation<Any?>,
) {
    suspend fun load() {
        val resultHandler = GetTagsResultLambda(continuation, viewModel)
        viewModel.tagsRepository.getAllTags(
            portalId,
            workSpaceId,
            0L,
            viewModel.TAGS_FETCH_LIMIT,
            null,
            { resultHandler.invoke(it) })
    }
}
