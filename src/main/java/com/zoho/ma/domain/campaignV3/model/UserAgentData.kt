package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.viewpresenter.DataState

/**
 *Wrapper class to hold data for both device and webbrowser stats
 */
data class UserAgentData(
    var deviceStats: DataState<List<UserAgentStatsDataModel>>,
    var webBrowserStats: DataState<List<UserAgentStatsDataModel>>
)
