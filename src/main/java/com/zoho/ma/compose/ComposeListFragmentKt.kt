/*
 * Renders a Compose selection screen for one list kind picked by ListModifiers, driven by a
 * ListUIViewModel. Taps stage choices in tempSelectedLists. In single-selection mode a tap commits
 * straight to selectedLists, sends Done and pops; in multi-selection mode choices pile up until
 * the toolbar done action commits them. Opening search snapshots the staged choices into
 * tempSelectedSearchLists, and removing search restores that snapshot. Items that carry a headerId
 * are shown under sticky headers, and other lists are shown flat with load more. On disposal,
 * unless the activity is changing configuration, the view model's search and staged state is
 * cleared and NavigateBack is sent.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zoho.ma.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.ma.R
import com.zoho.ma.component.compose.AddCheckBox
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.components.MATagsRowView
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import kotlinx.coroutines.launch

/**
 * Cap on staged items in multi-selection, checked only for MAILING_LIST and TAGS; it also fills
 * the snackbar message.
 */
private const val MAX_MULTI_SELECTION_COUNT = 10

/**
 * Builds a callback rather than running it. When invoked, it restores the full list first, then
 * commits the staged selection and sends Done.
 */
private fun onDoneClicked(modifiers: ListModifiers, model: ListUIViewModel): () -> Unit = {
    model.setOriginalListToList()
    model.selectedLists = model.tempSelectedLists
    model.setEvent(ListState.Done(modifiers))
}


/**
 * Toggles one item. Single mode: with deselection allowed, tapping the current choice (same id)
 * empties the selection, any other tap replaces it; then Done is sent and onDone pops. Multi mode:
 * toggles membership in a copy of the staged list. For example, with 10 tags staged, tapping an
 * 11th calls onMax and returns with nothing changed, while tapping one of the 10 still removes it.
 */
private fun setMultipleSelections(
    model: ListUIViewModel,
    it: ListUiState,
    modifiers: ListModifiers,
    onMax: () -> Unit = {},
    onDone: () -> Unit,
) {

    if (model.isSingleSelection) {
        if (model.isAllowDeSelection) {
            val currentSelection = model.selectedLists
            // Matches by id only, so an item equal in id but differing in other fields still
            // counts as the current choice.
            if (currentSelection.isNotEmpty() && currentSelection[0].id == it.id) {
                model.selectedLists = arrayListOf()
            } else {
                model.selectedLists = arrayListOf(it)
            }
        } else {
            model.selectedLists = arrayListOf(it)
        }
        // Sent even when the tap left the selection empty, so callers must handle an empty Done.
        model.setEvent(ListState.Done(modifiers))
        onDone()
    } else {
        // contains and remove rely on ListUiState equality, unlike the id comparison used in
        // single mode.
        val tempSelectedLists = model.tempSelectedLists.deepCopy()
        if (tempSelectedLists.contains(it)) {
            tempSelectedLists.remove(it)
        } else {
            if (modifiers in arrayOf(ListModifiers.MAILING_LIST, ListModifiers.TAGS)
                && tempSelectedLists.size >= MAX_MULTI_SELECTION_COUNT
            ) {
                onMax()
                return
            }
            tempSelectedLists.add(it)
        }
        // Replaces the contents in place instead of assigning a new list, so the instance captured
        // in ComposeListScreen and read by isSelected keeps seeing the change.
        model.tempSelectedLists.clear()
        model.tempSelectedLists.addAll(tempSelectedLists)
    }
}

/**
 * Used by the back button during search: it brings back the full list and overwrites the staged
 * selection with the snapshot taken when search opened, so changes made while searching are
 * dropped. It then sends Reset.
 */
private fun onSearchRemoved(modifiers: ListModifiers, model: ListUIViewModel): () -> Unit = {
    model.setOriginalListToList()
    model.tempSelectedLists.clear()
    model.tempSelectedLists.addAll(model.tempSelectedSearchLists.deepCopy())
    model.setEvent(ListState.Reset(modifiers))
}

/**
 * Must run before any search-time edits, because onSearchRemoved restores whatever this copies.
 */
private fun onSearchOpened(model: ListUIViewModel): () -> Unit = {
    model.setListToOriginalList()
    model.tempSelectedSearchLists.clear()
    model.tempSelectedSearchLists.addAll(model.tempSelectedLists.deepCopy())
}

/**
 * isNightMode switches the navigation icon to a close icon and puts the toolbar in bottom-sheet
 * mode. onPop leaves the screen and is also called after each single-selection tap.
 */
@Composable
fun ComposeListScreen(viewModel: ListUIViewModel, identifier: ListModifiers, isNightMode: Boolean, onPop: () -> Unit) {

    val tempSelectedLists = viewModel.tempSelectedLists
    // Used as an expression without else, so any new ListModifiers value must get a branch here
    // before the file compiles.
    val title = when (identifier) {
        ListModifiers.MAILING_LIST -> "Lists"
        ListModifiers.TOPIC -> "Topics"
        ListModifiers.TAGS -> "Tags"
        ListModifiers.APP_FIELDS -> "App Fields"
        ListModifiers.LAWFUL_BASIS -> "Lawful Basis"
        ListModifiers.CONTACT_SOURCE -> "Contact Sources"
        ListModifiers.TITLES -> "Select Title"
        ListModifiers.TIME_ZONE -> "Timezone"
    }
    // Mutable states owned by the view model and shared with the toolbar, the back handler and the
    // search callback.
    val isSearching = viewModel.isSearching
    val searchQuery = viewModel.searchQuery
    // rememberSaveable keeps these toolbar search flags across configuration changes. Both go to
    // ToolBarActions and to CommonLogicList.
    val isSearchingListScreenToolbar = rememberSaveable { mutableStateOf(false) }
    val isSearchingAPISearchScreenToolbar = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val maxSelectionString = stringResource(R.string.maximum_selection_limit_of_param0_reached, MAX_MULTI_SELECTION_COUNT)
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the scope and message, so the lambda is rebuilt only when they change. showSnackbar
    // suspends, so it is launched in the composition's scope.
    val onMaxSelectionReached = remember<() -> Unit>(coroutineScope, maxSelectionString) {
        {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(message = maxSelectionString, duration = SnackbarDuration.Short)
            }
        }
    }
    // Remembered state flag, so writes from callbacks survive recomposition
    var isLoadMoreTriggered by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        contentColor = colorResource(id = R.color.sys_surface_primary),
        containerColor = colorResource(id = R.color.sys_surface_primary),
        topBar = {
            MaToolbar(
                modifier = Modifier,
                navigationIcon = if (isNightMode) R.drawable.close_24 else R.drawable.ic_arrow_back_24dp,
                onNavigationClick = {
                    onBackButtonPressed(isSearching, searchQuery, onSearchRemoved(identifier, viewModel), onPop)
                },
                actions = {
                    ToolBarActions(
                        isSearching,
                        searchQuery,
                        isSearchingListScreenToolbar,
                        isSearchingAPISearchScreenToolbar,
                        onDoneClicked = onDoneClicked(identifier, viewModel),
                        onSearchOpened = onSearchOpened(viewModel),
                        onSearchRemoved = {},
                        onPop = {
                            onPop()
                        }
                    )
                },
                titleContent = {
                    SetToolbarTitle(
                        identifier,
                        isSearching,
                        searchQuery,
                        title,
                    ) {
                        // Search submit: API search marks loading and sends a Search event with
                        // the current query; otherwise the list is filtered locally.
                        isLoadMoreTriggered = true
                        if (viewModel.isApiSearchAvailable) {
                            viewModel.isLoading.value = true
                            viewModel.setEvent(ListState.Search(searchQuery.value, identifier))
                        } else {
                            //local search
                            viewModel.updateSearchList(searchQuery.value)
                        }
                    }
                },
                isBottomSheet = isNightMode,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { contentPadding ->
            val listOfTitles = getTitleAndIcon(identifier)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = contentPadding.calculateTopPadding())
            ) {
                // Thin divider under the toolbar.
                ViewDivider(Modifier.height(0.5.dp).fillMaxWidth())
                val listState = viewModel.listState
                val list = listState.data?.list
                // An empty list or items carrying a header id are shown grouped by header
                if (list?.isEmpty() == true || list?.get(0)?.headerId != null) {
                    // groupBy keeps headers in the order they first appear, and items in list
                    // order within each header.
                    val groupedLists = list?.groupBy { listUiState -> listUiState.headerId }
                    // The grouped branch passes no padding, load more off, a no-op load-more
                    // callback and the mailing-list flag off.
                    CommonLogicList(
                        isNightMode,
                        identifier,
                        0.dp,
                        viewModel,
                        contentPadding,
                        searchQuery,
                        listState,
                        viewModel.selectedLists,
                        isSearchingListScreenToolbar,
                        isSearchingAPISearchScreenToolbar,
                        false,
                        listOfTitles,
                        isLoadMoreTriggered,
                        false,
                        { _ -> },
                        {
                            // Refresh marks loading, then asks for the current query again.
                            coroutineScope.launch {
                                viewModel.isLoading.value = true
                                viewModel.setEvent(ListState.Refresh(searchQuery.value, identifier))
                            }
                        },
                    ) { items ->
                        groupedLists?.forEach { (key, value) ->
                            stickyHeader(key = key) {
                                Text(
                                    text = key!!,
                                    modifier = Modifier
                                        .background(colorResource(id = R.color.sys_surface_primary))
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 16.dp, bottom = 8.dp),
                                    color = colorResource(id = R.color.sys_content_primary),
                                    textAlign = TextAlign.Start,
                                )
                            }
                            SelectionLazyColumn(
                                value as ArrayList<ListUiState>,
                                viewModel.isSingleSelection,
                                isSelected = { item ->
                                    viewModel.tempSelectedLists.contains(item)
                                },
                                onClick = { item ->
                                    setMultipleSelections(
                                        model = viewModel,
                                        it = item,
                                        modifiers = identifier,
                                        onMax = onMaxSelectionReached,
                                        onDone = { onPop() }
                                    )
                                }
                            )
                        }
                    }
                } else {
                    // The flat branch enables load more when the data reports more pages, and
                    // passes the mailing-list flag only for MAILING_LIST.
                    CommonLogicList(
                        isNightMode,
                        identifier,
                        16.dp,
                        viewModel,
                        contentPadding,
                        searchQuery,
                        listState,
                        viewModel.selectedLists,
                        isSearchingListScreenToolbar,
                        isSearchingAPISearchScreenToolbar,
                        listState.data?.isLoadMoreAvailable ?: false,
                        listOfTitles,
                        isLoadMoreTriggered,
                        identifier == ListModifiers.MAILING_LIST,
                        { position ->
                            isLoadMoreTriggered = false
                            // The flag is cleared before requesting the next page from position
                            // with the active query.
                            viewModel.setEvent(ListState.LoadMore(position, searchQuery.value, identifier))
                        },
                        {
                            coroutineScope.launch {
                                viewModel.isLoading.value = true
                                viewModel.setEvent(ListState.Refresh(searchQuery.value, identifier))
                            }
                        },
                    ) { items ->
                        SelectionLazyColumn(
                            items,
                            viewModel.isSingleSelection,
                            isSelected = { listItem ->
                                if (viewModel.isSingleSelection) {
                                    // In single mode only the first staged item matters, compared
                                    // by id.
                                    val selectItem = tempSelectedLists.firstOrNull()
                                    selectItem?.id == listItem.id
                                } else {
                                    tempSelectedLists.contains(listItem)
                                }
                            },
                            onClick = { listItem ->
                                setMultipleSelections(
                                    model = viewModel,
                                    it = listItem,
                                    modifiers = identifier,
                                    onMax = onMaxSelectionReached,
                                    onDone = { onPop() }
                                )
                            }
                        )
                    }
                }
            }
            val activityOrNull = LocalContext.current.findActivityOrNull()
            DisposableEffect(Unit) {
                // DisposableEffect(Unit) registers this once while the screen is in composition,
                // so the cleanup runs when the screen leaves it.
                onDispose {
                    if (activityOrNull != null) {
                        // On rotation and other configuration changes the composition is torn down
                        // but the screen comes back, so staged selections and search state are
                        // kept.
                        if (activityOrNull.isChangingConfigurations) {
                            return@onDispose
                        }
                    }
                    // Clears the search, both staged lists and the filtered list before
                    // NavigateBack, so the next opening of the screen starts fresh.
                    viewModel.clearSearchState()
                    viewModel.tempSelectedLists.clear()
                    viewModel.tempSelectedSearchLists.clear()
                    viewModel.setOriginalListToList()
                    viewModel.setEvent(ListState.NavigateBack(identifier))
                }
            }
        }
    )
}

/**
 * Supplies the empty-state message resource, icon and message argument for each list kind.
 * CONTACT_SOURCE, TITLES and TIME_ZONE fall to the else branch.
 */
private fun getTitleAndIcon(modifiers: ListModifiers): NoDataError {
    return when (modifiers) {
        ListModifiers.MAILING_LIST -> {
            NoDataError(R.string.request_record_deleted_param0, R.drawable.lists_24, arrayOf(R.string.List))
        }
        ListModifiers.TOPIC -> {
            NoDataError(
                R.string.request_record_deleted_param0,
                R.drawable.contacts_24,
                arrayOf(R.string.label_topics),
            )
        }
        ListModifiers.TAGS -> {
            NoDataError(
                R.string.no_param0_available,
                R.drawable.tags_24,
                arrayOf(R.string.label_tags),
            )
        }
        ListModifiers.APP_FIELDS -> {
            NoDataError(
                R.string.no_param0_available,
                R.drawable.contacts_24,
                arrayOf(R.string.app_fields_2),
            )
        }
        ListModifiers.LAWFUL_BASIS -> {
            NoDataError(
                R.string.request_record_deleted_param0,
                R.drawable.contacts_24,
                arrayOf(R.string.label_lawful_basis),
            )
        }
        else -> {
            NoDataError(
                R.string.request_record_deleted_param0,
                R.drawable.contacts_24,
                arrayOf(R.string.List),
            )
        }
    }
}

/**
 * While searching, back first clears the query and flag and restores the pre-search selection. It
 * then pops in every case, so one press leaves the screen even mid-search.
 */
private fun onBackButtonPressed(
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String?>,
    onSearchRemoved: () -> Unit,
    onPop: () -> Unit,
) {
    if (isSearching.value) {
        searchQuery.value = null
        isSearching.value = false
        onSearchRemoved()
    }
    onPop()
}

/**
 * Walks the baseContext chain of ContextWrappers and returns the first Activity. generateSequence
 * stops when a context is not a wrapper, giving null if no Activity was found.
 */
private fun Context.findActivityOrNull() = generateSequence(this) { context ->
    if (context is ContextWrapper)
        context.baseContext
    else
        null
}.firstOrNull { context -> context is Activity } as Activity?

@Composable
fun AddImage(selection: Boolean) {
    // Checked or unchecked icon, tinted with the primary colour when selected and the border
    // colour otherwise.
    val drawableId = if (selection) R.drawable.task_check_24 else R.drawable.task_uncheck_24
    val tintColor = if (selection) LocalContext.current.getColor(R.color.sys_primary_default) else LocalContext.current.getColor(R.color.sys_border_1)

    Image(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color(tintColor)),
    )
}

/**
 * An extension on LazyListScope that adds one row per item to an enclosing lazy list; it is not a
 * standalone composable. Rows are keyed by each item's hashCode, so a row keeps its remembered
 * interaction source while its item hashes the same.
 */
private fun LazyListScope.SelectionLazyColumn(
    items: ArrayList<ListUiState>,
    isSingleSelection: Boolean,
    isSelected: (ListUiState) -> Boolean,
    onClick: (ListUiState) -> Unit,
) {
    itemsIndexed(items, key = { _, value -> value.hashCode() }) { index, item ->
        val interactionSource = remember { MutableInteractionSource() }
        // The ripple uses the primary colour, while the row background stays the container colour.
        val rippleIndication = ripple(color = colorResource(id = R.color.sys_primary_default))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.sys_container_primary))
                .clickable(interactionSource = interactionSource, indication = rippleIndication) {
                    onClick(item)
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Items with a colour are drawn by the view-based MATagsRowView. The factory runs once
            // per row, and update re-binds the name, colour and click listener on each
            // recomposition so taps on the view still reach onClick.
            if (item.color != null) {
                AndroidView(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(0.9f),
                    factory = { ctx ->
                        val maTagsRowView = MATagsRowView(ctx)
                        maTagsRowView.setPaddingForTextAndStatus()

                        maTagsRowView
                    },
                    update = { view ->
                        view.setRecipientDetail(item.name, item.color)
                        view.setOnClickListener(true) { onClick(item) }
                    },
                )
            } else {
                // The icon is optional, so rows without one start directly with the text.
                if (item.icon != null) {
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.sys_content_primary)),
                    )
                }

                // weight 0.9 lets the name take the width left over after the trailing selection
                // marker.
                Text(
                    text = item.name,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .padding(start = 8.dp)
                        .sizeIn(minHeight = 24.dp)
                        .weight(0.9f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = colorResource(id = R.color.sys_content_primary),
                    textAlign = TextAlign.Start,
                )
            }

            // Single mode shows AddCheckBox, multi mode the tick image.
            if (isSingleSelection) {
                AddCheckBox(isSelected.invoke(item))
            } else {
                AddImage(isSelected.invoke(item))
            }
        }
        // Dividers go only between rows, never after the last.
        if (index < items.size - 1) {
            ViewDivider(Modifier.fillMaxWidth().height(1.dp))
        }
    }
}

/**
 * Builds a list with selected items first in view. With a non-empty query it keeps only list items
 * that are also selected; otherwise it keeps the whole list. Then it appends selected items not
 * already present. For example, with list [A,B,C] and selected [B,D], query "x" gives [B,D] and no
 * query gives [A,B,C,D]. A null selectedList gives an empty result.
 */
@Composable
private fun <T> addSelectedListAndThenRemaining(
    selectedList: List<T>?,
    listUiState: List<T>,
    isSearching: MutableState<String?>,
): ArrayList<T> {
    val tempList = arrayListOf<T>()
    if (selectedList != null) {
        if (isSearching.value.isNotNullOrEmpty()) {
            listUiState.forEach {
                if (it in selectedList) {
                    tempList.add(it)
                }
            }
        } else {
            tempList.addAll(listUiState)
        }
        selectedList.forEach {
            if (it !in tempList) {
                tempList.add(it)
            }
        }
    }
    return tempList
}

/**
 * Search field hint per list kind. TITLES and TIME_ZONE get the generic hint from else.
 */
private fun getSearchHint(modifiers: ListModifiers): String {
    return when (modifiers) {
        ListModifiers.MAILING_LIST -> {
            "Search Lists"
        }
        ListModifiers.TOPIC -> {
            "Search Topics"
        }
        ListModifiers.TAGS -> {
            "Search Tags"
        }
        ListModifiers.APP_FIELDS -> {
            "Search App Fields"
        }
        ListModifiers.LAWFUL_BASIS -> {
            "Search Lawful Basis"
        }
        ListModifiers.CONTACT_SOURCE -> {
            "Search Contact Source"
        }
        else -> {
            "Search"
        }
    }
}
