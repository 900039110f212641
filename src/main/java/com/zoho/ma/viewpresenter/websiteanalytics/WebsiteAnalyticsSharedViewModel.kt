/*
 * Holds website-analytics filter state in a ViewModel so it outlives configuration changes; only
 * filterUpdated can be observed, while the other fields are read and written directly.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.websiteanalytics.constants.VisitorType
import com.zoho.ma.viewpresenter.filter.FilterDataModel

class WebsiteAnalyticsSharedViewModel : ViewModel() {
    var defaultDate: DateDuration? = null
    var selectedDate: DateDuration? = null
    var visitorsList = ArrayList<FilterDataModel>()
    var datesList = ArrayList<FilterDataModel>()
    var currentScreen: String = ""
    var selectedVisitor : VisitorType = VisitorType.NULL
    /**
     * Each value set here notifies active observers, even when it repeats the previous value or is
     * null.
     */
    var filterUpdated = MutableLiveData<String?>()
}
