/*
 * Loads campaign lists for the list screen and publishes them through three LiveData streams: one
 * for the first page, one for appended pages, and one for error states. syncCampaigns runs the
 * sync use case. On success it either publishes the synced campaigns as the first page or, when
 * loading more, passes on to getCampaigns at the offset stored under "campaigns_count".
 * getCampaigns runs the get use case, or in the demo app reads stored demo JSON and filters it
 * locally. It writes the loaded count back to shared preferences, so a page must be fetched before
 * a load-more can use a correct offset. getBaseViewItemList turns campaigns into view items, pads
 * grid sections and appends a load-more footer.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.app.Application
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusMapper
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.usecase.GetCampaigns
import com.zoho.campaigns.domain.campaign.usecase.SyncCampaigns
import com.zoho.campaigns.ktextensions.signOut
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.common.ErrorState
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2

import org.json.JSONArray
import org.json.JSONObject

class CampaignListViewModelV2(application: Application) : AndroidViewModel(application) {

    val useCaseHandler: UseCaseHandler
    val getCampaigns: GetCampaigns
    val sharedPreferences: SharedPreferences
    val syncCampaigns: SyncCampaigns

    /**
     * Both loading paths share these dependencies, which Injection supplies once when the view
     * model is built.
     */
    init {
        useCaseHandler = Injection.provideUseCaseHandler();
        getCampaigns = Injection.provideGetCampaigns(application)
        syncCampaigns = Injection.provideSyncCampaigns(application)
        sharedPreferences = Injection.providePreferenceManager(application)
    }

    /**
     * The getter below creates this on first read and returns that same instance afterwards, so
     * observers and use-case callbacks always meet one object. The load-more and error pairs below
     * follow the same pattern.
     */
    private var campaignListLiveDataBacking: MutableLiveData<CampaignListData>? = null

    val campaignListLiveData: MutableLiveData<CampaignListData>
        get() {
            if (campaignListLiveDataBacking == null) {
                campaignListLiveDataBacking = MutableLiveData()
            }

            return campaignListLiveDataBacking!!
        }

    private var loadMoreItemsLiveDataBacking: MutableLiveData<CampaignListData>? = null

    val loadMoreItemsLiveData: MutableLiveData<CampaignListData>
        get() {
            if (loadMoreItemsLiveDataBacking == null) {
                loadMoreItemsLiveDataBacking = MutableLiveData()
            }

            return loadMoreItemsLiveDataBacking!!
        }

    private var errorLiveDataBacking: MutableLiveData<ErrorState>? = null
    val errorLiveData: MutableLiveData<ErrorState>
        get() {
            if (errorLiveDataBacking == null) {
                errorLiveDataBacking = MutableLiveData()
            }
            return errorLiveDataBacking!!
        }

    /**
     * Runs a sync with the filter options current at call time. The sync result is published
     * directly only for a first load; a load-more only uses the sync as a step before fetching the
     * next page through getCampaigns.
     */
    fun syncCampaigns(
        requestType: RequestType,
        lastSyncedTime: Long,
        isGridLayout: Boolean,
        isLoadingMoreItems: Boolean
    ) {
        val filterOptions = FilterHelperV2.getCampaignFilterOptions()
        useCaseHandler.execute(
            syncCampaigns,
            SyncCampaigns.RequestValue(requestType, lastSyncedTime, filterOptions),
            object : BaseUseCaseCallback<SyncCampaigns.ResponseValue>() {

                // Set only when a success comes from DATABASE. onError on this same callback
                // passes !hasLocalData as the second ErrorState argument, so the error is reported
                // differently once cached data has been delivered.
                var hasLocalData: Boolean = false

                override fun onSuccess(response: SyncCampaigns.ResponseValue) {
                    if (response.from == From.DATABASE) {
                        hasLocalData = true
                    }
                    // Stored on every success, including results served from the database.
                    sharedPreferences.edit()
                        .putLong("campaign_last_synced_time", System.currentTimeMillis())
                        .apply()

                    // Passes from == NETWORK as hasMoreItems, so only network results get a
                    // load-more footer, while CampaignListData's third argument is always true
                    // here.
                    if (!isLoadingMoreItems) {
                        campaignListLiveData.value = CampaignListData(
                            getBaseViewItemList(
                                response.campaigns,
                                isGridLayout,
                                response.from == From.NETWORK
                            ),
                            response.campaigns.size,
                            true
                        )
                    } else {
                        // campaigns_count holds the start index of the last page getCampaigns
                        // returned plus its size. If 100 campaigns are loaded, this fetch asks for
                        // 20 from index 100.
                        val loadMoreCount = sharedPreferences.getInt("campaigns_count", 0)
                        // Because isLoadingMoreItems is true, getCampaigns routes this page to
                        // loadMoreItemsLiveData; a null status keeps the status from the stored
                        // filter.
                        getCampaigns(
                            requestType, loadMoreCount, 20,
                            isGridLayout, isLoadingMoreItems, false, null
                        )
                    }
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)

                    val loadMoreCount = sharedPreferences.getInt("campaigns_count", 0)

                    // A failed sync still requests the next page while loading more, so the get
                    // use case can still supply a page.
                    if (isLoadingMoreItems) {
                        getCampaigns(
                            requestType, loadMoreCount, 20,
                            isGridLayout, isLoadingMoreItems, false, null
                        )
                    }

                    // NO_SERVER_DATA and privilege errors always pass true; offline and other
                    // server errors pass true only when no database result reached this callback.
                    when (appError.errorType) {
                        ErrorType.NO_NETWORK -> {
                            errorLiveData.value =
                                    ErrorState(R.string.widget_label_offlineText, !hasLocalData)
                        }
                        ErrorType.NO_SERVER_DATA -> {
                            errorLiveData.value = ErrorState(R.string.no_campaigns_found, true)
                        }
                        ErrorType.SERVER -> {
                            // 6601: the user lacks the privilege to view campaigns
                            if (appError.errorCode == 6601) {
                                errorLiveData.value =
                                        ErrorState(R.string.campaigns_list_message_privilegeError, true)
                            } else {
                                errorLiveData.value =
                                        ErrorState(R.string.widget_label_serverError, !hasLocalData)
                            }
                        }
                        ErrorType.NO_LOCAL_DATA -> {
                            // Posts nothing and only clears the flag, so a later error on this
                            // callback reports as if no cached data were shown.
                            hasLocalData = false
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

    /**
     * fromIndex and range default to the first 100 campaigns; isNewFilterChange has no default and
     * is passed through to the use case unchanged.
     */
    fun getCampaigns(
        requestType: RequestType,
        fromIndex: Int = 0,
        range: Int = 100,
        isGridLayout: Boolean = false,
        isLoadingMoreItems: Boolean = false,
        isNewFilterChange: Boolean,
        campaignStatus: CampaignStatus? = null
    ) {

        val filterOptions = FilterHelperV2.getCampaignFilterOptions()
        // A non-null status replaces the stored filter's status before the request is built, so
        // both the use case and the demo filter see it.
        if (campaignStatus != null) {
            filterOptions.status = campaignStatus
        }

        val requestValue = GetCampaigns.RequestValue(
            requestType, fromIndex, range, filterOptions,
            isNewFilterChange
        )

        /**
         * The demo app reads campaigns from the stored demo data instead of the use case.
         */
        if (BaseApplication.isDemoApp) {

            // The demo path needs stored "demo_data" JSON containing demodata.campaigns. fromIndex
            // and range are not applied here, so the whole filtered array is published as one
            // page.
            val demoDataString = sharedPreferences.getString("demo_data", null)
            val demoDataJSON = JSONObject(demoDataString!!)

            val demoJSONObject = demoDataJSON.optJSONObject("demodata")
            val campaignJSONArray = demoJSONObject?.optJSONArray("campaigns")

            val filteredCampaignJSONArray =
                if (filterOptions.campaignType == null && filterOptions.status == null) {
                    campaignJSONArray!!
                } else {
                    getCampaignsByFilter(campaignJSONArray!!, filterOptions)
                }

            // An empty filter result is shown as the no-campaigns state instead of an empty list;
            // the false flag marks that no more pages exist.
            if (filteredCampaignJSONArray.length() != 0) {
                val campaigns = CampaignsUtil.parseCampaigns(filteredCampaignJSONArray, filterOptions)
                campaignListLiveData.value =
                        CampaignListData(getBaseViewItemList(campaigns, isGridLayout, false), campaigns.size,
                                false)
            } else {
                errorLiveData.value = ErrorState(R.string.no_campaigns_found, true)
            }

        } else {

            useCaseHandler.execute(
                getCampaigns, requestValue,
                object : BaseUseCaseCallback<GetCampaigns.ResponseValue>() {

                    // Same role as in syncCampaigns: true once a DATABASE success has reached this
                    // callback.
                    var hasLocalData: Boolean = false

                    override fun onSuccess(response: GetCampaigns.ResponseValue) {

                        if (response.from == From.DATABASE) {
                            hasLocalData = true
                        }

                        // Database-only reads always report more pages, so the list shows a
                        // load-more footer and can ask for the next range.
                        if (requestType == RequestType.DATABASE_ONLY) {
                            response.isLoadMoreAvailable = true
                        }

                        // Only a first-page load refreshes the last-synced time; appended pages
                        // leave it as it is.
                        if (fromIndex == 0) {
                            sharedPreferences.edit()
                                .putLong(
                                    "campaign_last_synced_time",
                                    System.currentTimeMillis()
                                )
                                .apply()
                        }

                        // Records where the next page starts. For example, fromIndex 100 with 20
                        // campaigns returned stores 120, and the next load-more asks from index
                        // 120.
                        sharedPreferences.edit {
                            putInt("campaigns_count", fromIndex + response.campaigns.size)
                        }

                        if (isLoadingMoreItems) {
                            loadMoreItemsLiveData.value =
                                    CampaignListData(
                                        getBaseViewItemList(
                                            response.campaigns,
                                            isGridLayout,
                                            response.isLoadMoreAvailable
                                        ),
                                        response.campaigns.size, response.isLoadMoreAvailable
                                    )
                        } else {
                            campaignListLiveData.value =
                                    CampaignListData(
                                        getBaseViewItemList(
                                            response.campaigns,
                                            isGridLayout,
                                            response.isLoadMoreAvailable
                                        ),
                                        response.campaigns.size, response.isLoadMoreAvailable
                                    )
                        }

                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)

                        // Unlike syncCampaigns, NO_NETWORK falls to the empty else branch here, so
                        // an offline failure posts no error.
                        when (appError.errorType) {
                            ErrorType.NO_SERVER_DATA -> {
                                errorLiveData.value = ErrorState(R.string.no_campaigns_found, true)
                            }
                            ErrorType.SERVER -> {
                                // 6601: the user lacks the privilege to view campaigns
                                if (appError.errorCode == 6601) {
                                    errorLiveData.value =
                                            ErrorState(R.string.campaigns_list_message_privilegeError, true)
                                } else {
                                    errorLiveData.value =
                                            ErrorState(R.string.widget_label_serverError, !hasLocalData)
                                }
                            }
                            ErrorType.NO_LOCAL_DATA -> {
                                // Missing local data is shown as an empty list only when the
                                // database was the sole source asked; otherwise nothing is posted.
                                if (requestType == RequestType.DATABASE_ONLY) {
                                    errorLiveData.value = ErrorState(R.string.no_campaigns_found, true)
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
     * Filters the demo campaign JSON array by the given filter options.
     */
    private fun getCampaignsByFilter(campaignJSONArray: JSONArray, filterOptions: FilterOptions): JSONArray {

        // Builds a new array holding the campaigns that pass the status check and the type check;
        // the order of the input is kept.
        val filteredCampaignJSONArray = JSONArray()

        for (index in 0 until campaignJSONArray.length()) {

            // optString returns an empty string for a missing key, so a campaign without these
            // fields can only match when that filter is null.
            val campaignStatus = campaignJSONArray.optJSONObject(index).optString("campaign_status")
            val campaignType = campaignJSONArray.optJSONObject(index).optString("campaigntype")
            val advanceTypeString = campaignJSONArray.optJSONObject(index).optString("advanceTypeString")

            if (filterOptions.status != null) {
                // The raw status string is mapped through CampaignStatusMapper before it is
                // compared with the filter's status.
                if (filterOptions.status != CampaignStatusMapper.getCampaignStatus(campaignStatus)) {
                    continue
                }
            }

            // A campaign passes the type check when the filter type equals either its
            // advanceTypeString or its campaigntype. For example, with the filter "A" and the
            // fields "B" and "A", it is kept.
            if (filterOptions.campaignType != null && filterOptions.campaignType != advanceTypeString &&
                filterOptions.campaignType != campaignType
            ) {
                continue
            }

            filteredCampaignJSONArray.put(campaignJSONArray.optJSONObject(index))

        }

        return filteredCampaignJSONArray
    }

    /**
     * Builds one CampaignViewItem for each campaign in order. In grid layout it inserts a
     * DummyViewItem between sections, and it ends the list with a LoadMoreViewItem when
     * hasMoreItems is true.
     */
    fun getBaseViewItemList(
        campaigns: List<Campaign>,
        isGridLayout: Boolean,
        hasMoreItems: Boolean
    ): List<BaseViewItem> {

        val itemList = ArrayList<BaseViewItem>()

        // Counts the items placed so far in the current section, where a section is a run of equal
        // sectionHeaderString values.
        var columnHeight = 0

        for (index in 0 until campaigns.size) {

            val campaign = campaigns[index]
            val item = CampaignViewItem(campaign)

            // The count restarts at the first campaign and wherever the header changes from the
            // previous campaign.
            if (index == 0 || campaign.sectionHeaderString != campaigns[index - 1].sectionHeaderString) {
                columnHeight = 0
            }

            itemList.add(item)
            columnHeight++

            // Pad a section with an odd item count so the next section starts on a new grid row
            if (isGridLayout && index < campaigns.size - 1 &&
                campaign.sectionHeaderString != campaigns[index + 1].sectionHeaderString &&
                columnHeight % 2 != 0) {
                itemList.add(DummyViewItem())
            }
        }
        // The footer is added after all sections in both list and grid layout.
        if (hasMoreItems) {
            itemList.add(LoadMoreViewItem())
        }

        return itemList
    }

}
