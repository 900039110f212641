/*
 * Sends a campaign detail screen's requests to use cases and reports the results back to an
 * attached view. Each public action reads its inputs from a Bundle, builds a request value and
 * hands it to UseCaseHandler with an anonymous callback. The callback reaches the view only
 * through the nullable view field, so attach must come first, and any result that arrives after
 * detach is dropped. Failures of status updates and sends are mapped by ErrorType to a sign-out, a
 * snackbar or nothing.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignActionMapper
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.SendCampaign
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateCampaignStatus
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.AM_PM
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.CAMPAIGN_KEY
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.CAMPAIGN_TYPE
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.DATE
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.HOUR
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.IS_SCHEDULE
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.IS_TIME_WARP
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.MINUTE
import com.zoho.campaigns.campaign.detail.viewpresenter.CampaignDetailFragment.Companion.TIME_ZONE
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.SendCampaignData

class CampaignDetailPresenter(private val useCaseHandler: UseCaseHandler,
                              private val getCampaignDetail: GetCampaignDetail,
                              private val updateCampaignStatus: UpdateCampaignStatus,
                              private val sendCampaign: SendCampaign,
                              val signOut: SignOut):
        CampaignDetailContract.Presenter {

    /**
     * Set by attach and cleared by detach, and read with safe calls in every callback, so a late
     * response never touches a released view.
     */
    var view: CampaignDetailContract.View? = null

    override fun attach(view: CampaignDetailContract.View) {
        this.view = view
    }

    override fun destroy() {

    }

    /**
     * Loads the detail for CAMPAIGN_KEY from the database only, so this path makes no network
     * call. On success the domain model goes through toOlderModel before reaching the view. If the
     * key is missing from the bundle, getString gives null and that null goes into the request.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {
        val campaignKey = bundle.getString(CAMPAIGN_KEY)
        val requestValue = GetCampaignDetail.CampaignDetailRequestValue(RequestType.DATABASE_ONLY,
                campaignKey, false)
        useCaseHandler.execute(getCampaignDetail, requestValue, object : UseCase.UseCaseCallBack<GetCampaignDetail.ResponseValue> {
            override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                view?.onCampaignDetailLoaded(response.campaignDetail.toOlderModel())
            }

            override fun onError(appError: AppError) {

            }
        })
    }

    /**
     * The action is resolved from the bundle's CAMPAIGN_ACTION string by CampaignActionMapper. On
     * success the same bundle goes back to the view, so the view can still read the key and action
     * it asked for.
     */
    override fun updateCampaignStatus(bundle: Bundle) {
        val campaignKey = bundle.getString(CAMPAIGN_KEY)
        val requestValue = UpdateCampaignStatus.RequestValue(campaignKey,
                CampaignActionMapper.getCampaignAction(bundle.getString(CampaignDetailFragment.CAMPAIGN_ACTION)))
        useCaseHandler.execute(updateCampaignStatus, requestValue, object : UseCase.UseCaseCallBack<UpdateCampaignStatus.ResponseValue> {
            override fun onSuccess(response: UpdateCampaignStatus.ResponseValue) {
                view?.onCampaignStatusUpdated(bundle)
            }

            override fun onError(appError: AppError) {
                // INVALID_ACCESS_TOKEN starts sign-out through AuthUtil with this presenter's
                // handler, use case and view. SERVER and OTHER show the same generic server-error
                // text. Any type not listed here falls to the empty else branch and shows nothing.
                when (appError.errorType) {

                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler, signOut, view)
                    }
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.SERVER -> {
                        view?.showErrorSnackBar(R.string.widget_label_serverError)
                    }
                    ErrorType.OTHER -> {
                        view?.showErrorSnackBar(R.string.widget_label_serverError)
                    }
                    ErrorType.PARSE -> {
                        throw NotImplementedError()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * An immediate send carries only the key and the schedule flag, and IS_SCHEDULE defaults to
     * false when absent. A scheduled send also copies date, hour, minute, AM/PM, time-warp and
     * time zone from the bundle. A missing HOUR or MINUTE reads as 0, and a missing TIME_ZONE
     * stays null.
     */
    override fun sendCampaign(bundle: Bundle) {
        val campaignKey = bundle.getString(CAMPAIGN_KEY)
        val isSchedule = bundle.getBoolean(IS_SCHEDULE, false)
        val requestValue = if (isSchedule) {
            val requestValue = SendCampaignData(campaignKey, isSchedule)
            requestValue.date = bundle.getString(DATE)
            requestValue.hour = bundle.getInt(HOUR)
            requestValue.minute = bundle.getInt(MINUTE)
            requestValue.amPm = bundle.getString(AM_PM)
            requestValue.isTimeWarp = bundle.getBoolean(IS_TIME_WARP, false)
            requestValue.timeZone = bundle.getString(TIME_ZONE,null)
            requestValue
        } else SendCampaignData(campaignKey, isSchedule)

        useCaseHandler.execute(sendCampaign, SendCampaign.RequestValue(requestValue), object : UseCase.UseCaseCallBack<SendCampaign.ResponseValue> {
            override fun onSuccess(response: SendCampaign.ResponseValue) {
                view?.onCampaignSent(bundle)
            }

            override fun onError(appError: AppError) {
                // The same error routing as updateCampaignStatus, except that SERVER errors are
                // refined by errorCode.
                when (appError.errorType) {
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler, signOut, view)
                    }
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.SERVER -> {
                        // Map server error codes to user-facing messages
                        val errorResId = when(appError.errorCode) {
                            // Several codes share one message. For example, 3020 and 6606 both
                            // give noListForCampaign, and 6611, 6608 and 6609 all give
                            // campaignNotReviewed. Any code not listed, such as 1234, falls back
                            // to the generic error-sending-campaign text.
                            6503 -> R.string.ui_alert_message_campaignDeletedFromServer

                            3020, 6606 -> R.string.error_message_noListForCampaign
                            3000 -> R.string.error_alert_message_scheduleEarlierTime
                            3001 -> R.string.error_alert_message_scheduleAfter24Hours
                            6611, 6608,
                            6609 -> R.string.error_alert_message_campaignNotReviewed
                            913 -> R.string.error_message_licenseFailed
                            else -> R.string.error_info_errorSendingCampaign
                        }
                        view?.showErrorSnackBar(errorResId)

                    }
                    ErrorType.OTHER -> {
                        view?.showErrorSnackBar(R.string.widget_label_serverError)
                    }
                    ErrorType.PARSE -> {
                        throw NotImplementedError()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * After this, the pending callbacks from start, updateCampaignStatus and sendCampaign become
     * no-ops toward the UI.
     */
    override fun detach() {
        view = null
    }
}
