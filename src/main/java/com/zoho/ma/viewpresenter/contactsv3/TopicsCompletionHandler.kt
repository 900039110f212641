/*
 * Stores a topic fetch result in the view model's topicsStore, either as a success holding the
 * topic list or as a server error state, then resumes the waiting caller with that stored value.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.topic.datamodel.Topic
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TopicsCompletionHandler(
    private val continuation: Continuation<Any?>,
    private val viewModel: ImportContactsViewModel,
): OnCompleteHandler<List<Topic>> {

 override suspend fun onComplete(result: ApiResult<List<Topic>, ZMAError>) {

        when(result){
            is ApiResultSuccess -> {
                val data = result.value
                viewModel.topicsStore.value = DataState.Success(data)

                // This runs only once topicsStore holds the new topics.
                viewModel.setOriginalTopics()
            }
            is ApiFailure -> {
                val failure = result.value
                viewModel.topicsStore.value = ServerStateError()
            }

        }

        // Resumes after either branch, handing the caller whatever state was just stored.
        continuation.resume(viewModel.topicsStore.value)
    }

}
