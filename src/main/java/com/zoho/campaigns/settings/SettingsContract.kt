/*
 * Pairs the settings screen with its presenter: the view gets callbacks for the user image, error
 * snack bars and empty states, while the presenter adds signOut to BasePresenter.
 */
package com.zoho.campaigns.settings

import android.graphics.Bitmap

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType

interface SettingsContract {

    interface View : BaseView{
        fun onUserImageReceived(imageBitmap : Bitmap?)
        fun showErrorSnackBar(resourceId : Int)
        fun showEmptyView(emptyViewType : EmptyViewType)
    }

    interface Presenter : BasePresenter<View>{
        fun signOut()
    }

}
