/*
 * Declares the two-way contract for the main screen: the presenter starts push registration, user,
 * org, role and plan requests, and the view receives the outcomes through these callbacks.
 */
package com.zoho.campaigns.viewpresenter.main

import android.graphics.Bitmap

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails

interface MainContract {
    interface Presenter: BasePresenter<View> {
        fun registerPushNotification()
        fun resetApp()
        fun refreshUserDetails()
        fun getUserImage(zuId: String)
        fun getOrgInfo()
        fun getPlanDetails()
        fun updateRoles(roleName: String, workspaceRole: String?)
    }

    interface View: BaseView {
        fun registerSuccessful()
        fun registerFailed()
        fun hideServerChangesDialog()
        fun onUserImageReceived(imageBitmap: Bitmap)
        fun onUserLanguageUpdated(newLanguage: String)
        fun onRolesUpdated()
        /**
         * The presenter passes null here when the plan request fails.
         */
        fun onGetPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails?)
    }
}
