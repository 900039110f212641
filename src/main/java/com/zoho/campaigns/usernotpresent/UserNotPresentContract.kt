/*
 * Pairs this screen with its presenter: the view learns when the user becomes available, the
 * presenter handles sign-out.
 */
package com.zoho.campaigns.usernotpresent

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView

interface UserNotPresentContract {

    interface View: BaseView {
        fun onUserAvailable()
    }

    interface Presenter: BasePresenter<View> {
        fun performSignOut()
    }

}
