/*
 * Checks the user's status once started and tells the attached view when the user is available,
 * turning failures into warnings or a sign-out. Sign-out requests go through AuthUtil with the
 * same use case handler. The view is held only between attach and detach, and every callback uses
 * safe calls, so a result arriving after detach is dropped.
 */
package com.zoho.campaigns.usernotpresent

import android.os.Bundle

import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserStatus

class UserNotPresentPresenter(val useCaseHandler: UseCaseHandler,private val getUserStatus: GetUserStatus, private val signOut: SignOut): UserNotPresentContract.Presenter {
    private var view: UserNotPresentContract.View? = null

    override fun attach(view: UserNotPresentContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        val requestValue = GetUserStatus.RequestValue()
        useCaseHandler.execute(getUserStatus, requestValue, object: UseCase.UseCaseCallBack<GetUserStatus.ResponseValue> {
            override fun onSuccess(response: GetUserStatus.ResponseValue) {
                // When the user is still not available nothing happens and the screen stays as it
                // is.
                if (response.isUserAvailable) {
                   view?.onUserAvailable()
                }
            }

            override fun onError(appError: AppError) {
                // No network and a timeout only warn, parse or token errors sign out silently, and
                // other errors are ignored.
                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.PARSE,ErrorType.INVALID_ACCESS_TOKEN -> {
                        view?.signOut()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun performSignOut() {
        // Hands over the current view, which is null once detach has run.
        AuthUtil.signOut(useCaseHandler,signOut,view)
    }

    override fun detach() {
        view = null
    }

    /**
     * Nothing to release here; the view reference is already cleared in detach.
     */
    override fun destroy() {

    }
}
