package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.os.Bundle
import androidx.annotation.StringRes
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.Subscriber

/**
 * The view and presenter pair for the subscriber list screen.
 */
interface SubscriberListContract {

    interface View : BaseView {

        /**
         * Shows a full-screen error with the text from the given string resource.
         */
        fun showErrorView(@StringRes resourceId: Int)

        /**
         * It will be called when when the subscriber data is successfully loaded.
         */
        fun onSubscriberListLoaded(subscriberList: List<Subscriber>, isLoadMoreAvailable: Boolean, bundle: Bundle)

        /**
         * It will be called when the data is successfully loaded and the list is empty.
         */
        fun showNoSubscribersView()

        fun showProgressLoadingView()

        /**
         * For brief messages that keep the current list on screen.
         */
        fun showSnackBar(@StringRes resourceId: Int)

    }

    /**
     * Adds nothing beyond BasePresenter bound to this View.
     */
    interface Presenter : BasePresenter<SubscriberListContract.View>

}
