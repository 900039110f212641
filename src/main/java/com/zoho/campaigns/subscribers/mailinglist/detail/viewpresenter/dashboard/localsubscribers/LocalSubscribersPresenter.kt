/*
 * Fetches the country, state and city subscriber breakdown for one mailing list and reports it to
 * an attached view. start takes the list key from the bundle, runs GetLocalSubscribers on the
 * UseCaseHandler, and routes success to onLocalSubscribersLoaded and any error to
 * onDataNotAvailable. Both callbacks use the view held at completion time, which detach clears.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.localsubscribers

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.usecase.GetLocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.MailingListDashboardActivity

class LocalSubscribersPresenter(val useCaseHandler: UseCaseHandler,
                                val getLocalSubscribers: GetLocalSubscribers) : LocalSubscribersContract.Presenter {

    private var view: LocalSubscribersContract.View? = null

    override fun attach(view: LocalSubscribersContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // A bundle without MAILING_LIST_KEY makes the !! throw a NullPointerException.
        var listKey = bundle.getString(MailingListDashboardActivity.MAILING_LIST_KEY)!!
        val requestValue = GetLocalSubscribers.RequestValue(listKey)

        useCaseHandler.execute(getLocalSubscribers, requestValue, object : UseCase.UseCaseCallBack<GetLocalSubscribers.ResponseValue> {
            override fun onSuccess(response: GetLocalSubscribers.ResponseValue) {
                view?.onLocalSubscribersLoaded(response.localSubscribers)
            }

            override fun onError(appError: AppError) {
                // Every AppError gets the same no-data message; the error itself is not passed on.
                view?.onDataNotAvailable()
            }

        })
    }

    override fun detach() {
        view = null
    }
    override fun destroy() {}
}
