/*
 * Runs paged, module-specific searches through SearchUseCase and exposes the results and errors to
 * the UI as LiveData. Every public entry point cancels the previous search job, launches a
 * coroutine in viewModelScope and sends a SearchRequest built from the module, query, start index
 * and page size. A success takes the first details block of the response, maps its items to view
 * items and either replaces the published list or appends to it. A failure other than cancellation
 * becomes a CommonError, shown full screen only for the first page. The job, loading flag and
 * payload LiveData are shared by all modules, so each new search supersedes whichever search was
 * running before.
 */
package com.zoho.ma.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.data.search.SearchCampaignItem
import com.zoho.ma.data.search.SearchContactItem
import com.zoho.ma.data.search.SearchJourneyItem
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.data.search.SearchModuleDetails
import com.zoho.ma.data.search.SearchRequest
import com.zoho.ma.data.search.SearchResponse
import com.zoho.ma.data.search.SearchSegmentItem
import com.zoho.ma.data.search.SearchSmsCampaignItem
import com.zoho.ma.data.search.SearchWhatsappCampaignItem
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.search.SearchUseCase
import com.zoho.ma.kmp.journey.datamodel.Journey
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.campaignV3.CampaignListViewItem
import com.zoho.ma.viewpresenter.contactcontainer.getViews
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import com.zoho.ma.viewpresenter.jouney.list.JourneyListViewItem
import com.zoho.ma.viewpresenter.search.ContactSearchViewItem
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignViewItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Holds one search at a time across contacts, segments, journeys and email, SMS and WhatsApp
 * campaigns. Contacts and segments handle their results in their own methods. The other modules go
 * through runUnifiedSearch with a per-module mapper. Failures from runUnifiedSearch are turned
 * into a CommonError by buildSearchError, which takes the error and whether the error should take
 * the whole screen.
 */
class SearchViewModel(private val searchUseCase: SearchUseCase) : ViewModel() {

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun buildSearchError(
        e: Error,
        isErrorScreenNeeded: Boolean
    ): CommonError = when (e) {
        is TimeoutError -> CommonError(
            title = R.string.connection_time_out,
            desc = R.string.error_error_occurred_please_retry_after_sometime,
            fullScreenError = isErrorScreenNeeded,
            isServerError = false,
            hideRetry = false,
            icon = R.drawable.connection_24
        )
        is ServerError -> CommonError(
            title = R.string.error_server_error,
            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
            fullScreenError = isErrorScreenNeeded,
            isServerError = true,
            hideRetry = false,
            icon = R.drawable.warning_24
        )
        is NoModulePermissionError -> CommonError(
            title = R.string.no_sufficient_privilege,
            desc = R.string.you_do_not_have_permission_please_contact_your_organization_admin,
            fullScreenError = true,
            isServerError = false,
            hideRetry = true
        )
        is NoNetworkError -> CommonError(
            title = R.string.error_connection_error,
            desc = R.string.please_check_your_network_settings_and_try_again,
            fullScreenError = isErrorScreenNeeded,
            isServerError = false,
            hideRetry = false,
            icon = R.drawable.no_network_24
        )
        else -> CommonError(
            title = R.string.error_server_error,
            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
            fullScreenError = isErrorScreenNeeded,
            isServerError = true,
            hideRetry = false,
            icon = R.drawable.warning_24
        )
    }

    // ── State ─────────────────────────────────────────────────────────────────

    val TAG = "tag"
    /**
     * Receives one CommonError per failed, non-cancelled search; nothing is posted here on
     * success.
     */
    var errorObserver = MutableLiveData<CommonError>()
    /**
     * Set to true when a search starts and back to false when it finishes with data or with a
     * non-cancellation error. A cancelled search leaves it unchanged, so it stays true for the
     * search that replaced it.
     */
    var isLoading = false
    var isConfigChanged = false
    var selectedPosition: String = ""
    /**
     * The most recently launched search. Because all modules share this one reference, starting a
     * search in any module cancels a pending search in any other module.
     */
    var job: Job? = null
    /**
     * The list currently shown plus a flag saying whether another page may exist. It stays null
     * until the first successful search, and errors never change it.
     */
    var baseSearchViewItemPayload: MutableLiveData<BaseSearchViewItemPayload?> = MutableLiveData()
    var savedQuery: String = ""

    /**
     * lists is nullable. When it is null, an appending search starts from a fresh empty list.
     * hasMore defaults to false.
     */
    class BaseSearchViewItemPayload(
        val lists: ArrayList<BaseViewItem>?,
        val hasMore: Boolean = false,
    )

    // ── Internal ──────────────────────────────────────────────────────────────

    /** Removes the trailing LoadMore sentinel (if present) from the list. */
    private fun ArrayList<BaseViewItem>.stripLoadMoreItem() {
        /**
         * Only the final element is checked, so a sentinel anywhere else stays in the list. An
         * empty list has no last element and is left as it is.
         */
        val last = lastOrNull()
        if (last is LoadMoreViewItem || last is LoadMoreViewItemV2) removeAt(lastIndex)
    }

    // ── Public search entry points ────────────────────────────────────────────

    fun getContacts(
        portalId: String,
        workspaceId: String,
        fromIndex: Int = 0,
        limit: Int = 50,
        searchString: String,
        shouldAddData: Boolean = false
    ) {
        // Cancels the previous search before starting this one, so a slow older response cannot
        // overwrite newer results.
        job?.cancel()
        isLoading = true
        job = viewModelScope.launch {
            when (val result = searchUseCase.search(
                SearchRequest(SearchModule.CONTACT, searchString, fromIndex, limit),
                portalId, workspaceId
            )) {
                is ApiResultSuccess -> {
                    // These casts assume a successful result always wraps a Success whose data is
                    // a SearchResponse; any other shape throws here inside the coroutine.
                    val searchResponse = (result.value as Success).data as SearchResponse
                    isLoading = false
                    // Only the first details block is read; a response with no blocks yields an
                    // empty page.
                    val details = searchResponse.searchDetails.firstOrNull()
                    // A null contacts list maps to an empty list. getViews is called with
                    // addLoadMore = false, so the mapped page itself carries no sentinel.
                    val viewItems: List<BaseViewItem> = details?.contacts
                        ?.let { getViews(it, false, addLoadMore = false) { item -> mapContact(item) } } ?: arrayListOf()
                    // A full page is taken as a hint that more may follow. With limit 50, a page
                    // of 50 gives hasMore true, a page of 49 gives false, and an empty page gives
                    // false.
                    val hasMore = viewItems.size >= limit
                    val payload = BaseSearchViewItemPayload(ArrayList(viewItems), hasMore)
                    // Appending mutates the list object already held by the current payload, then
                    // publishes a new payload wrapping that same list. Observers therefore get a
                    // new payload object, but its list is the same instance as before.
                    if (shouldAddData) {
                        val existing = baseSearchViewItemPayload.value?.lists ?: arrayListOf()
                        // Removes a trailing load-more item before the new page is added, so it
                        // does not end up between two pages.
                        existing.stripLoadMoreItem()
                        payload.lists?.let { existing.addAll(it) }
                        // hasMore reflects only the newest page. For example, 50 existing items
                        // plus 20 new ones publish 70 items with hasMore false.
                        baseSearchViewItemPayload.value = BaseSearchViewItemPayload(existing, hasMore)
                    } else {
                        // A fresh search, or any call without shouldAddData, discards the previous
                        // list entirely.
                        baseSearchViewItemPayload.value = payload
                    }
                }
                is ApiFailure -> {
                    val error = result.value as Error
                    // Cancellation happens when a newer search replaced this one. Returning here
                    // keeps the loading flag and error LiveData for that newer search.
                    if (error is JobCancellationError) return@launch
                    isLoading = false
                    // Same mapping as buildSearchError, with fromIndex == 0 as the full-screen
                    // flag. A first-page failure fills the screen; a later page (for example
                    // fromIndex 50) does not. A missing module permission is always full screen,
                    // hides retry and passes no icon.
                    errorObserver.value = when (error) {
                        is TimeoutError -> CommonError(
                            title = R.string.connection_time_out,
                            desc = R.string.error_error_occurred_please_retry_after_sometime,
                            fullScreenError = fromIndex == 0, isServerError = false, hideRetry = false, icon = R.drawable.connection_24
                        )
                        is ServerError -> CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = fromIndex == 0, isServerError = true, hideRetry = false, icon = R.drawable.warning_24
                        )
                        is NoModulePermissionError -> CommonError(
                            title = R.string.no_sufficient_privilege,
                            desc = R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            fullScreenError = true, isServerError = false, hideRetry = true
                        )
                        is NoNetworkError -> CommonError(
                            title = R.string.error_connection_error,
                            desc = R.string.please_check_your_network_settings_and_try_again,
                            fullScreenError = fromIndex == 0, isServerError = false, hideRetry = false, icon = R.drawable.no_network_24
                        )
                        else -> CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = fromIndex == 0, isServerError = true, hideRetry = false, icon = R.drawable.warning_24
                        )
                    }
                }
            }
        }
    }

    /** Runs a search for [module] and replaces or extends the payload with the mapped items. */
    private fun runUnifiedSearch(
        module: SearchModule,
        portalId: String,
        workspaceId: String,
        fromIndex: Int,
        limit: Int,
        searchString: String,
        shouldAddData: Boolean,
        mapToViewItems: (SearchModuleDetails) -> List<BaseViewItem>
    ) {
        // Same cancel, load and launch sequence as getContacts; the module and the mapping of the
        // details block are supplied by the caller.
        job?.cancel()
        isLoading = true
        job = viewModelScope.launch {
            when (val result = searchUseCase.search(
                SearchRequest(module, searchString, fromIndex, limit),
                portalId, workspaceId
            )) {
                is ApiResultSuccess -> {
                    val response = (result.value as Success).data as SearchResponse
                    isLoading = false
                    val details = response.searchDetails.firstOrNull()
                    // The mapper picks the module's own list from the details block; when the
                    // response has no details block, the page is empty.
                    val viewItems: List<BaseViewItem> = details?.let { mapToViewItems(it) } ?: arrayListOf()
                    // Same page-size rule as getContacts: hasMore is true only when the mapped
                    // page holds at least limit items.
                    val hasMore = viewItems.size >= limit
                    val payload = BaseSearchViewItemPayload(ArrayList(viewItems), hasMore)
                    if (shouldAddData) {
                        val existing = baseSearchViewItemPayload.value?.lists ?: arrayListOf()
                        existing.stripLoadMoreItem()
                        payload.lists?.let { existing.addAll(it) }
                        baseSearchViewItemPayload.value = BaseSearchViewItemPayload(existing, hasMore)
                    } else {
                        baseSearchViewItemPayload.value = payload
                    }
                }
                is ApiFailure -> {
                    val error = result.value as Error
                    if (error is JobCancellationError) return@launch
                    isLoading = false
                    // The shared builder maps Timeout, Server, NoModulePermission and NoNetwork
                    // the same way as the inline branches in getContacts and searchSegments. Any
                    // other error shows the server error texts with a warning icon and retry visible.
                    errorObserver.value = buildSearchError(error, fromIndex == 0)
                }
            }
        }
    }

    /**
     * Searches WhatsApp campaigns with the defaults: first page, 50 items, and replacing rather
     * than appending.
     */
    fun searchWhatsappCampaigns(
        portalId: String, workspaceId: String, fromIndex: Int = 0, limit: Int = 50,
        searchString: String, shouldAddData: Boolean = false
    ) = runUnifiedSearch(SearchModule.WHATSAPP, portalId, workspaceId, fromIndex, limit, searchString, shouldAddData,
        this::mapWhatsappCampaigns)

    fun searchSmsCampaigns(
        portalId: String, workspaceId: String, fromIndex: Int = 0, limit: Int = 50,
        searchString: String, shouldAddData: Boolean = false
    ) = runUnifiedSearch(SearchModule.SMS, portalId, workspaceId, fromIndex, limit, searchString, shouldAddData,
        this::mapSmsCampaigns)

    /**
     * Segment search keeps its own copy of the flow used by runUnifiedSearch, mapping
     * details.segments through mapSegment.
     */
    fun searchSegments(
        portalId: String, workspaceId: String, fromIndex: Int = 0, limit: Int = 50,
        searchString: String, shouldAddData: Boolean = false
    ) {
        job?.cancel()
        isLoading = true
        job = viewModelScope.launch {
            when (val result = searchUseCase.search(
                SearchRequest(SearchModule.SEGMENT, searchString, fromIndex, limit),
                portalId, workspaceId
            )) {
                is ApiResultSuccess -> {
                    val response = (result.value as Success).data as SearchResponse
                    isLoading = false
                    val details = response.searchDetails.firstOrNull()
                    val viewItems: List<BaseViewItem> = details?.segments
                        ?.let { getViews(it, false, addLoadMore = false) { item -> mapSegment(item) } } ?: arrayListOf()
                    val hasMore = viewItems.size >= limit
                    val payload = BaseSearchViewItemPayload(ArrayList(viewItems), hasMore)
                    if (shouldAddData) {
                        val existing = baseSearchViewItemPayload.value?.lists ?: arrayListOf()
                        existing.stripLoadMoreItem()
                        payload.lists?.let { existing.addAll(it) }
                        baseSearchViewItemPayload.value = BaseSearchViewItemPayload(existing, hasMore)
                    } else {
                        baseSearchViewItemPayload.value = payload
                    }
                }
                is ApiFailure -> {
                    val error = result.value as Error
                    if (error is JobCancellationError) return@launch
                    isLoading = false
                    // The first page shows errors full screen; later pages show them inline.
                    val isErrorScreenNeeded = fromIndex == 0
                    errorObserver.value = when (error) {
                        is TimeoutError -> CommonError(
                            title = R.string.connection_time_out,
                            desc = R.string.error_error_occurred_please_retry_after_sometime,
                            fullScreenError = isErrorScreenNeeded, isServerError = false, hideRetry = false, icon = R.drawable.connection_24
                        )
                        is ServerError -> CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = isErrorScreenNeeded, isServerError = true, hideRetry = false, icon = R.drawable.warning_24
                        )
                        is NoModulePermissionError -> CommonError(
                            title = R.string.no_sufficient_privilege,
                            desc = R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            fullScreenError = true, isServerError = false, hideRetry = true
                        )
                        is NoNetworkError -> CommonError(
                            title = R.string.error_connection_error,
                            desc = R.string.please_check_your_network_settings_and_try_again,
                            fullScreenError = isErrorScreenNeeded, isServerError = false, hideRetry = false, icon = R.drawable.no_network_24
                        )
                        else -> CommonError(
                            title = R.string.error_server_error,
                            desc = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            fullScreenError = isErrorScreenNeeded, isServerError = true, hideRetry = false, icon = R.drawable.warning_24
                        )
                    }
                }
            }
        }
    }

    /**
     * Searches journeys; a null journeys list in the details block produces an empty page.
     */
    fun searchJourneys(
        portalId: String, workspaceId: String, fromIndex: Int = 0, limit: Int = 50,
        searchString: String, shouldAddData: Boolean = false
    ) = runUnifiedSearch(SearchModule.JOURNEY, portalId, workspaceId, fromIndex, limit, searchString, shouldAddData,
        this::mapJourneys)

    fun searchEmailCampaigns(
        portalId: String, workspaceId: String, fromIndex: Int = 0, limit: Int = 50,
        searchString: String, shouldAddData: Boolean = false
    ) = runUnifiedSearch(SearchModule.EMAIL, portalId, workspaceId, fromIndex, limit, searchString, shouldAddData,
        this::mapEmailCampaigns)

    // ── Mappers ───────────────────────────────────────────────────────────────

    private fun mapContact(c: SearchContactItem): BaseViewItem = ContactSearchViewItem(
        c.id ?: "",
        null,
        c.email,
        c.addedon ?: "",
        c.status,
        null,
        null
    )

    /**
     * Converts a segment hit into the segment list's row model. Missing id, name and creator
     * become empty strings, and a missing contact count becomes "0".
     */
    private fun mapSegment(s: SearchSegmentItem): BaseViewItem {
        // A null creation time becomes 0. The same millisecond value is passed both as a raw
        // string and formatted three ways: day, month and year; hour and minute; and month and
        // year.
        val createdMs = s.createdOn?.toLong() ?: 0L
        return SegmentListViewModel.SegmentViewItem(
            s.id ?: "",
            s.name ?: "",
            (s.contactsCount ?: 0L).toString(),
            createdMs.toString(),
            DateTimeUtil.formatFromMillis(createdMs, "dd MMM yyyy"),
            DateTimeUtil.formatFromMillis(createdMs, "hh:mm a"),
            DateTimeUtil.formatFromMillis(createdMs, "MMM yyyy"),
            s.createdBy ?: ""
        )
    }

    /**
     * Builds a Journey whose numeric fields other than status are 0 and whose flag is false, then
     * wraps it with two display dates.
     */
    private fun mapJourney(j: SearchJourneyItem): BaseViewItem {
        // createdDate is preferred over createdOn; if both are null, an empty string is passed to
        // the formatter.
        val dateStr = j.createdDate ?: j.createdOn ?: ""
        return JourneyListViewItem(
            Journey(
                0L,
                false,
                dateStr,
                j.name ?: "",
                j.id ?: "",
                j.createdBy ?: "",
                0L,
                j.status?.toLongOrNull() ?: 0L
            ),
            DateTimeUtil.format(dateStr, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"),
            DateTimeUtil.format(dateStr, "yyyy-MM-dd'T'HH:mm:ss", "MMM yyyy")
        )
    }

    /**
     * Missing status, id, date, creator and name become empty strings; both numeric fields are 0
     * and the last argument is null.
     */
    private fun mapWhatsappCampaign(c: SearchWhatsappCampaignItem): BaseViewItem =
        WhatsappCampaignViewItem(
            c.status ?: "",
            0L,
            0L,
            c.id ?: "",
            c.createdDate ?: "",
            c.createdBy ?: "",
            c.name ?: "",
            null
        )

    /**
     * Unlike the other mappers, the creation date (createdDate, else createdOn) and the creator
     * are passed through without an empty-string default, so they may be null.
     */
    private fun mapSmsCampaign(c: SearchSmsCampaignItem): BaseViewItem =
        SMSCampaignViewItem(
            c.name ?: "",
            c.status ?: "",
            null,
            null,
            "",
            c.createdDate ?: c.createdOn,
            null,
            c.createdBy,
            c.id ?: "",
            null
        )

    /**
     * Wraps the hit in a CampaignV3 with missing text fields set to empty strings, advanceType 0
     * and no update date; the row's advance name and icon are both 0.
     */
    private fun mapEmailCampaign(c: SearchCampaignItem): BaseViewItem =
        CampaignListViewItem(
            campaign = CampaignV3(
                id = c.id ?: "",
                name = c.name ?: "",
                campaignType = c.cmpType ?: "",
                createdBY = c.createdBy ?: "",
                createdDateIso = c.createdDate ?: "",
                status = c.status ?: "",
                advanceType = 0,
                updatedDateIso = null
            ),
            advanceDetailName = 0,
            advanceDetailIcon = 0
        )

    /**
     * Each of these per-module mappers reads one list from the details block and maps it without a
     * load-more item; a null list gives an empty page and hasMore false.
     */
    private fun mapWhatsappCampaigns(details: SearchModuleDetails): List<BaseViewItem> =
        details.whatsappCampaigns?.let { getViews(it, false, addLoadMore = false) { item -> mapWhatsappCampaign(item) } } ?: arrayListOf()

    private fun mapSmsCampaigns(details: SearchModuleDetails): List<BaseViewItem> =
        details.smsCampaigns?.let { getViews(it, false, addLoadMore = false) { item -> mapSmsCampaign(item) } } ?: arrayListOf()

    private fun mapEmailCampaigns(details: SearchModuleDetails): List<BaseViewItem> =
        details.campaigns?.let { getViews(it, false, addLoadMore = false) { item -> mapEmailCampaign(item) } } ?: arrayListOf()

    /**
     * Maps journey hits via mapJourney; used by searchJourneys through runUnifiedSearch.
     */
    private fun mapJourneys(details: SearchModuleDetails): List<BaseViewItem> =
        details.journeys?.let { getViews(it, false, addLoadMore = false) { item -> mapJourney(item) } } ?: arrayListOf()
}
