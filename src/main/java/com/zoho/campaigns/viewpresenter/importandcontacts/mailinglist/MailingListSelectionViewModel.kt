/*
 * Loads mailing lists for a selection screen and publishes them as ViewState values on one lazily
 * created LiveData. getMailingList runs GetMailingLists with arguments read from a Bundle, then
 * sorts and flattens the result into view items that end in a LoadMoreViewItem. syncMailingLists
 * runs SyncMailingLists; for responses that did not come from the database it writes the sync time
 * and totals to shared preferences, and it keeps the last data it emitted so a later network error
 * can emit it again. Both error callbacks turn each ErrorType into a ViewState, using whether
 * local data was seen to choose the boolean passed to ViewState.Error. getViewStateLiveData must
 * be called before either load method, because both write to the lateinit LiveData directly.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist

import android.os.Bundle
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingLists
import com.zoho.campaigns.domain.mailinglist.usecase.SyncMailingLists
import com.zoho.campaigns.util.LanguageComparator
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListData
import com.zoho.campaigns.viewpresenter.subscriber.add.MailingListViewItem
import java.util.Collections
import kotlin.jvm.internal.Ref

class MailingListSelectionViewModel(private val useCaseHandler: UseCaseHandler,
                                    private val getMailingLists: GetMailingLists,
                                    private val syncMailingLists: SyncMailingLists,
                                    private val sharedPreferences: SharedPreferences
) : ViewModel() {
    /**
     * Set to true only when getMailingList receives a database response, and never reset in this
     * class, so it outlives each request's callback; the NO_NETWORK and NO_SERVER_DATA branches of
     * getMailingList read it.
     */
    var hasLocalDataGlobal = false
    /**
     * Holds the last successful sync result so the NO_NETWORK branch of syncMailingLists can emit
     * it again with load-more switched off.
     */
    internal var mailingListsViewStateData: MailingListSelectionViewStateData? = null
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Creates the LiveData on the first call and returns the same instance on every later call;
     * the load methods rely on this call having been made first.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Starts as an empty HashMap rather than null, so the first value an observer reads is a
     * usable empty map.
     */
    var selectedMailingListData: MutableLiveData<Map<String, MailingList>> = MutableLiveData<Map<String, MailingList>>(HashMap())

    /**
     * The Bundle must hold "requestType" as the exact name of a RequestType constant and a
     * non-null "filter_option"; otherwise valueOf or !! throws before any request is made. A
     * missing "from_index" or "range" reads as 0.
     */
    fun getMailingList(bundle: Bundle) {
        val getMailingListsRequestValue = GetMailingLists.RequestValue(
            RequestType.valueOf(bundle.getString("requestType")!!),
            bundle.getInt("from_index"),
            bundle.getInt("range"),
            bundle.getParcelable("filter_option")!!,
            false
        )
        useCaseHandler.execute(getMailingLists, getMailingListsRequestValue, object : BaseUseCaseCallback<GetMailingLists.ResponseValue>(viewStateLiveData) {
            override fun onSuccess(response: GetMailingLists.ResponseValue) {
                // A database response marks local data as present both for this callback and for
                // the whole model, and the error branches later read these two flags.
                if (response.from == From.DATABASE) {
                    hasLocalData = true
                    hasLocalDataGlobal = true
                }
                val locale = LocaleHelper.appLanguageTag

                // The items are built with grid layout turned off, so no DummyViewItem padding is
                // added on this path.
                viewStateLiveData.setValue(MailingListSelectionViewStateData(MailingListData(
                    getMailingListViewItemByAToZ(response.mailingLists, false, locale),
                    response.isLoadMoreAvailable,
                    response.from
                )
                ))
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    // Both listed codes show the insufficient-privilege string; any other server
                    // code shows the generic server error.
                    ErrorType.SERVER -> viewStateLiveData.value = ViewState.Error(if (appError.errorCode == 2704 || appError.errorCode == 6601)  R.string.campaigns_smartactions_message_insufficientPrivilege
                    else R.string.widget_label_serverError , !hasLocalData)
                    ErrorType.NO_NETWORK -> {
                        viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, !hasLocalDataGlobal)
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        // With no local data ever seen, the no-lists message is shown; once any
                        // database response has arrived, an Error carrying 0 and false is emitted
                        // instead.
                        val errorIcon = if (!hasLocalDataGlobal) {
                            val errorTitle= R.string.lists_no_lists_found
                            ViewState.Error(errorTitle ,!hasLocalData)
                        } else
                            ViewState.Error(0, !hasLocalDataGlobal)
                        viewStateLiveData.value = errorIcon
                    }
                    ErrorType.NO_LOCAL_DATA -> {
                        // Missing local data is treated as still loading, not as a failure.
                        viewStateLiveData.value = ViewState.Loading
                    }
                    ErrorType.TIMEOUT -> {
                        viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, !hasLocalData)
                    }
                    ErrorType.OTHER ->  {
                        viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                    }
                    else -> viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,true)
                }
            }
        })
    }

    /**
     * Takes the same "requestType" and "filter_option" preconditions as getMailingList; a missing
     * "mailing_list_last_synced_time" reads as 0L.
     */
    fun syncMailingLists(bundle: Bundle) {
        val syncMailingListsRequestValue = SyncMailingLists.RequestValue(
            RequestType.valueOf(bundle.getString("requestType")!!),
            bundle.getLong("mailing_list_last_synced_time"),
            bundle.getParcelable("filter_option")!!
        )
        // Read once before the request starts; the success handler inverts it into
        // isLoadMoreAvailable.
        val isEverythingLoaded = bundle.getBoolean("is_everything_loaded")
        useCaseHandler.execute(syncMailingLists, syncMailingListsRequestValue, object : BaseUseCaseCallback<SyncMailingLists.ResponseValue>(viewStateLiveData) {
            override fun onSuccess(response: SyncMailingLists.ResponseValue) {
                if (response.from == From.DATABASE) {
                    hasLocalData = true
                } else {
                    // This local value shadows the injected sharedPreferences, so the write goes
                    // to the preferences returned by SharedPreferenceManager for the application;
                    // it throws if baseApplication is null.
                    val sharedPreferences = BaseApplication.baseApplication!!.let {
                        SharedPreferenceManager.getSharedPreference(it)
                    }
                    sharedPreferences.edit().let {
                        it.putLong("mailing_list_last_synced_time", System.currentTimeMillis())
                        // Totals are stored only when both counts are non-zero, so a response with
                        // either count at 0L leaves the previously stored totals in place.
                        if (response.totalContactsCount != 0L && response.totalDoNotMailCount != 0L) {
                            it.putLong("total_subscribers", response.totalContactsCount)
                            it.putLong("total_do_not_mail", response.totalDoNotMailCount)
                        }
                        it.apply()
                    }
                }
                mailingListsViewStateData = MailingListSelectionViewStateData(MailingListData(
                        prepareMailingList(response.mailingLists),
                        !isEverythingLoaded,
                        response.from
                            ))
                // The result is cached in the field before it is emitted, so a later NO_NETWORK
                // error can reuse the same object.
                viewStateLiveData.value = mailingListsViewStateData
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                when (appError.errorType) {
                    ErrorType.SERVER -> {
                        viewStateLiveData.value = if (appError.errorCode == 2701) {
                            ViewState.Error(R.string.insufficient_privileges_to_perform_this_action, !hasLocalData)
                        } else {
                            ViewState.Error(R.string.widget_label_serverError, !hasLocalData)
                        }
                    }
                    ErrorType.NO_SERVER_DATA -> {
                        // With local data already shown, an empty server result leaves the current
                        // state unchanged.
                        if (!hasLocalData) {
                            viewStateLiveData.value = ViewState.Error(R.string.no_mailingList_found, !hasLocalData)
                        }
                    }
                    ErrorType.NO_NETWORK -> {
                        if (hasLocalData) {
                            // This changes the cached object in place, and then emits it again so
                            // observers stop offering load-more.
                            mailingListsViewStateData?.mailingLists?.isLoadMoreAvailable = false
                            viewStateLiveData.value = mailingListsViewStateData
                        }
                    }
                    ErrorType.OTHER ->  {
                        viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * The cast means the caller's list is sorted and reordered in place, and it must really be an
     * ArrayList. Every name must be non-empty, because name[0] is read.
     */
    private fun getMailingListViewItemByAToZ(mailingList: List<MailingList>,
                                             shouldUseGridLayout: Boolean,
                                             locale : String ): ArrayList<BaseViewItem> {
        Collections.sort(mailingList, LanguageComparator(locale))
        rearrangeList(mailingList as ArrayList<MailingList>,locale)
        val groupedMailingLists = ArrayList<BaseViewItem>()
        var countOfNonDummyItems = 0
        for (mailingListPosition in mailingList.indices) {
            val groupKey = mailingList[mailingListPosition].name[0].lowercaseChar().toString()
            groupedMailingLists.add(MailingListViewItem(mailingList[mailingListPosition]))
            countOfNonDummyItems++
            // In grid layout, pad an odd-sized group with a dummy cell so the next group starts on a new row
            if (shouldUseGridLayout
                && mailingListPosition < mailingList.size - 1
                && groupKey != mailingList[mailingListPosition + 1].name[0].lowercaseChar().toString() && countOfNonDummyItems % 2 != 0) {
                groupedMailingLists.add(DummyViewItem())
            }
        }
        // Every result ends with a LoadMoreViewItem, even when the input list is empty.
        groupedMailingLists.add(LoadMoreViewItem())
        return groupedMailingLists
    }

    // Leading characters that put a list into the "#" group instead of an alphabetic one
    private val listOfNumbers: String = "1234567890-,./';[]_+:\"\\|?>< "

    /**
     * Checks whether s occurs as a substring of listOfNumbers; for the one-character group keys
     * used here, that means the character is one of the listed digits or symbols.
     */
    private fun MailingListSelectionViewModel.isNumeric(s : String) : Boolean {
        val isNumeric = listOfNumbers.contains(s)
        return isNumeric
    }

    /**
     * The Ref parameters let the caller see the changes. A new non-numeric key adds a header for
     * that letter and resets indexOfMailingList to 0. The first numeric key adds a single "#"
     * header and clears the flag, so later numeric keys add nothing. A repeated letter key adds
     * nothing.
     */
    private fun MailingListSelectionViewModel.addGroupingViewItem(groupedMailingLists: ArrayList<BaseViewItem>, indexOfMailingList: Ref.IntRef, shouldAddGroupingViewItemForNumericValues: Ref.BooleanRef, mailingListSelectionViewModel: MailingListSelectionViewModel, lastAddedKey: String, groupKey: String) {
        if (lastAddedKey.length == 0 && !mailingListSelectionViewModel.isNumeric(groupKey)) {
            groupedMailingLists.add(GroupingViewItem(groupKey))
        } else if (lastAddedKey.length > 0 && !mailingListSelectionViewModel.isNumeric(groupKey) && groupKey != lastAddedKey) {
            indexOfMailingList.element = 0
            groupedMailingLists.add(GroupingViewItem(groupKey))
        } else if (mailingListSelectionViewModel.isNumeric(groupKey) && shouldAddGroupingViewItemForNumericValues.element) {
            groupedMailingLists.add(GroupingViewItem("#"))
            shouldAddGroupingViewItemForNumericValues.element = false
        }
    }

    // Moves lists whose name starts with a digit or symbol behind the alphabetic ones
    private fun rearrangeList(mailingList : ArrayList<MailingList>,locale: String) {
        val listStartsWithNumbers = ArrayList<MailingList>()
        val listStartsWithAlpabets = ArrayList<MailingList>()
        for (mailingList in mailingList) {
            if (listOfNumbers.contains(mailingList.name[0])) {
                listStartsWithNumbers.add(mailingList)
            } else {
                listStartsWithAlpabets.add(mailingList)
            }
        }
        // The list is refilled in place, so the caller's reference sees the new order.
        mailingList.clear()
        mailingList.addAll(listStartsWithAlpabets)
        mailingList.addAll(listStartsWithNumbers)
    }

    private fun prepareMailingList(mailingList: List<MailingList>): ArrayList<BaseViewItem> {
        // The cast requires the use case to return an ArrayList, and both MailingListHelper calls
        // work on that same list before each entry is wrapped in a MailingListViewItem.
        MailingListHelper.sortListWithLocale(mailingList as ArrayList<MailingList>)
        MailingListHelper.orderAlphabeticNextNumeric(mailingList)
        val list = ArrayList<BaseViewItem>()
        mailingList.forEach { mailingList ->
            list.add(MailingListViewItem(mailingList))
        }
        // Like the A-to-Z path, this one also ends with a LoadMoreViewItem; unlike it, no grouping
        // or dummy items are added.
        list.add(LoadMoreViewItem())
        return list
    }

    /**
     * The wrapper lets list data travel on the same LiveData as the error and loading states; its
     * MailingListData is mutable, so the sync error path can edit it.
     */
    class MailingListSelectionViewStateData(val mailingLists: MailingListData) : ViewState.DataAvailable()

    class MailingListSelectionViewModelFactory(private val useCaseHandler: UseCaseHandler,
                                               private val getMailingLists: GetMailingLists,
                                               private val syncMailingLists: SyncMailingLists,
                                               private val sharedPreferences: SharedPreferences
    )
        : ViewModelProvider.NewInstanceFactory() {
        @SuppressWarnings("unchecked")
        override fun <T : ViewModel> create(modelClass: Class<T>): T  {
            return MailingListSelectionViewModel(useCaseHandler,
                getMailingLists,
                syncMailingLists,
                sharedPreferences
            ) as T
        }
    }
}
