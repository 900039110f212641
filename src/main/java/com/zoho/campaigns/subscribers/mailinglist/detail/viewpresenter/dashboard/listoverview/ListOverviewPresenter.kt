/*
 * Loads the overview of one mailing list and hands it to an attached view. The fragment calls
 * attach, then start with its arguments bundle, and later detach. start reads the list key from
 * the bundle, runs GetListOverview through the UseCaseHandler, and passes a successful result to
 * whatever view is attached at that moment.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.listoverview

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class ListOverviewPresenter(val useCaseHandler: UseCaseHandler,
                            val getListOverview: GetListOverview) : ListOverviewContract.Presenter {


    /**
     * Nullable so a result arriving after detach is dropped rather than delivered to a gone view.
     */
    private var view: ListOverviewContract.View? = null

    override fun attach(view: ListOverviewContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // The key must be in the bundle under MAILING_LIST_KEY, or the !! throws a
        // NullPointerException before any request is made.
        var listKey = bundle.getString(MailingListDashboardActivity.MAILING_LIST_KEY)!!
        val requestValue = GetListOverview.RequestValue(listKey)

        useCaseHandler.execute(getListOverview, requestValue,
                object : UseCase.UseCaseCallBack<GetListOverview.ResponseValue> {
                    override fun onSuccess(response: GetListOverview.ResponseValue) {
                        // The safe call means nothing is shown if detach ran before the use case
                        // finished.
                        view?.onListOverviewLoaded(response.listOverview)

                    }

                    override fun onError(appError: AppError) {
                    }

                })
    }

    override fun detach() {
        view = null
    }

    override fun destroy() {

    }
}
