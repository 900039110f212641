/*
 * Pairs a view that receives the user's image as a Bitmap with a presenter that requests it.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.graphics.Bitmap

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

interface DashboardContract {

    interface View: BaseView {

        fun onUserImageReceived(imageBitmap: Bitmap)
    }

    interface Presenter: BasePresenter<View> {

        fun getUserImage()
    }
}
