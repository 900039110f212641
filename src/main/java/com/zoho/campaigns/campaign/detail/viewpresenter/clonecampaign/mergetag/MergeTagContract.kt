/*
 * Sets out the contract between the merge-tag search screen and its presenter: the presenter takes
 * a search string and answers through the view's loading, result, empty and error callbacks.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag

interface MergeTagContract {
    interface View : BaseView {
        fun onMergeTagsLoaded(mergeTagList: List<MergeTag>)
        fun setProgressLoadingVisible()
        fun showEmptyView()
        /**
         * Takes a resource id rather than a message string, so the view looks up the text.
         */
        fun showErrorSnackBar(resourceId: Int)
    }
    interface Presenter : BasePresenter<View> {
        fun getMergeTagsForSearchedString(searchString: String)
    }
}
