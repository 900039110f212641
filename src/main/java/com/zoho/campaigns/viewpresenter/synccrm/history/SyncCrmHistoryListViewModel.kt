/*
 * Fetches sync history entries through GetSyncList and turns them into a flat list of view items
 * for a list or grid, published as a ViewState. Callers read viewState, which creates the
 * LiveData, before calling getSyncHistoryList. On success, getSyncHistory groups entries under
 * date headers, pads odd-sized sections in grid mode and appends a load-more item. The result is
 * wrapped with the raw entry count, the load-more flag and the From value. Errors map by type, and
 * for server errors by code, to string resources.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.synccrm.usecase.GetSyncList
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.importhistory.ImportHistoryListData

class SyncCrmHistoryListViewModel(
        private val useCaseHandler: UseCaseHandler,
        private val getSyncList: GetSyncList
) : ViewModel() {

    /**
     * Created by the viewState getter. getSyncHistoryList reads it directly, so viewState must
     * have been read first or the lateinit access throws.
     */
    lateinit var viewStateLiveData: MutableLiveData<ViewState>

    val viewState: LiveData<ViewState>
        get() {
            if (!::viewStateLiveData.isInitialized) {
                viewStateLiveData = MutableLiveData()
            }
            return viewStateLiveData
        }


    internal fun getSyncHistoryList(details: String, isGridlayout: Boolean) {
        useCaseHandler.execute(
                getSyncList,
                GetSyncList.RequestValue(details),
                object : BaseUseCaseCallback<GetSyncList.ResponseValue>(viewStateLiveData) {
                    override fun onSuccess(response: GetSyncList.ResponseValue) {
                        // The count passed is the number of history entries, not the size of the
                        // built list, which also holds headers, dummies and the load-more item.
                        viewStateLiveData
                                .value = SyncCrmHistoryListViewState(
                                ImportHistoryListData(
                                        getSyncHistory(response, isGridlayout),
                                        response.syncHistoryList.size,
                                        response.isLoadMoreAvailable
                                ), response.from)
                    }

                    override fun onError(appError: AppError) {
                        super.onError(appError)
                        // The boolean passed with each error is true for network, no-data, OTHER
                        // and unlisted types, and false for the server codes and timeout.
                        when (appError.errorType) {
                            ErrorType.NO_NETWORK -> viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                            ErrorType.NO_SERVER_DATA->{
                                viewStateLiveData.value = ViewState.Error(R.string.common_nodata,true)
                            }
                            ErrorType.SERVER-> {
                                // Only codes 2502, 2503 and 2054 set a state. Other server codes
                                // leave the state as the base handling left it.
                                if (appError.errorCode == 2502) viewStateLiveData.value = ViewState.Error(R.string.contacts_import_no_listkey_found, false)
                                else if (appError.errorCode == 2503) viewStateLiveData.value = ViewState.Error(R.string.contacts_import_invalid_list_key, false)
                                else if (appError.errorCode == 2054) viewStateLiveData.value = ViewState.Error(R.string.contacts_import_no_mailing_list_privilege, false)
                            }

                                ErrorType.TIMEOUT -> viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                            ErrorType.OTHER-> {
                                viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,true)
                            }
                            else->{
                                viewStateLiveData.value = ViewState.Error(R.string.error_message_errorOccured,true)
                            }
                        }
                    }
                }
        )
    }


    /**
     * Builds the rows in response order. Example in grid mode with dates A, A, A, B: header A,
     * three items, a dummy, header B, one item, then load-more.
     */
    private fun getSyncHistory(responseData: GetSyncList.ResponseValue, isGridlayout: Boolean): ArrayList<BaseViewItem> {
        val historyList = responseData.syncHistoryList
        var dataSize = 0
        val listItems = ArrayList<BaseViewItem>()

        // A header is added for the first entry and whenever the date differs from the previous
        // entry's date. Equal dates that are not adjacent therefore get separate headers. dataSize
        // resets so it counts only the current section.
        for (i in historyList.indices) {
            val list = historyList[i]
            val date = historyList[i].sectionHeaderDate
            if (i == 0) {
                listItems.add(GroupingViewItem(date))
                dataSize = 0
            } else if (date != historyList[i - 1].sectionHeaderDate) {
                listItems.add(GroupingViewItem(date))
                dataSize = 0
            }
            listItems.add(SyncCrmHistoryViewItem(list))
            dataSize++

            // In grid mode, pad a section with an odd item count so the next section starts on a new row
            if (isGridlayout && i < historyList.size - 1) {
                val nextDet = historyList[i + 1].sectionHeaderDate
                if (nextDet != date && dataSize % 2 != 0) {
                    listItems.add(DummyViewItem())
                }
            }
        }

        DebugUtil.logD(listItems.toString())
        // Added unconditionally, so an empty history yields a list holding only this item.
        listItems.add(LoadMoreViewItem())
        return listItems
    }

    class SyncCrmHistoryListViewState(
            val syncHistoryList: ImportHistoryListData,
            val from: From
    ) : ViewState.DataAvailable()

    class SyncCrmHistoryListViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getSyncList: GetSyncList)
        : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a new view model whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SyncCrmHistoryListViewModel(useCaseHandler, getSyncList) as T
        }
    }
}
