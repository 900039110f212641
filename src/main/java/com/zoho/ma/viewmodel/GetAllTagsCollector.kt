/*
 * Collects the tag request's result flow and applies it to a ListViewModelV3 the way the list and
 * segment handlers do. The difference is that the returned tags go to updateAllLists as they are,
 * without being mapped into new items.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class GetAllTagsCollector(
    private val viewModel: ListViewModelV3,
    private val params: GetAllTagsUseCase.GetTagsUseCaseParams
) : FlowCollector<ApiResult<Success<GetAllTagsUseCase.GetTagsResponsePayload>, Error>> {
    override suspend fun emit(value: ApiResult<Success<GetAllTagsUseCase.GetTagsResponsePayload>, Error>) {
        when (value) {
            is ApiResultSuccess -> {
                val payload = value.value as Success<GetAllTagsUseCase.GetTagsResponsePayload>
                viewModel.viewModelScope.launch {
                    // A page whose totalCount equals the request's fromIndex ends paging: with 25
                    // and 25, the load-more row is removed and no tags are added.
                    if (payload.data.totalCount == params.fromIndex) {
                        viewModel.removeLoadMoreIfAvailable()
                    } else {
                        payload.data.tags.let {
                            viewModel.updateAllLists(it as ArrayList<BaseViewItem>)
                        }
                    }
                }
            }

            is ApiFailure -> {
                val error = value.value
                // Called directly inside emit, not in a coroutine launched on viewModelScope as
                // the success branch is.
                viewModel.setErrorInAllListsUi(error, R.drawable.tags_24)
            }
        }
    }
}
