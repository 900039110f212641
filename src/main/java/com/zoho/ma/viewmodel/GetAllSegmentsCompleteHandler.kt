/*
 * Turns the result of a segments request into changes on a ListViewModelV3, in the same way as the
 * lists handler but with segment rows. On success it maps each returned segment into a Segment
 * item, keeping its id, name, both time formats, counts, creator and feature-lock flag, and passes
 * the batch to updateAllLists. On failure it shows the error in the all-lists view with the
 * segment icon. View model calls run in coroutines launched on its scope.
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
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import kotlinx.coroutines.launch

class GetAllSegmentsCompleteHandler(
    private val viewModel: ListViewModelV3,
    private val params: GetSegmentsUseCase.GetSegmentsUseCaseParams
) : GlobalOnCompleteHandler<ApiResult<Success<Any>, Error>>() {
    override fun onResult(result: ApiResult<Success<Any>, Error>) {
        super.onResult(result)
        when (result) {
            is ApiResultSuccess -> {
                val payload = result.value as Success<GetSegmentsUseCase.GetSegmentsResponsePayload>
                // Unlike the lists handler, the end of paging is found from an empty page rather
                // than by comparing totalCount with the request's fromIndex.
                viewModel.viewModelScope.launch {
                    // When the returned page holds no segments, the load-more row is removed
                    // and nothing is added.
                    if (payload.data.segments.isEmpty()) {
                        viewModel.removeLoadMoreIfAvailable()
                    } else {
                        payload.data.segments.mapTo(ArrayList<BaseViewItem>()) {
                            Segment(
                                it.segmentId, it.segmentName, it.createdTime, it.updatedTime,
                                it.createdTimeISO, it.updatedTimeISO, it.leadCount, it.unsubCount,
                                it.bouncedCount, it.createdBy, it.isFeatureLocked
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
                    viewModel.setErrorInAllListsUi(error, R.drawable.segment_24)
                }
            }
        }
    }
}
