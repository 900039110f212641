/*
 * Collects a flow of tag search results. A success passes its tags to updateSearchedData
 * unchanged, and a failure shows the error state with the tags icon. No coroutine is launched
 * here, so the work runs in the collecting coroutine.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class SearchedTagsCollector<T>(private val viewModel: ListViewModelV3) : FlowCollector<ApiResult<Any?, Any?>> {
    override suspend fun emit(value: ApiResult<Any?, Any?>) {
        when (value) {
            is ApiResultSuccess -> {
                @Suppress("UNCHECKED_CAST") val newValue =
                    value.value as Success<GetAllTagsUseCase.GetTagsResponsePayload>
                // The tags are forwarded as-is, with no conversion into view items.
                viewModel.updateSearchedData(newValue.data.tags)
            }
            is ApiFailure -> {
                val error = value.value as Error
                viewModel.setErrorInSearchListsUi(error, R.drawable.tags_24)
            }
        }
    }

}
