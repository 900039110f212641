/*
 * Declares how the search results presenter and its view talk to each other. The view shows
 * loading, empty and show-more progress states, and it receives loaded results together with
 * separate counts for campaigns, mailing lists and subscribers, plus whether they came from remote
 * search.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import java.util.ArrayList

interface SearchResultsContract{
    interface Presenter : BasePresenter<View>
    interface View : BaseView {
        fun showProgressLoadingView()
        fun onDataNotAvailable()
        fun hideShowMoreProgressBar()
        fun onSearchResultsLoaded(searchResultsList : ArrayList<SearchResultsBase>
                                  , campaignsCount: Int
                                  , mailingListCount : Int
                                  , subscribersCount : Int
                                  , isRemoteSearch : Boolean)
    }
}
