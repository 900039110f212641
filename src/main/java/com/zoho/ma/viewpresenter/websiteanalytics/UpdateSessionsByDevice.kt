/*
 * Shows session counts per device type. From a successful list of SessionByDeviceComputeMetric it
 * takes the first entry whose primaryDimension is exactly Mobile, Desktop or Tablet, and passes
 * their formatted sessions to the device view in desktop, mobile, tablet order. A null or empty
 * list shows the no-data view, and a full-screen error shows the error view.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.kmp.websiteanalytics.datamodel.SessionByDeviceComputeMetric
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.viewpresenter.DataState

fun updateSessionsByDevice(
    fragment: WebsiteAnalyticsFragment,
    sessionsByDeviceDataState: DataState<*>,
) {
    when (sessionsByDeviceDataState) {
        is DataState.Success -> {
            val data = sessionsByDeviceDataState.data as Collection<SessionByDeviceComputeMetric>?
            if (data.isNullOrEmpty()) {
                fragment.binding.sessionsByDevice.showNoDataError()
            } else {
                // Matching is case-sensitive and takes only the first match, so duplicate entries
                // for a device are ignored.
                val mobileMetrics = data.firstOrNull { it.primaryDimension == "Mobile" }
                val desktopMetrics = data.firstOrNull { it.primaryDimension == "Desktop" }
                val tabletMetric = data.firstOrNull { it.primaryDimension == "Tablet" }
                val context = fragment.requireContext()
                val desktopSessions = desktopMetrics?.sessions.toString().getFormattedString(context)
                val mobileSessions = mobileMetrics?.sessions.toString().getFormattedString(context)
                val tabletSessions = tabletMetric?.sessions.toString().getFormattedString(context)
                fragment.binding.sessionsByDevice.setValues(desktopSessions, mobileSessions, tabletSessions)
            }
        }

        is DataState.FullScreenError -> {
            fragment.binding.sessionsByDevice.showError(sessionsByDeviceDataState.toEmptyStateData())
        }
    }
}
