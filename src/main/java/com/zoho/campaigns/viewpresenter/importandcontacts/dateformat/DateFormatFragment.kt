/*
 * Shows a searchable list of date formats passed in through the arguments, and reports the one the
 * user taps back to the host activity. getInstance packs the mapping metadata and the list into a
 * bundle. onActivityCreated reads them, builds the toolbar and list, and hands the adapter two
 * callbacks. Typing in the toolbar search filters the adapter, whose result callbacks swap the
 * list for an empty-state view. Tapping a format other than the one already mapped stores it, sets
 * datePicked, hides the keyboard and notifies the host listener.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.dateformat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentImportDateformatlistBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils

class DateFormatFragment : TabletDialogFragment() {
    /**
     * Set only by the item callback just before finishFragment, which dereferences it with !!.
     */
    private var selectedMappingItem: DateFormat? = null
    private lateinit var preSelectedData: FileAndAccountMetaData
    private lateinit var dateFormatList: ArrayList<BaseViewItem>
    private lateinit var rootView: View
    lateinit var inflater: LayoutInflater
    private lateinit var binding: FragmentImportDateformatlistBinding
    private lateinit var dateFormatRecyclerView: RecyclerView
    private lateinit var searchView: SearchView
    /**
     * Read by isBackNavigationHandled to decide whether one or two back stack entries are popped.
     */
    var datePicked = false
    private lateinit var liftingScrollListener: LiftingScrollListener
    /**
     * Assigned in onAttach and cleared in onDetach, so the !! calls on it only hold while the
     * fragment is attached.
     */
    private var listener: DateFormatFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImportDateformatlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initToolbar() {
        liftingScrollListener = LiftingScrollListener(binding.dateFormatAppBarLayout)
        binding.dateFormatRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.importDateFormatToolbar.title = resources.getString(R.string.campaign_detail_schedule_campaign_date_label)
        binding.importDateFormatToolbar.setNavigationOnClickListener { listener!!.onNavigationIconClicked() }
        binding.importDateFormatToolbar.inflateMenu(R.menu.search)
        // This cast is non-nullable, so a menu without the search item makes it throw instead of
        // giving null.
        searchView = binding.importDateFormatToolbar.menu.findItem(R.id.search)?.actionView as SearchView
        binding.importDateFormatToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.search) {
                searchView.queryHint = getString(R.string.ui_label_search)
                searchView.setOnQueryTextListener(searchOnQueryTextListener)
                if (isTablet()) {
                    // A smallest screen width of exactly 600 gives a 400dp search field, and every
                    // other tablet width gives 600dp.
                    val searchWidth = if (AppUtil.getSmallestScreenWidth()==600) ViewUtils.dpToPx(400.0f, requireContext()).toInt() else ViewUtils.dpToPx(600.0f, requireContext()).toInt()
                    searchView.maxWidth = searchWidth
                }
                searchView.onActionViewExpanded()
            }
            // Returns true for every menu item, so each click is reported as consumed.
            true
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset pads the app bar so the toolbar clears the status bar, and the bottom
        // inset pads the list so its last rows can scroll above the navigation bar.
        binding.dateFormatCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.dateFormatAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.dateFormatRecyclerViewId.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    private fun initRecyclerView(){
        dateFormatRecyclerView = binding.dateFormatRecyclerViewId
        dateFormatRecyclerView.isNestedScrollingEnabled = false
        // Kept hidden until onActivityCreated has attached the adapter and shows it again.
        dateFormatRecyclerView.gone()
        dateFormatRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having returned the binding root, otherwise this throws.
        rootView = view!!
        initToolbar()
        // Must run before the lines below, which use the lateinit dateFormatRecyclerView it
        // assigns.
        initRecyclerView()
        // Both arguments are required and a missing one throws here, so the fragment is meant to
        // be built through getInstance.
        preSelectedData = requireArguments().getParcelable(SELECTED_MAPPING_ITEM)!!
        dateFormatList = requireArguments().getParcelableArrayList("date_format_list")!!
        dateFormatRecyclerView.visible()
        dateFormatRecyclerView.isNestedScrollingEnabled = false
        dateFormatRecyclerView.setHasFixedSize(true)
        // The adapter gets the currently mapped format, which may be null, and reports searches
        // and taps through the two callbacks defined below.
        dateFormatRecyclerView.adapter = DateFormatRecyclerAdapter(preSelectedData.dateFormat, requireContext(), onSearchResultListener, mailingListCallBack, dateFormatList)
        binding.dateFormatListStateView.setProgressVisibility(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener interface; any other context makes
        // attaching fail at once.
        if (context !is DateFormatFragmentInteractionListener) {
            throw RuntimeException("$context must implement DateFormatFragmentInteractionListener")
        } else {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun isBackNavigationHandled(): Boolean {
        // Removes this fragment from the back stack.
        parentFragmentManager.popBackStack()
        // Once a date format has been picked, the previous screen is closed as well
        if (datePicked) parentFragmentManager.popBackStack()
        return true
    }

    private fun finishFragment() {
        val view = activity?.currentFocus
        // hideSoftInputFromWindow is given a null token when nothing has focus.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        // The host is told to navigate back first and only then receives the original metadata
        // together with the chosen format.
        listener!!.onNavigationIconClicked()
        listener!!.selectedDateFromDateFormat(preSelectedData, selectedMappingItem!!)
    }

    private val onSearchResultListener: SearchResultsListener = object : SearchResultsListener {
        override fun onSearchResultFounded() {
            // A non-empty result hides the empty-state view and shows the list, the reverse of the
            // empty case below.
            binding.dateFormatListStateView.gone()
            dateFormatRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.dateFormatListStateView.visible()
            binding.dateFormatListStateView.showEmptyView(getString(R.string.settings_info_noDateFound))
            dateFormatRecyclerView.gone()
        }
    }

    private val searchOnQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens as the text changes.
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
            (dateFormatRecyclerView.adapter as DateFormatRecyclerAdapter).filter.filter(query)
            return true
        }
    }

    private val mailingListCallBack: BulkImportDateFormatRecyclerViewAdapterCallback = object : BulkImportDateFormatRecyclerViewAdapterCallback {
        override fun onBulkImportDateFormatItemSelected(selectingDataformat: DateFormat) {
            // If the mapped format string equals the tapped one, only a snackbar is shown and
            // nothing is stored; when no format is mapped yet, any tap is accepted.
            if (preSelectedData.dateFormat != null && preSelectedData.dateFormat!!.dateFormat == selectingDataformat.dateFormat) {
                rootView.showSnackBar(resources.getString(R.string.import_mapping_field_already_mapping),Snackbar.LENGTH_LONG)
                return
            }
            selectedMappingItem = selectingDataformat
            datePicked = true
            finishFragment()
        }
    }

    interface DateFormatFragmentInteractionListener : FragmentInteractionListener {
        fun selectedDateFromDateFormat(fileAndAccountMetaData: FileAndAccountMetaData, dateFormat: DateFormat)
    }

    interface BulkImportDateFormatRecyclerViewAdapterCallback {
        fun onBulkImportDateFormatItemSelected(columnMetaData: DateFormat)
    }

    companion object {
        const val TAG = "IMPORT_DATE_FORMAT_FRAGMENT"
        private const val SELECTED_MAPPING_ITEM = "selected_mapping_item"
        /**
         * Puts the metadata under SELECTED_MAPPING_ITEM and the list under the literal key that
         * onActivityCreated reads back.
         */
        fun getInstance(selectedMappingItem: FileAndAccountMetaData,dateFormatList: ArrayList<BaseViewItem>): DateFormatFragment {
            val dateFormatFragment = DateFormatFragment()
            val args = Bundle()
            args.putParcelable(SELECTED_MAPPING_ITEM, selectedMappingItem)
            args.putParcelableArrayList("date_format_list", dateFormatList)
            dateFormatFragment.arguments = args
            return dateFormatFragment
        }
    }
}
