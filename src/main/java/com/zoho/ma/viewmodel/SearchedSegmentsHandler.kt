/*
 * Turns the result of a segment search into Segment view items and hands them to
 * ListViewModelV3.updateSearchedData. A failure is routed to setErrorInSearchListsUi with the
 * segment icon. It follows the same flow as the list search handler: the base handler's onResult
 * runs first, then the result is applied inside viewModelScope on the main dispatcher.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.launch

class SearchedSegmentsHandler(private val viewModel: ListViewModelV3) :
    GlobalOnCompleteHandler<ApiResult<Any?, Any?>>() {
    override fun onResult(result: ApiResult<Any?, Any?>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                // The runtime check covers only Success. GetSegmentsResponsePayload is assumed
                // because the generic argument is erased.
                @Suppress("UNCHECKED_CAST") val value =
                    result.value as Success<GetSegmentsUseCase.GetSegmentsResponsePayload>
                viewModel.viewModelScope.launch {
                    val list = ArrayList<Segment>()
                    // Segment's constructor is positional, so this argument order, ending with
                    // isFeatureLocked, must track its parameter list. An empty segments list still
                    // sends an empty result.
                    for (data in value.data.segments) {
                        list.add(
                            Segment(
                                data.segmentId,
                                data.segmentName,
                                data.createdTime,
                                data.updatedTime,
                                data.createdTimeISO,
                                data.updatedTimeISO,
                                data.leadCount,
                                data.unsubCount,
                                data.bouncedCount,
                                data.createdBy, data.isFeatureLocked
                            )
                        )
                    }
                    // The converted list is delivered once, after every segment has been mapped.
                    viewModel.updateSearchedData(list)
                }
            }
            is ApiFailure -> {
                val error = result.value as Error
                viewModel.viewModelScope.launch {
                    // The segment icon marks this error as coming from the segment search.
                    viewModel.setErrorInSearchListsUi(error, R.drawable.segment_24)
                }
            }
        }
    }
}
