/*
 * Keeps the state behind a selectable list screen: the shown list as Compose state, the committed
 * and pending selections, search flags and query, and one-off events sent through LiveData.
 * setData sets the selection mode and saves those settings in InitialData. setListToOriginalList
 * saves the current successful list. updateSearchList and setOriginalListToList then work from
 * that saved list, so it must be taken before searching. Otherwise the filtered list comes out
 * empty.
 */
package com.zoho.ma.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.ktextensions.shallowCopy
import com.zoho.ma.viewpresenter.DataState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Locale
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

class ListUIViewModel : ViewModel() {
    private val listStateHolder = mutableStateOf<DataState<ListUiDataHolder>?>(DataState())
    private val _event = MutableLiveData<ListState?>()
    val event  = _event
    var isEventHandled = false
        private set
    /**
     * The setter stores deepCopy() of the assigned list. setLists changes this list in place, so
     * it does not go through the setter.
     */
    var selectedLists: MutableList<ListUiState> = mutableListOf()
        set(listUiStates) {
            field = listUiStates.deepCopy()
        }
    var tempSelectedLists = SnapshotStateList<ListUiState>()
    var isAllowDeSelection = false
    var isApiSearchAvailable = false
    var isLoading = mutableStateOf(false)
    var tempSelectedSearchLists = SnapshotStateList<ListUiState>()
    var selectedFrom = ""
    var isSingleSelection = true
    var addSelectedFirst = true
    val isSearching = mutableStateOf(false)
    val searchQuery : MutableState<String?> = mutableStateOf(null)
    val listState: DataState<ListUiDataHolder>
        get() = listStateHolder.value ?: DataState()
    private var originalList: DataState<ListUiDataHolder>? = null
    private var initialData: InitialData? = null

    /**
     * Leaves the shown list, the saved list, isLoading and isAllowDeSelection as they are.
     */
    fun clearData() {
        selectedLists.clear()
        tempSelectedLists.clear()
        tempSelectedSearchLists.clear()
        clearSearchState()
        selectedFrom = ""
        isSingleSelection = true
        isApiSearchAvailable = false
        addSelectedFirst = true
    }

    fun clearSearchState() {
        isSearching.value = false
        searchQuery.value = null
    }

    fun markEventHandled() {
        isEventHandled = true
    }

    /**
     * Both postValue here and setValue in setEvent reset isEventHandled. Observers can use that
     * flag to tell a new event from the current value, which LiveData sends again to each new
     * observer. postValue can be called from any thread and is delivered later on the main thread.
     */
    fun postEvent(currentEvent: ListState) {
        isEventHandled = false
        _event.postValue(currentEvent)
    }

    fun setData(
        isSingleSelection: Boolean,
        isApiSearchAvailable: Boolean,
        listState: DataState<ListUiDataHolder>,
        addSelectedFirst: Boolean,
        isLoading: Boolean,
        isAllowDeSelection: Boolean,
        selectedFrom: String = "",
    ) {
        this.isSingleSelection = isSingleSelection
        this.isApiSearchAvailable = isApiSearchAvailable
        this.selectedFrom = selectedFrom
        listStateHolder.value = listState
        this.addSelectedFirst = addSelectedFirst
        this.isLoading.value = isLoading
        this.isAllowDeSelection = isAllowDeSelection
        initialData = InitialData(isSingleSelection, isApiSearchAvailable, addSelectedFirst, isLoading, isAllowDeSelection, selectedFrom)
    }

    fun setEvent(currentEvent: ListState) {
        isEventHandled = false
        _event.value = currentEvent
    }

    /**
     * Only a Success state is saved. copy() on the data class copies the fields only, so the saved
     * holder and the shown one share the same ArrayList.
     */
    fun setListToOriginalList() {
        listState?.data?.let {
            if (listState is DataState.Success) {
                originalList = DataState.Success(it.copy())
            }
        }
    }

    /**
     * Clears both lists and refills them in place, so the list instances stay the same.
     */
    fun setLists(selectedLists: SnapshotStateList<ListUiState>, tempSelectedLists: SnapshotStateList<ListUiState>) {
        this.selectedLists.clear()
        this.tempSelectedLists.clear()
        this.selectedLists.addAll(selectedLists)
        this.tempSelectedLists.addAll(tempSelectedLists)
    }

    /**
     * Does nothing unless the current state is Success and a saved list exists.
     */
    fun setOriginalListToList() {
        if (listState is DataState.Success) {
            originalList?.let {
                listStateHolder.value = DataState.Success(it.data?.copy()!!)
            }
        }
    }

    /**
     * Throws away pending picks by resetting the pending list to the committed selection. It also
     * restores addSelectedFirst from the last setData call, or leaves it unchanged if setData was
     * never called.
     */
    fun setTempListToList() {
        tempSelectedLists.clear()
        tempSelectedLists.addAll(selectedLists)
        initialData?.let {
            addSelectedFirst = it.addSelectedFirst
        }
    }

    fun updateListState(state: DataState<ListUiDataHolder>) {
        listStateHolder.value = state
    }

    fun updateSearchList(s: String?) {
        // Each query filters the saved list, not the one shown, so a shorter query brings back
        // items dropped by a longer one.
        val list = originalList?.data?.list?.shallowCopy()
        updateListState(
            DataState.Success(
                ListUiDataHolder(
                    list =
                        if (s.isNotNullOrEmpty()) {
                            ArrayList<ListUiState>().apply {
                                list?.forEach {
                                    if (it.name.lowercase(Locale.ROOT).startsWith(s!!.lowercase(Locale.ROOT))) {
                                        add(it)
                                    }
                                }
                            }
                        } else list ?: ArrayList(),
                    isLoadMoreAvailable =
                        originalList?.data?.isLoadMoreAvailable ?: false
                )
            )
        )
    }

    /** True while an API search of the list is loading. */
    val isSearchLoading: Boolean
        get() = isSearching.value && isLoading.value

    /**
     * Clears only the loading flag. isSearching stays as it is.
     */
    fun resetSearchLoading() {
        isLoading.value = false
    }

    /** Drops the search query of the list [identifier] names (the one list this model shows). */
    @Suppress("UNUSED_PARAMETER")
    fun removeSearchQuery(identifier: ListModifiers) {
        searchQuery.value = null
    }

    /**
     * Filled by setData. Of its fields, only addSelectedFirst is read back, in setTempListToList.
     */
    data class InitialData(
        val isSingleSelection: Boolean,
        val isApiSearchAvailable: Boolean,
        val addSelectedFirst: Boolean,
        val isLoading: Boolean,
        val isAllowDeSelection: Boolean,
        val selectedFrom: String = "",
    )
}
