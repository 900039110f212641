/*
 * Defines the view callbacks that the opens-by-location screen must implement; the presenter adds
 * nothing beyond BasePresenter.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.opensbylocation

import android.os.Bundle
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation

interface OpensByLocationContract {

    interface View : BaseView {

        fun showEmptyView(emptyViewType: EmptyViewType)

        fun onOpensByLocationLoaded(opensByLocations :List<OpensByLocation>, bundle: Bundle)

        fun onNoOpensByLocationAvailable()

    }

    interface Presenter : BasePresenter<View>{

    }

}
