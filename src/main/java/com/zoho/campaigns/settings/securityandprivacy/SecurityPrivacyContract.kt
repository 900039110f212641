/*
 * The presenter exposes push-notification register and de-register actions. The view receives
 * success or failure for each, and error messages as string resource ids.
 */
package com.zoho.campaigns.settings.securityandprivacy

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

/**
 * This specifies the contract between the view and the presenter.
 */
interface SecurityPrivacyContract {
    interface View : BaseView {

        fun registerSuccessful()

        fun registerFailed()

        fun onDeRegisterSuccessful()

        fun onDeRegisterFailed()

        fun showErrorSnackBar(resourceId: Int)

    }

    interface Presenter : BasePresenter<View> {

        fun registerPushNotification()

        fun deRegisterPushNotification()

    }
}
