/*
 * Loads one page of mailing lists, optionally filtered by a search string, and stores the
 * resulting state in the view model's mailingList. This function waits on a continuation that
 * ListsCompletionHandler resumes once the repository answers.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.lifecycle.viewModelScope
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class GetListsLambda(
    private val fromIndex: Int,
    private val viewModel: ImportContactsViewModel,
    private val searchString: String?,
    private val portalId: String,
    private val workSpaceId: String
) {
    suspend fun load(){
        val paginationParameter =
            PaginationParameter(fromIndex, viewModel.LIST_LIMIT, searchString, portalId, workSpaceId)
        // The fetch runs in a job launched on the view model scope and kept in currentListJob, so
        // a cancellation error can cancel it. This coroutine stays suspended until the handler
        // resumes the continuation.
        val state: DataState<MailingListUi> = suspendCancellableCoroutine { continuation ->
            viewModel.currentListJob = viewModel.viewModelScope.launch {
                GetListsResultLambda(viewModel,paginationParameter,fromIndex,continuation,searchString).load()
            }
        }
        viewModel.mailingList.value = state
        // The loaded lists become the original lists only for unfiltered loads. A search result
        // leaves them untouched.
        if (searchString == null) viewModel.setMailingListToOriginalList()
    }

}
