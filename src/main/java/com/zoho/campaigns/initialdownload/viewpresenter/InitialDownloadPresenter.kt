/*
 * Runs the first-login download as a chain of asynchronous use cases, in a fixed order: user
 * status, user details, recent activities, campaigns, mailing lists, then merge tags. Each step's
 * callback starts the next step and moves the view's progress bar through 5, 20, 40, 60, 80 and
 * 100. User details are saved to SharedPreferences before the list downloads begin. For the four
 * list downloads, server, timeout, other and no-data errors still let the chain go on, while an
 * invalid token signs the user out. A no-network error only shows a snackbar and ends the chain at
 * that step.
 */
package com.zoho.campaigns.initialdownload.viewpresenter

import android.os.Bundle
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.detail.domain.usecase.GetMergeTags
import com.zoho.campaigns.campaign.list.domain.usecase.GetCampaigns
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserDetails
import com.zoho.campaigns.initialdownload.domain.usecase.GetUserStatus
import com.zoho.campaigns.recentactivities.domain.usecase.GetRecentActivities
import com.zoho.campaigns.subscribers.mailinglist.list.domain.usecase.GetMailingLists
import com.zoho.campaigns.util.JAnalyticsUtil
import com.zoho.campaigns.util.UserAgentUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every step goes through useCaseHandler, which runs a use case and reports back through a
 * UseCaseCallBack; the presenter keeps no state of its own beyond the attached view.
 */
class InitialDownloadPresenter(val useCaseHandler: UseCaseHandler, val sharedPreferences: SharedPreferences, private val getUserStatus: GetUserStatus, private val getUserDetails: GetUserDetails, private val resetApp: ResetApp, val getCampaigns: GetCampaigns, val getMailingLists: GetMailingLists, val getRecentActivities: GetRecentActivities, val getMergeTags: GetMergeTags, val signOut: SignOut) : InitialDownloadContract.Presenter {

    /**
     * Nullable so that callbacks arriving after detach reach no screen: every UI call below uses
     * ?. and silently does nothing once this is null.
     */
    private var view : InitialDownloadContract.View? = null


    override fun attach(view: InitialDownloadContract.View) {
        this.view = view
    }

    /**
     * The bundle and isNew are not read; the chain always restarts from the user status check, so
     * attach must come first or the progress updates are lost.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {

        view?.setDownloadProgress(5)
        checkWhetherUserIsAvailable()

    }

    /**
     * On success the chain continues only if the user is available; otherwise the view is told and
     * nothing further is downloaded.
     */
    override fun checkWhetherUserIsAvailable() {

        useCaseHandler.execute(getUserStatus, GetUserStatus.RequestValue(), object : UseCase.UseCaseCallBack<GetUserStatus.ResponseValue> {

            override fun onSuccess(response: GetUserStatus.ResponseValue) {

                if (response.isUserAvailable) {
                    getUserDetails()
                } else {
                    view?.onUserNotPresent()
                }
            }

            override fun onError(appError: AppError) {

                // No-network keeps the session and stops here. Parse and invalid-token errors sign
                // out without a message, timeout and server/other errors show a message and then
                // sign out, and any other error type does nothing.
                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.PARSE, ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                        AuthUtil.signOut(useCaseHandler,signOut,view)

                    }
                    ErrorType.OTHER, ErrorType.SERVER -> {
                        view?.showErrorToast(R.string.widget_label_serverError)
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    else -> {}

                }
            }
        })
    }

    override fun getUserDetails() {

        useCaseHandler.execute(getUserDetails, GetUserDetails.RequestValue(), object : UseCase.UseCaseCallBack<GetUserDetails.ResponseValue> {

            override fun onSuccess(response: GetUserDetails.ResponseValue) {

                val userDetail = response.userDetail

                // The current time becomes the stored login date, formatted below as an
                // abbreviated month, the day without a leading zero and a four-digit year.
                val loginDate = System.currentTimeMillis()

                val cal = Calendar.getInstance()
                cal.timeInMillis = loginDate

                val dateFormat = "MMM d, yyyy"
                // Locale.US keeps the month abbreviation in English whatever the device language
                // is.
                val sdf = SimpleDateFormat(dateFormat, Locale.US)

                // The core-ktx edit block applies the changes when it ends. The
                // user_details_downloaded flag is written in the same batch as the details, so it
                // is only set together with them.
                this@InitialDownloadPresenter.sharedPreferences.edit() {
                    putString("userLocale", userDetail.userLanguage)
                    putString("user_timezone", userDetail.userTimeZone)
                    putString("zuid", userDetail.zuId)
                    putString("emailid", userDetail.emailAddress)
                    putString("username", userDetail.fullName)

                    putString("login_date", sdf.format(cal.time))
                    putBoolean("user_details_downloaded", true)
                }

                // Runs after the preferences edit, whose values are already visible in memory once
                // apply has been called.
                UserAgentUtil.resetUserAgent(
                    BaseApplication.baseApplication
                )

                JAnalyticsUtil.registerZAnalyticsForNewUser(Injection.provideAppUrlService(BaseApplication.baseApplication).mProxyBaseUrl)

                // Progress goes to 20 only after the details are saved and analytics is
                // registered.
                view?.setDownloadProgress(20)

                getRecentActivities()
            }

            override fun onError(appError: AppError) {
                // Every listed error ends the session through sign-out; unlike the status check, a
                // timeout here shows no snackbar first.
                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.SERVER, ErrorType.INVALID_ACCESS_TOKEN, ErrorType.OTHER, ErrorType.PARSE, ErrorType.NO_SERVER_DATA -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    ErrorType.TIMEOUT -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)

                    }
                    else -> {}
                }
            }
        })
    }

    private fun getRecentActivities() {

        // Forces a network fetch with 0 and 100, the same paging pair the campaign and
        // mailing-list requests use.
        useCaseHandler.execute(getRecentActivities, GetRecentActivities.RequestValue(RequestType.NETWORK_ONLY, 0, 100), object : UseCase.UseCaseCallBack<GetRecentActivities.ResponseValue> {
            override fun onSuccess(response: GetRecentActivities.ResponseValue) {
                view?.setDownloadProgress(40)
                getCampaigns()
            }

            override fun onError(appError: AppError) {

                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    // These failures do not block login: progress still moves to 40 and campaigns
                    // are fetched as if the step had succeeded.
                    ErrorType.SERVER, ErrorType.OTHER, ErrorType.TIMEOUT, ErrorType.NO_SERVER_DATA -> {
                        view?.setDownloadProgress(40)
                        getCampaigns()
                    }
                    ErrorType.PARSE -> TODO()
                    // An invalid token ends the chain by signing out, so later steps never run.
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun getCampaigns() {

        // Requests campaigns of every status, using the CampaignStatus.ALL wrapper object.
        useCaseHandler.execute(getCampaigns, GetCampaigns.RequestValue(RequestType.NETWORK_ONLY, 0, 100, CampaignStatusObject(CampaignStatus.ALL)), object : UseCase.UseCaseCallBack<GetCampaigns.ResponseValue> {

            override fun onSuccess(response: GetCampaigns.ResponseValue) {

                view?.setDownloadProgress(60)
                getMailingLists()
            }

            override fun onError(appError: AppError) {

                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    // As with recent activities, these errors are treated as non-fatal and the
                    // chain moves on to mailing lists at 60.
                    ErrorType.SERVER, ErrorType.OTHER, ErrorType.TIMEOUT, ErrorType.NO_SERVER_DATA -> {
                        view?.setDownloadProgress(60)
                        getMailingLists()
                    }
                    ErrorType.PARSE -> TODO()
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun getMailingLists() {

        // The fourth argument is passed as the literal "asc".
        useCaseHandler.execute(getMailingLists, GetMailingLists.RequestValue(RequestType.NETWORK_ONLY, 0, 100, "asc"), object : UseCase.UseCaseCallBack<GetMailingLists.ResponseValue> {

            override fun onSuccess(response: GetMailingLists.ResponseValue) {

                view?.setDownloadProgress(80)
                getMergeTags()

            }

            override fun onError(appError: AppError) {

                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    // Non-fatal failures still advance progress to 80 and start the last step.
                    ErrorType.SERVER, ErrorType.OTHER, ErrorType.TIMEOUT, ErrorType.NO_SERVER_DATA -> {
                        view?.setDownloadProgress(80)
                        getMergeTags()
                    }
                    ErrorType.PARSE -> TODO()
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    else -> {}
                }

            }
        })
    }

    private fun getMergeTags() {

        // The merge tag request passes null and "subject" along with the network-only request
        // type.
        useCaseHandler.execute(getMergeTags, GetMergeTags.RequestValue(RequestType.NETWORK_ONLY, null, "subject"), object : UseCase.UseCaseCallBack<GetMergeTags.ResponseValue>{
            override fun onSuccess(response: GetMergeTags.ResponseValue) {

                // The only place, with the error branch below, where the whole download is
                // reported finished; the view decides what screen follows.
                view?.setDownloadProgress(100)
                view?.onInitialDownloadComplete()
            }

            override fun onError(appError: AppError) {
                when(appError.errorType) {
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    // Even when merge tags fail for these reasons, the download is reported
                    // complete so the user is not held on this screen.
                    ErrorType.SERVER, ErrorType.OTHER, ErrorType.TIMEOUT, ErrorType.NO_SERVER_DATA -> {
                        view?.setDownloadProgress(100)
                        view?.onInitialDownloadComplete()
                    }
                    ErrorType.PARSE -> TODO()
                    // As in every list step, a rejected token signs out instead of completing.
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Use cases already in flight still run and still save data; only their UI calls are dropped.
     */
    override fun detach() {
        view = null
    }

    override fun destroy() {

    }

}
