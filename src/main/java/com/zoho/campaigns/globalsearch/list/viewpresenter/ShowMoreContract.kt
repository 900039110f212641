/*
 * Declares how the show-more screen's presenter drives its view: the view shows progress, then
 * either a page of results or a no-data state.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.From
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

import java.util.ArrayList

interface ShowMoreContract {

    interface View  : BaseView {
        fun onDataNotAvailable(from: From)
        /**
         * Passes back the query and module with each page, plus whether more pages exist and
         * whether the data came from cache.
         */
        fun onShowMoreResultsLoaded(showMoreResults : ArrayList<SearchResultsBase>, isLoadMoreAvailable : Boolean,searchQuery : String,module : String, fromCache : Boolean)
        fun showProgressLoadingView()
    }

    interface Presenter : BasePresenter<View> {

    }
}
