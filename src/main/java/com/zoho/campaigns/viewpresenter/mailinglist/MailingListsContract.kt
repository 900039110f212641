/*
 * Defines the view and presenter roles for mailing-list screens. The presenter turns MailingList
 * domain objects into view items. The view receives loaded data, progress, empty and error states,
 * and the results of deleting, creating, syncing and adding.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.os.Bundle
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.domain.mailinglist.model.MailingList

interface MailingListsContract {

    interface View: BaseView {
        fun isPreparingForGridLayoutManager(): Boolean
        fun showProgressLoadingView()
        fun onMailingListDeleted()
        fun onNewMailingListCreated(mailingListKey:String)
        fun showEmptyView(emptyViewType: EmptyViewType)
        fun showErrorSnackBar(resourceId: Int)
        fun showErrorView(message:String)
        fun showErrorToast(message:String)
        fun onSubscribersSynced(count:Int)
        fun onSubscribersAdded()
        /**
         * The load-more flag comes both as a parameter and inside MailingListData, whose copy is a
         * var and so can differ.
         */
        fun onMailingListsLoaded(mailingListData: MailingListData,isLoadMoreAvailable:Boolean,bundle:Bundle)
    }

    interface Presenter : BasePresenter<View> {
        fun getMailingListViewItemByAToZ(mailingList: List<MailingList>):ArrayList<BaseViewItem>
    }
}
