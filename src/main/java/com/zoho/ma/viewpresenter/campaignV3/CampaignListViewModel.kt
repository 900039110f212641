/*
 * Loads paginated email campaign lists through GetCampaignsUseCase and exposes them to the list
 * screen as LiveData of DataState. getCampaigns cancels any fetch still running, builds a request
 * from the stored filter preference and page offsets, and turns successful results into view items
 * that end with a load-more footer. Later pages are appended to the items already shown. Failures
 * become full-screen, short-lived or footer errors, depending on the page index and on whether the
 * filter changed. A second LiveData holds the bot filtering flag, which is fetched from
 * EmailCampaignRepository while it is still null.
 */
package com.zoho.ma.viewpresenter.campaignV3

import com.zoho.ma.kmp.base.ZMAError
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.GlobalOnCompleteHandler
import com.zoho.ma.base.Globals
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.RecordDeletedError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.campaignsV3.CampaignType
import com.zoho.ma.data.campaignsV3.filter.buildEmailCampaignListRequest
import com.zoho.ma.domain.campaignV3.model.CampaignListDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.usecase.GetCampaignsUseCase
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.datamodel.BotFilterDetails
import com.zoho.ma.util.DateTimeContract
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NoDataStateError
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NoPrivilegeError
import com.zoho.ma.viewpresenter.ServerStateError
import com.zoho.ma.viewpresenter.TimeoutStateError
import com.zoho.ma.viewpresenter.filter.filterv2.EmailFilterPreference
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Locale

class CampaignListViewModel(private val getCampaignsUseCase: GetCampaignsUseCase,private val emailCampaignsRepository: EmailCampaignRepository,application: Application) :
    AndroidViewModel(application) {

    /**
     * Written with postValue from IO coroutines; setErrorOnLoadMore and setMessageConveyedToUser
     * also change the held value in place.
     */
    private val _campaigns = MutableLiveData<DataState<CampaignListDataModel>>()
    val campaigns: LiveData<DataState<CampaignListDataModel>>
        get() = _campaigns


    /**
     * Set to true after any successful load and never reset in this class.
     */
    var hasLocalData : Boolean = false
    var savedStateHandle: SavedStateHandle? = null
    /**
     * Holds the current campaign fetch so the next getCampaigns call can cancel it before starting
     * another.
     */
    var job: Job? = null
    private val dateTimeContract = GlobalContext.get().get<DateTimeContract>()
    /**
     * Snapshot of the filter preference; it is re-read only when getCampaigns gets
     * isFilterChanged, so changeFilterToDefault alone does not change it.
     */
    var campaignFilterPreference: EmailFilterPreference = FilterHelperV3.getEmailFilterPreference()
    /**
     * Null means the flag has not been loaded yet, which is what fetchBotFilteringSettings checks.
     */
    val botFilteringSettings = MutableLiveData<Boolean>()
    /**
     * @param requestValue provides the request mechanism from where the data should be fetched
     * @param fromIndex is the parameter which indicates from where the paginated data has to fetched
     * @param limit is the parameter which indicates how much data has to be loaded in one request
     * @param isFilterChanged is the FLAG variable which indicates that a filter is changed while fetching campaigns
     * @param isRefresh is the FLAG variable which indicates the campaigns list to be updated without loader.
     */
    fun getCampaigns(requestValue: RequestType, fromIndex: Int, limit: Int = 20, isFilterChanged: Boolean,isRefresh: Boolean, scrollToTop: Boolean, searchString: String? = null ) {
        // Cancelling first keeps an older, slower request from posting over the result of this
        // one.
        job?.cancel()
        fetchBotFilteringSettings()
        // A search starting at index 0 empties the shown list in place without posting, so a
        // failure of this first page counts as an empty list in setError and becomes full-screen.
        if(searchString != null && fromIndex == 0) {
            _campaigns.value?.data?.viewItemList = arrayListOf()
        }
        if(isFilterChanged) {
            campaignFilterPreference = FilterHelperV3.getEmailFilterPreference()
        }
        job = viewModelScope.launch(Dispatchers.IO) {

            val request = buildEmailCampaignListRequest(
                fromIndex,
                limit,
                searchString,
                campaignFilterPreference,
            )

            getCampaignsUseCase.invoke(requestValue,GetCampaignsUseCase.GetCampaignsParams(Globals.portalId,Globals.workspaceId,request),object :
                GlobalOnCompleteHandler<ApiResult<*, *>>() {
                override fun onResult(result: ApiResult<*, *>) {
                    super.onResult(result)
                    when(result) {
                        is ApiResultSuccess -> {
                            // Unchecked casts: a success is assumed to carry a Success whose data
                            // is a List of CampaignV3.
                            val success = result.value as Success<*>
                            val campaigns = success.data as List<CampaignV3>
                            var loadMoreAvailable = false
                            // Load more is offered only for a full page from the network. With
                            // limit 20, 20 results give true and 13 give false; cached results
                            // never offer it.
                            if(success.requestType == RequestType.NETWORK_ONLY && (limit == campaigns.size)) {
                                loadMoreAvailable = true
                            }
                            var itemList = getBaseViewItemList(campaigns, loadMoreAvailable)
                             // The first page replaces the list; any later page is merged onto the
                             // items already shown.
                             if (fromIndex != 0) {
                              itemList = getCombinedData(itemList)
                               }
                            hasLocalData = true
                            // The count passed is the size of this page, not of the merged list.
                            _campaigns.postValue(DataState.Success(CampaignListDataModel(itemList,campaigns.size,loadMoreAvailable,isRefresh,scrollToTop)))
                        }
                        is ApiFailure -> {
                          // A cancelled job returns without posting, so the state stays as the
                          // newer request leaves it. NoDataError, permission and deleted-record
                          // errors post full-screen states whatever the page index is.
                          when (result.value as Error) {
                              is JobCancellationError -> return
                              is NoNetworkError -> setError(
                                  fromIndex, isFilterChanged, NoNetworkStateError()
                              )

                              is NoDataError -> _campaigns.postValue(
                                  NoDataStateError(arrayOf(R.string.email_campaigns))
                              )

                              is TimeoutError -> setError(
                                  fromIndex, isFilterChanged, TimeoutStateError()
                              )

                              is ServerError -> setError(
                                  fromIndex, isFilterChanged, ServerStateError()
                              )

                              is NoModulePermissionError -> _campaigns.postValue(NoPrivilegeError())

                              is RecordDeletedError -> _campaigns.postValue(
                                  com.zoho.ma.viewpresenter.RecordDeletedError(
                                      arrayOf(R.string.email_campaign)))

                              else -> {
                                  // Any unlisted error is shown as a server error.
                                  setError(fromIndex, isFilterChanged, ServerStateError())
                              }
                          }
                         }
                     }
                }
            })
        }
    }



    /**
     * The footer is always added, even when loadMore is false, so every built list ends with a
     * LoadMoreViewItemV2, which getCombinedData relies on.
     */
    private fun getBaseViewItemList(campaigns: List<CampaignV3>, loadMore : Boolean): List<BaseViewItem> {
        val itemList: ArrayList<BaseViewItem> = arrayListOf()
        val campaignList = campaigns
        val campaignListSize = campaignList.size
        for (item in 0 until campaignListSize) {
            itemList.add(getCampaignListViewItem(campaignList[item]))
        }
        val loadMoreViewItem = LoadMoreViewItemV2(loadMore)
        itemList.add(loadMoreViewItem)
        return itemList
    }

    /**
     * Fills in the date fields on the campaign before wrapping it, together with the two advance
     * details from CampaignType.
     */
    private fun getCampaignListViewItem(campaign: CampaignV3): CampaignListViewItem {
        setCampaignDateTime(campaign)
        val pair = CampaignType.getAdvanceDetail(campaign.advanceType,campaign.campaignType)
        return CampaignListViewItem(campaign,pair.first,pair.second)
    }

    /**
     * Sets the error state to the view.
     */
    fun setError(
        fromIndex: Int, isFilterChanged: Boolean, errorState: DataState.FullScreenError<CampaignListDataModel>
    ) {
        // A failure on a later page keeps the loaded list and puts the error on the footer item.
        if (fromIndex != 0) {
            setErrorOnLoadMore(errorState.toEmptyStateData())
        } else {
            // On the first page the error is full-screen if the filter changed or nothing is
            // shown; otherwise the list stays and only a short-lived message is posted.
            if (isFilterChanged || (_campaigns.value?.data?.viewItemList.isNullOrEmpty())) {
                _campaigns.postValue(errorState)
            } else {
                _campaigns.postValue(DataState.ShortLivedError(errorState.message))
            }
        }
    }

    /**
     * Changes the campaign in place; the section header is the created date formatted with the
     * "MMM yyyy" pattern and uppercased with Locale.ROOT, so it does not depend on the device
     * locale.
     */
    private fun setCampaignDateTime(campaign: CampaignV3) {
        val campaignCreatedDate = dateTimeContract.getDateAndTimeFromIso(campaign.createdDateIso)
        campaign.createdDate = campaignCreatedDate.first
        campaign.createdTime = campaignCreatedDate.second
        val campaignUpdatedDate = dateTimeContract.getDateAndTimeFromIso(campaign.updatedDateIso)
        campaign.updatedDate = campaignUpdatedDate.first
        campaign.updatedTime = campaignUpdatedDate.second
        campaign.sectionHeaderDate = dateTimeContract.getDateAndTimeFromIso(campaign.createdDateIso,"MMM yyyy").first?.uppercase(Locale.ROOT)
    }

    private fun setErrorOnLoadMore(
        emptyStateData: EmptyStateData? = null
    ) {
        // The current value is changed in place and then posted again, so observers see the same
        // object with the footer error.
        val campaignData = _campaigns.value
        campaignData?.data?.isLoadMoreAvailable = false
        val viewItem = campaignData?.data?.viewItemList?.lastOrNull()
        (viewItem as? LoadMoreViewItemV2)?.apply {
            error = emptyStateData
            isLoadMoreAvailable = true
        }
        // If nothing has been loaded yet, nothing is posted.
        if (campaignData != null) {
            _campaigns.postValue(campaignData)
        }

    }

    /**
     * Only a DataState.Error is marked; the flag is set on the object held in the LiveData and is
     * not posted again.
     */
    fun setMessageConveyedToUser() {
        val campaigns = _campaigns.value
        if (campaigns is DataState.Error)
            campaigns.isMessageConveyedToUser = true
    }

    /**
     * Drops the previous trailing footer before appending, so only the new page's footer remains.
     * For example, 20 items plus a footer, followed by 5 new items plus a footer, give 25 items
     * and one footer. With no current data, the new list is returned as it is.
     */
    private fun getCombinedData(itemList: List<BaseViewItem>): List<BaseViewItem> {
        val viewItemList = campaigns.value?.data?.viewItemList?.let { viewItemList ->
            if (viewItemList.lastOrNull() is LoadMoreViewItemV2) {
                viewItemList.dropLast(1)
            } else {
                viewItemList
            }
        }

        val updatedItemList = viewItemList?.plus(itemList) ?: itemList


        return updatedItemList
    }

    /**
     * Each flag sends the reset value for one filter field and null for the others; the new
     * preference is picked up only by a later getCampaigns call with isFilterChanged.
     */
    fun changeFilterToDefault(resetStatus: Boolean = false, resetType: Boolean = false, resetMode: Boolean = false) {
        FilterHelperV3.updateEmailFilterPreference(
            status = if(resetStatus) "all_status" else null,
            type = if(resetType) "all_type" else null,
            folderId = "all".takeIf { resetMode }
        )
    }

    /**
     * Uses setValue, so it must be called on the main thread; equal values are skipped to avoid
     * needless observer updates.
     */
    fun checkAndUpdateBotFiltering(hasEnabledBotFilter: Boolean) {
        if (botFilteringSettings.value != hasEnabledBotFilter) {
            botFilteringSettings.value = hasEnabledBotFilter
        }
    }

    fun fetchBotFilteringSettings() {
        // Requests the flag only while no value is stored. A failure leaves it null, so the next
        // getCampaigns call asks again. Calls made before the first answer arrives each launch
        // their own request.
        if(botFilteringSettings.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                emailCampaignsRepository.isBotFilterEnabled(
                    BaseParameter(portalId = Globals.portalId, workspaceId = Globals.workspaceId),
                    object : GlobalOnCompleteHandler<BotFilterDetails>() {
                        override suspend fun onComplete(result: ApiResult<BotFilterDetails, ZMAError>) {
                            super.onComplete(result)
                            when(result) {
                                is ApiResultSuccess -> {
                                    // postValue is used because this callback runs on the IO
                                    // dispatcher.
                                    botFilteringSettings.postValue((result.value as BotFilterDetails).hasEnabledBotFilter)
                                }
                                is ApiFailure -> {}
                            }
                        }
                    }
                )
            }
        }
    }
}
