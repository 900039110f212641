/*
 * Drives the campaign list screen: start reads paging, status and source settings from a Bundle,
 * runs GetCampaigns through the UseCaseHandler, and turns each success or error into a call on the
 * view. attach stores the view and registers on the event bus, and detach reverses both. While
 * registered, campaign update, clone and delete events ask the view to reload from the database,
 * the network or both.
 */
package com.zoho.campaigns.campaign.list.viewpresenter

import android.os.Bundle

import com.squareup.otto.Subscribe
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.detail.event.OnCampaignClonedEvent
import com.zoho.campaigns.campaign.detail.event.OnCampaignDeletedEvent
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.campaign.list.domain.usecase.GetCampaigns
import com.zoho.campaigns.data.RequestType

/**
 * Presenter for campaign list screen
 */
class CampaignListPresenter(private val useCaseHandler: UseCaseHandler,
                            private val getCampaigns: GetCampaigns,
                            private val signOut: SignOut) : CampaignListContract.Presenter {

    /**
     * Set only between attach and detach; every use is a safe call, so results arriving after
     * detach are dropped.
     */
    var view : CampaignListContract.View? = null

    override fun attach(view: CampaignListContract.View) {
        this.view = view
        Injection.provideEventBus().register(this)
    }

    override fun start(bundle : Bundle , isNew : Boolean) {

        // Bundle.getInt yields 0 for a missing key, so a bundle without from_index is treated as
        // the first page.
        val fromIndex = bundle.getInt("from_index")
        val range     = bundle.getInt("range")

        val campaignType   = bundle.getString("campaign_status")

        val campaignStatus = CampaignStatusObject(CampaignStatusMapper.getCampaignStatus(campaignType))

        // The request_type string must match a RequestType constant name exactly; valueOf throws
        // IllegalArgumentException otherwise.
        val requestType = RequestType.valueOf(bundle.getString("request_type"))

        val requestValue =  GetCampaigns.RequestValue(requestType, fromIndex, range , campaignStatus)

        // Shared by the callbacks below: it starts true only for NETWORK_ONLY, turns true on a
        // database result and false on NO_LOCAL_DATA, and showError reads it. Example: a
        // NETWORK_ONLY request that times out shows the timeout text in a snackbar.
        var isLocalDataAvailable = requestType == RequestType.NETWORK_ONLY

        // Use case to fetch campaigns list
        useCaseHandler.execute(getCampaigns, requestValue, object : UseCase.UseCaseCallBack<GetCampaigns.ResponseValue> {

            override fun onSuccess(response: GetCampaigns.ResponseValue) {

                // A database-sourced result marks local data as present, so any later error
                // reported to this callback shows as a snackbar.
                if (response.from == From.DATABASE)
                    isLocalDataAvailable = true

                // Check request and response campaign status are same
                if (campaignStatus.campaignStatus == response.campaignStatus.campaignStatus)
                    // Callback for campaign list fetched
                    view?.onCampaignListFetched(response.campaigns, response.isLoadMoreAvailable, fromIndex)


            }

            override fun onError(appError: AppError) {

                when (appError.errorType) {

                    ErrorType.NO_LOCAL_DATA -> {

                        isLocalDataAvailable = false

                        // Show progress Loading
                        view?.showProgressLoading()
                    }

                    // Only the first page (fromIndex 0) switches to the empty view; an empty later
                    // page is ignored.
                    ErrorType.NO_SERVER_DATA -> if (fromIndex == 0) view?.showEmptyView()

                    ErrorType.NO_NETWORK -> showError(isLocalDataAvailable, R.string.widget_label_offlineText)

                    ErrorType.SERVER, ErrorType.PARSE -> showError(isLocalDataAvailable, R.string.widget_label_serverError)

                    ErrorType.OTHER -> showError(isLocalDataAvailable, R.string.error_message_errorOccured)

                    ErrorType.TIMEOUT -> showError(isLocalDataAvailable, R.string.error_info_connectionTimeOut)

                    // Sign out, if access token is invalid
                    ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)

                    else -> {}
                }
            }
        })
    }

    /**
     * message is a string resource id; with local data present it goes to a snackbar, otherwise to
     * the full error view.
     */
    private fun showError(isLocalDataAvailable : Boolean ,message : Int){
        if (isLocalDataAvailable)
            view?.showErrorSnackBar(message)
        else
            view?.showErrorView(message)
    }

    /**
     * Must follow attach, because Otto's unregister throws for an object that was never
     * registered.
     */
    override fun detach() {
            view = null
        Injection.provideEventBus().unregister(this)
    }

    /**
     * Updates and clones reload from the database only; a successful clone sync reloads from the
     * network, and a deletion uses both sources.
     */
    @Subscribe
    fun onCampaignUpdated(event: OnCampaignUpdatedEvent) {
        view?.refreshCampaignList(RequestType.DATABASE_ONLY)
    }

    @Subscribe
    fun onCampaignCloned(event: OnCampaignClonedEvent) {
        view?.refreshCampaignList(RequestType.DATABASE_ONLY)
    }

    @Subscribe
    fun onCloneCampaignSuccessful(event: OnCloneCampaignSyncedEvent.Success) {
        view?.refreshCampaignList(RequestType.NETWORK_ONLY)
    }

    /**
     * An invalid access token signs the user out first; whatever the error, the list is still
     * reloaded from the database.
     */
    @Subscribe
    fun onCloneCampaignFailed(event: OnCloneCampaignSyncedEvent.Failure) {

        when(event.appError.errorType){
            ErrorType.INVALID_ACCESS_TOKEN -> AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)
            else -> {}
        }

        view?.refreshCampaignList(RequestType.DATABASE_ONLY)
    }

    @Subscribe
    fun onCampaignDeletedInServer(event: OnCampaignDeletedEvent) {
        view?.refreshCampaignList(RequestType.DATABASE_AND_NETWORK)
    }

    /**
     * Nothing to release here; event bus cleanup happens in detach.
     */
    override fun destroy() {
        // No implementation
    }


}
