/*
 * Switches the analytics screen to its full-screen error state by hiding the content and utility
 * bar and filling the error view from the given state.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState

class FetchErrorUpdate(
    private val fragment : WebsiteAnalyticsFragment ,
    private val updatedStartDate : DataState<String>
) {
    suspend fun CoroutineScope.invoke() {
        fragment.binding.apply {
            scrollView.gone()
            errorStateView.visible()
            utilityBarLinearLayout.gone()
            // The cast throws unless the state is a FullScreenError.
            errorStateView.showError(
                (updatedStartDate as DataState.FullScreenError).toEmptyStateData()
            )
        }
    }
}
