/*
 * Defines the two sides of the settings screen: the presenter starts push registration,
 * deregistration and sign-out, and the view receives their outcomes, errors, empty states and the
 * user's image.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.graphics.Bitmap

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType

interface SettingsContract {

    interface View: BaseView{
        fun showErrorSnackBar(resourceId: Int)
        fun registerSuccessful()
        fun registerFailed()
        fun onDeRegisterSuccessful()
        fun onDeRegisterFailed()
        fun showEmptyView(emptyViewType: EmptyViewType)
        fun onUserImageReceived(imageBitmap: Bitmap)

    }

    interface Presenter: BasePresenter<View>{
        fun registerPushNotification()
        fun deRegisterPushNotification()
        fun signOut()
    }

}
