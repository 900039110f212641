/*
 * Pairs the subscriber detail screen's view with its presenter. The view receives either the built
 * row list or an error message's string resource id. The presenter loads images into a given
 * ImageView and returns email and phone text.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter

import android.widget.ImageView

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

interface ZCSubscriberDetailContract {
    interface View : BaseView {

        fun onSubscriberDetailFetched(viewModelList: List<SubscriberDetailViewModel>, newFragment: Boolean)

        fun showEmptyViewWithErrMessage(stringResourceId: Int);

    }

    interface Presenter : BasePresenter<View> {

        fun getSubscriberImage(url: String, emailAddress: String, imageView: ImageView)

        fun getSubscriberEmail(): String

        fun getSubscriberPhoneNumbers(): String
    }
}
