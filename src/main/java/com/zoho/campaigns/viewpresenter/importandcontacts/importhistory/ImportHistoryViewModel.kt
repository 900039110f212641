/*
 * Loads the bulk-import history through the use case handler and turns each result into a view
 * state on a LiveData the screen observes. getViewStateLiveData must run before
 * getBulkImportHistory, because the callback reads the lateinit field directly and would throw if
 * it were unset. A successful page is turned into a flat list of items: a date header for each
 * section, the history rows, spacers that fill grid rows, and a trailing load-more item. fromIndex
 * tracks the paging offset across calls, and hasdata records whether any page has loaded yet.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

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
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.importandcontacts.usecase.GetImportHistory
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.ViewState

class ImportHistoryViewModel(private val useCaseHandler: UseCaseHandler, private val importHistoryBulkImport: GetImportHistory) : ViewModel() {


    /**
     * Created on the first call to getViewStateLiveData; every later call returns that same
     * instance.
     */
    lateinit var viewStateLiveData: MutableLiveData<ViewState>

    fun getViewStateLiveData(): LiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized) {
            viewStateLiveData = MutableLiveData()

        }
        return viewStateLiveData
    }

    var importHistoryListData : ImportHistoryListData ? = null
    /**
     * Becomes true after the first successful page and never resets, so a later empty-data error
     * is posted with its flag set to false.
     */
    var hasdata: Boolean = false
    var searchQuery: String = ""
    var isConfigChanged: Boolean = false
    /**
     * Offset of the next page, advanced by the size of each accepted response.
     */
    var fromIndex: Int = 0

    internal fun getBulkImportHistory(details: String, isGridlayout: Boolean, fromIndex: Int) {
        val requestValue = GetImportHistory.RequestValue(RequestType.NETWORK_ONLY, details)
        useCaseHandler.execute(importHistoryBulkImport, requestValue, object : BaseUseCaseCallback<GetImportHistory.ResponseValue>(viewStateLiveData) {
            override fun onSuccess(response: GetImportHistory.ResponseValue) {
                hasdata = true
                // Only a response whose request offset matches the current counter advances it.
                // With a counter of 0, a request at 0 that returns 20 rows moves it to 20; a
                // second response for offset 0 then leaves it at 20.
                if (fromIndex == (this@ImportHistoryViewModel.fromIndex)) {
                    this@ImportHistoryViewModel.fromIndex += response.importHistory.size
                }
                viewStateLiveData.value = BulkImportHistoryViewState(ImportHistoryListData(getImportHistory(response, isGridlayout),response.importHistory.size,response.isLoadMoreAvailable),response.from)
            }

            override fun onError(appError: AppError) {
                super.onError(appError)
                  // Each error type maps to a message and a flag. A SERVER error with any code
                  // other than 5038 posts no state here.
                  when(appError.errorType){
                    ErrorType.NO_NETWORK -> {
                        viewStateLiveData.value = ViewState.Error(R.string.widget_label_offlineText, true)
                    } ErrorType.NO_SERVER_DATA ->{
                        // The flag is true only until the first page has loaded.
                        viewStateLiveData.value = ViewState.Error(R.string.contacts_bulkImport_import_history_found, !hasdata)
                    }
                      ErrorType.SERVER ->{
                          if (appError.errorCode == 5038) {
                              viewStateLiveData.value = ViewState.Error(R.string.contacts_lists_nopermisssion_message_import_history_list, true)
                          }
                      }
                      ErrorType.TIMEOUT ->{
                          viewStateLiveData.value = ViewState.Error(R.string.error_info_connectionTimeOut, false)
                      }
                      ErrorType.OTHER ->{
                          viewStateLiveData.value =  ViewState.Error(R.string.error_message_errorOccured, true);

                      }else->{
                          viewStateLiveData.value =  ViewState.Error(R.string.error_message_errorOccured, true);

                      }
                  }
            }

        })
    }

    /**
     * The helper i counts the rows in the current section and resets at each new date. For grid
     * dates A, A, A, B the output is header A, three rows, a spacer (i is 3, which is odd, and the
     * next date differs), header B, one row, then load-more. The final section is never padded,
     * because the check needs a following row.
     */
    private fun getImportHistory(responseData: GetImportHistory.ResponseValue, isGridlayout: Boolean): ArrayList<BaseViewItem> {

        val mailingListData = responseData.importHistory
        val displayConfigList = ArrayList<BaseViewItem>()
        var i = 0
        var index = 0
        val size = mailingListData.size
        while (index < size) {

            val data = mailingListData[index]
            val headerdate = mailingListData[index].sectionHeaderDate

            if (index == 0) {
                displayConfigList.add(GroupingViewItem(headerdate))
                i = 0
            } else if (headerdate != mailingListData[index - 1].sectionHeaderDate) {
                i = 0
                displayConfigList.add(GroupingViewItem(headerdate))
            }

            displayConfigList.add(ImportHistoryViewItem(data))
            i++

            // Pads the last grid row of a section that ends with an odd number of items
            if (isGridlayout && (mailingListData.size - 1) > index) {
                val nextHeaderData = mailingListData[index + 1].sectionHeaderDate
                if (nextHeaderData != headerdate && i % 2 != 0) {
                    displayConfigList.add(DummyViewItem())
                }
            }
            index++
        }
        DebugUtil.logD("" + displayConfigList.toString())
        // Load-more is appended on every call, even for an empty list or when isLoadMoreAvailable
        // is false.
        displayConfigList.add(LoadMoreViewItem())

        return displayConfigList
    }

    class BulkImportHistoryViewModelFactory(private val useCaseHandler: UseCaseHandler, private val importHistoryBulkImport: GetImportHistory) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // modelClass is ignored, and the result is always cast unchecked to the requested
            // type.
            return ImportHistoryViewModel(useCaseHandler, importHistoryBulkImport) as T
        }

    }

    class BulkImportHistoryViewState(val bulkImportHistoryListData: ImportHistoryListData, val from: From) : ViewState.DataAvailable()
}
