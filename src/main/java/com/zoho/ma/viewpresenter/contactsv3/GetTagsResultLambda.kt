/*
 * Turns a tag fetch result into the view model's tagsStore state, then resumes the waiting caller
 * with that same state, whether the fetch succeeded or failed.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.tags.TagResponse
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetTagsResultLambda(private val continuation: Continuation<Any?>, private val viewModel: ImportContactsViewModel) {
    suspend fun invoke(result: ApiResult<Success<Any>, Error>){

        when(result){
            is ApiResultSuccess -> {
                val data = result.value
                // Only the tags list of the TagResponse payload is kept.
                viewModel.tagsStore.value = DataState.Success((data.data as TagResponse).tags)

                // This runs only after tagsStore holds the freshly loaded tags.
                viewModel.setOriginalTags()

            }
            is ApiFailure -> {
                val failure = result.value
                viewModel.tagsStore.value = ServerStateError()
            }
        }

        // Resumes with the value just written, so the caller receives either the success state or
        // the error state.
        continuation.resume(viewModel.tagsStore.value)

    }
}
