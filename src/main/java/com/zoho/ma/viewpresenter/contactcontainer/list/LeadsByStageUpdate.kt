/*
 * Publishes a stage-statistics success to the view model's leadsByStageLiveData when update is
 * called.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.list.responsemodel.GetStageStatsResponse
import com.zoho.ma.viewpresenter.DataState

class LeadsByStageUpdate(
        private val viewModel: ListDetailViewModel,
        private val success: Success<GetStageStatsResponse>
) {
    fun update() {
        with(viewModel) {
            // This sets value directly, so update must run on the main thread.
            leadsByStageLiveData.value = DataState.Success(success.data.leadStages)
        }
    }
}
