/*
 * Handles the repository's answer to a mailing list page request and resumes the waiting
 * GetListsLambda with a DataState. On success it adds the page to the lists already shown, or
 * starts over when the request began at index zero, and reports whether more pages remain. On
 * failure it maps the error type to a full-screen error state. A job cancellation error only
 * cancels the current list job and sets a flag.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.list.datamodel.MailingList
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.R
import com.zoho.ma.kmp.base.JobCancellationError
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.list.datamodel.MailingListDataModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ListsCompletionHandler(
    private val viewModel: ImportContactsViewModel,
    private val fromIndex: Int,
    private val continuation: Continuation<DataState<MailingListUi>>,
    private val searchString:String?
): OnCompleteHandler<MailingListDataModel> {
 override suspend fun onComplete(result: ApiResult<MailingListDataModel, ZMAError>) {

        when(result){
            is ApiResultSuccess -> {
                val data =result.value
                // Clears any cancellation recorded by an earlier request.
                viewModel.isCancellationErrorOccurred=false
                // Reads the list currently shown, or uses an empty list when nothing is loaded
                // yet.
                val oldData = (viewModel.mailingList.value as DataState<MailingListUi>).data?.list as ArrayList<MailingList>? ?: arrayListOf()

                // A start index of zero means a fresh load, so earlier pages are dropped.
                // Otherwise the existing list object is extended in place. For example, 50 shown
                // lists plus a page of 25 at fromIndex 50 gives 75.
                val newData = if(fromIndex==0){
                    arrayListOf()
                }else{
                    oldData
                }
                newData.addAll(data.list)
                // More pages are reported while the merged size differs from totalCount. For
                // example, 75 of 120 gives true, and 120 of 120 gives false.
                viewModel.isLoading.value = false
                // The second flag tells whether more pages remain to be loaded
                continuation.resume(DataState.Success(MailingListUi(
                    newData,
                    (newData.size.toLong()!=data.totalCount)
                )))

            }
            is ApiFailure -> {

                when(val failure = result.value){
                    is JobCancellationError -> {
                        // In this branch the continuation is not resumed.
                        viewModel.currentListJob?.cancel()
                        viewModel.isCancellationErrorOccurred = true
                    }
                    else -> {
                    viewModel.isCancellationErrorOccurred=false
                    viewModel.isLoading.value = false

                    // isLoadMoreError is true for any page after the first. A missing module
                    // permission gives NoPrivilegeError, and error types not listed fall back to
                    // the same screen as ServerError.
                    val errorState:DataState.FullScreenError<MailingListUi> = when (failure) {
                        is TimeoutError -> DataState.FullScreenError(
                            icon = R.drawable.contacts_24,
                            message = R.string.error_error_occurred_please_retry_after_sometime,
                            title = R.string.connection_time_out,
                            isLoadMoreError = (fromIndex!=0)
                        )
                        is ServerError ->  DataState.FullScreenError(
                            icon = R.drawable.warning_24,
                            message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            title = R.string.error_server_error,
                            isLoadMoreError = (fromIndex!=0),
                            isServerError = true
                        )
                        is NoModulePermissionError -> NoPrivilegeError()
                        is NoNetworkError -> DataState.FullScreenError(
                            icon = R.drawable.no_network_24,
                            message = R.string.please_check_your_network_settings_and_try_again,
                            title = R.string.error_connection_error,
                            isLoadMoreError = (fromIndex!=0)
                        )
                        else ->  DataState.FullScreenError(
                            icon = R.drawable.warning_24,
                            message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            title = R.string.error_server_error,
                            isLoadMoreError = (fromIndex!=0),
                            isServerError = true
                        )
                    }
                    continuation.resume(errorState)
                }
                }
            }
        }

    }


}
