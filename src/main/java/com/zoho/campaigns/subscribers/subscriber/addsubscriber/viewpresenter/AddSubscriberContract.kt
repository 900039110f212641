/*
 * View and presenter pair for adding subscribers; the view needs only closing.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

interface AddSubscriberContract {
    interface View : BaseView {
        fun closeView()
    }
    interface Presenter : BasePresenter<View>
}
