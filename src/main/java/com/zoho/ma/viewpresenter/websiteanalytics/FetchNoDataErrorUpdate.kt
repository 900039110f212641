/*
 * Switches the analytics screen to its no-data state by hiding the scroll content and utility bar
 * and showing the error view's no-data message.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import kotlinx.coroutines.CoroutineScope
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible

class FetchNoDataErrorUpdate(private val fragment : WebsiteAnalyticsFragment) {
    suspend fun CoroutineScope.invoke() {
        fragment.binding.apply {
            scrollView.gone()
            errorStateView.visible()
            utilityBarLinearLayout.gone()
            errorStateView.showNoDataError()
        }
    }
}
