/*
 * Drives a campaign detail screen: it reads a campaign key and request mode from a Bundle, runs
 * the detail lookup through the use-case handler, and turns each success or error into a call on
 * the attached view. The loaded detail is stored in a lateinit field that the report-sharing path
 * reads later, so sharing needs a successful load first. Between attach and detach the presenter
 * holds the view and is registered on the event bus for clone-campaign results. Callbacks arriving
 * after detach find a null view and show nothing.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignReport
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.data.RequestType

class CampaignDetailContainerPresenter(private val useCaseHandler: UseCaseHandler,
                                       private val getCampaignDetail: GetCampaignDetail,
                                       private val getCampaignReport: GetCampaignReport,
                                       private val getABSplitDetail: GetABSplitDetail,
                                       val signOut: SignOut) : CampaignDetailContainerContract.Presenter{

    /**
     * Set on each successful detail load. Reading it before any load, as
     * getCampaignReportForSharing does, throws UninitializedPropertyAccessException.
     */
    private lateinit var campaignDetail : CampaignDetail
    /**
     * Nullable so that use-case and bus callbacks which finish after detach are dropped by the
     * safe calls.
     */
    private var view : CampaignDetailContainerContract.View? = null
    /**
     * Server error codes matched against AppError.errorCode when the error type is SERVER.
     */
    companion object {
        const val NO_CAMPAIGN_SENT_YET = 6002
        const val ERROR_INSUFFICIENT_PERMISSION_FOR_USER = 6601
        const val CAMPAIGN_DELETED = 2206
        const val ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED = 6610
    }

    override fun attach(view: CampaignDetailContainerContract.View) {
        this.view = view
        Injection.provideEventBus().register(this)
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // A missing request_type falls back to DATABASE_AND_NETWORK; a name that is not an enum
        // constant makes valueOf throw IllegalArgumentException.
        val campaignRequestType = RequestType.valueOf(bundle.getString("request_type", RequestType.DATABASE_AND_NETWORK.name))
        val campaignKey = bundle.getString("campaign_key", null)
        // The last-sent branch passes the key even when it is null, while the other branch casts
        // it to String and so needs campaign_key to be present.
        if (bundle.getBoolean("IS_LAST_SENT_CAMPAIGN", false)){
            getCampaignDetail(GetCampaignDetail.LastSentCampaignRequestValue(campaignRequestType, campaignKey))
        } else {
            val campaignType = CampaignTypeMapper.getCampaignType(bundle.getString("campaign_type"))
            getCampaignDetail(GetCampaignDetail.CampaignDetailRequestValue(campaignRequestType, campaignKey as String, false))
        }
    }

    /**
     * With forExtApp true, every success starts a further NETWORK_ONLY load for the same key, and
     * that load's results reach the view through this same method.
     */
    fun getCampaignDetail(requestValue: UseCase.RequestValue,forExtApp: Boolean = false) {
        useCaseHandler.execute(getCampaignDetail, requestValue, object : UseCase.UseCaseCallBack<GetCampaignDetail.ResponseValue> {
            // Lives in the callback object, so it is tracked per request: if a DATABASE success
            // comes before a network error, NO_NETWORK and OTHER show snackbars over the visible
            // data instead of an empty view.
            var hasLocalData = false
            override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                // A campaign found locally for an external app is refreshed from the network
                if (forExtApp) getCampaignDetail(GetCampaignDetail.CampaignDetailRequestValue(RequestType.NETWORK_ONLY, response.campaignDetail.campaign.key, false))
                if (response.from == From.DATABASE) hasLocalData = true
                // The view and the later sharing path both receive this converted older model, not
                // the use-case response.
                campaignDetail = response.campaignDetail.toOlderModel()
                view?.onCampaignDetailLoaded(campaignDetail)
            }

            override fun onError(appError: AppError) {
                when (appError.errorType) {
                    // No cached copy exists, so the flag is cleared and the progress indicator is
                    // turned on.
                    ErrorType.NO_LOCAL_DATA -> {
                        hasLocalData = false
                        view?.setProgressLoadingVisible(true)
                    }
                    ErrorType.NO_NETWORK -> {
                        if (hasLocalData)
                            view?.showNoNetworkSnackBar() else
                            view?.showEmptyView(EmptyViewType.NO_NETWORK)
                    }
                    ErrorType.TIMEOUT -> {
                            view?.showTimeoutSnackBar()
                    }
                    ErrorType.SERVER -> {
                        // Known codes get their own empty-view message, for example 2206 shows the
                        // campaign-deleted text; any other code shows the generic server error.
                        when (appError.errorCode) {
                            NO_CAMPAIGN_SENT_YET -> {
                                    view?.showEmptyView(R.string.campaigns_detailsview_info_noCampaignsSent)
                            }
                            ERROR_INSUFFICIENT_PERMISSION_FOR_USER -> {
                                view?.showEmptyView(R.string.error_alert_message_privilege_error)
                            }
                            CAMPAIGN_DELETED -> {
                                view?.showEmptyView(R.string.ui_alert_message_campaignDeletedFromServer)
                            }
                            else -> view?.showEmptyView(R.string.widget_label_serverError)
                        }
                    }
                    ErrorType.OTHER -> {
                        if (hasLocalData)
                            view?.showErrorSnackBar(R.string.error_message_errorOccured) else
                            view?.showEmptyView(R.string.error_message_errorOccured)
                    }
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    ErrorType.PARSE -> {
                        TODO()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Checks the database only. A hit reloads through getCampaignDetail with DATABASE_AND_NETWORK;
     * NO_LOCAL_DATA loads NETWORK_ONLY with forExtApp true, and every other error is ignored.
     */
    override fun getCampaignDetailForExtApp(arguments: Bundle) {
        val campaignKey = arguments.getString("campaign_key", null)
        val requestValue = GetCampaignDetail.CampaignDetailExtAppRequestValue(RequestType.DATABASE_ONLY, campaignKey)
        useCaseHandler.execute(getCampaignDetail, requestValue, object : UseCase.UseCaseCallBack<GetCampaignDetail.ResponseValue> {
            override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                getCampaignDetail(GetCampaignDetail.CampaignDetailRequestValue(RequestType.DATABASE_AND_NETWORK, campaignKey as String,
                        false))
            }

            override fun onError(appError: AppError) {
                when (appError.errorType) {
                    ErrorType.NO_LOCAL_DATA -> {
                        getCampaignDetail(GetCampaignDetail.CampaignDetailRequestValue(RequestType.NETWORK_ONLY, campaignKey as String,
                                false), true)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Fetches the report for the stored campaign key. For AB_TESTING campaigns a second call
     * fetches the split detail and the view gets detail, report and split; other types get detail
     * and report only. A failure in either call produces no view call.
     */
    override fun getCampaignReportForSharing(bundle: Bundle) {
        useCaseHandler.execute(getCampaignReport, GetCampaignReport.RequestValue(campaignDetail.campaign.key),object : UseCase.UseCaseCallBack<GetCampaignReport.ResponseValue>{
            override fun onSuccess(response: GetCampaignReport.ResponseValue) {
                val campaignReport = response.campaignReport
                if (campaignDetail.campaign.type == CampaignType.AB_TESTING) {
                    useCaseHandler.execute(getABSplitDetail, GetABSplitDetail.RequestValue(campaignDetail.campaign.key), object : UseCase.UseCaseCallBack<GetABSplitDetail.ResponseValue> {
                        override fun onSuccess(response: GetABSplitDetail.ResponseValue) {
                            val abSplitDetail = response.abSplitDetail
                            view?.onDetailsFetchedForSharing(campaignDetail, campaignReport.toOlderModel(), abSplitDetail.toOlderModel())
                        }

                        override fun onError(appError: AppError) {

                        }

                    })
                } else view?.onDetailsFetchedForSharing(campaignDetail, campaignReport.toOlderModel())
            }

            override fun onError(appError: AppError) {

            }

        })
    }

    /**
     * Reverses attach, so no further bus events or view updates reach this presenter.
     */
    override fun detach() {
        view = null
        Injection.provideEventBus().unregister(this)
    }

    override fun destroy() {

    }


    /**
     * Delivered by the bus only while registered, passing both keys from the sync event to the
     * view.
     */
    @Subscribe
    fun onCloneCampaignSuccessful(event: OnCloneCampaignSyncedEvent.Success){
        view?.onCloneCampaignSuccessful(event.clonedCampaignKey,event.updatedCampaignKey)
    }

    @Subscribe
    fun onCloneCampaignFailed(event: OnCloneCampaignSyncedEvent.Failure){
        val appError = event.appError
        when (appError.errorType) {
            ErrorType.NO_LOCAL_DATA -> {

            }
            ErrorType.NO_NETWORK -> {
                view?.showNoNetworkSnackBar()
            }
            ErrorType.NO_SERVER_DATA -> {
                view?.showErrorSnackBar(R.string.widget_label_serverError)
            }
            ErrorType.SERVER ->{
                when(appError.errorCode){
                    NO_CAMPAIGN_SENT_YET ->{
                            view?.showEmptyView(R.string.campaigns_detailsview_info_noCampaignsSent)
                    }
                    ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED->{
                        view?.showEmailNotVerifiedSnackBar()
                    }
                    else ->{
                        view?.showErrorSnackBar(R.string.error_message_errorOccured)
                    }
                }
            }
            ErrorType.TIMEOUT -> {
                view?.showErrorSnackBar(R.string.error_message_clone_errorOccurred)
            }
            ErrorType.OTHER -> {
                view?.showErrorSnackBar(R.string.error_message_clone_errorOccurred)
            }
            ErrorType.INVALID_ACCESS_TOKEN -> {
                AuthUtil.signOut(useCaseHandler,signOut,view)
            }
            ErrorType.PARSE -> {

            }
        }
    }
}
