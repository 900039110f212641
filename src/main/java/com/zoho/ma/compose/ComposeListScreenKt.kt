/*
 * Renders a selectable list picker inside a Material 3 Scaffold, driven by a ListUIViewModel and a
 * ListModifiers value that picks the hint, the empty-state text and the load-more behaviour.
 * ComposeListScreen builds the toolbar (back/close, search field, search and done icons) and hands
 * the view model's DataState to CommonLogicList. CommonLogicList chooses among loading, error,
 * empty and list content. Rows come from SelectionLazyColumn as one flat list, or grouped under
 * sticky headers when items carry a headerId. Taps in multi-select mode only change
 * tempSelectedLists until done commits them. Opening search takes a deep-copied snapshot of the
 * picks, and closing search restores it.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zoho.ma.compose

import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.ma.R
import com.zoho.ma.base.NewLoadMoreItemView
import com.zoho.ma.component.ListShimmerLayout
import com.zoho.ma.component.compose.AddCheckBox
import com.zoho.ma.component.compose.AddImage
import com.zoho.ma.component.compose.EmptyState
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.SearchEmptyState
import com.zoho.ma.component.compose.ShowProgressIndicator
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.viewpresenter.DataState
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.launch

/**
 * Screen entry point. isVisible picks the close icon and the bottom-sheet toolbar mode, and it
 * also makes CommonLogicList show a shimmer instead of a spinner while loading. Search state and
 * the flags for the done and search icons live here. CommonLogicList writes those flags and
 * ToolBarActions reads them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeListScreen(
    viewModel: ListUIViewModel,
    identifier: ListModifiers,
    title: String,
    isVisible: Boolean,
    bottomSheetState: SheetState,
    modifier: Modifier = Modifier,
    onPop: () -> Unit,
) {
    val tempSelectedLists = viewModel.tempSelectedLists
    // Toggled by the search icon and by the back path. While it is true the toolbar title is
    // replaced by a text field.
    val isSearching = remember { mutableStateOf(false) }
    // Null means no search is active. An empty string means the field is open but cleared, and
    // SetToolbarTitle still sends that as a search.
    val searchQuery = remember { mutableStateOf<String?>(null) }
    val showDone = remember { mutableStateOf(false) }
    // Both flags start false. CommonLogicList sets them from the loaded data: done appears for
    // multi-select once rows exist, and search appears once there are more than 10 rows.
    val showSearch = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Set when a search is triggered and cleared on load more; tells the list to scroll back to the top.
    var isSearched by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Box {
                // In bottom-sheet mode the navigation icon is a close cross, otherwise a back
                // arrow. Both icons run the same back path.
                MaToolbar(
                    Modifier.background(colorResource(R.color.sys_container_primary)),
                    if (isVisible) R.drawable.close_24 else R.drawable.ic_arrow_back_24dp,
                    {
                        // Pressing back while searching first restores the pre-search picks
                        // through onSearchRemoved. It still pops afterwards, so one press both
                        // leaves search and closes the screen.
                        onBackButtonPressed(
                            isSearching,
                            searchQuery,
                            onSearchRemoved(identifier, viewModel),
                            { onPop() })
                    },
                    {
                        ToolBarActions(
                            isSearching,
                            searchQuery,
                            showDone,
                            showSearch,
                            bottomSheetState,
                            onDoneClicked(identifier, viewModel),
                            {},
                            onSearchOpened(viewModel),
                            { onPop() }
                        )
                    },
                    {
                        // Runs on every search edit. It sets isSearched so the list scrolls back
                        // to the top when the new results arrive.
                        SetToolbarTitle(
                            identifier,
                            isSearching,
                            searchQuery,
                            title
                        ) {
                            isSearched = true
                            // With API search, isLoading is raised first so CommonLogicList shows
                            // the loading view until the Search event's result lands. Otherwise
                            // the view model filters the data it already holds.
                            if (viewModel.isApiSearchAvailable) {
                                viewModel.isLoading.value = true
                                viewModel.setEvent(ListState.Search(searchQuery.value, identifier))
                            } else {
                                viewModel.updateSearchList(searchQuery.value)
                            }
                        }
                    },
                    isBottomSheet = isVisible,
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = colorResource(R.color.sys_surface_primary),
        contentColor = colorResource(R.color.sys_surface_primary),
    ) { contentPadding ->
        val titleAndIcon = getTitleAndIcon(identifier)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentPadding.calculateTopPadding())
        ) {
            ViewDivider(Modifier.height(0.5.dp).fillMaxWidth())
            val listState = viewModel.listState
            // Branch choice: a null list (nothing loaded yet) or a list whose first item has no
            // headerId takes the flat branch. An empty list fails the first test and goes to the
            // grouped branch, where groupedLists is empty and CommonLogicList shows the empty
            // state instead.
            val list = listState.data?.list

            // Lists whose items carry a header id are shown grouped under sticky headers.
            if ((list == null || list.isNotEmpty()) && list?.get(0)?.headerId == null) {
                // The flat branch uses 16dp top padding. Load more is enabled only for
                // MAILING_LIST, and only while the data reports isLoadMoreAvailable.
                CommonLogicList(
                    isVisible,
                    identifier,
                    16.dp,
                    viewModel,
                    contentPadding,
                    searchQuery,
                    listState,
                    viewModel.selectedLists,
                    showDone,
                    showSearch,
                    listState.data?.isLoadMoreAvailable ?: false,
                    titleAndIcon,
                    isSearched,
                    identifier == ListModifiers.MAILING_LIST,
                    onLoadMore = { page ->
                        isSearched = false
                        viewModel.setEvent(ListState.LoadMore(page, searchQuery.value, identifier))
                    },
                    onRefresh = {
                        scope.launch {
                            // Retry and refresh resend the current query (possibly null) as a
                            // Search event.
                            viewModel.setEvent(ListState.Search(searchQuery.value, identifier))
                        }
                    },
                    onContent = { items ->
                        SelectionLazyColumn(
                            items, viewModel.isSingleSelection,
                            isSelected = { item ->
                                if (viewModel.isSingleSelection) {
                                    // In single selection only the first pending pick counts, and
                                    // it is matched by id rather than by equality. A row whose
                                    // other fields differ from the stored pick therefore still
                                    // shows as selected.
                                    tempSelectedLists.firstOrNull()?.id == item.id
                                } else tempSelectedLists.contains(item)
                            })
                        { item ->
                            setMultipleSelections(viewModel, item, identifier, onDone = {
                                onPop()
                            })
                        }
                    })
            } else {
                // groupBy keeps the order in which each headerId first appears, so the headers
                // follow the order of the data. Every group's items are collected under that
                // header even if they are not adjacent.
                val groupedLists = list?.groupBy { it.headerId }
                // Grouped mode has no load-more footer and no top padding, so the first sticky
                // header sits flush under the divider.
                CommonLogicList(
                    isVisible,
                    identifier,
                    0.dp,
                    viewModel,
                    contentPadding,
                    searchQuery,
                    listState,
                    viewModel.selectedLists,
                    showDone,
                    showSearch,
                    false,
                    titleAndIcon,
                    isSearched,
                    false,
                    onLoadMore = {},
                    onRefresh = {
                        scope.launch {
                            viewModel.setEvent(ListState.Search(searchQuery.value, identifier))
                        }
                    },
                    onContent = { _ ->
                        if (groupedLists != null) {
                            for ((key, value) in groupedLists) {
                                stickyHeader(key = key) {
                                    Text(
                                        key!!,
                                        modifier = Modifier
                                            .background(colorResource(R.color.sys_surface_primary))
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp)
                                            .padding(top = 16.dp, bottom = 8.dp),
                                        color = colorResource(R.color.sys_content_primary),
                                        textAlign = TextAlign.Start,
                                    )
                                }
                                // Each group becomes its own run of rows under its header. Here
                                // selection is always matched by equality, even in
                                // single-selection mode.
                                SelectionLazyColumn(
                                    value as ArrayList<ListUiState>, viewModel.isSingleSelection,
                                    isSelected = { item -> viewModel.tempSelectedLists.contains(item) })
                                { item ->
                                    setMultipleSelections(viewModel, item, identifier, onDone = {
                                        onPop()
                                    })
                                }
                            }
                        }
                    })
            }
        }

        // When the screen leaves composition while a search is still in flight, the pending search
        // and its stored query are cleared. Otherwise a reopened screen would start from them.
        DisposableEffect(Unit) {
            return@DisposableEffect onDispose {
                if (viewModel.isSearchLoading) {
                    viewModel.resetSearchLoading()
                    viewModel.removeSearchQuery(identifier)
                }
            }
        }
    }
}

/**
 * Adds one row per item to the enclosing LazyColumn rather than creating a nested column. That is
 * why the grouped branch can call it once per header.
 */
private fun LazyListScope.SelectionLazyColumn(
    items: java.util.ArrayList<ListUiState>,
    isSingleSelection: Boolean,
    isSelected: (ListUiState) -> Boolean,
    onClick: (ListUiState) -> Unit,
) {
    // Each row is keyed by item.hashCode(), so items added to one LazyColumn, across all groups,
    // need distinct hash codes. Keys also keep each row's remembered interaction source tied to
    // its item when the list changes.
    itemsIndexed(items, key = { _, value -> value.hashCode() }) { index, item ->
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(color = colorResource(R.color.sys_primary_default))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.sys_container_primary))
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = { onClick(item) },
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (item.color != null) {
                // Items with a color are drawn through a plain TextView. It forwards its own
                // clicks to onClick, so a tap on the text selects the row the same way as a tap on
                // the rest of it.
                AndroidView(
                    factory = { context -> TextView(context) },
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(0.9f),
                    update = { textView ->
                        textView.text = item.name
                        textView.setOnClickListener { onClick(item) }
                    }
                )
            } else {
                val icon = item.icon
                if (icon != null) {
                    Image(
                        painterResource(icon),
                        null,
                        Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.sys_content_primary)),
                    )
                }
                Text(
                    item.name,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .padding(start = 8.dp)
                        .sizeIn(minHeight = 24.dp)
                        .weight(0.9f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = colorResource(R.color.sys_content_primary),
                    textAlign = TextAlign.Start,
                )
            }

            // Single-selection rows use the checkbox marker and multi-selection rows use the image
            // marker. Both are driven by the same isSelected check.
            if (isSingleSelection) {
                AddCheckBox(isSelected(item))
            } else {
                AddImage(isSelected(item))
            }
        }

        // Dividers go only between rows. For 3 items, dividers follow index 0 and 1, but not the
        // last row.
        if (index < items.size - 1) {
            ViewDivider(Modifier.fillMaxWidth().height(1.dp))
        }
    }
}


/**
 * Picks what to show from the view model's loading flag and the DataState. Loading shows a shimmer
 * or spinner. A full-screen error that isn't a load-more error shows a retry empty state. No rows
 * shows an empty or search-empty state, and otherwise the rows appear. It also writes showDone and
 * showSearch, which drive the toolbar icons.
 */
@Composable
fun CommonLogicList(
    showShimmer: Boolean,
    identifier: ListModifiers,
    contentPaddingTop: Dp,
    viewModel: ListUIViewModel,
    contentPadding: PaddingValues,
    searchQuery: MutableState<String?>,
    uiState: DataState<ListUiDataHolder>,
    selected: List<ListUiState>,
    showDone: MutableState<Boolean>,
    showSearch: MutableState<Boolean>,
    hasMore: Boolean,
    data: NoDataError,
    scrollToTop: Boolean,
    isMailingList: Boolean,
    onLoadMore: (Int) -> Unit,
    onRefresh: () -> Unit,
    onContent: LazyListScope.(java.util.ArrayList<ListUiState>) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Either the view model's isLoading flag or a Loading state shows the loading view. A Loading
    // event is posted each time this branch composes.
    if (viewModel.isLoading.value || uiState is DataState.Loading) {
        viewModel.postEvent(ListState.Loading(identifier))
        if (showShimmer) {
            AndroidView(
                factory = { ctx -> ListShimmerLayout(ctx) },
                modifier = Modifier.navigationBarsPadding().then(Modifier.fillMaxSize()),
                update = {}
            )
        } else {
            ShowProgressIndicator()
        }
    } else if (uiState is DataState.FullScreenError && !uiState.isLoadMoreError) {
        // Hiding done and search on a full-screen error leaves only back and retry. A load-more
        // error falls through to the list, where the footer shows it.
        showDone.value = false
        showSearch.value = false

        val data = uiState.toEmptyStateData()
        EmptyState(data, onRefresh = { onRefresh() })
    } else {
        // With addSelectedFirst, already-committed picks are placed above the loaded rows. Single
        // selection turns this off after a tap in setMultipleSelections.
        val dataList: java.util.ArrayList<ListUiState> = if (viewModel.addSelectedFirst)
            addSelectedListAndThenRemaining(
                uiState.data?.list, selected, searchQuery
            )
        else {
            uiState.data?.list ?: java.util.ArrayList()
        }

        if (dataList.isEmpty()) {
            showDone.value = false
            showSearch.value = false

            // A null query means the empty data set is not due to a search, so the per-identifier
            // NoDataError title and icon are shown. Any non-null query, including an empty string,
            // gives the search empty state instead.
            if (searchQuery.value == null) {
                EmptyState(
                    com.zoho.ma.viewpresenter.EmptyStateData(
                        errorTitle = data.title, errorDescription = null,
                        icon = data.icon,
                        titleArgs = data.titleArgs.filterNotNull().toTypedArray()),
                    onRefresh = { onRefresh() })
            } else {

                SearchEmptyState(LocalContext.current, searchQuery.value!!, onRefresh = { onRefresh() })
            }
        } else {
            val listState = rememberLazyListState()

            val isListVisible = remember { mutableStateOf(false) }

            // Loaded rows only; selected items added on top by addSelectedListAndThenRemaining are
            // not part of the paging offset.
            val loadedCount = uiState.data?.list?.size ?: 0
            // Remembered per query value. A new search resets it to -1, so the footer can request
            // the same start position again for the new query.
            val lastLoadMoreRequest = remember(searchQuery.value) { mutableStateOf(-1) }

            // Multi-select needs an explicit done tap. Single select commits on the row tap, so
            // done stays hidden there.
            showDone.value = !viewModel.isSingleSelection

            val dataListSize = dataList.size
            // Search is only offered once more than 10 rows are shown (for example 11). It is
            // never switched off in this branch, so it stays visible if later data shrinks to 10
            // or fewer.
            val valid = dataListSize > 10
            if (valid) {
                showSearch.value = true
            }
            // While isSearched is true, every composition scrolls to the first row.
            // ComposeListScreen clears the flag on load more, so appended pages don't jump back to
            // the top.
            if (scrollToTop) {
                SideEffect {
                    scope.launch {
                        listState.scrollToItem(0)
                    }
                }
            }
            // isListVisible starts false and is set by the SideEffect below after the first
            // composition, so the rows fade in. It is remembered inside this branch, so returning
            // here after a loading or empty view fades the list in again.
            AnimatedVisibility(
                visible = isListVisible.value,
                enter = fadeIn(tween(ComposeConstants.LARGE_ANIM_DURATION)),
                exit = fadeOut(tween(ComposeConstants.LARGE_ANIM_DURATION)),
            ) {
                // Bottom padding is the Scaffold's bottom inset plus 12dp, so the last row or
                // footer clears the navigation bar.
                LazyColumn(
                    Modifier.navigationBarsPadding().then(
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.sys_surface_primary))
                    ),
                    listState,
                    PaddingValues(
                        top = contentPaddingTop,
                        bottom = contentPadding.calculateBottomPadding() + 12.dp
                    ),
                ) {
                    onContent(dataList)
                    if (isMailingList) {
                        item {
                            // The load-more footer is a classic view appended after the rows. Its
                            // update block runs again whenever uiState, hasMore or loadedCount
                            // change.
                            AndroidView(
                                factory = { ctx ->
                                    val view = NewLoadMoreItemView(ctx)
                                    view.setLoadMoreListener(object : NewLoadMoreItemView.LoadMoreListener {
                                        // A tap on the footer asks for the row after the last
                                        // loaded one. For example, with 20 loaded rows the request
                                        // starts at 21.
                                        override fun onLoadMore() = onLoadMore.invoke(loadedCount + 1)
                                    })
                                    view
                                },
                                modifier = Modifier.fillMaxSize(),
                                update = { view ->
                                    if (uiState is DataState.FullScreenError) {
                                        // A load-more error keeps the rows visible and shows the
                                        // error inside the footer.
                                        view.setError(uiState.toEmptyStateData())
                                    } else if (hasMore) {
                                        view.showProgressLoading()
                                        // Runs once per loaded count while hasMore is true, so
                                        // the next load starts as soon as the footer is
                                        // composed, without waiting for a tap.
                                        val next = loadedCount + 1
                                        if (lastLoadMoreRequest.value != next) {
                                            lastLoadMoreRequest.value = next
                                            onLoadMore(next)
                                        }
                                    } else {
                                        view.showRecordsLoaded()
                                    }
                                }
                            )
                        }
                    }
                }
            }
            SideEffect {
                isListVisible.value = true
            }
        }
    }
}


/**
 * Shows the plain title, or, while searching, a single-line text field that is focused on open.
 * onValueChange runs inside a coroutine for every non-empty edit and also when the query has been
 * cleared to an empty string.
 */
@Composable
fun SetToolbarTitle(
    identifier: ListModifiers,
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String?>,
    toolBarTitle: String,
    onValueChange: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current

    // The font styles are resolved once per composition lifetime. They don't change with the
    // search state.
    val bodyTextStyle = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular)
    }
    val colorTextStyle = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium)
    }

    if (isSearching.value) {
        // Clearing the field leaves the query as an empty string, which the field's callback below
        // skips. This side effect then sends the empty search after the composition, and does so
        // again on each recomposition while the query stays empty.
        if (searchQuery.value != null && searchQuery.value!!.isEmpty()) {
            SideEffect {
                scope.launch {
                    onValueChange()
                }
            }
        }
        // The field shows an empty string for a null query. Its callback stores the raw text and
        // triggers a search only when the text is non-empty; the empty case is handled by the side
        // effect above.
        TextField(
            value = searchQuery.value ?: "",
            onValueChange = { newValue ->
                searchQuery.value = newValue
                if ((searchQuery.value?.length ?: 1) > 0) {
                    scope.launch {
                        onValueChange()
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = bodyTextStyle,
            placeholder = {
                Text(
                    getSearchHint(identifier),
                    color = colorResource(R.color.sys_content_secondary),
                    style = bodyTextStyle
                )
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.sys_content_primary),
                focusedContainerColor = colorResource(R.color.sys_container_primary),
                unfocusedContainerColor = colorResource(R.color.sys_container_primary),
                cursorColor = colorResource(R.color.sys_primary_default),
                focusedIndicatorColor = colorResource(R.color.sys_container_primary),
                unfocusedIndicatorColor = colorResource(R.color.sys_container_primary),
            ),
        )
        // The key is the remembered requester, so focus is requested once each time the field
        // enters composition, that is, each time search opens.
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
        }
    } else {
        Text(
            toolBarTitle,
            color = colorResource(R.color.sys_content_primary),
            style = colorTextStyle
        )
    }
}


/**
 * Toolbar actions. Tapping search snapshots the pending picks, opens the field and expands the
 * bottom sheet, if one is given. Tapping done commits the picks and then runs the same back path
 * as the navigation icon. The search icon only appears while not searching.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolBarActions(
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String?>,
    showDone: MutableState<Boolean>,
    showSearch: MutableState<Boolean>,
    bottomSheetState: SheetState? = null,
    onDoneClicked: () -> Unit,
    onSearchRemoved: () -> Unit,
    onSearchOpened: () -> Unit,
    onPop: () -> Unit,
) {
    val doneInteractionSource = remember { MutableInteractionSource() }
    // Both ripples are unbounded, so the feedback spreads past the 24dp icon bounds.
    val doneIndication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default))
    val searchIndication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default))
    val searchInteractionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()

    // The search icon needs both conditions. While searching it is hidden, and the only way out of
    // search is the back or done path.
    if (!isSearching.value && showSearch.value) {
        Image(
            painterResource(R.drawable.search_24),
            null,
            Modifier
                .padding(end = 16.dp)
                .clickable(
                    interactionSource = searchInteractionSource,
                    indication = searchIndication,
                    onClick = {
                        scope.launch {
                            onSearchOpened()
                            isSearching.value = true
                            // expand is a suspend call on the sheet state, which is why this click
                            // handler runs in a coroutine. It does nothing when no sheet state is
                            // passed.
                            bottomSheetState?.expand()
                        }
                    },
                ),
            colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
        )
    }

    if (showDone.value) {
        // onDoneClicked commits the pending picks before the screen pops (popping disposes the
        // screen, which clears them). ComposeListScreen passes an empty search-removed callback
        // here, so selections made while searching are not rolled back.
        Image(
            painterResource(R.drawable.tick_24),
            null,
            Modifier
                .padding(end = 16.dp)
                .clickable(
                    interactionSource = doneInteractionSource,
                    indication = doneIndication,
                    onClick = {
                        onDoneClicked()
                        onBackButtonPressed(isSearching, searchQuery, { onSearchRemoved() }, { onPop() })
                    },
                ),
            colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
        )
    }
}


/**
 * Placeholder text for the search field. Identifiers not listed here fall back to "Search".
 */
private fun getSearchHint(modifiers: ListModifiers): String {
    return when (modifiers) {
        ListModifiers.MAILING_LIST -> "Search Lists"
        ListModifiers.TOPIC -> "Search Topics"
        ListModifiers.TAGS -> "Search Tags"
        ListModifiers.APP_FIELDS -> "Search App Fields"
        ListModifiers.LAWFUL_BASIS -> "Search Lawful Basis"
        ListModifiers.CONTACT_SOURCE -> "Search Contact Sources"
        else -> "Search"
    }
}

/**
 * Empty-state content per identifier: a title string resource, an icon, and the string resources
 * used as title arguments. Unlisted identifiers reuse the MAILING_LIST text with the contacts
 * icon.
 */
private fun getTitleAndIcon(modifiers: ListModifiers) = when (modifiers) {
    ListModifiers.MAILING_LIST -> NoDataError(
        R.string.request_record_deleted_param0,
        R.drawable.lists_24,
        arrayOf(R.string.List)
    )
    ListModifiers.TOPIC -> NoDataError(
        R.string.request_record_deleted_param0,
        R.drawable.contacts_24,
        arrayOf(R.string.label_topics)
    )

    ListModifiers.TAGS -> NoDataError(
        R.string.no_param0_available, R.drawable.tags_24, arrayOf(R.string.label_tags)
    )

    ListModifiers.APP_FIELDS -> NoDataError(
        R.string.no_param0_available,
        R.drawable.contacts_24,
        arrayOf(R.string.app_fields_2)
    )
    ListModifiers.LAWFUL_BASIS -> NoDataError(
        R.string.request_record_deleted_param0,
        R.drawable.contacts_24,
        arrayOf(R.string.label_lawful_basis)
    )

    else -> NoDataError(
        R.string.request_record_deleted_param0, R.drawable.contacts_24, arrayOf(R.string.List)
    )

}

/**
 * Shared back path. If search is open, it clears the query, closes the field and runs onClear, in
 * that order. It then always calls onBack, so searching never keeps the screen open.
 */
private fun onBackButtonPressed(
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String?>,
    onClear: () -> Unit,
    onBack: () -> Unit,
) {
    if (isSearching.value) {
        searchQuery.value = null
        isSearching.value = false
        onClear()
    }
    onBack()
}

/**
 * Returns the done action. The view model's list is first reset to its original contents, the
 * pending picks become the committed selection, and a Done event then reports it for this
 * identifier.
 */
private fun onDoneClicked(modifiers: ListModifiers, model: ListUIViewModel): () -> Unit = {
    model.setOriginalListToList()
    model.selectedLists = model.tempSelectedLists
    model.setEvent(ListState.Done(modifiers))
}

/**
 * Paired with onSearchRemoved. A deep copy of the pending picks is kept, so choices made while
 * searching can be rolled back to this snapshot.
 */
private fun onSearchOpened(model: ListUIViewModel): () -> Unit = {
    model.setListToOriginalList()
    model.tempSelectedSearchLists.clear()
    model.tempSelectedSearchLists.addAll(model.tempSelectedLists.deepCopy())
}

/**
 * Restores the pre-search picks from the snapshot taken in onSearchOpened, then posts a Reset
 * event for this identifier.
 */
private fun onSearchRemoved(modifiers: ListModifiers, model: ListUIViewModel): () -> Unit = {
    model.setOriginalListToList()
    model.tempSelectedLists.clear()
    model.tempSelectedLists.addAll(model.tempSelectedSearchLists.deepCopy())
    model.setEvent(ListState.Reset(modifiers))
}


/**
 * Handles a row tap. Single selection commits immediately and pops. Multi selection only toggles
 * the item in tempSelectedLists, and those picks are not committed until done.
 */
private fun setMultipleSelections(
    model: ListUIViewModel, list: ListUiState, modifiers: ListModifiers, onDone: () -> Unit,
) {
    if (model.isSingleSelection) {
        model.addSelectedFirst = false
        if (model.isAllowDeSelection) {

            // With deselection allowed, tapping the already selected item (same id) clears the
            // selection. Any other tap replaces it with just that item.
            if (model.selectedLists.isNotEmpty() && model.selectedLists[0].id == list.id) {
                model.selectedLists = ArrayList()
            } else {
                model.selectedLists = java.util.ArrayList<ListUiState>().apply { this.add(list) }
            }
        } else
            model.selectedLists = java.util.ArrayList<ListUiState>().apply { this.add(list) }

        // Done is posted before onDone pops the screen, so the selection is reported first.
        model.setEvent(ListState.Done(modifiers))
        onDone()

    } else {
        // The toggle uses equality on a deep copy. For example, pending [A, B] plus a tap on B
        // gives [A], and a tap on C gives [A, B, C].
        val tempSelectedLists = model.tempSelectedLists.deepCopy()
        if (tempSelectedLists.contains(list)) {
            tempSelectedLists.remove(list)
        } else {
            tempSelectedLists.add(list)
        }

        // The result is copied back into the same list object instead of assigning a new one. The
        // row isSelected checks read that list.
        model.tempSelectedLists.clear()
        model.tempSelectedLists.addAll(tempSelectedLists)

    }
}


/**
 * Builds the display order: selected items first, then the remaining loaded items, with no
 * duplicates. A null list gives an empty result even when items are selected.
 */
@Composable
private fun <T> addSelectedListAndThenRemaining(
    list: List<T>?, selected: List<T>, searchQuery: MutableState<String?>,
): java.util.ArrayList<T> {

    val finalList = ArrayList<T>()

    if (list != null) {

        // During a search, only selected items that appear in the current results are placed on
        // top. For example, list [A, B, C] and selected [C, D] give [C, D, A, B] with no query and
        // [C, A, B] with a query.
        if (searchQuery.value.isNotNullOrEmpty()) {
            selected.forEach { select ->
                if (list.contains(select)) finalList.add(select)
            }
        } else {
            finalList.addAll(selected)
        }
        // Each contains check scans the whole result so far, which removes duplicates but costs
        // time proportional to the square of the row count.
        list.forEach {
            if (!finalList.contains(it)) finalList.add(it)
        }

    }

    return finalList
}
