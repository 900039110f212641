/*
 * Pairs the main screen's presenter, which registers for push notifications, refreshes user
 * details and loads the user image, with a view that receives each outcome, language change and
 * the decoded bitmap.
 */
package com.zoho.campaigns.main.viewpresenter

import android.graphics.Bitmap

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

interface MainContract {

    interface Presenter : BasePresenter<MainContract.View> {
        fun registerPushNotification()
        fun refreshUserDetails()
        fun getUserImage(zuId: String)
    }

    interface View : BaseView {
        fun registerSuccessful()
        fun registerFailed()
        fun showErrorSnackBar(resourceId: Int)
        fun onUserLanguageUpdated(newLanguage: String?)
        fun onUserImageReceived(imageBitmap: Bitmap)
        fun hideServerChangesDialog()
    }
}
