/*
 * Takes the result of a list search and converts each returned list into a MailingList view item.
 * It then passes the full collection to ListViewModelV3.updateSearchedData. A failure goes to
 * setErrorInSearchListsUi with the lists icon instead. Both outcomes run in the view model's
 * viewModelScope, so they execute on the main dispatcher and stop running once the view model is
 * cleared.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.launch

class SearchedListHandler(private val viewModel: ListViewModelV3) :
    GlobalOnCompleteHandler<ApiResult<Any?, Any?>>() {
    override fun onResult(result: ApiResult<Any?, Any?>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                // Only the Success wrapper is checked at runtime. The payload's type parameter is
                // erased, so GetListsPayload is assumed rather than verified.
                @Suppress("UNCHECKED_CAST") val value =
                    result.value as Success<GetListsUseCase.GetListsPayload>
                viewModel.viewModelScope.launch {
                    val list = ArrayList<MailingList>()
                    // MailingList takes these arguments by position, so their order must match its
                    // constructor exactly. A search with no hits still produces an empty list, and
                    // that list is still passed on.
                    for (data in value.data.lists) {
                        list.add(
                            MailingList(
                                data.createdTime,
                                data.lockStatus,
                                data.id,
                                data.unSubCount,
                                data.name,
                                data.campaignCount,
                                data.leadCount,
                                data.createdBy,
                                data.createdTimeISO,
                                data.bouncedCount
                            )
                        )
                    }
                    // The view model receives the whole converted collection in a single call,
                    // after the loop ends.
                    viewModel.updateSearchedData(list)
                }
            }
            is ApiFailure -> {
                val error = result.value as Error
                viewModel.viewModelScope.launch {
                    // The drawable identifies which search failed. The segments and tags handlers
                    // pass their own icons.
                    viewModel.setErrorInSearchListsUi(error, R.drawable.lists_24)
                }
            }
        }
    }
}
