package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.util.toDataState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import kotlin.jvm.internal.Ref

/**
 * Publishes the estimated recipient count to [_recipientCountDetail]:
 *  - A completed count is published as [DataState.Success].
 *  - A count still being fetched is published as [DataState.Loading] and sets [shouldPoll].
 *  - A failure is mapped to its [DataState], or to [ServerStateError] when it has none.
 */
internal suspend fun CampaignConfigurationViewModel.handleRecipientCountResult(
    result: ApiResult<Success<EstimatedCount>, Error>,
    shouldPoll: Ref.BooleanRef
) {
    when (result) {
        is ApiResultSuccess -> {
            val item = result.value.data
            val countJson = item.countJson
            if (countJson.isFetchCompleted()) {
                _recipientCountDetail.value = DataState.Success(item)
            } else {
                // Loading still carries the partial item, so its current count can be shown while
                // polling continues.
                _recipientCountDetail.value = DataState.Loading(item)
                // This only ever sets the flag to true, so the caller must start it at false and
                // read it after this returns.
                shouldPoll.element = true
            }
        }

        is ApiFailure -> {
            // When toDataState returns null, a generic server error is published instead.
            val dataState = result.value.toDataState<EstimatedCount>() ?: ServerStateError()
            _recipientCountDetail.value = dataState
        }
    }
}
