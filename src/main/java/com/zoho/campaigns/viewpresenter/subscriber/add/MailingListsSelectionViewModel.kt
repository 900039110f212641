/*
 * Loads mailing lists for a selection screen and publishes them as ViewState values through a
 * LiveData that is created lazily. getMailingList reads paging and filter arguments from a Bundle.
 * In demo mode it parses lists saved in shared preferences; otherwise it runs the GetMailingLists
 * use case through the UseCaseHandler and turns each success or error into a view state. Lists are
 * sorted and wrapped as view items that end with a load-more item. getViewStateLiveData must be
 * called before getMailingList, because getMailingList writes the lateinit field directly.
 */
package com.zoho.campaigns.viewpresenter.subscriber.add

import android.content.SharedPreferences
import android.os.Bundle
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
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingLists
import com.zoho.campaigns.util.LanguageComparator
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.mailinglist.MailingListHelper
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

class MailingListsSelectionViewModel(private val useCaseHandler: UseCaseHandler,
                                     private val getMailingLists: GetMailingLists,
                                     private val sharedPreferences: SharedPreferences) : ViewModel() {
    private lateinit var viewStateLiveData: MutableLiveData<ViewState>

    /**
     * Creates the LiveData on the first call and returns the same instance afterwards. Until this
     * runs, any access to viewStateLiveData in getMailingList throws
     * UninitializedPropertyAccessException.
     */
    fun getViewStateLiveData(): MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Set to true once any response comes from the database and never reset for the life of the
     * ViewModel. The NO_SERVER_DATA branch reads it to choose between the not-found message and an
     * error with resource 0.
     */
    var hasLocalDataGlobal = false

    /**
     * The Bundle must hold "requestType" as the name of a RequestType constant and must hold
     * "filter_option". The !! operators throw if either is missing, and valueOf throws on an
     * unknown name.
     */
    fun getMailingList(bundle: Bundle) {
        val fromIndex = bundle.getInt("from_index")
        val range = bundle.getInt("range")
        val requestType = RequestType.valueOf(bundle.getString("requestType")!!)
        val filterOption = bundle.getParcelable<FilterOptions>("filter_option")!!
        val isDemoApp = BaseApplication.isDemoApp

        // The demo path reads the "demo_data" JSON, takes the "mailing_lists" array under
        // "demodata", and always publishes it with load-more off and From.NETWORK as the source.
        if (isDemoApp) {
            val sharedPreferences =
                SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)
            val savedResponse = sharedPreferences.getString("demo_data", null)
            val demoData = JSONObject(savedResponse!!).optJSONObject("demodata");
            val demomailingList = demoData?.optJSONArray("mailing_lists")
            val mailingList = MailingListUtil.parseMailingLists(demomailingList, true);
            viewStateLiveData.value = MailingListSelectionViewStateData(
                MailingListData(
                    prepareMailingList(mailingList),
                    false,
                    From.NETWORK
                )
            );
        } else {
            val request =
                GetMailingLists.RequestValue(requestType, fromIndex, range, filterOption, false)
            useCaseHandler.execute(getMailingLists, request, object : BaseUseCaseCallback<GetMailingLists.ResponseValue>(viewStateLiveData) {
                override fun onSuccess(response: GetMailingLists.ResponseValue) {
                    // A database-sourced response sets both flags. After that, the error states
                    // below are built with false as their second argument.
                    if (response.from == From.DATABASE) {
                        hasLocalData = true
                        hasLocalDataGlobal = true
                    }
                    LocaleHelper.appLocale
                    viewStateLiveData.value = MailingListSelectionViewStateData(
                        MailingListData(
                            prepareMailingList(
                                response.mailingLists
                            ), response.isLoadMoreAvailable, response.from
                        )
                    )
                }

                override fun onError(appError: AppError) {
                    super.onError(appError)
                    when (appError.errorType) {
                        ErrorType.SERVER -> {
                            // Only server codes 2704 and 6601 map to the insufficient-privilege
                            // message. Every other server code gets the generic server-error text.
                            viewStateLiveData.value = when (appError.errorCode) {
                                2704, 6601 ->
                                    ViewState.Error(
                                        R.string.campaigns_smartactions_message_insufficientPrivilege,
                                        !hasLocalData
                                    )
                                else -> ViewState.Error(
                                    R.string.widget_label_serverError,
                                    !hasLocalData
                                )
                            }
                        }
                        // When there is no local data, the screen shows Loading rather than an
                        // error.
                        ErrorType.NO_LOCAL_DATA -> viewStateLiveData.value =
                            ViewState.Loading
                        ErrorType.NO_SERVER_DATA -> {
                            // Shows "no lists found" only if no response from the database has
                            // arrived during this ViewModel's life.
                            if (!hasLocalDataGlobal) {
                                viewStateLiveData.value = ViewState.Error(
                                    R.string.lists_no_lists_found,
                                    !hasLocalData
                                )
                            }else {
                                viewStateLiveData.value = ViewState.Error(0, !hasLocalDataGlobal)
                            }
                        }
                        // Error types not listed here leave the current view state unchanged.
                        ErrorType.OTHER -> viewStateLiveData.value =
                            ViewState.Error(R.string.error_message_errorOccured, !hasLocalData)
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Sorts with the locale first and then applies orderAlphabeticNextNumeric. The result has one
     * item per list plus a trailing LoadMoreViewItem, so an empty input yields only the load-more
     * item.
     */
    private fun prepareMailingList(mailingLists: List<MailingList>): ArrayList<BaseViewItem> {
        // Sorted in place; the caller's list is expected to be an ArrayList
        val sortedMailingLists = mailingLists as ArrayList<MailingList>
        MailingListHelper.sortListWithLocale(sortedMailingLists)
        MailingListHelper.orderAlphabeticNextNumeric(sortedMailingLists)
        val viewItemList = ArrayList<BaseViewItem>()
        sortedMailingLists.forEach { viewItemList.add(MailingListViewItem(it)) }
        viewItemList.add(LoadMoreViewItem())

        return viewItemList
    }
    /**
     * A leading character found in this string sends a list to the "#" group. It covers digits,
     * several punctuation marks and the space.
     */
    private val listOfNumbers = "1234567890-,./';[]_+:\"\\|?>< "

    /**
     * Sorts the list in place with LanguageComparator, moves names that start with characters from
     * listOfNumbers to the end, then adds a GroupingViewItem each time the lowercased first letter
     * changes. For example, apple, Beta and 2x give: a, apple, b, Beta, #, 2x, load-more. Any name
     * that is empty throws at name[0].
     */
    private fun getMailingListViewItemByAToZ(
        mailingList: List<MailingList>,
        shouldUseGridLayout: Boolean,
        currentLocale: String
    ): ArrayList<BaseViewItem> {
        var groupCount = 0
        var numericClusterPossible = true
        Collections.sort(mailingList, LanguageComparator(currentLocale))
        rearrangeList(mailingList as ArrayList<MailingList>, currentLocale)
        val viewItem = ArrayList<BaseViewItem>()

        fun isNumbers(letter: String): Boolean {
            return listOfNumbers.contains(letter)
        }

        fun groupingItems(
            previousLetterString: String,
            firstLetterInListString: String
        ) {
            // There are three cases: the first item starts a letter group, a letter differs from
            // the previous one, or the first symbol or digit item appears. A symbol item that
            // follows another symbol item adds no header.
            when {
                (previousLetterString.isEmpty() && !isNumbers(firstLetterInListString)) -> {
                    viewItem.add(
                        GroupingViewItem(
                            firstLetterInListString
                        )
                    )
                }
                (previousLetterString.isNotEmpty() && !isNumbers(firstLetterInListString) && firstLetterInListString != previousLetterString) -> {
                    groupCount = 0
                    viewItem.add(
                        GroupingViewItem(
                            firstLetterInListString
                        )
                    )
                }
                (isNumbers(firstLetterInListString) && numericClusterPossible) -> {
                    viewItem.add(
                        GroupingViewItem(
                            "#"
                        )
                    )
                    // Clearing this flag makes the whole trailing cluster share a single "#"
                    // header.
                    numericClusterPossible = false
                }
            }

        }

        for (position in mailingList.indices) {
            val mailingListItem = mailingList[position]
            val firstLetterInList: String =
                mailingListItem.name[0].lowercaseChar().toString()
            if (position == 0) {
                groupCount = 0
                groupingItems(
                    "",
                    firstLetterInList
                )
            } else {
                groupingItems(
                    mailingList[position - 1].name[0].lowercaseChar().toString(),
                    firstLetterInList
                )
            }
            viewItem.add(MailingListViewItem(mailingListItem))
            groupCount++
            if (shouldUseGridLayout) {
                // In grid mode, a group that ends after an odd number of items gets a
                // DummyViewItem so its count becomes even. With apple, avocado, beta, kiwi,
                // groupCount is 2 after avocado, so no padding is added; it is 1 after beta, so a
                // dummy follows beta. The last item is never padded because position < size - 1
                // fails there.
                if (position < mailingList.size - 1 && firstLetterInList != mailingList[position + 1].name[0].lowercaseChar().toString()
                ) {
                    if (groupCount % 2 != 0) {
                        viewItem.add(DummyViewItem())
                    }
                }
            }

        }
        viewItem.add(LoadMoreViewItem())
        return viewItem
    }


    /**
     * Splits the list in a stable way into names that start with a letter and names that start
     * with a character from listOfNumbers, keeping the sorted order inside each part. It then
     * rewrites the same ArrayList so the letter names come first.
     */
    private fun rearrangeList(
        mailingList: ArrayList<MailingList>,
        currentLocale: String
    ) {
        val allAlphabetList = ArrayList<MailingList>();
        val numericCluster = ArrayList<MailingList>()
        for (mailing in mailingList) {
            if (listOfNumbers.contains(mailing.name[0])) {
                numericCluster.add(mailing)
            } else {
                allAlphabetList.add(mailing)
            }
        }
        mailingList.clear()
        mailingList.addAll(allAlphabetList);
        mailingList.addAll(numericCluster)
    }
    /**
     * Always builds a MailingListsSelectionViewModel from the three dependencies, whatever class
     * is requested, and casts it to T without a check.
     */
    class MailingListsSelectionViewModelFactory(
            private val useCaseHandler: UseCaseHandler,
            private val getMailingLists: GetMailingLists,
            private val sharedPreferences: SharedPreferences
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MailingListsSelectionViewModel(
                    useCaseHandler,
                    getMailingLists,
                    sharedPreferences
            ) as T
        }
    }

    /**
     * Wraps a MailingListData as the DataAvailable state that getMailingList publishes on success
     * and in demo mode.
     */
    class MailingListSelectionViewStateData(val mailingLists: MailingListData) : ViewState.DataAvailable()

}
