/*
 * Runs a text search over campaigns, mailing lists and subscribers and publishes the outcome as a
 * ViewState on LiveData. getGlobalSearchResults reads the query from a Bundle. In demo mode it
 * filters JSON kept in shared preferences right away; otherwise it runs the GetGlobalSearchResults
 * use case through UseCaseHandler and reacts to its success and error callbacks. Both paths turn
 * the matches into a flat list of BaseSearchResults rows, wrapped in SearchResultViewStateData. A
 * database response is cached so later network or other errors can still show results, and
 * getViewStateLiveData must be called before any search.
 */
package com.zoho.campaigns.viewpresenter.globalsearch

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.From.DATABASE
import com.zoho.campaigns.base.From.NETWORK
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.base.Module.ALL
import com.zoho.campaigns.base.Module.CAMPAIGN_LIST
import com.zoho.campaigns.base.Module.MAILING_LIST
import com.zoho.campaigns.base.Module.MAILING_LIST_FILTER
import com.zoho.campaigns.base.Module.SUBSCRIBER_LIST
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.globalsearch.model.BaseSearchResults
import com.zoho.campaigns.domain.globalsearch.model.CampaignSearchResults
import com.zoho.campaigns.domain.globalsearch.model.LoadMoreSearchResults
import com.zoho.campaigns.domain.globalsearch.model.MailingListSearchResults
import com.zoho.campaigns.domain.globalsearch.model.ShowMoreSearchResults
import com.zoho.campaigns.domain.globalsearch.model.SubscriberSearchResults
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.RequestValue
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.ResponseValue
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.ResponseValueOfCampaign
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.ResponseValueOfGlobalSearch
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.ResponseValueOfMailingList
import com.zoho.campaigns.domain.globalsearch.usecase.GetGlobalSearchResults.ResponseValueOfSubscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.util.CampaignsUtil
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.SubscriberUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds search state across calls: the LiveData, the last database response, the load-more flag
 * and the subscribers from the last network global search.
 */
class GlobalSearchResultsViewModel(val useCaseHandler: UseCaseHandler, private val getGlobalSearchResults: GetGlobalSearchResults): ViewModel() {

    /**
     * Created lazily in getViewStateLiveData. Every search writes to this field directly, so
     * searching before that getter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    /**
     * Set only by a DATABASE response and cleared on NO_LOCAL_DATA. On NO_NETWORK, and on OTHER
     * when local data exists, it is shown again if it is a global-search response with at least
     * one item.
     */
    private var globalSearchResultsResponse: GetGlobalSearchResults.ResponseValue? = null
    /**
     * Taken from single-module network responses. The demo path always resets it to false, because
     * demo searches return every match at once.
     */
    internal var isLoadMoreAvailable: Boolean = false
    /**
     * Filled from a network global-search response. When a later result has no subscribers,
     * onPrepareGlobalSearchResults matches this list by email instead.
     */
    var subscriberList: ArrayList<Subscriber>? = null

    /**
     * Returns the same instance on every call, so observers attached once keep getting every later
     * search result.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Case-insensitive substring filter on "campaign_name", lowercased with the default locale. An
     * empty search string matches every entry, since every string contains "". Example: "sale"
     * keeps "Summer SALE".
     */
    private fun getCampaignsJSONArray(searchString: String, campaignsJSONArray: JSONArray): JSONArray {
        val filteredCampaignsJSONArray = JSONArray()
        val length = campaignsJSONArray.length()

        for (i in 0 until length) {
            val campaignOption = campaignsJSONArray.optJSONObject(i)
            val campaignName = campaignOption.optString("campaign_name").lowercase(Locale.getDefault())
            if (campaignName.contains(searchString.lowercase(Locale.getDefault())))
                filteredCampaignsJSONArray.put(campaignOption)
        }
        return filteredCampaignsJSONArray
    }

    /**
     * Same filter as getCampaignsJSONArray but on the "listname" key. Matching entries are kept in
     * their original order.
     */
    private fun getMailingListsJSONArray(searchString: String, mailingListsJSONArray: JSONArray): JSONArray {
        val filteredMailingListsJSONArray = JSONArray()
        val length = mailingListsJSONArray.length()

        for (i in 0 until length) {
            val mailingListOption = mailingListsJSONArray.optJSONObject(i)
            val mailingListName = mailingListOption.optString("listname").lowercase(Locale.getDefault())
            if (mailingListName.contains(searchString.lowercase(Locale.getDefault())))
                filteredMailingListsJSONArray.put(mailingListOption)
        }

        return filteredMailingListsJSONArray
    }

    /**
     * Matches only on "contact_email", so a query for a contact's name finds nothing unless the
     * email contains it. Note that this method takes its arguments in the opposite order from the
     * other two filters.
     */
    private fun getSubscribersJSONArray(contactsJSONArray: JSONArray, searchString: String): JSONArray {
        val filteredContactsJSONArray = JSONArray()
        val length = contactsJSONArray.length()

        for (i in 0 until length) {
            val contactOption = contactsJSONArray.optJSONObject(i)
            val contactName = contactOption.optString("contact_email").lowercase(Locale.getDefault())
            if (contactName.contains(searchString.lowercase(Locale.getDefault())))
                filteredContactsJSONArray.put(contactOption)
        }

        return filteredContactsJSONArray
    }

    /**
     * The demo data must hold a "campaigns" array. If it or "demodata" is missing, the !! throws
     * NullPointerException. A fresh FilterOptions is passed to the parser.
     */
    private fun getCampaigns(demoDataJSONObject: JSONObject?, searchString: String): List<Campaign> {
        val campaignsJSONArray = demoDataJSONObject?.optJSONArray("campaigns")!!
        val filteredCampaignsJSONArray = getCampaignsJSONArray(searchString, campaignsJSONArray)
        return CampaignsUtil.parseCampaigns(filteredCampaignsJSONArray,FilterOptions())
    }

    /**
     * Requires a "mailing_lists" array in the demo data, and throws if it is absent. The second
     * argument is passed to MailingListUtil.parseMailingLists as true.
     */
    private fun getMailingLists(demoDataJSONObject: JSONObject?, searchString: String): List<MailingList> {
        val mailingListsJSONArray = demoDataJSONObject?.optJSONArray("mailing_lists")!!
        val filteredMailingListsJSONArray = getMailingListsJSONArray(searchString, mailingListsJSONArray)
        return MailingListUtil.parseMailingLists(filteredMailingListsJSONArray, true)
    }

    /**
     * Subscribers sit one level deeper, under "active_contacts" then "list_of_details". Either key
     * missing makes the !! throw.
     */
    private fun getSubscribers(demoDataJSONObject: JSONObject?, searchString: String): List<Subscriber> {
        val contactsJSONArray = demoDataJSONObject?.optJSONObject("active_contacts")?.optJSONArray("list_of_details")!!
        val filteredSubscribersJSONArray = getSubscribersJSONArray(contactsJSONArray, searchString)
        val subscribers = arrayListOf<Subscriber>()
        // parseContacts fills the list passed to it rather than returning one, so the fresh
        // ArrayList is returned afterwards.
        SubscriberUtil.parseContacts(filteredSubscribersJSONArray, subscribers)
        return subscribers
    }

    /**
     * Expects the keys range, from_index, module, search_query, requestType and isCampaignModule
     * in the bundle. Every path ends by posting a ViewState, except demo mode with an unhandled
     * module, and network results whose query no longer matches.
     */
    fun getGlobalSearchResults(bundle: Bundle, isTablet: Boolean) {
        with(bundle) {
            val range = getInt("range")
            val fromIndex = getInt("from_index")
            // A missing key throws NullPointerException at the !!. A string that is not a constant
            // name makes valueOf throw IllegalArgumentException.
            val module = Module.valueOf(getString("module")!!)
            val searchQuery = getString("search_query")!!
            val requestType = RequestType.valueOf(getString("requestType")!!)
            val isCampaignModule = getBoolean("isCampaignModule")

            // Demo builds search the locally stored demo data instead of the server
            if (BaseApplication.isDemoApp) {
                // The demo path needs "demo_data" in shared preferences. A missing value throws
                // here, before any state is posted.
                val demoData = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication as Context).getString("demo_data",null)!!
                val jsonObject = JSONObject(demoData)
                val demoDataJSONObject = jsonObject.optJSONObject("demodata")

                when (module) {
                    ALL -> {
                        // All three demo lists are built up front, so a missing key for any module
                        // fails the whole ALL search.
                        val campaigns = getCampaigns(demoDataJSONObject, searchQuery)
                        val mailingLists = getMailingLists(demoDataJSONObject, searchQuery)
                        val subscribers = getSubscribers(demoDataJSONObject, searchQuery)

                        // The second Error argument is true here, unlike the single-module demo
                        // cases, which pass hasLocalData false through getModuleBasedErrorMessage.
                        if (campaigns.isEmpty() && mailingLists.isEmpty() && subscribers.isEmpty())
                            viewStateLiveData.value = ViewState.Error(R.string.global_search_no_result, true)
                        else
                            viewStateLiveData.value = SearchResultViewStateData(
                                    onPrepareGlobalSearchResults(
                                            isCampaignModule,
                                            searchQuery,
                                            campaigns,
                                            mailingLists,
                                            subscribers,
                                            NETWORK,
                                            isTablet
                                    )
                            )
                    }

                    // No paging happens in demo mode. The full filtered list is shown, followed by
                    // a LoadMoreSearchResults row that onPrepareCampaignSearchResults always
                    // appends.
                    CAMPAIGN_LIST -> {
                        isLoadMoreAvailable = false
                        val campaigns = getCampaigns(demoDataJSONObject, searchQuery)

                        if (campaigns.isEmpty())
                            // The flag in the Error becomes true only when fromIndex is 0. For
                            // example, fromIndex 0 gives Error(no_campaigns_found, true), and
                            // fromIndex 20 gives false.
                            viewStateLiveData.value = getModuleBasedErrorMessage(fromIndex, false, R.string.no_campaigns_found)
                        else
                            viewStateLiveData.value = SearchResultViewStateData(onPrepareCampaignSearchResults(campaigns))
                    }

                    // The filter variant shares the mailing-list search and its empty message.
                    MAILING_LIST, MAILING_LIST_FILTER -> {
                        isLoadMoreAvailable = false
                        val mailingLists = getMailingLists(demoDataJSONObject, searchQuery)

                        if (mailingLists.isEmpty())
                            viewStateLiveData.value = getModuleBasedErrorMessage(fromIndex, false, R.string.no_mailingList_found)
                        else
                            viewStateLiveData.value = SearchResultViewStateData(onPrepareMailingListSearchResults(mailingLists))
                    }

                    SUBSCRIBER_LIST -> {
                        isLoadMoreAvailable = false
                        val subscribers = getSubscribers(demoDataJSONObject, searchQuery)

                        if (subscribers.isEmpty())
                            viewStateLiveData.value = getModuleBasedErrorMessage(fromIndex, false, R.string.no_subscribers_found)
                        else
                            viewStateLiveData.value = SearchResultViewStateData(onPrepareSubscriberSearchResults(subscribers))
                    }

                    else -> {

                    }
                }
            } else {
                // Maps the module to the name sent in RequestValue. ALL, and any other module,
                // falls to "all".
                val moduleName = when (module) {
                    CAMPAIGN_LIST -> "campaigns"
                    MAILING_LIST, MAILING_LIST_FILTER -> "lists"
                    SUBSCRIBER_LIST -> "contacts"
                    else -> "all"
                }

                val requestValue = RequestValue(requestType, moduleName, searchQuery, fromIndex, range)
                // The callback posts to viewStateLiveData and may read or set hasLocalData from
                // BaseUseCaseCallback. One request can deliver a database response and a network
                // response in turn.
                useCaseHandler.execute(getGlobalSearchResults, requestValue, object: BaseUseCaseCallback<ResponseValue>(viewStateLiveData) {
                    override fun onSuccess(response: ResponseValue) {
                        // Drops responses for a query other than the one this call sent, so an
                        // older search cannot overwrite the result of a newer one.
                        if (searchQuery == response.searchQuery) {

                            // Only database responses are cached, for the error fallbacks below.
                            // They also mark that local data exists, which changes how later
                            // errors are shown.
                            if (response.from == DATABASE) {
                                globalSearchResultsResponse = response
                                hasLocalData = true
                            }

                            when (response) {
                                is ResponseValueOfGlobalSearch -> {
                                    // A network global-search response replaces subscriberList
                                    // with its subscribers. The cast assumes the use case returned
                                    // an ArrayList.
                                    if (response.from == DATABASE)
                                        hasLocalData = true
                                    else
                                        subscriberList = response.subscribers as ArrayList<Subscriber>
                                    viewStateLiveData.value = SearchResultViewStateData(
                                            onPrepareGlobalSearchResults(
                                                    isCampaignModule,
                                                    searchQuery,
                                                    response.campaigns,
                                                    response.mailingLists,
                                                    response.subscribers,
                                                    response.from,
                                                    isTablet
                                            )
                                    )
                                }

                                is ResponseValueOfCampaign -> {
                                    // Single-module responses carry their own load-more flag. The
                                    // row list still always ends with a LoadMoreSearchResults
                                    // entry.
                                    isLoadMoreAvailable = response.isLoadMoreAvailable
                                    viewStateLiveData.value = SearchResultViewStateData(onPrepareCampaignSearchResults(response.campaigns))
                                }

                                is ResponseValueOfMailingList -> {
                                    isLoadMoreAvailable = response.isLoadMoreAvailable
                                    viewStateLiveData.value = SearchResultViewStateData(onPrepareMailingListSearchResults(response.mailingLists))
                                }

                                is ResponseValueOfSubscriber -> {
                                    isLoadMoreAvailable = response.isLoadMoreAvailable
                                    viewStateLiveData.value = SearchResultViewStateData(onPrepareSubscriberSearchResults(response.subscribers))
                                }
                            }
                        }
                    }

                    override fun onError(appError: AppError) {
                        // The base handling runs first. The branches below then post their own
                        // state on top of it.
                        super.onError(appError)
                        when (appError.errorType) {
                            ErrorType.NO_NETWORK -> {
                                // Copied to a local val so the smart cast to
                                // ResponseValueOfGlobalSearch holds. With no cached response, or
                                // an empty one, nothing further is posted here.
                                val globalSearchResultsResponse = globalSearchResultsResponse
                                if (globalSearchResultsResponse is ResponseValueOfGlobalSearch) {
                                    with(globalSearchResultsResponse) {
                                        if (this.campaigns.isNotEmpty() || this.mailingLists.isNotEmpty() || this.subscribers.isNotEmpty()) {
                                            viewStateLiveData.value = SearchResultViewStateData(
                                                onPrepareGlobalSearchResults(
                                                    isCampaignModule,
                                                    searchQuery,
                                                    this.campaigns,
                                                    this.mailingLists,
                                                    this.subscribers,
                                                    NETWORK,
                                                    isTablet
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            // Clears the cache and marks no local data, so a later OTHER or
                            // NO_SERVER_DATA error is treated as having nothing to show. Loading
                            // is posted for every module except CAMPAIGN_LIST and MAILING_LIST.
                            ErrorType.NO_LOCAL_DATA -> {
                                globalSearchResultsResponse = null
                                if (module != CAMPAIGN_LIST && module != MAILING_LIST)
                                    viewStateLiveData.value = ViewState.Loading

                                hasLocalData = false
                            }

                            ErrorType.NO_SERVER_DATA -> {
                                // The flag is the inverse of hasLocalData, so it is false when
                                // cached results are already on screen.
                                viewStateLiveData.value = ViewState.Error(R.string.global_search_no_result, !hasLocalData)
                            }

                            // With no local data an error is posted. Otherwise the cached
                            // global-search results are shown again, the same as for NO_NETWORK.
                            ErrorType.OTHER -> {
                                if (!hasLocalData) {
                                    viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                                } else {
                                    val globalSearchResultsResponse = globalSearchResultsResponse
                                    if (globalSearchResultsResponse is ResponseValueOfGlobalSearch) {
                                        with(globalSearchResultsResponse) {
                                            if (this.campaigns.isNotEmpty() || this.mailingLists.isNotEmpty() || this.subscribers.isNotEmpty()) {
                                                viewStateLiveData.value = SearchResultViewStateData(
                                                    onPrepareGlobalSearchResults(
                                                        isCampaignModule,
                                                        searchQuery,
                                                        this.campaigns,
                                                        this.mailingLists,
                                                        this.subscribers,
                                                        NETWORK,
                                                        isTablet
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            ErrorType.SERVER -> {
                                // The four listed codes map to module-specific empty-result
                                // messages through getModuleBasedErrorMessage. Any other code
                                // gives a generic server error whose flag follows the same
                                // fromIndex and local-data rule.
                                val error = when (appError.errorCode) {
                                    992 -> getModuleBasedErrorMessage(fromIndex, hasLocalData, R.string.global_search_no_result)
                                    993 -> getModuleBasedErrorMessage(fromIndex, hasLocalData, R.string.no_subscribers_found)
                                    994 -> getModuleBasedErrorMessage(fromIndex, hasLocalData, R.string.no_campaigns_found)
                                    995 -> getModuleBasedErrorMessage(fromIndex, hasLocalData, R.string.no_mailingList_found)
                                    else -> ViewState.Error(R.string.widget_label_serverError, fromIndex == 0 && !hasLocalData)
                                }
                                viewStateLiveData.value = error
                            }

                            else -> {

                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The flag is true only on the first page (fromIndex 0) with no local data. For example, (0,
     * false) gives true, while (0, true) and (10, false) both give false.
     */
    private fun getModuleBasedErrorMessage(fromIndex: Int, hasLocalData: Boolean, error: Int): ViewState.Error {
        return ViewState.Error(error, fromIndex == 0 && !hasLocalData)
    }

    /**
     * Wraps each campaign as a row and always appends one LoadMoreSearchResults. Two campaigns
     * give three rows, and an empty list gives one.
     */
    private fun onPrepareCampaignSearchResults(campaigns: List<Campaign>): List<BaseSearchResults> {
        val dataList = ArrayList<BaseSearchResults>()
        for (campaign in campaigns) {
            dataList.add(CampaignSearchResults(campaign))
        }
        dataList.add(LoadMoreSearchResults())
        return dataList
    }

    /**
     * Same shape as the campaign version, for mailing lists: the rows in input order, then a
     * single LoadMoreSearchResults.
     */
    private fun onPrepareMailingListSearchResults(mailingLists: List<MailingList>): List<BaseSearchResults> {
        val dataList = ArrayList<BaseSearchResults>()
        for (mailingList in mailingLists) {
            dataList.add(MailingListSearchResults(mailingList))
        }
        dataList.add(LoadMoreSearchResults())
        return dataList
    }

    /**
     * Same shape for subscribers. The trailing row is added whether or not more results exist.
     */
    private fun onPrepareSubscriberSearchResults(subscribers: List<Subscriber>): List<BaseSearchResults> {
        val dataList = ArrayList<BaseSearchResults>()
        for (subscriber in subscribers) {
            dataList.add(SubscriberSearchResults(subscriber))
        }
        dataList.add(LoadMoreSearchResults())
        return dataList
    }

    /**
     * Builds sectioned rows. Each section starts with a ShowMoreSearchResults header and is
     * followed by at most 3 items on phones or 4 on tablets. Section order depends on
     * isCampaignModule.
     */
    private fun onPrepareGlobalSearchResults(isCampaignModule: Boolean, searchString: String, campaigns: List<Campaign>,
                                             mailingLists: List<MailingList>, subscribers: List<Subscriber>, from: From, isTablet: Boolean): List<BaseSearchResults> {

        // This is the same object as subscribers, so matches appended here also appear when
        // addSubscribers later iterates subscribers. The cast requires an ArrayList.
        var subscribersList = subscribers as ArrayList<Subscriber>

        // With no subscribers in the result, match against the last fetched subscriber list
        if (subscribersList.size == 0) {
            subscriberList?.forEach {
                // Case-insensitive email substring match with the default locale. An empty search
                // string adds every stored subscriber.
                if (it.emailAddress.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    subscribersList.add(it)
                }
            }
        }

        var mItemList = ArrayList<BaseSearchResults>()
        var count: Int
        // The per-section item cap, which is also the threshold for the second flag of a network
        // header.
        val defaultShowMoreCount = if (isTablet) {
            4
        } else {
            3
        }

        // A DATABASE header gets fixed flags (true, false, true). A NETWORK header gets false,
        // then size > cap, then size != 0. Example on a phone with 5 results: (false, true, true).
        // Any other From adds no header.
        fun addShowMoreResult(from: From, mItemList: ArrayList<BaseSearchResults>, defaultShowMoreCount: Int, size: Int, type: Int) {
            if (from == DATABASE) {
                mItemList.add(ShowMoreSearchResults(type, true,false, true))
            }
            else if(from == NETWORK) {
                mItemList.add(ShowMoreSearchResults(type,false, size > defaultShowMoreCount, size != 0))
            }
        }

        // Campaign sections pass type 1 to the header. The header is added even when the list is
        // empty.
        fun addCampaigns(campaigns: List<Campaign>, mItemList: ArrayList<BaseSearchResults>, defaultShowMoreCount: Int, from: From) {

            addShowMoreResult(from,mItemList,defaultShowMoreCount,campaigns.size, 1)

            // count is shared by the three local functions, so each one resets it before use.
            count = 0
            campaigns.forEach {
                // Items past the cap are skipped, but return@forEach only leaves the current
                // lambda call, so the loop still visits the rest. Example: 5 campaigns on a phone
                // add 3 rows.
                if (count < defaultShowMoreCount) {
                    mItemList.add(CampaignSearchResults(it))
                    count++
                } else {
                    return@forEach
                }
            }
        }

        // Mailing-list sections use header type 2 and the same cap logic as campaigns.
        fun addMailingLists(mailingLists: List<MailingList>, mItemList: ArrayList<BaseSearchResults>, defaultShowMoreCount: Int, from: From) {

            addShowMoreResult(from,mItemList,defaultShowMoreCount,mailingLists.size, 2)

            count = 0
            mailingLists.forEach {
                if (count < defaultShowMoreCount) {
                    mItemList.add(MailingListSearchResults(it))
                    count++
                } else {
                    return@forEach
                }
            }
        }

        // Subscriber sections use header type 3 and always come last, whatever isCampaignModule
        // is.
        fun addSubscribers(subscribers: List<Subscriber>, mItemList: ArrayList<BaseSearchResults>, defaultShowMoreCount: Int, from: From) {

            addShowMoreResult(from,mItemList,defaultShowMoreCount,subscribers.size, 3)

            count = 0
            subscribers.forEach {
                if (count < defaultShowMoreCount) {
                    mItemList.add(SubscriberSearchResults(it))
                    count++
                } else {
                    return@forEach
                }
            }
        }

        // Campaigns lead when isCampaignModule is true. Otherwise mailing lists lead. Either way
        // there are three headers plus up to the cap from each list.
        if (isCampaignModule) {
            addCampaigns(campaigns, mItemList, defaultShowMoreCount,from)
            addMailingLists(mailingLists, mItemList, defaultShowMoreCount,from)
            addSubscribers(subscribers, mItemList, defaultShowMoreCount,from)
        } else {
            addMailingLists(mailingLists, mItemList, defaultShowMoreCount, from)
            addCampaigns(campaigns, mItemList, defaultShowMoreCount, from)
            addSubscribers(subscribers, mItemList, defaultShowMoreCount, from)
        }

        return mItemList
    }

    /**
     * Carries the prepared rows as a DataAvailable state. Every successful search in this class
     * posts this type.
     */
    internal class SearchResultViewStateData(val baseSearchResults: List<BaseSearchResults>) : ViewState.DataAvailable()

    /**
     * Hands the same use-case handler and use case to each new view model.
     */
    class GlobalSearchResultsViewModelFactory(val useCaseHandler: UseCaseHandler, private val getGlobalSearchResults: GetGlobalSearchResults): ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model. The unchecked cast only holds
            // when the caller asks for GlobalSearchResultsViewModel.
            return GlobalSearchResultsViewModel(useCaseHandler, getGlobalSearchResults) as T
        }
    }

}
