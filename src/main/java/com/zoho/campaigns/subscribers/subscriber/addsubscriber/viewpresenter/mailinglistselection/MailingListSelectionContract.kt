package com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.viewpresenter.mailinglistselection.viewmodels.MailingListSelectionViewModelBase

/**
 * This interface explains about the view layer and presenter layer
 *
 * <p>
 *     Creates the interface methods for {@link MailingListSelectionFragment}(View Layer)
 *     and {@link MailingListSelectionPresenter}(Presenter Layer)
 * </p>
 *
 */

interface MailingListSelectionContract {

    interface View: BaseView {
        /**
         * Delivers the rows to display; the fragment only enables search after this call.
         */
        fun onViewModelListPrepared(viewModelList: List<MailingListSelectionViewModelBase>)
    }

    /**
     * Adds no methods of its own; everything comes from BasePresenter for this View.
     */
    interface Presenter: BasePresenter<View>

}
