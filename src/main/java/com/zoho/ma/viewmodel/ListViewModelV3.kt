package com.zoho.ma.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.JobCancellationError
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.NoModulePermissionError
import com.zoho.ma.data.base.NoNetworkError
import com.zoho.ma.data.base.ServerError
import com.zoho.ma.data.base.TimeoutError
import com.zoho.ma.domain.list.usecase.GetListsUseCase
import com.zoho.ma.domain.segment.usecase.GetSegmentsUseCase
import com.zoho.ma.domain.tags.GetAllTagsUseCase
import com.zoho.ma.viewpresenter.CommonError
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListViewModelV3(
    private val getV3List: GetListsUseCase,
    private val getAllSegmentsUseCase : GetSegmentsUseCase,
    private val tagsUseCase: GetAllTagsUseCase,
    private val application: Application
) : ViewModel() {

    /**
     * The wrapped list is not copied. setAllListsWithData and removeLoadMoreIfAvailable hand the
     * same instance to observers and to allListsSuccessData.
     */
    data class AllListSuccess(
        val viewItems : ArrayList<BaseViewItem>
    ) : BaseViewItem()

    /**
     * Number of loaded items, not counting the trailing LoadMoreViewItem.
     */
    var allListsIndex : Int = 0
    var searchIndex : Int = 0
    var allLists = MutableLiveData<BaseViewItem?>(null)
    /* Items of all pages loaded so far */
    var allListsSuccessData = ArrayList<BaseViewItem>()
    var searchedListsSuccessData = ArrayList<BaseViewItem>()
    var searchedLists = MutableLiveData<BaseViewItem?>()
    var lastSelectedLists = MutableLiveData<BaseViewItem?>()
    var isConfigChanged = false
    /**
     * Items are matched to loaded data by id only, to set isItemSelected.
     */
    var selectedLists = ArrayList<BaseViewItem>()
    private var job : Job? = null
    var lastQuery = ""

    /**
     * Cancel the running search before a new one is launched. Loaded search pages are dropped only
     * when the query text changes, so paging the same query keeps earlier results.
     */
    private fun cancelJobAndUpdateQuery(lastQuery : String) {
        cancelJob()
        if (this.lastQuery != lastQuery) {
            searchedLists.value = null
            searchedListsSuccessData = ArrayList()
        }
        this.lastQuery = lastQuery
    }

    /**
     * LiveData.value may only be set on the main thread. ensureActive throws if the calling job
     * was cancelled, so a cancelled search does not overwrite the UI.
     */
    private suspend fun executeOnMainCoroutine(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            ensureActive()
            block()
        }
    }

    /**
     * This changes the list held by the current success value in place, then posts a new wrapper
     * so observers are notified. Any other current value yields an empty list.
     */
    internal suspend fun removeLoadMoreIfAvailable() {
        val items = when (val oldItem = allLists.value) {
            is AllListSuccess -> { oldItem.viewItems }
            else -> { ArrayList() }
        }
        if (items.lastOrNull() is LoadMoreViewItem) {
            items.removeAt(items.lastIndex)
        }
        executeOnMainCoroutine {
            allLists.value = AllListSuccess(items)
        }
    }

    internal suspend fun setErrorInAllListsUi(error: Error, icon: Int) {
        withContext(Dispatchers.Main) {
            // isEmpty records whether any items were loaded before the failure. The Loading
            // branches only replace an error whose isEmpty is true.
            val isEmpty = allListsSuccessData.size == 0
            when (error) {
                is TimeoutError -> {
                    allLists.value =
                        CommonError(
                            R.string.connection_time_out,
                            R.string.error_error_occurred_please_retry_after_sometime,
                            isEmpty,
                            isLogin = false,
                            isPermissionError = false,
                            icon = icon
                        )
                }
                is ServerError -> {
                    allLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isLogin = true,
                            isPermissionError = false,
                            icon = R.drawable.server_error_24
                        )
                }
                is NoModulePermissionError -> {
                    // A permission error always reports isEmpty as true, whatever was loaded.
                    allLists.value =
                        CommonError(
                            R.string.no_sufficient_privilege,
                            R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            true,
                            isLogin = false,
                            isPermissionError = true,
                            icon = icon
                        )
                }
                is NoNetworkError -> {
                    allLists.value =
                        CommonError(
                            R.string.error_connection_error,
                            R.string.please_check_your_network_settings_and_try_again,
                            isEmpty,
                            isLogin = false,
                            isPermissionError = false,
                            icon = R.drawable.no_network_24
                        )
                }
                is NoDataError -> {
                    // isEmpty was taken before this reset, so it still reflects the data held
                    // before the failure.
                    allListsSuccessData = arrayListOf()
                    allLists.value =
                        CommonError(
                            R.string.no_param0_available,
                            isEmpty = isEmpty,
                            isLogin = false,
                            isPermissionError = true,
                            noDataForModule = true
                        )
                }
                else -> {
                    allLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isLogin = true,
                            isPermissionError = false,
                            icon = R.drawable.server_error_24
                        )
                }
            }
        }
    }

    /**
     * Same mapping as setErrorInAllListsUi, except that a JobCancellationError leaves
     * searchedLists unchanged, so cancelling a search for a newer query shows no error.
     */
    internal suspend fun setErrorInSearchListsUi(error: Error, icon: Int) {
        withContext(Dispatchers.Main) {
            val isEmpty = searchedListsSuccessData.size == 0
            when (error) {
                is TimeoutError -> {
                    searchedLists.value =
                        CommonError(
                            R.string.connection_time_out,
                            R.string.error_error_occurred_please_retry_after_sometime,
                            isEmpty,
                            isLogin = false,
                            isPermissionError = false,
                            icon = icon
                        )
                }
                is ServerError -> {
                    searchedLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isLogin = true,
                            isPermissionError = false,
                            icon = R.drawable.server_error_24
                        )
                }
                is NoModulePermissionError -> {
                    searchedLists.value =
                        CommonError(R.string.no_sufficient_privilege,
                            R.string.you_do_not_have_permission_please_contact_your_organization_admin,
                            true,
                            isLogin = false,
                            isPermissionError = true,
                            icon = icon
                        )
                }
                is NoNetworkError -> {
                    searchedLists.value =
                        CommonError(R.string.error_connection_error,
                            R.string.please_check_your_network_settings_and_try_again,
                            isEmpty,
                            isLogin = false,
                            isPermissionError = false,
                            icon = R.drawable.no_network_24
                        )
                }
                is NoDataError -> {
                    // Already loaded search pages are kept unless nothing was loaded.
                    if (isEmpty) {
                        searchedListsSuccessData = arrayListOf()
                    }
                    searchedLists.value =
                        CommonError(
                            R.string.no_param0_available,
                            isEmpty = isEmpty,
                            isLogin = false,
                            isPermissionError = true,
                            noDataForModule = true
                        )
                }
                is JobCancellationError -> {}
                else -> {
                    searchedLists.value =
                        CommonError(
                            R.string.error_server_error,
                            R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                            isEmpty,
                            isLogin = true,
                            isPermissionError = false,
                            icon = R.drawable.server_error_24
                        )
                }
            }
        }
    }

    /**
     * Works on a shallow clone, so the list inside the current allLists value is not changed off
     * the main thread. A full page of 20 makes the trailing LoadMoreViewItem's last flag true, and
     * a shorter page makes it false. Example: 20 loaded plus 20 new gives 40 items, allListsIndex
     * 40, then the marker makes 41 entries.
     */
    internal suspend fun updateAllLists(list: ArrayList<BaseViewItem>) {
        val items = allListsSuccessData.clone() as ArrayList<BaseViewItem>
        if (list.isEmpty()) {
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            executeOnMainCoroutine {
                allListsIndex = items.size
                allLists.value = AllListSuccess(items)
            }
        }else {
            if (items.isNotEmpty() && items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            items.addAll(list)
            allListsIndex = items.size
            if (list.size == 20) {
                items.add(LoadMoreViewItem(null, null, false, true))
            } else {
                items.add(LoadMoreViewItem(null, null, false, false))
            }
            executeOnMainCoroutine {
                setAllListsWithData(items)
            }
        }
    }


    /**
     * Search pages hold 10. Unlike allListsIndex, searchIndex is set after the marker is added.
     * Example: 10 items plus a marker, then 10 new, gives 20 items plus a marker, so searchIndex
     * is 21.
     */
    internal suspend fun updateSearchedData(list: List<BaseViewItem>) {
        val items = searchedListsSuccessData.clone() as ArrayList<BaseViewItem>
        if (list.isNotEmpty()) {
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            items.addAll(list)
            if (list.size == 10) {
                items.add(LoadMoreViewItem(null, null, false, true))
            } else {
                items.add(LoadMoreViewItem(null, null, false, false))
            }
            searchIndex = items.size
            executeOnMainCoroutine {
                searchedListsSuccessData = items
                searchedLists.value = AllListSuccess(items)
            }
        } else {
            if (items.lastOrNull() is LoadMoreViewItem) {
                items.removeAt(items.lastIndex)
            }
            searchIndex = items.size
            executeOnMainCoroutine {
                searchedLists.value = AllListSuccess(items)
            }
        }

    }

    fun cancelJob() {
        job?.cancel()
    }

    /**
     * This job is not stored in job, so cancelJob does not stop it. On a non-search load, items
     * whose id is in selectedLists are marked selected, so a reload keeps the selection.
     */
    fun getAllSegments(params: GetSegmentsUseCase.GetSegmentsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            getAllSegmentsUseCase.invoke(params, callback = object : UseCaseCallback<ArrayList<BaseViewItem>> {
                override suspend fun onResponseReceived(response: ArrayList<BaseViewItem>) {
                    if (!params.isSearch) {
                        val selectedSegments = selectedLists.map {
                            it.id
                        }
                        response.forEach {
                            if (selectedSegments.contains(it.id)) {
                                it.isItemSelected = true
                            }
                        }
                        setAllListsWithData(response)
                    } else {
                        setSearchedListsOrEmpty(response)
                    }
                }

                override suspend fun onFailure(error: Error) {
                    // The icon depends on connectivity at failure time. The ServerError and
                    // NoNetworkError branches ignore it and use their own drawable.
                    val icon = if (InternetUtil.isInternetAvailable(application)) {
                        R.drawable.ic_find_page_24_error_icon_tint
                    } else {
                        R.drawable.ic_no_network_error_icon_tint
                    }
                    if (params.isSearch) {
                        setErrorInSearchListsUi(error, icon)
                    } else {
                        setErrorInAllListsUi(error, icon)
                    }
                }

            })
        }
    }

    fun getAllTags(params: GetAllTagsUseCase.GetTagsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            tagsUseCase.invoke(params).collect(object : FlowCollector<Resource<ArrayList<TagViewItem>>> {
                override suspend fun emit(value: Resource<ArrayList<TagViewItem>>) {
                    when (value) {
                        is Resource.Failure -> {
                            withContext(Dispatchers.Main) {
                                val currentError = value.error
                                val icon = if (InternetUtil.isInternetAvailable(application)) {
                                    R.drawable.ic_find_page_24_error_icon_tint
                                } else {
                                    R.drawable.ic_no_network_error_icon_tint
                                }

                                if (params.isSearch) {
                                    setErrorInSearchListsUi(currentError, icon)
                                } else {
                                    setErrorInAllListsUi(currentError, icon)
                                }
                            }
                        }
                        is Resource.Loading ->{
                            withContext(Dispatchers.Main) {
                                if (params.isSearch) {
                                    if (searchedLists.value is CommonError &&
                                        (searchedLists.value as CommonError).isEmpty) {
                                        // While loading, an error that covered an empty search
                                        // list is replaced by an empty success.
                                        searchedLists.value = AllListSuccess(arrayListOf())
                                    }
                                } else {
                                    if (allLists.value is CommonError &&
                                        (allLists.value as CommonError).isEmpty) {
                                        // While loading, an error that covered an empty list is
                                        // replaced by an empty success.
                                        allLists.value = AllListSuccess(arrayListOf())
                                        return@withContext
                                    }
                                }
                            }
                        }
                        is Resource.Success -> {
                            // The items are copied because ArrayList is invariant:
                            // ArrayList<TagViewItem> cannot be passed where
                            // ArrayList<BaseViewItem> is expected.
                            val listViewItems = ArrayList<BaseViewItem>()
                            val data = value.data
                            for (item in data) {
                                listViewItems.add(item)
                            }
                            // Selection marking runs off the main thread. Only the LiveData write
                            // below needs Main.
                            withContext(Dispatchers.Default) {
                                if (!params.isSearch) {
                                    val selectedTags = selectedLists.map {
                                        it.id
                                    }
                                    listViewItems.forEach {
                                        if (selectedTags.contains(it.id)) {
                                            it.isItemSelected = true
                                        }
                                    }
                                }
                            }
                            withContext(Dispatchers.Main) {
                                if (!params.isSearch) {
                                    setAllListsWithData(listViewItems)
                                } else {
                                    setSearchedListsOrEmpty(listViewItems)
                                }
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * The same instance becomes both the backing data and the posted payload. Must run on the main
     * thread.
     */
    private fun setAllListsWithData(allListsSuccessData : ArrayList<BaseViewItem>) {
        this.allListsSuccessData = allListsSuccessData
        allLists.value = AllListSuccess(allListsSuccessData)
    }

    /**
     * searchedListsSuccessData is not updated here, so a later updateSearchedData starts from
     * whatever it holds.
     */
    private fun setSearchedListsOrEmpty(searchedListsSuccessData : ArrayList<BaseViewItem>) {
        searchedLists.value = AllListSuccess(searchedListsSuccessData ?: ArrayList())
    }

    /**
     * Returns the live list, not a copy. Returns null while an error or nothing is posted.
     */
    fun getCurrentAllLists() : ArrayList<BaseViewItem>? {
        return when (val oldItem = allLists.value) {
            is AllListSuccess -> { oldItem.viewItems }
            else -> null
        }
    }

    fun getSearchedList(params: GetListsUseCase.GetListsUseCaseParams) {
        // Throws NullPointerException when searchString is null. The previous job is cancelled
        // before the new one is stored.
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            getV3List.invoke(params, callback = object : UseCaseCallback<ArrayList<BaseViewItem>>{
                override suspend fun onResponseReceived(response: ArrayList<BaseViewItem>) {
                    setSearchedListsOrEmpty(response)
                }

                override suspend fun onFailure(error: Error) {
                    val icon = if (InternetUtil.isInternetAvailable(application)) {
                        R.drawable.ic_find_page_24_error_icon_tint
                    } else {
                        R.drawable.ic_no_network_error_icon_tint
                    }
                    setErrorInSearchListsUi(error, icon)
                }

            })
        }
    }

    fun getSearchedSegments(params: GetSegmentsUseCase.GetSegmentsUseCaseParams) {
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            getAllSegmentsUseCase.invoke(params, callback = object : UseCaseCallback<ArrayList<BaseViewItem>> {
                override suspend fun onResponseReceived(response: ArrayList<BaseViewItem>) {
                    setSearchedListsOrEmpty(response)
                }

                override suspend fun onFailure(error: Error) {
                    val icon = if (InternetUtil.isInternetAvailable(application)) {
                        R.drawable.ic_find_page_24_error_icon_tint
                    } else {
                        R.drawable.ic_no_network_error_icon_tint
                    }
                    setErrorInSearchListsUi(error, icon)
                }

            })
        }
    }

    fun getSearchedTags(params: GetAllTagsUseCase.GetTagsUseCaseParams) {
        cancelJobAndUpdateQuery(params.searchString!!)
        job = viewModelScope.launch(Dispatchers.IO) {
            tagsUseCase.invoke(params)
                .collect(object : FlowCollector<Resource<ArrayList<TagViewItem>>> {
                    override suspend fun emit(value: Resource<ArrayList<TagViewItem>>) {
                        when (value) {
                            is Resource.Failure -> {
                                withContext(Dispatchers.Main) {
                                    val currentError = value.error
                                    val icon =
                                        if (InternetUtil.isInternetAvailable(application)) {
                                            R.drawable.ic_find_page_24_error_icon_tint
                                        } else {
                                            R.drawable.ic_no_network_error_icon_tint
                                        }

                                    setErrorInSearchListsUi(currentError, icon)
                                }
                            }
                            is Resource.Loading -> {
                                withContext(Dispatchers.Main) {
                                    if (searchedLists.value is CommonError &&
                                        (searchedLists.value as CommonError).isEmpty
                                    ) {
                                        searchedLists.value = AllListSuccess(arrayListOf())
                                    }
                                }
                            }

                            is Resource.Success -> {
                                // Copied into ArrayList<BaseViewItem> for the same invariance
                                // reason as in getAllTags.
                                val items = arrayListOf<BaseViewItem>()
                                items.addAll(value.data)
                                executeOnMainCoroutine {
                                    setSearchedListsOrEmpty(items)
                                }
                            }
                        }
                    }

                })
        }
    }

    /**
     * This job is not stored in job, so cancelJob does not stop it.
     */
    fun getAllLists(params: GetListsUseCase.GetListsUseCaseParams) {
        viewModelScope.launch(Dispatchers.IO) {
            getV3List.invoke(params, callback = object : UseCaseCallback<ArrayList<BaseViewItem>>{
                override suspend fun onResponseReceived(response: ArrayList<BaseViewItem>) {
                    setAllListsWithData(response)
                }

                override suspend fun onFailure(error: Error) {
                    setErrorInAllListsUi(error,
                        if (InternetUtil.isInternetAvailable(application)) {
                            R.drawable.ic_find_page_24_error_icon_tint
                        } else {
                            R.drawable.ic_no_network_error_icon_tint
                        })
                }

            })
        }
    }

}
