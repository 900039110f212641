/*
 * Loads one mailing list's user-agent statistics and hands them to an attached view. The view is
 * set by attach, and start reads the mailing list key from the bundle and runs
 * GetUserAgentStatistics through the use-case handler. onSuccess forwards the statistics only if a
 * view is still attached, since detach clears the reference.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.useragentstatistics

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetUserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class UserAgentStatisticsPresenter(val useCaseHandler: UseCaseHandler, private val getUserAgentStatistics: GetUserAgentStatistics) : UserAgentStatisticsContract.Presenter {

    private var view: UserAgentStatisticsContract.View? = null

    override fun attach(view: UserAgentStatisticsContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // The bundle must carry MAILING_LIST_KEY, because !! throws NullPointerException if
        // getString returns null.
        useCaseHandler.execute(getUserAgentStatistics, GetUserAgentStatistics.RequestValue(
            bundle.getString(MailingListDashboardActivity.MAILING_LIST_KEY)!!
        ), object : UseCase.UseCaseCallBack<GetUserAgentStatistics.ResponseValue> {
            override fun onSuccess(response: GetUserAgentStatistics.ResponseValue) {
                // The ?. drops the result when detach ran before the use case finished.
                view?.onUserAgentStatisticsLoaded(response.userAgentStatistics)
            }

            override fun onError(appError: AppError) {}
        })
    }

    override fun destroy() {}

    override fun detach() {
        // Clearing the view here makes any later onSuccess callback a no-op.
        view = null
    }
}
