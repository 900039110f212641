package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics

interface UserAgentStatisticsContract {

    interface View : BaseView {
        /**
         * Gives the loaded statistics to the view, which builds its pager from them.
         */
        fun onUserAgentStatisticsLoaded(userAgentStatistics: UserAgentStatistics)
    }

    interface Presenter : BasePresenter<View> {

    }

}
