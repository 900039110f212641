/*
 * Connects a reusable list-picker screen, driven by ListUIViewModel, to the contact-import state
 * held in ImportContactsViewModel. Both view models are scoped to the navigation graph that a
 * subclass names. The picker posts ListState events, and one observer dispatches each event by its
 * type and its ListModifiers kind. Loading, search, load-more and refresh events start or wait for
 * a fetch on the import view model, then addList, addTags or addTopics turn the result into
 * ListUiState rows for the picker. Done events copy the picker's selection back into the import
 * view model as selected lists, tags, topics, lawful basis or a column-to-field mapping.
 */
package com.zoho.ma.compose

import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.data.tags.Tag
import com.zoho.ma.kmp.list.datamodel.MailingList
import com.zoho.ma.kmp.topic.datamodel.LawfulBasis
import com.zoho.ma.kmp.topic.datamodel.Topic
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.contactsv3.DisplayNameToIconMapper
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import com.zoho.ma.viewpresenter.contactsv3.MailingListUi
import com.zoho.ma.viewpresenter.toUIType
import kotlinx.coroutines.launch

/**
 * Subclasses supply the graph id and handle any Refresh event whose modifier kind is not covered
 * here; everything else is resolved in this class.
 */
abstract class ContactsBaseFragment : BaseFragment() {
    /**
     * Navigation graph id whose back stack entry owns the two shared view models, so fragments
     * using the same id see the same instances.
     */
    abstract val graph: Int
    val listUiViewModel: ListUIViewModel by navGraphViewModels(graph)
    val addContactViewModel: ImportContactsViewModel by navGraphViewModels(graph)
    /**
     * Activity-scoped, so it lives independently of the navigation graph that scopes the other two
     * view models.
     */
    val navControlViewModel: NavControlViewModel by activityViewModels()

    /**
     * Single dispatcher for picker events; the outer when picks the event type and each inner when
     * picks the data kind, so a kind not listed under a type is ignored, except under Refresh.
     */
    private val eventObserver = Observer<ListState?> { event ->
        if (listUiViewModel.isEventHandled) return@Observer
        // The handled flag is checked and then set before any work, so a value that LiveData
        // delivers again is ignored while the flag stays set.
        listUiViewModel.markEventHandled()
        when (event) {
            null -> {}
            is ListState.Loading -> {
                // Loading starts no fetch; it waits for any list job still running and then fills
                // the picker from data that is already loaded.
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        lifecycleScope.launch {
                            val currentListJob = addContactViewModel.currentListJob
                            // The condition is true when the job is null or still running; joining
                            // a null job is a no-op, so this only waits on a live job.
                            if (currentListJob?.isCompleted != true) currentListJob?.join()
                            addList(true, addContactViewModel, listUiViewModel)
                        }
                    }

                    ListModifiers.TOPIC -> {
                        lifecycleScope.launch {
                            val currentListJob = addContactViewModel.currentListJob
                            if (currentListJob?.isCompleted != true) currentListJob?.join()
                            addTopics(addContactViewModel, listUiViewModel)
                        }
                    }

                    ListModifiers.TAGS -> {
                        lifecycleScope.launch {
                            val currentListJob = addContactViewModel.currentListJob
                            if (currentListJob?.isCompleted != true) currentListJob?.join()
                            addTags(addContactViewModel, listUiViewModel)
                        }
                    }

                    else -> {}
                }

            }

            is ListState.Search -> {
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        // Always requests the first page of 10 for the new query; currentListJob
                        // is read only after this call.
                        addContactViewModel.getLists(0, 10, searchName = event.searchQuery, portalId = Globals.portalId, workSpaceId = Globals.workspaceId, isNetworkAvailable = hasActiveNetwork())
                        lifecycleScope.launch {
                            addContactViewModel.currentListJob?.join()
                            // The rebuild is skipped when the view model reports a cancellation
                            // error, so the picker keeps its current rows in that case.
                            if (addContactViewModel.isCancellationErrorOccurred.not()) {
                                addList(showLoadMore = true, addContactViewModel, listUiViewModel)
                            }
                        }
                    }

                    else -> {}
                }
            }

            is ListState.Done -> {
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        // Keeps only the originals whose id matches a selected row, in the order
                        // of the selection; for example, selected ids [b, a] against originals [a,
                        // b, c] give [b, a], and a selected id missing from the originals is
                        // dropped.
                        val list = mutableStateListOf<MailingList>().apply {
                            listUiViewModel.selectedLists.forEach { listsUI ->
                                addContactViewModel.originalMailingList.list.forEach {
                                    if (listsUI.id == it.id) {
                                        add(it)
                                    }
                                }
                            }
                        }
                        addContactViewModel.selectedLists = list
                    }

                    ListModifiers.LAWFUL_BASIS -> {
                        // Lawful basis is single-choice, so only the first selected row counts;
                        // with no selection the stored value is left unchanged.
                        val listUi = listUiViewModel.selectedLists.firstOrNull()
                        if (listUi != null) {
                            // Matches a row id against the consent type rendered as a string; when
                            // the data is null or nothing matches, the stored lawful basis becomes
                            // null.
                            val lawFilBasis: LawfulBasis? = if (addContactViewModel.lawFilBasis.data != null) {
                                addContactViewModel.lawFilBasis.data?.lawfulBasis?.find { listUi.id == it.consentType.toString()
                                }
                            } else {
                                null
                            }
                            addContactViewModel.selectedLawFillBasis.value = lawFilBasis
                        }
                    }

                    ListModifiers.TAGS -> {
                        // Same id filter as for mailing lists, matched on tagID.
                        val list = mutableStateListOf<Tag>().apply {
                            listUiViewModel.selectedLists.forEach { listsUI ->
                                addContactViewModel.originalTags.forEach {
                                    if (listsUI.id == it.tagID) {
                                        add(it)
                                    }
                                }
                            }
                        }
                        addContactViewModel.selectedTags = list
                    }

                    ListModifiers.TOPIC -> {
                        // Same id filter again, matched on the topic id.
                        val list = mutableStateListOf<Topic>().apply {
                            listUiViewModel.selectedLists.forEach { listsUI ->
                                addContactViewModel.originalTopics.forEach {
                                    if (listsUI.id == it.id) {
                                        add(it)
                                    }
                                }
                            }
                        }
                        addContactViewModel.selectedTopics = list
                    }

                    ListModifiers.APP_FIELDS -> {

                        val lastSelectedItem = listUiViewModel.selectedLists.firstOrNull()
                        val fields = addContactViewModel.getUploadFileFieldMapping()
                        // The column being edited is the one whose name equals selectedFrom; if
                        // none matches, fieldCol is null and every assignment below is skipped.
                        val fieldCol = fields.firstOrNull { field ->
                            field.columnName == listUiViewModel.selectedFrom
                        }

                        // Subscription type toggles per column: picking it on the column that
                        // already holds it clears it, picking it when no column holds it moves it
                        // here and drops that column's field id, and picking it while another
                        // column holds it changes nothing. For example, with colA holding it,
                        // picking it on colA clears it, while picking it on colB leaves colA as
                        // the holder.
                        if (lastSelectedItem?.id == "subscription_type") {
                            val subscriptionFieldColumnName = addContactViewModel.subscriptionFieldColumnName.value
                            if (subscriptionFieldColumnName == fieldCol?.columnName) {
                                addContactViewModel.subscriptionFieldColumnName.value = null
                            } else if (subscriptionFieldColumnName == null) {
                                addContactViewModel.subscriptionFieldColumnName.value = fieldCol?.columnName
                                fieldCol?.mhFieldId = null
                            }
                        } else {
                            // Mapping an ordinary field onto the column that held subscription
                            // type releases subscription type first, so one column never holds
                            // both.
                            if (fieldCol?.columnName == addContactViewModel.subscriptionFieldColumnName.value) {
                                addContactViewModel.subscriptionFieldColumnName.value = null
                            }
                            if (lastSelectedItem != null) {
                                // Picking the field already mapped to this column clears it; any
                                // other pick replaces it, and an empty selection clears it.
                                if (fieldCol?.mhFieldId == lastSelectedItem.id) {
                                    fieldCol.mhFieldId = null
                                } else {
                                    fieldCol?.mhFieldId = lastSelectedItem.id
                                }
                            } else {
                                fieldCol?.mhFieldId = null
                            }
                        }
                        // The edited list is written back so the new mapping is stored in the view
                        // model.
                        addContactViewModel.setUploadFileFieldMapping(fields)
                        val banner = showBanner()
                        // This only hides the banner; it never shows one. With the default
                        // showBanner, any mapping change here hides a visible banner.
                        if (addContactViewModel.showBanner.value == true && banner.not()) {
                            addContactViewModel.showBanner.value = false
                        }

                    }

                    else -> {}
                }
            }

            is ListState.Reset -> {
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        // Reset and NavigateBack both act only for mailing lists, and both call
                        // setOriginalListToMailingList.
                        addContactViewModel.setOriginalListToMailingList()
                    }

                    else -> {}
                }
            }

            is ListState.NavigateBack -> {
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        addContactViewModel.setOriginalListToMailingList()
                    }

                    else -> {}
                }
            }

            is ListState.LoadMore -> {
                when (event.listModifiers) {
                    ListModifiers.MAILING_LIST -> {
                        // Fetches the next page of 10 from the event's start index, keeping the
                        // same search query.
                        addContactViewModel.getLists(
                            event.fromIndex,
                            10,
                            searchName = event.searchQuery,
                            portalId = Globals.portalId,
                            workSpaceId = Globals.workspaceId,
                            isNetworkAvailable = hasActiveNetwork()
                        )
                        lifecycleScope.launch {
                            addContactViewModel.currentListJob?.join()
                            // showLoadMore is true, so addList keeps the selection already held by
                            // the picker instead of reloading it from the import view model.
                            addList(true, addContactViewModel, listUiViewModel)
                        }
                    }

                    else -> {}
                }
            }

            is ListState.Refresh -> {
                when (event.listModifiers) {
                    ListModifiers.TOPIC -> {
                        // Each refresh below re-fetches, waits for the view model job, and then
                        // rebuilds the picker rows.
                        addContactViewModel.getTopics(portalId = Globals.portalId, workSpaceId = Globals.workspaceId, isNetworkAvailable = hasActiveNetwork())
                        lifecycleScope.launch {
                            addContactViewModel.currentListJob?.join()
                            addTopics(addContactViewModel, listUiViewModel)
                        }
                    }

                    ListModifiers.TAGS -> {
                        addContactViewModel.getTags(portalId = Globals.portalId, workSpaceId = Globals.workspaceId, isNetworkAvailable = hasActiveNetwork())
                        lifecycleScope.launch {
                            addContactViewModel.currentListJob?.join()
                            addTags(addContactViewModel, listUiViewModel)
                        }
                    }

                    ListModifiers.MAILING_LIST -> {
                        addContactViewModel.getLists(0, 10, searchName = event.searchQuery, portalId = Globals.portalId, workSpaceId = Globals.workspaceId, isNetworkAvailable = hasActiveNetwork())
                        lifecycleScope.launch {
                            addContactViewModel.currentListJob?.join()
                            addList(true, addContactViewModel, listUiViewModel)
                        }
                    }

                    ListModifiers.LAWFUL_BASIS -> {
                        // Lawful basis is only re-fetched here; nothing in this branch rebuilds
                        // the picker rows.
                        addContactViewModel.getLawfulBasis(portalId = Globals.portalId, workSpaceId = Globals.workspaceId, isNetworkAvailable = hasActiveNetwork())
                    }

                    ListModifiers.APP_FIELDS -> {
                        // The option list is built only after fieldMappingJob completes, so it
                        // reads the freshly loaded contact fields.
                        addContactViewModel.getFieldMappingsWithoutSuspend(portalId = Globals.portalId, workSpaceId = Globals.workspaceId)
                        lifecycleScope.launch {
                            addContactViewModel.fieldMappingJob?.join()
                            var appFieldsList: MutableList<ListUiState> = mutableListOf()
                            val searchedList: MutableList<ListUiState> = mutableListOf()
                            val contactsFields = addContactViewModel.contactsFieldsState
                            val selectedFrom = listUiViewModel.selectedFrom
                            // Field ids already mapped to other columns are not offered again
                            val mappedFieldIds = addContactViewModel.getUploadFileFieldMapping().filter {
                                it.columnName != selectedFrom
                            }.mapNotNull {
                                it.mhFieldId
                            }.toSet()
                            val subscriptionFieldColumnName = addContactViewModel.subscriptionFieldColumnName.value
                            // Subscription type goes first in the list and is offered only when it
                            // is free or already belongs to the column being edited.
                            if (subscriptionFieldColumnName == null || subscriptionFieldColumnName == selectedFrom) {
                                appFieldsList.add(
                                    ListUiState(
                                        "subscription_type",
                                        R.drawable.campaigns_24,
                                        "Subscription Type"
                                    )
                                )
                            }
                            // Each contact field becomes a row keyed by its map key, with an icon
                            // looked up from its field name and a label from its display name.
                            contactsFields.data?.forEach { model ->
                                if (mappedFieldIds.contains(model.key).not()) {
                                    appFieldsList.add(
                                        ListUiState(
                                            model.key,
                                            DisplayNameToIconMapper.getIcon(model.value.fieldName),
                                            model.value.displayName
                                        )
                                    )
                                }
                            }
                            // Search is a case-insensitive substring match on the row label; for
                            // example, the query "MAIL" keeps a row named "Email".
                            if (event.searchQuery.isNotNullOrEmpty()) {
                                appFieldsList.forEach { listUiState ->
                                    if (listUiState.name.lowercase().contains(event.searchQuery!!.lowercase())) {
                                        searchedList.add(listUiState)
                                    }
                                }
                                appFieldsList = searchedList

                            }

                            // Only a success result is wrapped as rows with load-more off; any
                            // other state is converted with toUIType as a full-screen error.
                            val optionsList = if (contactsFields is DataState.Success) {
                                DataState.Success(
                                    ListUiDataHolder(
                                        list = ArrayList(appFieldsList), isLoadMoreAvailable = false
                                    )
                                )
                            } else {
                                (contactsFields as DataState.FullScreenError).toUIType()
                            }
                            listUiViewModel.updateListState(optionsList)
                            // The loading flag is cleared only after the new state has been
                            // pushed.
                            listUiViewModel.isLoading.value = false
                        }
                    }

                    else -> {
                        // Only Refresh passes unlisted kinds on to the subclass; the other event
                        // types drop them silently.
                        onEventReceived(event)
                    }
                }
            }
        }
    }

    /**
     * Builds picker rows from the current mailing-list state, giving every row the same lists
     * icon. When showLoadMore is false, the picker's selection is also reset from the import view
     * model's selected lists; every call in this class passes true.
     */
    fun addList(showLoadMore: Boolean = false, addContactViewModel: ImportContactsViewModel, listUiViewModel: ListUIViewModel) {
        val icon = R.drawable.lists_24
        val list = addContactViewModel.mailingList.value as DataState<MailingListUi>
        val lists = mutableListOf<ListUiState>()
        list.data?.list?.forEach {
            lists.add(
                ListUiState(
                    it.id, icon, it.name
                )
            )
        }
        if (showLoadMore.not()) {
            val selectedList = mutableStateListOf<ListUiState>()
            addContactViewModel.selectedLists.forEach {
                selectedList.add(
                    ListUiState(
                        it.id, icon, it.name
                    )
                )
            }
            listUiViewModel.setLists(
                selectedLists = selectedList, tempSelectedLists = selectedList.deepCopy()
            )
        }

        // Success and error states both carry the rows and the load-more flag, so an error keeps
        // rows that were already loaded; Loading carries no rows, and any other state becomes an
        // empty DataState.
        val dataState = when (list) {
            is DataState.Success -> {
                val isAvail = list.data?.isLoadMoreAvailable ?: false
                DataState.Success(ListUiDataHolder(list = ArrayList(lists), isLoadMoreAvailable = isAvail))
            }

            is DataState.FullScreenError -> {
                val isAvail = list.data?.isLoadMoreAvailable ?: false
                list.toUIType(ListUiDataHolder(list = ArrayList(lists), isLoadMoreAvailable = isAvail))
            }

            is DataState.Loading -> {
                DataState.Loading()
            }

            else -> DataState()
        }
        // Mailing lists allow several choices, search through the API rather than locally, and
        // list the selected rows first.
        listUiViewModel.setData(isSingleSelection = false, isApiSearchAvailable = true, listState = dataState, addSelectedFirst = true, isLoading = addContactViewModel.isLoading.value, true)
    }

    /**
     * Builds tag rows with no icon and each tag's colour. Unlike addList, it always resets the
     * picker's selection from the selected tags, since tags have no paging.
     */
    fun addTags(addContactViewModel: ImportContactsViewModel, listUiViewModel: ListUIViewModel) {
        val tags = addContactViewModel.tags
        val lists = mutableListOf<ListUiState>()
        tags.data?.forEach {
            lists.add(
                ListUiState(
                    it.tagID, null, it.tagName, color = it.tagColor
                )
            )
        }
        val selectedList = mutableStateListOf<ListUiState>()
        addContactViewModel.selectedTags.forEach {
            selectedList.add(
                ListUiState(
                    it.tagID, null, it.tagName, color = it.tagColor
                )
            )
        }
        listUiViewModel.setLists(
            selectedLists = selectedList, tempSelectedLists = selectedList.deepCopy()
        )
        // Tags come in a single load, so load-more is always off, and search is left local to the
        // picker.
        val dataState = when (tags) {
            is DataState.Success -> {
                DataState.Success(ListUiDataHolder(list = ArrayList(lists), isLoadMoreAvailable = false))
            }

            is DataState.FullScreenError -> {
                (tags as DataState.FullScreenError).toUIType()
            }

            is DataState.Loading -> {
                DataState.Loading()
            }

            else -> DataState()
        }
        listUiViewModel.setData(
            isSingleSelection = false,
            isApiSearchAvailable = false,
            listState = dataState,
            addSelectedFirst = false,
            isLoading = addContactViewModel.isLoading.value,
            true
        )
    }

    /**
     * Builds topic rows with no icon, storing each topic's productName as the headerId. The
     * selection is reset from the selected topics on every call.
     */
    fun addTopics(addContactViewModel: ImportContactsViewModel, listUiViewModel: ListUIViewModel) {
        val topicsList = addContactViewModel.topics
        val uiList = mutableListOf<ListUiState>()
        topicsList.data?.forEach {
            uiList.add(
                ListUiState(
                    it.id, null, it.name, headerId = it.productName
                )
            )
        }
        val selectedList = mutableStateListOf<ListUiState>()
        addContactViewModel.selectedTopics.forEach {
            selectedList.add(
                ListUiState(it.id, null, it.name, headerId = it.productName)
            )
        }
        listUiViewModel.setLists(
            selectedLists = selectedList, tempSelectedLists = selectedList.deepCopy()
        )
        // The state mapping matches addTags: rows on success, converted error, bare Loading, and
        // an empty state otherwise.
        val dataState = when (topicsList) {

            is DataState.Success -> {
                DataState.Success(ListUiDataHolder(list = ArrayList(uiList), isLoadMoreAvailable = false))
            }

            is DataState.FullScreenError -> {
                topicsList.toUIType()
            }

            is DataState.Loading -> {
                DataState.Loading()
            }

            else -> DataState()
        }
        listUiViewModel.setData(
            isSingleSelection = false,
            isApiSearchAvailable = false,
            listState = dataState,
            addSelectedFirst = false,
            isLoading = addContactViewModel.isLoading.value,
            true
        )
    }

    /**
     * Subclasses return true to keep a banner that is already showing after an app-field mapping
     * change; with the default false, that banner is hidden.
     */
    open fun showBanner(): Boolean = false

    /**
     * Receives Refresh events whose modifier kind none of the Refresh branches above handle.
     */
    abstract fun onEventReceived(event: ListState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever ignores the fragment lifecycle, so events are handled even while the view
        // is stopped or gone, as long as the fragment exists.
        listUiViewModel.event.observeForever(eventObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed here because the graph-scoped view model can outlive this
        // fragment and would otherwise keep a reference to it.
        listUiViewModel.event.removeObserver(eventObserver)
    }
}
