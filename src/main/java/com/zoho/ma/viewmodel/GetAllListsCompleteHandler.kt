/*
 * Turns the result of a lists request into changes on a ListViewModelV3. On success it either ends
 * paging or maps each returned list into a MailingList row and passes the batch to updateAllLists.
 * On failure it shows the error in the all-lists view with the lists icon. Each view model call
 * runs in a coroutine launched on the view model's scope.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import kotlinx.coroutines.launch

class GetAllListsCompleteHandler(
    private val viewModel: ListViewModelV3,
    private val params: GetListsUseCase.GetListsUseCaseParams
) : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
    override fun onResult(result: ApiResult<Success<Any>, Error>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val payload = result.value as Success<GetListsUseCase.GetListsPayload>
                viewModel.viewModelScope.launch {
                    // Paging ends when the reported total equals this request's start index. With
                    // totalCount 40 and fromIndex 40, the load-more row is removed and nothing is
                    // added; with fromIndex 20, the mapped page is appended.
                    if (payload.data.totalCount == params.fromIndex) {
                        viewModel.removeLoadMoreIfAvailable()
                    } else {
                        payload.data.lists.mapTo(ArrayList<BaseViewItem>()) {
                            MailingList(
                                it.createdTime, it.lockStatus, it.id, it.unSubCount, it.name,
                                it.campaignCount, it.leadCount, it.createdBy, it.createdTimeISO,
                                it.bouncedCount
                            )
                        }.let {
                            viewModel.updateAllLists(it)
                        }
                    }
                }
            }

            is ApiFailure -> {
                val error = result.value
                viewModel.viewModelScope.launch {
                   viewModel.setErrorInAllListsUi(error, R.drawable.lists_24)
                }
            }
        }
    }
}
