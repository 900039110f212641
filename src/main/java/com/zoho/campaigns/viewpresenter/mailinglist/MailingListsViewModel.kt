/*
 * Turns mailing lists into flat lists of view items for a screen and publishes the result through
 * one LiveData as data, loading or error states. getMailingLists loads one page, either from
 * stored demo JSON or through the GetMailingLists use case. syncMailingLists runs the sync use
 * case, and while paging it chains into doGetMailingLists, which feeds a new Bundle back into
 * getMailingLists. Both paths set sortByType from the filter options. That value chooses month
 * grouping or first-letter grouping. Results are stored in the hasLocalData flag and in shared
 * preferences (sync time, page count, totals), which later error handling and paging read back.
 * getViewStateLiveData must be called before any load, because the loaders write to the lateinit
 * property directly.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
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
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingLists
import com.zoho.campaigns.domain.mailinglist.usecase.SyncMailingLists
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

class MailingListsViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Created lazily by getViewStateLiveData, and every load, sync and error path writes to it
     * without checking, so reading or writing it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    private val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()

    private val getMailingLists: GetMailingLists = Injection.provideGetMailingLists(application)

    private val syncMailingLists: SyncMailingLists = Injection.provideSyncMailingLists(application)

    private val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(application)

    /**
     * Set to true when a response came from the database, and back to false on NO_LOCAL_DATA.
     * Error handlers read it to decide whether the data already shown should stay on screen beside
     * the error.
     */
    private var hasLocalData = false

    /**
     * Overwritten from the current filter options at the start of every load and sync.
     * RECENTLY_CREATED selects month grouping, and any other value selects letter grouping.
     */
    internal lateinit var sortByType: SortByType

    // Names starting with any of these characters are grouped under "#"
    private val listOfNumbers = "1234567890-,./';[]_+:\"\\|?>< "

    /**
     * Lazily creates the LiveData, so repeated calls return the same instance.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    private val locale: String
        get() = LocaleHelper.appLanguageTag

    /**
     * Carries the built items plus the source, so the view can tell database results from network
     * results.
     */
    class MailingListsViewStateData(val mailingListData: MailingListData, val from: From):ViewState.DataAvailable()

    /**
     * Reads paging, layout and request settings from the bundle. Callers must supply "requestType"
     * as the name of a RequestType constant, or the !! or valueOf throws. isLoadingMoreItems
     * changes only how NO_NETWORK and NO_SERVER_DATA errors are reported.
     */
    fun getMailingLists(bundle: Bundle, isLoadingMoreItems: Boolean = false){
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        val locale = this.locale
        val isGridLayout = bundle.getBoolean("grid_layout")
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val filterOptions = FilterHelperV2.getMailingListFilterOptions()
        val isNewFilterChange = bundle.getBoolean("is_new_filter_change")
        val isOnListUpdateEventCall = bundle.getBoolean("onMailingListUpdatedEvent")

        sortByType = filterOptions.sortByType

        if (BaseApplication.isDemoApp) {
            // The demo branch needs "demo_data" to hold JSON. If the key is absent, the !! throws,
            // and malformed text makes JSONObject throw.
            val demoMailingListResponse: String? = sharedPreferences.getString("demo_data", null)
            val demoData = JSONObject(demoMailingListResponse!!)
            val demoDataJsonObject = demoData.optJSONObject("demodata")
            val mailingListsJsonArray = demoDataJsonObject?.optJSONArray("mailing_lists")
            val mailingLists = MailingListUtil.parseMailingLists(mailingListsJsonArray, true)

            val viewItem = if (sortByType == SortByType.RECENTLY_CREATED) {
                getMailingListViewItemByDate(mailingLists, isGridLayout)
            } else {
                getMailingListViewItemByAToZ(mailingLists, isGridLayout, locale)
            }
            // Demo results are always reported as coming from the database, with no further page
            // available.
            viewStateLiveData.value = MailingListsViewStateData(MailingListData(viewItem, mailingLists.size, false),From.DATABASE)
        } else {
            val requestValue = GetMailingLists.RequestValue(requestType, fromIndex, range, filterOptions, isNewFilterChange)
            useCaseHandler.execute(getMailingLists, requestValue, object : BaseUseCaseCallback<GetMailingLists.ResponseValue>() {
                override fun onSuccess(response: GetMailingLists.ResponseValue) {
                    // Only the first page (index 0) records the sync time. Later pages leave it
                    // unchanged.
                    if (fromIndex == 0){
                        sharedPreferences.edit().putLong("mailing_list_last_synced_time" , System.currentTimeMillis()).apply()
                    }
                    var editor = sharedPreferences.edit()
                    // This stores the size of this response only. doGetMailingLists later adds 1
                    // to it to compute the next from_index.
                    editor.putInt("mailing_lists_count", response.mailingLists.size)
                    editor.apply()

                    if (response.from === From.DATABASE) {
                        hasLocalData = true
                    }

                    // Database-only reads are marked as having more items unless the call came
                    // from a list-update event. This lets the view offer to fetch beyond what is
                    // stored.
                    if (requestType == RequestType.DATABASE_ONLY && !isOnListUpdateEventCall) {
                        response.isLoadMoreAvailable = true
                    }

                    val viewItem = if (sortByType == SortByType.RECENTLY_CREATED) {
                        getMailingListViewItemByDate(response.mailingLists, isGridLayout)
                    } else {
                        getMailingListViewItemByAToZ(response.mailingLists, isGridLayout, locale)
                    }
                    viewStateLiveData.value = MailingListsViewStateData(MailingListData(viewItem, response.mailingLists.size, response.isLoadMoreAvailable), response.from)
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // Errors that reach the else branch change no state.
                    when (appError.errorType) {
                        ErrorType.NO_LOCAL_DATA -> {
                            hasLocalData = false
                            viewStateLiveData.value = ViewState.Loading
                        }
                        // While paging, a network failure posts a standalone error with the flag
                        // false. On a first load it falls back to the data already shown, if there
                        // is any.
                        ErrorType.NO_NETWORK -> if (isLoadingMoreItems) {
                            viewStateLiveData.value = ViewState.Error(1001, false)
                        } else {
                            setDataBasedOnLocalData(hasLocalData, R.string.widget_label_offlineText)
                        }
                        ErrorType.TIMEOUT -> setDataBasedOnLocalData(hasLocalData, R.string.error_info_connectionTimeOut)
                        ErrorType.NO_SERVER_DATA -> if (isLoadingMoreItems) {
                            viewStateLiveData.value = ViewState.Error(1000, false)
                        } else {
                            // Passing false forces a full error state even when lists are already
                            // displayed.
                            setDataBasedOnLocalData(false, R.string.no_mailingList_found)
                        }
                        // Error code 2701 passes true, so any data already on screen is kept and
                        // the error is shown beside it, whatever hasLocalData says.
                        ErrorType.SERVER -> if (appError.errorCode == 2701) {
                            setDataBasedOnLocalData(true, R.string.insufficient_privileges_to_perform_this_action)
                        } else {
                            setDataBasedOnLocalData(hasLocalData, R.string.widget_label_serverError)
                        }
                        ErrorType.OTHER -> setDataBasedOnLocalData(hasLocalData, R.string.error_message_errorOccured)
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Formats the epoch millis with the device's default time zone and English month names. The
     * result is a fixed "dd MMM yyyy" text that DateTimeUtil can parse back.
     */
    private fun getDate(createdTime: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = createdTime
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return sdf.format(calendar.time)
    }

    /**
     * Inserts a month header whenever an item's month differs from the previous item's month. Only
     * neighbours are compared, so the input must already be ordered by creation time, or one month
     * can get several headers. In grid mode, with three items in month M1 followed by one in M2,
     * the output is header M1, three items, a dummy, header M2, one item, load-more.
     */
    fun getMailingListViewItemByDate(mailingList: List<MailingList>, shouldUseGridLayout: Boolean ): ArrayList<BaseViewItem>{
        val viewItems = ArrayList<BaseViewItem>()
        var count = 0
        var previousDate: String
        var currentDate: String
        var nextDate: String
        for (i in mailingList.indices) {
            val mailingListItem = mailingList[i]
            if (i == 0) {
                count = 0
                // The first item always opens a group, since there is no previous item to compare
                // with.
                currentDate = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", getDate(mailingListItem.createdTime))
                viewItems.add(GroupingViewItem(currentDate))
            } else {
                currentDate = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", getDate(mailingListItem.createdTime))
                previousDate = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", getDate(mailingList[i - 1].createdTime))
                if (currentDate != previousDate) {
                    count = 0
                    viewItems.add(GroupingViewItem(currentDate))
                }
            }
            viewItems.add(MailingListViewItem(mailingListItem))
            // count is the number of items in the current group. Its parity decides the padding
            // below.
            count++
            // Pads an odd-sized group so the next group starts on a new grid row
            if (shouldUseGridLayout && i < mailingList.size - 1) {
                nextDate = DateTimeUtil.getDateInSpecificPattern("dd MMM yyyy", "MMM yyyy", getDate(mailingList[i + 1].createdTime))
                if (currentDate != nextDate) {
                    if (count % 2 != 0) {
                        viewItems.add(DummyViewItem())
                    }
                }
            }
        }
        DebugUtil.logD(viewItems.toString())
        // The load-more item is always last, even when the input list is empty.
        viewItems.add(LoadMoreViewItem())
        return viewItems
    }

    private fun getMailingListViewItemByAToZ(mailingList: List<MailingList>, shouldUseGridLayout: Boolean, locale: String): ArrayList<BaseViewItem> {

        // The cast requires the runtime list to be an ArrayList, or a ClassCastException is
        // thrown. Both helpers work on that same list object, and the loop below reads it after
        // they return.
        MailingListHelper.sortListWithLocale(mailingList as ArrayList<MailingList>)

        MailingListHelper.orderAlphabeticNextNumeric(mailingList)

        val viewItems = ArrayList<BaseViewItem>()
        var count = 0
        var previousChar: Char
        var currentChar: Char
        var preparingChar: String
        var nextChar: Char
        var isFirstGroupingAdded = true

        // Headers use the lowercase first character, so names starting with "A" and "a" share one
        // group. All names starting with a character from listOfNumbers share a single "#" header,
        // which isFirstGroupingAdded limits to one.
        fun addGroupingViewItem(pChar : String, mChar : String) {
            if (pChar.isEmpty() && !isNumeric(mChar)) {
                viewItems.add(GroupingViewItem(mChar))
            } else if (pChar.isNotEmpty() && !isNumeric(mChar) && mChar != pChar) {
                count = 0
                viewItems.add(GroupingViewItem(mChar))
            } else if (isNumeric(mChar) && isFirstGroupingAdded) {
                count = 0
                viewItems.add(GroupingViewItem("#"))
                isFirstGroupingAdded = false
            }
        }

        for (i in mailingList.indices) {

            val mailingListItem = mailingList[i]
            // The name must be non-empty, because name[0] throws on an empty string.
            preparingChar = Character.toLowerCase(mailingListItem.name[0]).toString()

            if (i == 0) {
                count = 0
                previousChar = mailingListItem.name[0]
                // For the first item an empty previous value is passed, so a non-numeric first
                // name always opens a letter group.
                addGroupingViewItem("", Character.toLowerCase(previousChar).toString())
            } else {
                previousChar = mailingList[i - 1].name[0]
                addGroupingViewItem(Character.toLowerCase(previousChar).toString(), preparingChar)
            }

            viewItems.add(MailingListViewItem(mailingListItem))
            count++

            if (shouldUseGridLayout && i < mailingList.size - 1) {
                currentChar = preparingChar[0]
                nextChar = mailingList[i + 1].name[0]
                // Padding is added only where a letter group ends. Two consecutive numeric-leading
                // names stay together in "#". For example, in grid mode, "apple", "avocado",
                // "bean" gives header a, two items, header b, one item, with no dummy because "a"
                // has two items.
                if (currentChar != Character.toLowerCase(nextChar) && !(isNumeric(currentChar.toString()) && isNumeric(nextChar.toString()))) {
                    if (count % 2 != 0) {
                        viewItems.add(DummyViewItem())
                    }
                }
            }
        }

        viewItems.add(LoadMoreViewItem())
        return viewItems
    }


    /**
     * This is a substring check. For a one-character argument it means membership in
     * listOfNumbers.
     */
    private fun isNumeric(char: String): Boolean {
        return listOfNumbers.contains(char)
    }


    /**
     * The lastSyncedTime in the bundle is passed to the sync use case. The view's sync result is
     * built later in the success or error callback.
     */
    fun syncMailingLists(bundle: Bundle) {
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val lastSyncedTime = bundle.getLong("mailing_list_last_synced_time")
        val filterOptions = FilterHelperV2.getMailingListFilterOptions()
        val locale: String = this.locale
        val isLoadingMoreItems = bundle.getBoolean("isLoadingMoreItems")

        val requestValue = SyncMailingLists.RequestValue(requestType, lastSyncedTime, filterOptions)

        sortByType = filterOptions.sortByType

        useCaseHandler.execute(syncMailingLists, requestValue, object : BaseUseCaseCallback<SyncMailingLists.ResponseValue>() {
            override fun onSuccess(response: SyncMailingLists.ResponseValue) {
                // Only a non-database response stamps a new sync time. The totals are saved only
                // when both counts are non-zero.
                if (response.from === From.DATABASE) {
                    hasLocalData = true
                } else {
                    sharedPreferences.edit().putLong("mailing_list_last_synced_time" , System.currentTimeMillis()).apply()

                    if(response.totalContactsCount != 0L && response.totalDoNotMailCount != 0L) {
                        sharedPreferences.edit().putLong("total_subscribers", response.totalContactsCount).apply()
                        sharedPreferences.edit().putLong("total_do_not_mail" , response.totalDoNotMailCount). apply()
                    }
                }

                // While paging, the sync result is not displayed. The next page is fetched
                // instead, and the error path does the same.
                if (isLoadingMoreItems) {
                    doGetMailingLists(requestType, filterOptions)
                } else {
                    val viewItems: ArrayList<BaseViewItem>
                    if (sortByType == SortByType.RECENTLY_CREATED) {
                        // Sync results are always built in list layout and flagged as having more
                        // items.
                        viewItems = getMailingListViewItemByDate(response.mailingLists, false)
                    } else {
                        viewItems = getMailingListViewItemByAToZ(response.mailingLists, false, locale)
                    }
                    viewStateLiveData.value = MailingListsViewStateData(MailingListData(viewItems, response.mailingLists.size, true),response.from)
                }
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                if (isLoadingMoreItems) {
                    doGetMailingLists(requestType, filterOptions)
                } else {
                    when (appError.errorType) {
                        ErrorType.NO_LOCAL_DATA -> {
                            viewStateLiveData.value = ViewState.Loading
                        }
                        ErrorType.NO_NETWORK -> setDataBasedOnLocalData(hasLocalData, 1002)
                        ErrorType.TIMEOUT -> setDataBasedOnLocalData(hasLocalData, R.string.error_info_connectionTimeOut)
                        ErrorType.NO_SERVER_DATA -> setDataBasedOnLocalData(false, R.string.no_mailingList_found)
                        // As in getMailingLists, error code 2701 keeps any displayed data and
                        // shows the error beside it.
                        ErrorType.SERVER -> if (appError.errorCode == 2701) {
                            setDataBasedOnLocalData(true, R.string.insufficient_privileges_to_perform_this_action)
                        } else {
                            setDataBasedOnLocalData(hasLocalData, R.string.widget_label_serverError)
                        }
                        ErrorType.OTHER -> setDataBasedOnLocalData(hasLocalData, R.string.error_message_errorOccured)
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * When local data exists and the current state is DataAvailable, the data is kept and a
     * non-blocking error (flag false) is attached. In every other case a plain error with the flag
     * true replaces the state.
     */
    private fun setDataBasedOnLocalData(hasLocalData: Boolean, errorMessageId: Int) {
        if (hasLocalData) {
            val currentViewState = viewStateLiveData.value
            if (currentViewState is ViewState.DataAvailable) {
                val errorViewState = ViewState.Error(errorMessageId, false)
                val errorWithData = ViewState.DataAndError(currentViewState, errorViewState)
                viewStateLiveData.value = errorWithData
            } else {
                viewStateLiveData.value = ViewState.Error(errorMessageId, true)
            }
        } else {
            viewStateLiveData.value = ViewState.Error(errorMessageId, true)
        }
    }

    /**
     * Grid layout is used only when the smallest screen width is at least 600 and the device is in
     * landscape.
     */
    private val isPreparingForGridLayoutManager: Boolean
        get() = AppUtil.getSmallestScreenWidth() >= 600 && AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Builds the next-page request. For example, a stored count of 20 gives from_index 21 with
     * range 20. Passing true to getMailingLists makes network and empty-server errors show as
     * paging errors.
     */
    fun doGetMailingLists(requestType: RequestType, filterOptions: FilterOptions) {
        val bundle = Bundle()
        val fromIndex = sharedPreferences.getInt("mailing_lists_count", 0) + 1
        bundle.putInt("from_index", fromIndex)
        bundle.putInt("range", 20)
        bundle.putBoolean("grid_layout", isPreparingForGridLayoutManager)
        bundle.putString("locale", locale)
        // This passes the constant's name, which getMailingLists turns back into a RequestType
        // with valueOf.
        bundle.putString("requestType", requestType.name)
        bundle.putParcelable("filter_option", filterOptions)
        getMailingLists(bundle, true)
    }
}
