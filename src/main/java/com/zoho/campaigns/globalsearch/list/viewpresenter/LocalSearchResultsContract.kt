/*
 * Declares the view and presenter pair for local search results: the view receives either a loaded
 * list through onSearchResultsLoaded or a call to onDataNotAvailable.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase

import java.util.ArrayList

interface LocalSearchResultsContract {

    interface View : BaseView {
        fun onSearchResultsLoaded(localSearchResults : ArrayList<LocalSearchResultsBase>)

        fun onDataNotAvailable()
    }

    interface Presenter : BasePresenter<View>
}
