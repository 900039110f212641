package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import f7.a_2
import f7.b_2
import f7.c_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs inside the collecting coroutine, so unlike the handlers it launches nothing itself.
 */
class SearchedTagsCollector<T>(private val viewModel: ListViewModelV3) : FlowCollector<c_2> {
    override suspend fun emit(value: c_2) {
        when (value) {
            is b_2 -> {
                @Suppress("UNCHECKED_CAST") val newValue =
                    value.a as Success<GetAllTagsUseCase.GetTagsResponsePayload>
                viewModel.updateSearchedData(newValue.data.tags)
            }
            is a_2 -> {
                val error = value.a as Error
                // The error UI shows the tags icon.
                viewModel.setErrorInSearchListsUi(error, R.drawable.tags_24)
            }
        }
    }

}
