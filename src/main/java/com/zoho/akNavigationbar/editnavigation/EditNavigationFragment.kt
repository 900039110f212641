/*
 * Lets the user pick which navigation items appear in the app's bottom bar (or navigation rail on
 * tablets), reorder them, search them, and see a live preview. The creation args are copied once
 * into a fragment-scoped ViewModel, so edits survive view recreation. The list adapter is handed
 * the ViewModel's own selected and all-items lists, and the checkbox callback changes those lists
 * in place. The children of the preview FlexboxLayout mirror selectedItemList index for index, and
 * the disabled "more" item is always the last child. Saving and leaving are reported to the host
 * activity; leaving with changed selections first asks the user to confirm discarding them.
 */
package com.zoho.akNavigationbar.editnavigation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.R
import com.zoho.akNavigationbar.databinding.FragmentEditNavigationBinding
import com.zoho.akNavigationbar.editnavigation.listeners.AKEditNavigationInteractionListener
import com.zoho.akNavigationbar.editnavigation.listeners.EditNavigationListListener
import com.zoho.akNavigationbar.editnavigation.listeners.OnBackPressedListener
import com.zoho.akNavigationbar.editnavigation.util.EditNavigationUtil
import com.zoho.akNavigationbar.editnavigation.util.ViewUtils
import com.zoho.akNavigationbar.util.AKNavigationUtil
import com.zoho.akNavigationbar.viewargs.BaseViewArgsFragment
import java.util.ArrayList

/**
 * Implements OnBackPressedListener so the host can route system back through the same
 * unsaved-changes check as the toolbar back icon.
 */
class EditNavigationFragment :
    BaseViewArgsFragment<EditNavigationViewArgs>(), OnBackPressedListener {
    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared in onDestroyView so the
     * fragment does not hold a destroyed view hierarchy.
     */
    private var _binding: FragmentEditNavigationBinding? = null

    /**
     * Throws NullPointerException if used outside the view lifecycle, for example from a callback
     * that outlives the view.
     */
    private val binding get() = _binding!!

    /**
     * Obtained from ViewModelProvider(this), so it outlives view recreation and is the source of
     * truth for selections and UI flags.
     */
    private lateinit var viewModel: EditNavigationViewModel

    /**
     * Set in onAttach from the hosting activity; it receives save, back-invoked and back-confirmed
     * events.
     */
    private lateinit var editNavigationInteractionListener: AKEditNavigationInteractionListener

    /**
     * Holds one preview view per selected item, at the same index as in selectedItemList, followed
     * by the "more" item. Callers insert and remove children by index, so this order must hold.
     */
    private lateinit var previewBottomBarLayout: FlexboxLayout

    private lateinit var searchTextView: EditText

    private lateinit var editNavigationListTitleText: TextView

    private lateinit var editNavigationViewArgs: EditNavigationViewArgs

    private lateinit var editNavigationRecyclerview: RecyclerView

    private lateinit var editNavigationListAdapter: EditNavigationListAdapter

    /**
     * Kept so onDestroyView can dismiss a showing dialog and showAlertDialog can avoid stacking a
     * second one.
     */
    private var alertDialog: AlertDialog? = null

    private lateinit var noResultView: View

    /**
     * Null until setupEditNavigationListView attaches it. A drag requested before then is silently
     * ignored through the safe call below.
     */
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Passed to the adapter so a row (for example its drag handle) can start an ItemTouchHelper
     * drag without knowing about touchHelper.
     */
    private val dragListener =
        object : RecyclerViewItemMoveCallback.DragListener {
            override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
                touchHelper?.startDrag(viewHolder)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check uses the activity, not a parent fragment, so a host fragment implementing the
        // interface is not enough.
        val contextParent = activity
        if (contextParent is AKEditNavigationInteractionListener) {
            editNavigationInteractionListener = activity as AKEditNavigationInteractionListener
        } else {
            // Failing early here avoids a later UninitializedPropertyAccessException when the
            // toolbar or back handling first uses the listener.
            throw IllegalArgumentException(
                "The activity must implement the AKEditNavigationInteractionListener interface to use this fragment.",
            )
        }
    }

    companion object {
        /**
         * Builds the fragment with its args. The min and max selectable counts are derived here
         * rather than passed in, so callers only state whether the device is a tablet.
         */
        fun getNewInstance(
            selectedItemsList: ArrayList<AKNavigationBarItem>,
            allItemList: ArrayList<AKNavigationBarItem>,
            toolBarName: String,
            moreItem: AKNavigationBarItem,
            isTabletDevice: Boolean,
        ): EditNavigationFragment {
            val fragment = EditNavigationFragment()
            val argsData =
                EditNavigationViewArgs(
                    selectedItemsList,
                    allItemList,
                    toolBarName,
                    moreItem,
                    getMaxEditableItemsCount(isTabletDevice),
                    getMinEditableItemsCount(),
                    isTabletDevice,
                )
            // Hands the args to the base class. initViewModel later reads editNavigationViewArgs,
            // which only onInitViewArgs assigns.
            fragment.onCreateNewInstance(argsData)
            return fragment
        }

        /**
         * At least one item must always stay selected. onCheckBoxClicked refuses an uncheck when
         * the selection is already at this size.
         */
        private fun getMinEditableItemsCount(): Int {
            return 1
        }

        /**
         * Tablets use the navigation rail limit and phones the bottom navigation limit.
         */
        private fun getMaxNavigationBarCount(isTabletDevice: Boolean): Int =
            if (isTabletDevice) {
                AKNavigationUtil.MAX_NAVIGATION_RAIL_COUNT
            } else {
                AKNavigationUtil.MAX_BOTTOM_NAVIGATION_COUNT
            }

        /**
         * The editable maximum is two below the bar limit. For example, a bar limit of 5 allows at
         * most 3 user-chosen items.
         */
        private fun getMaxEditableItemsCount(isTabletDevice: Boolean): Int =
            getMaxNavigationBarCount(isTabletDevice) - 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = FragmentEditNavigationBinding.inflate(inflater, container, false)
        val view = binding.root

        setStatusBarInsetToAppBarLayout()
        ViewUtils.setStatusBarColor(activity, R.color.aknl_en_status_bar_color)
        // Fragment-scoped ViewModel. After a configuration change the same instance comes back
        // with isInitialised already true.
        viewModel = ViewModelProvider(this)[EditNavigationViewModel::class.java]
        // Args are copied only on first creation, so a recreated view keeps the user's in-progress
        // edits instead of resetting to the original selection.
        if (!viewModel.isInitialised) {
            initViewModel()
        }

        // Must run after _binding is set, because it reads binding.enListWrapper.
        makeListBackgroundCornerWise()

        editNavigationListTitleText = binding.enListWrapper.enListHeader
        searchTextView = binding.enListWrapper.enListSearchbar.editTextSearchbar
        noResultView = binding.enListWrapper.enNoResultView.noResultsLayout
        previewBottomBarLayout = binding.enPreviewLayout.enPreviewItemsLayout

        // Tablets use a navigation rail, so the bottom-bar preview is hidden there.
        if (viewModel.isTabletDevice) {
            binding.enPreviewLayout.enPreviewWrapper.visibility = View.GONE
        } else {
            binding.enPreviewLayout.enPreviewWrapper.visibility = View.VISIBLE
        }

        // Restores the header colour saved in the ViewModel, so a limit error shown before
        // recreation is still shown after it.
        if (viewModel.isShowingErrorTitleText) {
            showErrorColorListTitleText()
        } else {
            removeErrorColorListTitleText()
        }

        // The dialog is dismissed in onDestroyView but the flag stays true, so an unanswered
        // discard prompt is shown again on the recreated view.
        if (viewModel.isAlertDialogVisible) {
            showAlertDialog()
        }

        // The preview is built before the list is set up. Both read selectedItemList, and the
        // checkbox callback assumes preview children already match it.
        setPreviewBottomBarLayout()
        setupToolbar()
        setupEditNavigationListView()

        // Toggled by filterList: visible only while a non-blank query matches no items.
        viewModel.searchNoResultViewVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                noResultView.visibility = View.VISIBLE
            } else {
                noResultView.visibility = View.GONE
            }
        }

        return view
    }

    /**
     * Dismisses the dialog before the view goes away, so its window is not leaked. The binding is
     * then cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alertDialog?.dismiss()
        alertDialog = null
        _binding = null
    }

    /**
     * Precondition: onInitViewArgs must have received non-null args. Otherwise reading the
     * lateinit editNavigationViewArgs throws.
     */
    private fun initViewModel() {
        viewModel.selectedItemList = editNavigationViewArgs.selectedItemsList
        viewModel.unchangedSelectedItemList = viewModel.selectedItemList
        viewModel.moreItem = editNavigationViewArgs.moreItem
        viewModel.allItemList = editNavigationViewArgs.allItemList
        viewModel.toolbarHeaderName = editNavigationViewArgs.toolBarName
        viewModel.maximumEditableItemsCount = editNavigationViewArgs.maximumSelectableItems
        viewModel.minimumEditableItemsCount = editNavigationViewArgs.minimumSelectableItems
        viewModel.isTabletDevice = editNavigationViewArgs.isTabletDevice
        // Set last, so the guard in onCreateView skips copying on later view creations.
        viewModel.isInitialised = true
    }

    private fun setupEditNavigationListView() {
        // The header shows the allowed range, for example "1" to "3". The same text turns
        // error-coloured when a limit is hit.
        editNavigationListTitleText.text =
            String.format(
                resources.getString(R.string.aknb_en_info_message_selectWithinRange),
                viewModel.minimumEditableItemsCount,
                viewModel.maximumEditableItemsCount,
            )

        // Registers the search watcher. filterList reads editNavigationListAdapter, so the watcher
        // must not fire before that adapter is assigned just below.
        setSearchBar()

        editNavigationRecyclerview = binding.enListWrapper.enListRv

        // The adapter gets the ViewModel's own lists. Changes made in onCheckBoxClicked are
        // visible to it without passing new lists, until filterList swaps in a filtered copy.
        editNavigationListAdapter =
            EditNavigationListAdapter(
                requireContext(),
                viewModel.allItemList,
                viewModel.selectedItemList,
                viewModel.minimumEditableItemsCount,
                viewModel.maximumEditableItemsCount,
                getEditNavigationListListener(),
                dragListener,
            )

        val topPadding =
            resources
                .getDimension(R.dimen.aknl_en_list_padding_top)
                .toInt()

        val bottomPadding =
            resources
                .getDimension(R.dimen.aknl_en_list_padding_bottom)
                .toInt()
        // Fixed size lets RecyclerView skip re-measuring itself when items are inserted or removed
        // during the move animations.
        editNavigationRecyclerview.setHasFixedSize(true)
        editNavigationRecyclerview.layoutManager = LinearLayoutManager(editNavigationRecyclerview.context)
        editNavigationRecyclerview.adapter = editNavigationListAdapter
        editNavigationRecyclerview.addItemDecoration(
            EditNavigationUtil.MarginTopBottomItemDecoration(
                topMargin = topPadding,
                bottomMargin = bottomPadding,
            ),
        )

        // Starting a finger scroll of the list drops search focus and hides the keyboard, so the
        // list is not half covered while browsing.
        editNavigationRecyclerview.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            ViewUtils.removeFocusAndHideKeyboard(searchTextView, activity)
                        }
                    }
                }
            },
        )

        // The callback forwards drag moves to the adapter. The adapter in turn reports them
        // through onItemMove so the preview follows.
        val callback = RecyclerViewItemMoveCallback(editNavigationListAdapter)
        touchHelper = ItemTouchHelper(callback)
        touchHelper?.attachToRecyclerView(editNavigationRecyclerview)
    }

    /**
     * Styles the search bar and wires its watcher, IME search action and clear icon. The clear
     * icon's visibility is driven through a LiveData kept in the ViewModel.
     */
    private fun setSearchBar() {
        val searchBarLayout = binding.enListWrapper.enListSearchbar.root
        val cornerRadius = resources.getDimension(R.dimen.aknl_en_list_searchbar_corner_radius)
        searchBarLayout.background =
            ViewUtils.getRectangularRoundedCornersBackground(
                context = searchBarLayout.context,
                radius = cornerRadius,
                color = R.color.aknl_en_list_search_background_color,
            )
        searchTextView.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Every change, including the clear icon emptying the field, refilters the
                    // list. Trimming happens inside filterList, so "  " still shows the clear icon
                    // but restores the full list.
                    val query = s.toString()
                    viewModel.searchClearTextIconVisibility.value = query.isNotEmpty()
                    filterList(query)
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // IME_ACTION_SEARCH only dismisses the keyboard, because filtering already happened on
        // each keystroke.
        searchTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewUtils.removeFocusAndHideKeyboard(searchTextView, activity)
                true // Consume the event
            } else {
                false // Let the system handle the event
            }
        }

        val clearText = binding.enListWrapper.enListSearchbar.editTextSearchbarClearIcon
        clearText.setOnClickListener {
            // Clearing fires onTextChanged with an empty query. That restores the full list and
            // hides the clear icon; the focus and keyboard then return for a new search.
            searchTextView.text.clear()
            ViewUtils.requestFocusAndShowKeyboard(searchTextView, activity)
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and re-added on recreation.
        viewModel.searchClearTextIconVisibility.observe(viewLifecycleOwner) { isShowClearIcon ->
            clearText.isVisible = isShowClearIcon
        }
    }

    private fun setupToolbar() {
        val navBack = binding.enAppbar.toolbarNavBackIcon
        val save = binding.enAppbar.toolbarNavSaveIcon
        val header = binding.enAppbar.toolbarHeaderText

        navBack.setOnClickListener {
            onBackClicked()
        }

        // Saves whatever selectedItemList holds now, in its current order. The fragment does not
        // close itself; the host decides what happens next.
        save.setOnClickListener {
            ViewUtils.removeFocusAndHideKeyboard(searchTextView, activity)
            editNavigationInteractionListener.onSaveClicked(viewModel.selectedItemList)
        }

        header.text = viewModel.toolbarHeaderName
    }

    /**
     * Swaps the adapter's item list between the full list and a filtered copy. Matching uses
     * EditNavigationUtil.isMatches on displayName with the trimmed query.
     */
    private fun filterList(query: String) {
        val pureQuery = query.trim()
        // A blank or whitespace-only query restores the shared full list and turns reordering back
        // on.
        if (pureQuery.isEmpty()) {
            editNavigationListAdapter.allItems = viewModel.allItemList
            editNavigationListAdapter.selectedItems = viewModel.selectedItemList
            editNavigationListAdapter.notifyDataSetChanged()
            viewModel.searchNoResultViewVisibility.value = false
            editNavigationListAdapter.allowReordering = true
        } else {
            // A new list, so the checkbox callback's in-place moves on viewModel.allItemList do
            // not change what is shown. The view catches up through notifyDataSetChanged.
            val filteredList = ArrayList<AKNavigationBarItem>()

            for (item in viewModel.allItemList) {
                if (EditNavigationUtil.isMatches(item.displayName, pureQuery)) {
                    filteredList.add(item)
                }
            }
            editNavigationListAdapter.allItems = filteredList
            editNavigationListAdapter.selectedItems = viewModel.selectedItemList
            editNavigationListAdapter.allowReordering = filteredList.isEmpty()
            editNavigationListAdapter.notifyDataSetChanged()
            // Shows the empty-state view only when nothing matched.
            viewModel.searchNoResultViewVisibility.value = filteredList.isEmpty()
        }
    }

    /**
     * Builds the adapter's callback, which keeps allItemList, selectedItemList and the preview
     * children in step.
     */
    private fun getEditNavigationListListener() =
        object :
            EditNavigationListListener {
            // When this runs, the checkbox already shows the state the user just chose. A rejected
            // change flips it back. An accepted one moves the item so that selected items stay a
            // leading block of allItemList.
            override fun onCheckBoxClicked(
                holder: EditNavigationListAdapter.EditNavigationItemViewHolder,
                navigationItem: AKNavigationBarItem,
            ) {
                val allItemList = viewModel.allItemList
                val selectedItemList = viewModel.selectedItemList
                // Looks the item up in the full list, not in the visible filtered list, so the
                // position is valid for the moves below even while searching.
                val currentPosition = findCurrPosition(allItemList, navigationItem)
                // An item missing from allItemList is ignored, and the checkbox keeps its toggled
                // state.
                if (currentPosition == -1) {
                    return
                }

                // While a query is in the box, the adapter shows a separate filtered list. The row
                // notifications below would use full-list positions that do not match it, so they
                // are skipped.
                val isSearching = searchTextView.text.isNotEmpty()
                if (holder.itemCheckBox.isChecked) {
                    // Item has been selected for preview
                    if (viewModel.selectedItemList.size >= viewModel.maximumEditableItemsCount) {
                        // Show error message if maximum items are selected
                        if (!viewModel.isShowingErrorTitleText) {
                            showErrorColorListTitleText()
                        }
                        // The add is refused at the maximum, and the box is unchecked again so it
                        // matches selectedItemList.
                        holder.itemCheckBox.isChecked = !holder.itemCheckBox.isChecked
                        return
                    }

                    // The new item is appended at the end of the selection. For example, selected
                    // [A,B] and all [A,B,C,D]: checking D gives newIndex 2, so selected becomes
                    // [A,B,D].
                    val newIndex = selectedItemList.size
                    selectedItemList.add(newIndex, navigationItem)
                    // Inserts the preview at the same index, which lands before the trailing
                    // "more" view.
                    createAndAddPreviewItem(newIndex, navigationItem)
                    // The item already sits right after the selected block, for example checking C
                    // in [A,B,C,D], so no move is needed.
                    if (newIndex == currentPosition) {
                        editNavigationListAdapter.notifyDataSetChanged()
                    } else {
                        // Touch is blocked while the row animates, so another tap cannot act on
                        // positions that are about to change.
                        editNavigationListAdapter.disableTouch()
                        // Moves the item from its old position to newIndex. In the example D goes
                        // from 3 to 2, giving all [A,B,D,C].
                        val item = allItemList.removeAt(currentPosition)
                        // means rv is not filtered
                        if (!isSearching) {
                            editNavigationListAdapter.notifyItemRemoved(currentPosition)
                        }
                        allItemList.add(newIndex, item)
                        if (!isSearching) {
                            editNavigationListAdapter.notifyItemInserted(newIndex)
                        }
                        // Without an animator there is nothing to wait for, so the list refreshes
                        // and touch is re-enabled at once.
                        val itemAnimator = editNavigationRecyclerview.itemAnimator
                        if (itemAnimator == null) {
                            editNavigationListAdapter.notifyDataSetChanged()
                            editNavigationListAdapter.enableTouch()
                        } else {
                            // Wait for the move animation to finish before refreshing the list
                            Handler(Looper.getMainLooper()).post(
                                object : Runnable {
                                    // Re-posts itself to the main looper until the animator
                                    // finishes, then rebinds all rows so checkbox states and
                                    // positions are refreshed, and re-enables touch.
                                    override fun run() {
                                        if (!itemAnimator.isRunning) {
                                            editNavigationListAdapter.notifyDataSetChanged()
                                            editNavigationListAdapter.enableTouch()
                                        } else {
                                            Handler(Looper.getMainLooper()).post(this)
                                        }
                                    }
                                },
                            )
                        }
                    }
                    // A successful add clears any earlier limit warning.
                    if (viewModel.isShowingErrorTitleText) {
                        removeErrorColorListTitleText()
                    }
                } else {
                    // Item has been unselected from preview
                    if (selectedItemList.size <= viewModel.minimumEditableItemsCount) {
                        // Show error message if minimum items are unselected
                        if (!viewModel.isShowingErrorTitleText) {
                            showErrorColorListTitleText()
                        }
                        // The removal is refused at the minimum and the box is re-checked. For
                        // example, with a minimum of 1 and one item selected, unchecking it does
                        // nothing.
                        holder.itemCheckBox.isChecked = !holder.itemCheckBox.isChecked
                        return
                    }

                    // Removes the item and its preview view at the same index.
                    removeItemFromBottomBarListByName(selectedItemList, navigationItem)
                    // After the removal, newIndex is the first slot after the remaining selected
                    // block. For example, unchecking A in selected [A,B,D] and all [A,B,D,C] gives
                    // newIndex 2, and all becomes [B,D,A,C].
                    val newIndex = selectedItemList.size
                    // Unchecking the last selected item leaves it exactly at the boundary, so only
                    // a refresh is needed.
                    if (newIndex == currentPosition) {
                        editNavigationListAdapter.notifyDataSetChanged()
                    } else {
                        editNavigationListAdapter.disableTouch()
                        // Same move, notification and animation wait as in the add branch, here
                        // with the item leaving the selected block.
                        val item = allItemList.removeAt(currentPosition)
                        // means rv is not filtered
                        if (!isSearching) {
                            editNavigationListAdapter.notifyItemRemoved(currentPosition)
                        }
                        allItemList.add(newIndex, item)
                        if (!isSearching) {
                            editNavigationListAdapter.notifyItemInserted(newIndex)
                        }
                        val itemAnimator = editNavigationRecyclerview.itemAnimator
                        if (itemAnimator == null) {
                            editNavigationListAdapter.notifyDataSetChanged()
                            editNavigationListAdapter.enableTouch()
                        } else {
                            // Wait for the move animation to finish before refreshing the list
                            Handler(Looper.getMainLooper()).post(
                                object : Runnable {
                                    override fun run() {
                                        if (!itemAnimator.isRunning) {
                                            editNavigationListAdapter.notifyDataSetChanged()
                                            editNavigationListAdapter.enableTouch()
                                        } else {
                                            Handler(Looper.getMainLooper()).post(this)
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }

            // Keeps the preview in step with a drag in the list. The positions are used directly
            // as preview child indices, which holds because selected items lead the list.
            override fun onItemMove(
                fromPosition: Int,
                toPosition: Int,
            ) {
                // The view is taken before removal because addView requires a child with no
                // parent; it is then re-inserted at the target index.
                val view = previewBottomBarLayout.getChildAt(fromPosition)
                removePreviewItem(fromPosition)
                previewBottomBarLayout.addView(view, toPosition)
            }
        }

    /**
     * Matches by id, not by object identity, and removes only the first match from both the list
     * and the preview.
     */
    private fun removeItemFromBottomBarListByName(
        itemList: ArrayList<AKNavigationBarItem>,
        currentItem: AKNavigationBarItem,
    ) {
        for ((index, item) in itemList.withIndex()) {
            if (item.id == currentItem.id) {
                itemList.removeAt(index)
                removePreviewItem(index)
                // Stops at once, because removing from the list while iterating it would throw
                // ConcurrentModificationException on the next step.
                break
            }
        }
    }

    /**
     * The flag is stored in the ViewModel so onCreateView can restore the error colour after
     * recreation.
     */
    private fun showErrorColorListTitleText() {
        editNavigationListTitleText.setTextColor(
            editNavigationListTitleText.context.getColor(R.color.aknl_en_list_header_text_error_color),
        )
        viewModel.isShowingErrorTitleText = true
    }

    private fun removeErrorColorListTitleText() {
        editNavigationListTitleText.setTextColor(
            editNavigationListTitleText.context.getColor(R.color.aknl_en_list_header_text_color),
        )
        viewModel.isShowingErrorTitleText = false
    }

    /**
     * Null args are ignored. The field then stays uninitialised, and initViewModel would fail when
     * it reads it.
     */
    override fun onInitViewArgs(editNavigationViewArgs: EditNavigationViewArgs?) {
        if (editNavigationViewArgs == null) return
        this.editNavigationViewArgs = editNavigationViewArgs
    }

    /**
     * Linear search by id, returning the first matching index.
     */
    private fun findCurrPosition(
        itemList: ArrayList<AKNavigationBarItem>,
        item: AKNavigationBarItem,
    ): Int {
        for ((index, navItem) in itemList.withIndex()) {
            if (navItem.id == item.id) {
                return index
            }
        }
        // -1 means absent. onCheckBoxClicked then returns without changing anything.
        return -1
    }

    /**
     * This method is used to create the preview item list after the click of the checkbox
     * Inflate the preview layout item to the bottomBarLayout
     */
    private fun createAndAddPreviewItem(
        position: Int,
        item: AKNavigationBarItem,
    ) {
        val view =
            layoutInflater.inflate(
                R.layout.en_preview_item_layout,
                previewBottomBarLayout,
                false,
            )
        val icon = view.findViewById<ImageView>(R.id.en_preview_item_icon)!!
        val name = view.findViewById<TextView>(R.id.en_preview_item_name)!!
        icon.setImageResource(item.iconRes)
        name.text = item.displayName
        // The caller passes the current selection size, so the view lands before the trailing
        // "more" item.
        previewBottomBarLayout.addView(view, position)
    }

    /**
     * This method is used to remove the preview item at the given index from the bottomBarLayout
     */
    private fun removePreviewItem(removeIndex: Int) {
        // Removes by index. The caller must pass an index that mirrors selectedItemList.
        val getViewToRemove = previewBottomBarLayout.getChildAt(removeIndex)
        previewBottomBarLayout.removeView(getViewToRemove)
    }

    /**
     * Compares the starting selection with the current one. Unsaved changes show the discard
     * prompt; otherwise leaving is confirmed at once.
     */
    private fun onBackClicked() {
        // The host is told back was invoked before the check, even when the prompt then keeps the
        // user on this screen.
        editNavigationInteractionListener.editNavigationBackInvoked()
        ViewUtils.removeFocusAndHideKeyboard(searchTextView, activity)
        // EditNavigationUtil.areListSame decides whether anything changed.
        if (!EditNavigationUtil.areListSame(
                viewModel.unchangedSelectedItemList,
                viewModel.selectedItemList,
            )
        ) {
            showAlertDialog()
            return
        }
        editNavigationInteractionListener.onEditNavigationBackConfirmed()
    }

    /**
     * Rounds only the top corners of the list container; the bottom corners stay square.
     */
    private fun makeListBackgroundCornerWise() {
        val listWrapper = binding.enListWrapper.root
        val cornerRadius = resources.getDimension(R.dimen.aknl_en_list_container_corner_radius)
        listWrapper.background =
            ViewUtils.getRectangularRoundedCornersBackground(
                context = listWrapper.context,
                topLeftCornerRadius = cornerRadius,
                topRightCornerRadius = cornerRadius,
                bottomLeftCornerRadius = 0f,
                bottomRightCornerRadius = 0f,
                color = R.color.aknl_en_list_background_color,
            )
    }

    /**
     * Always reports back as handled. The fragment itself decides whether to prompt or confirm
     * leaving.
     */
    override fun onBackPressed(): Boolean {
        onBackClicked()
        return true
    }

    /**
     * This method adds the disabled "more" item at the end of the preview bottomBarLayout
     */
    private fun addMoreItemToPreview() {
        // Builds the last preview child with the disabled colour on both icon and name.
        val view =
            layoutInflater.inflate(
                R.layout.en_preview_item_layout,
                previewBottomBarLayout,
                false,
            )
        val icon = view.findViewById<ImageView>(R.id.en_preview_item_icon)!!
        val name = view.findViewById<TextView>(R.id.en_preview_item_name)!!
        // If moreItem is null, the icon keeps the layout's default and the name is set to null.
        viewModel.moreItem?.let { icon.setImageResource(it.iconRes) }
        name.text = viewModel.moreItem?.displayName
        icon.setColorFilter(view.context.getColor(R.color.aknl_en_preview_item_disabled_color))
        name.setTextColor(view.context.getColor(R.color.aknl_en_preview_item_disabled_color))
        // Appended without an index, so it follows every selected item.
        previewBottomBarLayout.addView(view)
    }

    /**
     * This method is used for creating the preview bottom bar inside the preview [FlexboxLayout]
     * This method is called when the fragment's view is created
     */
    private fun setPreviewBottomBarLayout() {
        // Rebuilds the whole preview from selectedItemList, which gives the index-for-index match
        // the checkbox and move callbacks rely on.
        val selectedList = viewModel.selectedItemList
        // Clearing first keeps recreation from adding duplicate children.
        previewBottomBarLayout.removeAllViews()
        selectedList.forEachIndexed { _, item ->
            val view = layoutInflater.inflate(R.layout.en_preview_item_layout, previewBottomBarLayout, false)
            val icon = view.findViewById<ImageView>(R.id.en_preview_item_icon)!!
            val name = view.findViewById<TextView>(R.id.en_preview_item_name)!!
            icon.setImageResource(item.iconRes)
            name.text = item.displayName
            name.setTextColor(view.context.getColor(R.color.aknl_en_preview_item_color))
            icon.setColorFilter(view.context.getColor(R.color.aknl_en_preview_item_color))
            previewBottomBarLayout.addView(view)
        }

        // Added after the loop, so "more" is the final child.
        addMoreItemToPreview()
    }

    /**
     * This dialog will be visible when the UI content changes but the save button isn't clicked
     */
    private fun showAlertDialog() {
        // Shows the prompt only with a context and when no dialog is already showing, so repeated
        // back presses do not stack dialogs.
        if (context != null && (alertDialog == null || alertDialog?.isShowing == false)) {
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            // Discard confirms leaving to the host; keep editing clears the visibility flag.
            alertDialog =
                ViewUtils
                    .getAlertDialogBuilder(
                        context = requireContext(),
                        title = resources.getString(R.string.aknb_en_unsaved_changes),
                        message = resources.getString(R.string.aknb_en_are_you_sure_you_want_to_discard_the_changes),
                        positiveButtonText = resources.getString(R.string.aknb_en_discard),
                        negativeButtonText = resources.getString(R.string.aknb_en_keep_editing),
                        positiveOnClick = { di, _ ->
                            di.dismiss()
                            editNavigationInteractionListener.onEditNavigationBackConfirmed()
                        },
                        negativeOnClick = { di, _ ->
                            di.dismiss()
                            viewModel.isAlertDialogVisible = false
                        },
                        isCancelable = false,
                    ).create()

            alertDialog?.show()
            // Recorded in the ViewModel so onCreateView can show the prompt again after
            // recreation.
            viewModel.isAlertDialogVisible = true
        }
    }

    /**
     * Moves the app bar down below the status bar. The view is then free to draw edge to edge
     * under a coloured status bar.
     */
    private fun setStatusBarInsetToAppBarLayout() {
        val appBarLayout = binding.enAppbar.enAppBarLayout
        // Applies the status bar inset as the top margin of the app bar and consumes the insets
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The status bar height becomes the app bar's top margin, replacing any margin set in
            // the layout.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top
            view.layoutParams = params
            // Consuming the insets stops child views from applying the same status bar offset a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
    }
}
