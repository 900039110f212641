/*
 * Turns campaign records into list or two-column grid view items and publishes them, or error
 * states, through one LiveData. getViewStateLiveData must be called before
 * getMailingListRelatedCampaigns or syncCampaigns, because both read the lateinit field directly
 * and Kotlin throws if it is still unset. Mailing-list pages pile up in campaignListData, while a
 * sync result is rendered on its own. Both paths build their items with getItemViewTypeListV2,
 * which groups campaigns by month and ends with a load-more item.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.domain.campaign.usecase.SyncCampaigns
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONObject

class CampaignListViewModel(application: Application) : AndroidViewModel(application) {

    val useCaseHandler = Injection.provideUseCaseHandler()

    val getCampaigns = Injection.provideGetCampaigns(application)

    val syncCampaigns = Injection.provideSyncCampaigns(application)

    val sharedPreferences = Injection.providePreferenceManager(application)

    /**
     * Every successful mailing-list response is appended here and nothing in this class clears it,
     * so each call re-renders the whole accumulated list.
     */
    val campaignListData = arrayListOf<Campaign>()

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Creates the LiveData on first call and returns that same instance afterwards, so observers
     * attached by the caller keep getting every later value.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }

        return viewStateLiveData
    }

    /**
     * Pairs the built items with the source of the data, DATABASE or NETWORK.
     */
    class CampaignListViewStateData(val campaignListData: CampaignListData, val from: From) : ViewState.DataAvailable()

    /**
     * The bundle values are asserted non-null, so a missing "requestType" or "mailingListKey"
     * throws. RequestType.valueOf also throws on a name it does not know.
     */
    fun getMailingListRelatedCampaigns(bundle: Bundle, shouldUseGridLayout: Boolean) {

        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val mailingListKey = bundle.getString("mailingListKey")!!

        val requestValue = GetCampaigns.MailingListRelatedCampaignsRequestValue(requestType, mailingListKey, fromIndex, range)

        /**
         * The demo branch ignores requestValue. It reads stored JSON, keeps only Sent campaigns
         * and reports them as NETWORK data with no further pages.
         */
        if (BaseApplication.isDemoApp) {
            val data = JSONObject(sharedPreferences.getString("demo_data", null)!!).optJSONObject("demodata")
            val campaignsArray = data?.optJSONArray("campaigns")
            val campaigns = CampaignsUtil.parseCampaigns(campaignsArray!!, FilterOptions())
            val sentCampaigns = arrayListOf<Campaign>()
            campaigns.forEach {
                if (it.campaignStatus == CampaignStatus.Sent) {
                    sentCampaigns.add(it)
                }
            }
            val campaignListData = CampaignListData(getItemViewTypeListV2(SortByType.RECENTLY_CREATED, sentCampaigns, shouldUseGridLayout), sentCampaigns.size, false)
            viewStateLiveData.value = CampaignListViewStateData(campaignListData, From.NETWORK)
        } else {
            useCaseHandler.execute(getCampaigns, requestValue, object : BaseUseCaseCallback<GetCampaigns.ResponseValue>(viewStateLiveData) {
                override fun onSuccess(response: GetCampaigns.ResponseValue) {
                    // Once a database response has arrived, hasLocalData stays set for this
                    // callback, and the error handling below checks it.
                    if (response.from == From.DATABASE) {
                        hasLocalData = true
                    }

                    // Items are built from the accumulated list, not the new page. For example,
                    // two pages of 20 emit counts of 20 and then 40.
                    campaignListData.addAll(response.campaigns)
                    val campaignsData = CampaignListData(getItemViewTypeListV2(SortByType.RECENTLY_CREATED, campaignListData, shouldUseGridLayout), campaignListData.size, response.isLoadMoreAvailable)
                    viewStateLiveData.value = CampaignListViewStateData(campaignsData, response.from)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    super.onError(appError)

                    // NO_SERVER_DATA shows an error only when no database data was received. An
                    // invalid token signs the user out. Other types add nothing beyond the
                    // super.onError calls.
                    when (appError.errorType) {
                        ErrorType.SERVER -> {
                            viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, !hasLocalData)
                        }
                        ErrorType.NO_SERVER_DATA -> {
                            if (!hasLocalData) {
                                viewStateLiveData.value = ViewState.Error(R.string.mailinglist_detailview_noRelatedCampaigns_found, !hasLocalData)
                            }
                        }
                        ErrorType.INVALID_ACCESS_TOKEN -> {
                            getApplication<Application>().signOut()
                        }
                        else -> {

                        }
                    }
                }

            })
        }
    }

    /**
     * Unlike the mailing-list path, this leaves campaignListData untouched and groups the items by
     * filterOptions.sortByType.
     */
    fun syncCampaigns(requestType: RequestType, lastSyncedTime: Long, shouldUseGridLayout: Boolean, filterOptions: FilterOptions) {

        useCaseHandler.execute(syncCampaigns, SyncCampaigns.RequestValue(requestType, lastSyncedTime, filterOptions), object : BaseUseCaseCallback<SyncCampaigns.ResponseValue>(viewStateLiveData) {
            override fun onSuccess(response: SyncCampaigns.ResponseValue) {

                if (response.from == From.DATABASE) {
                    hasLocalData = true
                }

                // This records the device's current time whenever the call succeeds, whether the
                // data came from the database or the network.
                sharedPreferences.edit().putLong("campaign_last_synced_time", System.currentTimeMillis()).apply()

                viewStateLiveData.value = CampaignListViewStateData(CampaignListData(getItemViewTypeListV2(filterOptions.sortByType, response.campaigns, shouldUseGridLayout), response.campaigns.size, false), response.from)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                super.onError(appError)

                if (appError.errorType == ErrorType.SERVER) {
                    viewStateLiveData.value = ViewState.Error(R.string.widget_label_serverError, !hasLocalData)
                } else if (appError.errorType == ErrorType.NO_SERVER_DATA) {
                    if (!hasLocalData) {
                        viewStateLiveData.value = ViewState.Error(R.string.no_campaigns_found, !hasLocalData)
                    }
                }
            }
        })
    }

    /**
     * Walks the campaigns in the order given and emits one CampaignViewItem each. Items are
     * grouped by a "MMM yyyy" key, taken from the created date for RECENTLY_CREATED and from the
     * modified date otherwise. Those dates are asserted non-null and parsed with the "dd MMM yyyy"
     * pattern.
     */
    private fun getItemViewTypeListV2(sortByType: SortByType, campaignList: List<Campaign>, shouldUseGridLayout: Boolean): List<BaseViewItem> {
        val list = arrayListOf<BaseViewItem>()
        var gridItemsCount = 0
        campaignList.forEachIndexed { index, campaign ->

            val campaignDate = if (sortByType == SortByType.RECENTLY_CREATED)
                campaign.createdDate!!
            else
                campaign.modifiedDate!!

            val currentCampaignItemMonthYear = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", campaignDate)

            // gridItemsCount counts the items in the current month group. It resets on the first
            // item and whenever the month key changes.
            if (index != 0) {
                val previousCampaignDate = if (sortByType == SortByType.RECENTLY_CREATED)
                    campaignList[index - 1].createdDate!!
                else
                    campaignList[index - 1].modifiedDate!!

                val previousCampaignMonthYear = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", previousCampaignDate)
                if (currentCampaignItemMonthYear != previousCampaignMonthYear) {
                    gridItemsCount = 0
                }
            } else {
                gridItemsCount = 0
            }

            list.add(CampaignViewItem(campaign))
            gridItemsCount += 1
            // Example: in grid mode, three January items then two February items. After the third
            // January item the count is 3 and the next month differs, so a DummyViewItem is added.
            // The last campaign is never padded, because of the index check.
            if (shouldUseGridLayout && index < campaignList.size - 1) {
                val nextCampaignDate = if (sortByType == SortByType.RECENTLY_CREATED)
                    campaignList[index + 1].createdDate!!
                else
                    campaignList[index + 1].modifiedDate!!

                val nextCampaignMonthYear = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", nextCampaignDate)
                // Pad a month group with an odd item count so the next month starts on a new grid row
                if (currentCampaignItemMonthYear != nextCampaignMonthYear && gridItemsCount % 2 != 0) {
                    list.add(DummyViewItem())
                }
            }
        }

        // The load-more item is added even for an empty list or when no more pages exist. That
        // availability travels separately in CampaignListData.
        list.add(LoadMoreViewItem())
        return list
    }

}
