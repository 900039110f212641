package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.tags.TagResponse
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import f7.a_2
import f7.b_2
import f7.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetTagsResultLambda(private val continuation: Continuation<Any?>, private val viewModel: ImportContactsViewModel) {
    suspend fun invoke(result: c_2<Success<TagResponse>>){

        when(result){
            is b_2 -> {
                val data = result.a
                viewModel.tags.value = DataState.Success(data.data.tags)

                // Runs after tags has been set, so it sees the newly loaded value.
                viewModel.setOriginalTags()

            }
            is a_2 -> {
                val failure = result.a
                viewModel.tags.value = ServerStateError()
            }
        }

        // Resumes on both branches with whatever tags now holds, either the loaded data or
        // ServerStateError.
        continuation.resume(viewModel.tags.value)

    }
}
