/*
 * Loads pages of SMS campaigns through a use case on the IO dispatcher, turns each campaign into a
 * view item, merges the page into the list shown so far, and publishes either a success state or a
 * CommonError on the main thread through one LiveData. Each new request cancels the one before it,
 * and the page size passed in decides whether more pages are offered. The filter used for requests
 * is kept in filterPreference, which is reloaded from FilterHelperV3 when the caller reports a
 * filter change. The ViewModel registers with EventBus on creation and unregisters in onCleared.
 */
package com.zoho.ma.viewpresenter.sms.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.displayfields.createSingleEntryMap
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.sms.datamodel.SMSCampaign
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse
import com.zoho.ma.domain.sms.usecase.DeleteSMSDatabaseUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.filter.filterv2.SMSFilterPreference
import com.zoho.ma.viewpresenter.sms.DeleteSmsCampaignEvent
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Success

class SmsCampaignsListViewModel(
    private val getSmsCampaignsListUseCase: GetSmsCampaignsListUseCase,
    private val deleteSMSDatabaseUseCase: DeleteSMSDatabaseUseCase
) : ViewModel() {

    /**
     * Receives either SmsCampaignDataSuccessState or CommonError, and is written only inside
     * Dispatchers.Main blocks.
     */
    var smsCampaignListState = MutableLiveData<Any>()
    /**
     * Set true when a request starts and false on success or on any failure other than a
     * cancellation.
     */
    var isLoading = false
    var selectedPosition = -1
    /**
     * Offset of the latest request, stored before the job starts.
     */
    var fromIndex: Int = 0

    /**
     * The list that was last published. Each response clones it as the base for paging, and it is
     * replaced only on the main thread or cleared by a failed refresh.
     */
    var oldFieldList = ArrayList<BaseViewItem>()
    /**
     * Returns the same instance as oldFieldList, not a copy.
     */
    val list get() = oldFieldList
    /**
     * The in-flight request, cancelled by the next call to getSmsCampaignsList.
     */
    var job: Job? = null

    /**
     * A true flag sends "all_status" or "all" for that field, and a false flag sends null. With
     * both flags false, both arguments are null.
     */
    fun changeFilterToDefault(
        status: Boolean = false, folder: Boolean = false
    ) {
        FilterHelperV3.updateSmsFilterPreference(
            status = if (status == true) "all_status" else null,
            folderId = if (folder == true) "all" else null,

            )
    }

    @Subscribe
    fun onUpdateData(deleteSmsCampaignEvent: DeleteSmsCampaignEvent) {
    }


    /**
     * fromIndex 0 means the first page. limit is the page size, compared with the returned count
     * to decide whether another page exists. isRefreshCalled replaces the list instead of
     * appending to it, and changeDataSet is sent as the string value of a single-entry map.
     */
    fun getSmsCampaignsList(
        portalId: String,
        workSpaceID: String,
        requestType: RequestType = RequestType.DATABASE_AND_NETWORK,
        fromIndex: Int = 0,
        limit: Int = 0,
        sortOrder: SortOrder = SortOrder.DESC,
        sortBy: SmsCampaignsListResponse.SortBy = SmsCampaignsListResponse.SortBy.CREATED_TIME,
        isRefreshCalled: Boolean = false,
        changeDataSet: Boolean = false,
        isFilterChanged: Boolean = false,
        searchString: String? = null
    ) {
        // Cancelling first stops an older response from overwriting newer results. The cancelled
        // call reports JobCancellationError, which the failure branch ignores.
        job?.cancel()
        // A search that starts from offset 0 drops the old rows, so results from the previous
        // query are not merged into the new ones.
        if (searchString != null && fromIndex == 0) {
            oldFieldList.clear()
        }
        this.fromIndex = fromIndex
        isLoading = true
        // Reloads the preference before the coroutine reads filterPreference.folderId and status.
        if (isFilterChanged) {
            filterPreference = FilterHelperV3.getSmsFilterPreference()
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            // The use-case callback runs inside this IO coroutine. A status of "all_status" is
            // sent as null, so no status filter is applied.
            getSmsCampaignsListUseCase.invoke(
                GetSmsCampaignsListUseCase.GetSMSCampaignsListUseCaseParams(
                    requestType,
                    portalId,
                    workSpaceID,
                    fromIndex,
                    limit,
                    sortBy, sortOrder, filterPreference.folderId, searchString, createSingleEntryMap("change_data_set",
                        changeDataSet.toString()
                    ) as Map<String, String>,
                    if (filterPreference.status == "all_status") null else filterPreference.status
                )
            ) { it ->
                when (it) {

                    is ApiResultSuccess -> {

                        // Assumes every success value carries a GetSmsCampaignsListPayload; any
                        // other payload fails the cast.
                        @Suppress("UNCHECKED_CAST")
                        val success = it.value as Success<GetSmsCampaignsListUseCase.GetSmsCampaignsListPayload>
                        isLoading = false

                        // Casts the payload list to ArrayList<SMSCampaign> and copies the same
                        // twelve fields of each campaign into an SMSCampaignViewItem.
                        val campaignViewItems = (success.data.lists as ArrayList<SMSCampaign>).mapTo(ArrayList()) { item ->
                            SMSCampaignViewItem(
                                item.smsCampaignName,
                                item.smsCampaignStatus,
                                item.clickedCount,
                                item.deliveredCount,
                                item.smsGateway,
                                item.createdDate,
                                item.updatedDate,
                                item.createdBy,
                                item.smsCampaignID,
                                item.zuid,
                                item.createdDateWithMonthYear,
                                item.createdDateWithDayMonth,
                            )
                        }
                        // Working on a clone leaves the published list untouched until the main
                        // thread swaps it in.
                        var finalList = oldFieldList.clone() as ArrayList<BaseViewItem>? ?: ArrayList()
                        // Append path: the trailing load-more row is removed, then only items not
                        // already present by equals() are added. Example: 20 rows plus a load-more
                        // row, and a new page of 20 with 2 duplicates, gives 38 rows before a new
                        // load-more row is added.
                        if (!isRefreshCalled && fromIndex != 0) {
                            if (finalList.lastOrNull() is LoadMoreViewItem) {
                                finalList.removeLast()
                            }
                            finalList.addAll(campaignViewItems.filterNot { finalList.contains(it) })
                        } else {
                            // The first page or a refresh replaces the whole list with this page.
                            finalList = ArrayList<BaseViewItem>().apply { addAll(campaignViewItems) }
                        }

                        // A full page means more records may be available
                        if (finalList.isNotEmpty()) {
                            // load view item
                            finalList.add(
                                LoadMoreViewItem(
                                    isLoadMoreAvailable = campaignViewItems.size == limit
                                )
                            )
                        }
                        // Network results are always published, but database results only when the
                        // list is non-empty. An empty cache therefore never shows the empty-state
                        // error.
                        if (success.requestType == RequestType.NETWORK_ONLY || (success.requestType == RequestType.DATABASE_ONLY && finalList.isNotEmpty())) {
                            // Publish the UI state on the main thread
                            withContext(Dispatchers.Main) {
                                // With no search text, an empty list becomes a full-screen "no SMS
                                // campaigns" error and oldFieldList is left as it was. An empty
                                // search result goes to the success branch instead.
                                if (finalList.size == 0 && searchString.isNullOrEmpty()) {
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.no_param0_available,

                                        desc = null,
                                        fullScreenError = true,
                                        isServerError = false,
                                        hideRetry = false,
                                        icon = R.drawable.sms_campaign_24,
                                        titleArgs = arrayOf<Int?>(R.string.sms_campaigns)
                                    )
                                } else {
                                    // Assigned on the main thread, so it matches the list the
                                    // observer receives.
                                    oldFieldList = finalList
                                    // The constructor's fromIndex slot receives finalList.size,
                                    // not the request offset. isEmpty reports an empty page, and
                                    // scrollToTop follows isRefreshCalled.
                                    smsCampaignListState.value = SmsCampaignDataSuccessState(
                                        requestType = requestType,
                                        finalList.size,
                                        finalList,
                                        campaignViewItems.isEmpty(),
                                        sortBy = success.data.getSMSCampaignsListUseCaseParams.sortBy,totalCount =  success.data.totalCount,
                                        scrollToTop = isRefreshCalled
                                    )
                                }
                            }
                        }
                    }

                    is ApiFailure -> {
                        // A cancellation leaves isLoading true because a newer request is already
                        // running.
                        val error = it.value
                        if (error !is JobCancellationError) {
                            isLoading = false
                        }
                        // Computed before a refresh clears the list, so a failed refresh over
                        // existing rows still shows a non-full-screen error, unless the filter
                        // changed.
                        var isFullScreenError = isFilterChanged || oldFieldList.isEmpty()
                        if (isRefreshCalled && error !is JobCancellationError) {
                            // After a failed refresh the cached rows are dropped, so the next page
                            // request starts from an empty base.
                            oldFieldList = ArrayList()
                        }
                        withContext(Dispatchers.Main) {
                            // Each error type sets its own title, text and icon. Every branch
                            // except the permission error uses the full-screen flag computed
                            // above.
                            when (error) {
                                is JobCancellationError -> {
                                    // Cancelled requests show no error
                                }
                                is TimeoutError -> {
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.connection_time_out,
                                        desc = R.string.error_error_occurred_please_retry_after_sometime,
                                        fullScreenError = isFullScreenError,
                                        isServerError = false,
                                        hideRetry = false,
                                        icon = R.drawable.connection_24
                                    )
                                }
                                is ServerError -> {
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.error_server_error,
                                        desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                        fullScreenError = isFullScreenError,
                                        isServerError = true,
                                        hideRetry = false,
                                        icon = R.drawable.warning_24
                                    )
                                }
                                is NoModulePermissionError -> {
                                    // A missing permission is always full-screen with retry
                                    // hidden, since retrying cannot succeed.
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.no_sufficient_privilege,
                                        desc = R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                                        fullScreenError = true,
                                        isServerError = false,
                                        hideRetry = true,
                                        icon = R.drawable.block_24,
                                        iconTint = R.color.ref_red_500
                                    )
                                    // The event is posted on the main thread after the error state
                                    // is set.
                                    EventBus.getDefault()
                                        .post(DeleteSmsCampaignEvent())
                                }
                                is NoNetworkError -> {
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.error_connection_error,
                                        desc = R.string.please_check_your_network_settings_and_try_again,
                                        fullScreenError = isFullScreenError,
                                        isServerError = false,
                                        hideRetry = false,
                                        icon = R.drawable.no_network_24
                                    )
                                }
                                else -> {
                                    // Unknown error types are shown the same way as ServerError.
                                    smsCampaignListState.value = CommonError(
                                        title = R.string.error_server_error,
                                        desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                                        fullScreenError = isFullScreenError,
                                        isServerError = true,
                                        hideRetry = false,
                                        icon = R.drawable.warning_24
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * State published on success. Its fromIndex carries the size of the whole list, totalCount
     * comes from the payload, and sortBy echoes the parameters the use case returned.
     */
    data class SmsCampaignDataSuccessState(
        val requestType: RequestType,
        val fromIndex: Int,
        val data: ArrayList<BaseViewItem>,
        val isEmpty: Boolean = false,
        val sortBy: SmsCampaignsListResponse.SortBy = SmsCampaignsListResponse.SortBy.CREATED_TIME,
        val totalCount: Int,
        val scrollToTop: Boolean = false
    ) : BaseViewItem()

    init {
        /**
         * Registration lasts for the life of the ViewModel and is undone in onCleared.
         */
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Without unregistering, the EventBus keeps a reference to the cleared ViewModel and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Snapshot of the filter used by requests. It changes only through shouldChangeFilter or a
     * call with isFilterChanged.
     */
    var filterPreference: SMSFilterPreference = FilterHelperV3.getSmsFilterPreference()

    /**
     * Compares the stored snapshot with the current preference using equals(). When they differ it
     * adopts the new one and returns true, so an immediate second call returns false.
     */
    fun shouldChangeFilter(): Boolean {
        val currentPreference = FilterHelperV3.getSmsFilterPreference()
        if (filterPreference != currentPreference) {
            filterPreference = currentPreference
            return true
        }
        return false
    }


}
