package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.topic.datamodel.Topic
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import f7.a_2
import f7.b_2
import f7.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TopicsCompletionHandler(
    private val continuation: Continuation<Any?>,
    private val viewModel: ImportContactsViewModel,
): OnCompleteHandler<List<Topic>> {

 override suspend fun onComplete(result: c_2<List<Topic>>) {

        when(result){
            is b_2 -> {
                val data = result.a
                viewModel.topics.value = DataState.Success(data)

                // Called only after topics holds the new data, and skipped on failure.
                viewModel.setOriginalTopics()
            }
            is a_2 -> {
                val failure = result.a
                // The failure value is not used, so every failure becomes ServerStateError.
                viewModel.topics.value = ServerStateError()
            }

        }

        // Resumes exactly once per onComplete, on both branches, with the value just written to
        // topics.
        continuation.resume(viewModel.topics.value)
    }

}
