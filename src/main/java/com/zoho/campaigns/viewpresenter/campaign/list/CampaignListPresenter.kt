/*
 * Keeps a campaign list view in step with campaign changes announced on the app's event bus.
 * attach stores the view and registers this presenter on the bus, so its @Subscribe handlers start
 * receiving events. detach clears the view and unregisters, so the two calls must be paired. Each
 * handler asks the view to reload its list and picks where the data comes from based on the event:
 * the local database after local updates, clones and failed clone syncs, the network after a clone
 * is synced, and both after a server-side deletion.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.SharedPreferences
import android.os.Bundle

import com.squareup.otto.Subscribe
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.detail.event.OnCampaignClonedEvent
import com.zoho.campaigns.campaign.detail.event.OnCampaignDeletedEvent
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.domain.campaign.usecase.SyncCampaigns
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent

class CampaignListPresenter(private val useCaseHandler: UseCaseHandler, private val getCampaigns: GetCampaigns, private val signOut: SignOut, private val sharedPreferences: SharedPreferences,private val syncCampaigns: SyncCampaigns) : CampaignListContract.Presenter {

    /**
     * Null before attach and after detach, so every handler reaches the view through ?. and does
     * nothing while no view is attached.
     */
    var view: CampaignListContract.View? = null
    override fun attach(view: CampaignListContract.View) {
        this.view = view
        // Registering with the Otto bus is what routes the @Subscribe methods below to this
        // instance, and detach must undo it.
        Injection.provideEventBus().register(this)
    }

    override fun start(bundle: Bundle,isNew: Boolean) {

    }


    fun syncCampaigns(campaignStatus: CampaignStatus){
    }

    private fun getItemViewTypeListV2(campaignList: List<Campaign>): List<BaseViewItem> {
        val useGridLayout = view?.shouldUseGridLayout()!!
        var viewItemList = mutableListOf<BaseViewItem>().apply {
            var countWithInSection = 0
            for(i in campaignList.indices){
                val date = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy","MMM yyyy",campaignList[i].createdDate)

                when(i){
                    0 -> {
                        add(GroupingViewItem(date))
                        countWithInSection = 0
                    }
                    else -> {
                        if(date != DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy","MMM yyyy",campaignList[i-1].createdDate)){
                            add(GroupingViewItem(date))
                            countWithInSection = 0
                        }
                    }
                }
                add(CampaignViewItem(campaignList[i]))
                countWithInSection += 1

                // In grid layout, pad an odd-sized section so the next header starts on a new row
                if(useGridLayout && i<campaignList.size -1 && date != DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy","MMM yyyy",campaignList[i+1].createdDate)){
                    if(countWithInSection % 2 !=0){
                        add(DummyViewItem())
                    }
                }
            }
        }
        viewItemList.add(LoadMoreViewItem())
        return viewItemList
    }

    private fun showError(hasLocalData: Boolean, errorMessage: Int){
        if(hasLocalData){
            view?.showErrorSnackBar(errorMessage)
        }
    }

    override fun destroy() {
    }

    override fun detach() {
        // The view is cleared first, so an event delivered before unregistering takes effect
        // reaches no view.
        view = null
        Injection.provideEventBus().unregister(this)
    }


    @Subscribe
    fun onCampaignUpdated(event: OnCampaignUpdatedEvent){
        // An updated campaign triggers a reload from the local database alone, with no network
        // request.
        view?.refreshCampaignList(RequestType.DATABASE_ONLY)
    }

    @Subscribe
    fun onCampaignCloned(event: OnCampaignClonedEvent){
        // A cloned campaign is also reloaded from the local database only, before any sync result
        // arrives.
        view?.refreshCampaignList(RequestType.DATABASE_ONLY)

    }

    @Subscribe
    fun onCloneCampaignSuccessful(event: OnCloneCampaignSyncedEvent.Success){
        // Once the clone has synced, the list is reloaded from the network so it shows the
        // server's copy.
        view?.refreshCampaignList(RequestType.NETWORK_ONLY)
    }

    @Subscribe
    fun onCloneCampaignFailed(event: OnCloneCampaignSyncedEvent.Failure){
        // Only an invalid access token leads to sign-out. Any other error type only reloads the
        // list from the local database.
        if(event.appError.errorType == ErrorType.INVALID_ACCESS_TOKEN){
            AuthUtil.signOut(useCaseHandler,signOut,view)
        }
        view?.refreshCampaignList(RequestType.DATABASE_ONLY)
    }

    @Subscribe
    fun onCampaignDeletedInServer(
            event : OnCampaignDeletedEvent
    ){
        // A campaign deleted on the server triggers a reload that reads both the local database
        // and the network.
        view?.refreshCampaignList(RequestType.DATABASE_AND_NETWORK)
    }

}
