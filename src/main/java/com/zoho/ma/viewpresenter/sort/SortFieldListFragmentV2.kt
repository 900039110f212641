/*
 * Shows a bottom sheet where the user picks a sort field and an ascending or descending order,
 * then returns the choice to the opener as a fragment result. Pending choices live in an
 * activity-scoped SortFieldListViewModel, so they survive recreation of the fragment. The first
 * time, they are seeded from the nav args. onCreateView wires the search box, the order selector
 * and the toolbar, and onViewCreated seeds the view model and builds the adapter. Row clicks and
 * selector changes write only to the view model, and nothing leaves the sheet until Apply.
 * Closing, applying, or a dismiss that isn't caused by state saving all call clearData.
 */
package com.zoho.ma.viewpresenter.sort

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.component.EitherOrSelectorView
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.databinding.SortFieldListLayoutBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.show
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SortFieldListFragmentV2 : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Result key used by applySort; the bundle carries "sort_list_sortBy" and
         * "sort_list_sortOrder".
         */
        const val SORT_ORDER = "sort_order"
    }


    private var _binding: SortFieldListLayoutBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView has run.
     */
    private val binding get() = _binding!!

    private var sortFieldListAdapter: SortFieldListAdapter? = null
    private var sortFieldListView: RecyclerView? = null
    private var sortFieldSearchNoItemView: EmptyStateViewV2? = null
    private var sortFieldSearchView: EditText? = null
    /**
     * The full, unfiltered list, so that each search filters the whole set rather than the
     * previous result.
     */
    private var sortFieldList: List<SortOptions>? = null
    private var ascDescSelector: EitherOrSelectorView? = null
    private var selectedFieldApiName: String? = null

    /**
     * True from onSaveInstanceState until the next onStart; onDismiss reads it to decide whether
     * to wipe the view model.
     */
    private var isConfigChanged : Boolean = false
    private val viewModel by activityViewModels<SortFieldListViewModel>()
    private val args by navArgs<SortFieldListFragmentV2Args>()

    private val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // setupSearch registers this watcher before initializeView creates the adapter, so
            // early text changes are ignored here instead of hitting the non-null assertions in
            // filterFields.
            if (sortFieldListAdapter != null) {
                filterFields(s?.toString())
            }
            (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SortFieldListLayoutBinding.inflate(inflater, container, false)
        val rootView = binding.root

        sortFieldListView = binding.sortFieldList
        sortFieldSearchView = binding.ziSortFieldListViewSearch
        sortFieldSearchNoItemView = binding.sortFieldListViewNoItem
        ascDescSelector = binding.sortFieldListAscDescSelector

        setupSearch()

        setupRecyclerView()

        // Initialize ascending/descending selector
        initAscDecSelector(viewModel.selectedSortOrder ?: "DESC")

        // Listen for selection changes
        ascDescSelector?.setOnItemSelectedListener(object : EitherOrSelectorView.OnItemSelectedListener { override fun onItemSelected(value: String) {
                // Only the view model changes; the parent sees the order when applySort posts it.
                viewModel.selectedSortOrder = value
        } })
        setUpToolBar()

        return rootView
    }

    private fun setupSearch(){
        sortFieldSearchView?.setOnFocusChangeListener { view, value ->
            if(value){
                (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        sortFieldSearchView?.setOnClickListener {
            (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        // Removing the watcher before adding it keeps one registration even if setupSearch runs
        // more than once on the same view.
        sortFieldSearchView?.removeTextChangedListener(textChangeListener)
        sortFieldSearchView?.addTextChangedListener(textChangeListener)
    }

    private fun setupRecyclerView(){
        (sortFieldListView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun setUpToolBar(){
        val toolbar = binding.ziSortFieldLayoutToolbar
        toolbar.run {
            val icon = resources.getDrawable(R.drawable.close_24, null)
            icon.setTint(resources.getColor(R.color.sys_content_primary))
            navigationIcon = icon
            setNavigationOnClickListener {
                // Clears before dismissing, and onDismiss may then call clear again; both calls go
                // to the same clearData.
                clear()
                dismiss()
            }

            menu!!.clear()
            // Group 1, id 1, order 1 with an empty title; the TextView set as its action view
            // supplies the visible label.
            val applyMenuItem = menu!!.add(1, 1, 1, "")

            val apply = TextView(requireContext())
            apply!!.setTextColor(resources.getColor(R.color.sys_primary_default))
            apply.text = requireContext().getString(R.string.action_apply)
            val padding = ViewUtils.dpToPx(16)
            apply.setPadding(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(16),
                padding,
                ViewUtils.dpToPx(16)
            )
            apply.setTextAppearance(R.style.primary_regular)
            applyMenuItem!!.setActionView(apply)
            apply.setOnClickListener { applySort() }
            applyMenuItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Args are used only when the view model holds nothing, so a choice kept across recreation
        // wins over the values the sheet was opened with.
        if (viewModel.selectedSortBy == null) {
            viewModel.selectedSortBy = args.sortBy
        }

        if (viewModel.selectedSortOrder == null) {
            viewModel.selectedSortOrder = args.sortOrder
        }

        // Hide search only if items count is small
        if ((viewModel.sortFieldApiAndDisplayNameList?.size ?: 0) <= 10) {
            binding.searchCardView.gone()
            binding.searchDivider.gone()
        }

        val allItems = viewModel.sortFieldApiAndDisplayNameList ?: arrayListOf()
        val preselected = viewModel.selectedSortBy
        val order = viewModel.selectedSortOrder

        initializeView(allItems, preselected, order ?: "DESC")
        updateClickable(savedInstanceState)

    }

    /**
     * The check runs 100 ms later on lifecycleScope. The selector is dimmed and clickableContainer
     * shown if this is a fresh open whose args.sortBy equals args.default, or if the current
     * selection equals args.default. For example, with default "a": opening sorted by "a" dims it.
     * After recreation with "b" selected, only the second test applies, so the selector is
     * enabled.
     */
    private fun updateClickable(savedInstanceState: Bundle?){
        lifecycleScope.launch {
            delay(100)
            if ((savedInstanceState == null && args.default == args.sortBy) || args.default == viewModel.selectedSortBy) {
                binding.clickableContainer.visible()
                binding.sortFieldListAscDescSelector.alpha = 0.5f
            } else {
                binding.clickableContainer.gone()
                binding.sortFieldListAscDescSelector.alpha = 1.0f
            }
        }
    }

    private fun applySort(){
        // The values are read from the view model before clear() runs, so the result and the event
        // carry the user's choice.
        parentFragmentManager.setFragmentResult(SORT_ORDER, bundleOf("sort_list_sortBy" to viewModel.selectedSortBy, "sort_list_sortOrder" to viewModel.selectedSortOrder))
        addSortEvent()
        clear()
        // Leaving through navigateUp still ends in onDismiss, which clears again unless state has
        // just been saved.
        findNavController().navigateUp()
    }

    private fun addSortEvent() {
        val map = hashMapOf<CustomProperties, Any?>()
        viewModel.selectedSortOrder?.let {
            val sortOrder =
                if (it == "DESC") SortOrder.DESC.value else SortOrder.ASC.value
            map[CustomProperties.SORT_ORDER] = sortOrder
        }
        // Prefers the label stored by a row click and falls back to the api name when no row was
        // clicked.
        val sortBy = viewModel.selectedEventName ?: viewModel.selectedSortBy
        if (sortBy != null) {
            map[CustomProperties.SORT_BY] = sortBy
        }
        EventsUtil.addEvent(Group.SORT, Event.SORT_APPLIED, map)
    }

    private fun filterFields(query: String?) {
        val filteredFields = sortFieldList?.filter {
            // The query is trimmed and compared without case. A null query becomes "", which every
            // name contains, so the full list comes back; "  ema " matches "Email".
            it.name.contains(query?.trim() ?: "", ignoreCase = true)
        } ?: emptyList()
        // The whole list is replaced rather than diffed, so a full data-set notification is used.
        sortFieldListAdapter!!.sortFieldApiAndDisplayNameList = filteredFields
        sortFieldListAdapter!!.notifyDataSetChanged()
        if(filteredFields.isEmpty()){
            // With a null query the empty state is still shown, just without the "no results"
            // description.
            if(query != null){
                showError(query)
            }
            binding.choose.gone()
            sortFieldSearchNoItemView?.show()
        }else {
            binding.choose.visible()
            sortFieldSearchNoItemView?.hide()
        }
    }

    private fun initAscDecSelector(initialValue: String) {
        ascDescSelector?.initialize(
            firstItemData = EitherOrSelectorView.SelectorItem(
                displayName = getString(R.string.label_ascending),
                id = "ASC",
                iconRes = R.drawable.sort_asc_24
            ),
            secondItemData = EitherOrSelectorView.SelectorItem(
                displayName = getString(R.string.label_descending),
                id = "DESC",
                iconRes = R.drawable.sort_desc_24
            ),
            selectedItemId = initialValue
        )
    }

    private fun initializeView(allSortOptions: List<SortOptions>, selectedFieldApiName: String?, sortOrder: String) {
        sortFieldList = allSortOptions
        this.selectedFieldApiName = selectedFieldApiName
        initAscDecSelector(sortOrder)
        // Passes "-" when the view model has no selection.
        sortFieldListAdapter = SortFieldListAdapter(allSortOptions, selectedFieldApiName = viewModel.selectedSortBy ?: "-") { sortOptions ->
            sortOptions!!
            // Captured before it is overwritten so the previously highlighted row can be redrawn
            // below.
            val oldValue = sortFieldListAdapter!!.selectedFieldApiName
            viewModel.selectedSortBy = sortOptions.id
            viewModel.selectedEventName = sortOptions.label

            // Uses the option's name when its id is null.
            sortFieldListAdapter!!.selectedFieldApiName = sortOptions.id ?: sortOptions.name

            // Choosing the default field dims the order selector and calls makeDescendingClick on
            // it; any other field re-enables the selector at full opacity.
            if(args.default == sortOptions.id){
                binding.clickableContainer.visible()
                binding.sortFieldListAscDescSelector.alpha = 0.5f
                binding.sortFieldListAscDescSelector.makeDescendingClick()
            }else {
                binding.clickableContainer.gone()
                binding.sortFieldListAscDescSelector.alpha = 1f
            }

            // Both positions are looked up in the adapter's current, possibly filtered, list, so
            // only the old and new rows are rebound.
            val oldPosition = sortFieldListAdapter!!.sortFieldApiAndDisplayNameList.indexOfFirst { it.id == oldValue }
            sortFieldListAdapter!!.notifyItemChanged(oldPosition)

            val newPosition = sortFieldListAdapter!!.sortFieldApiAndDisplayNameList.indexOfFirst { it.id == sortOptions.id }
            sortFieldListAdapter!!.notifyItemChanged(newPosition)

        }
        sortFieldListView?.adapter = sortFieldListAdapter
    }

    private fun showError(text: String) {
        sortFieldSearchNoItemView?.showError(EmptyStateData(null, null))
        val formattedString = getString(R.string.no_search_results_for_param0, text)
        val spannableString = SpannableString(formattedString)
        // The span covers the query, assuming the formatted text ends with the query plus one
        // trailing character. For a formatted length of 20 and a 3-character query, start is 16
        // and end is 19, so characters 16 to 18 are styled.
        val start = formattedString.length - text.length - 1
        val end = formattedString.length - 1
        val color = ZohoMarketingGardetiaColor.sys_content_primary.getResId()
        spannableString.setSpan(ForegroundColorSpan(requireContext().getColor(color)), start, end, 0)
        // Both assertions throw if the font style or its typeface can't be resolved.
        val typeface = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.primary_bold, requireContext())!!.typeface!!
        spannableString.setSpan(TypefaceSpan(typeface), start, end, 0)
        sortFieldSearchNoItemView?.setDescription(spannableString)
        sortFieldSearchNoItemView?.hideIcon()
    }

    fun clear(){
        // Shared by the close button, applySort and onDismiss.
        viewModel.clearData()
    }

    /**
     * Clearing the activity-scoped view model here means the next opening starts again from the
     * nav args. The clear is skipped after onSaveInstanceState has run and before the fragment
     * starts again, so a configuration change keeps the user's pending choice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped while isConfigChanged is set, that is, after onSaveInstanceState and before the
        // next onStart.
        if(!isConfigChanged){
            clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that the dismiss which may follow is part of saving state, so the view model is
        // kept.
        isConfigChanged = true
    }

    override fun onStart() {
        super.onStart()
        // Back on screen, so any later dismiss is a real close and clears the view model.
        isConfigChanged = false
    }

}
