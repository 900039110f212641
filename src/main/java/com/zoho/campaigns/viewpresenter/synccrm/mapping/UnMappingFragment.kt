/*
 * Shows a searchable dialog list of CRM and campaign metadata fields so the user can pick one to
 * map against a preselected column. getInstance packs a flag, the preselected item and the
 * candidate list into arguments, and onActivityCreated reads them to set up the toolbar and then
 * the list. Search text is passed to the adapter's filter, and the adapter reports back through
 * onSearchResultListener so the fragment can switch between the list and an empty state. A tap
 * reaches mailingListCallBack, which closes the dialog and hands a free field to the host activity
 * required in onAttach.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentImportUnmaplistBinding
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class UnMappingFragment : BaseDialogFragment() {

    private var listener: UnMappingFragmentInteractionListener? = null

    private lateinit var searchView: SearchView

    /**
     * Only assigned in mailingListCallBack, so it is still null when initRecyclerView passes it to
     * the adapter.
     */
    private var selectedMappingItem: CRMAndCampaignMetaData? = null
    /**
     * Read from the arguments in initToolbar; its columnName becomes the toolbar title, so the
     * argument must not be null.
     */
    private var preSelectedMappingItem: CRMAndCampaignMetaData? = null

    private lateinit var binding: FragmentImportUnmaplistBinding

    private lateinit var liftingScrollListener: LiftingScrollListener

    /**
     * Holds the adapter's rows, in order: the optional "none" entry first, then the passed fields.
     */
    private val contactMetaData = ArrayList<CRMAndCampaignMetaData>()

    private lateinit var unMapRecyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImportUnmaplistBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initToolbar runs first because the search listener it registers reads unMapRecyclerView,
        // which initRecyclerView assigns in this same call.
        initToolbar()
        binding.bulkImportUnMapListStateView.setProgressVisibility(false)
        val isFromUnMapped = requireArguments().getBoolean(IS_FROM_UNMAPPED)
        // A "none" entry leads the list unless opened from the unmapped fields
        if (!isFromUnMapped){
            contactMetaData.add(CRMAndCampaignMetaData("", "", "", "none", "", isSelected = false, isDefaultSelected = false))
        }
        // Example: with the flag false and three fields passed, the list holds four rows with
        // "none" at index 0; with the flag true it holds just the three.
        contactMetaData.addAll(requireArguments().getParcelableArrayList(CONTACT_META_PARAM)!!)
        initRecyclerView()
    }

    override fun setInsets() {
        super.setInsets()
        // The app bar is padded by the top system inset and the list by the bottom inset, so the
        // first row clears the status bar and the last row clears the navigation bar.
        binding.importUnMappingCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, padding ->
            binding.importUnMappingAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.unMappedRecyclerViewId.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    /**
     * Called by the adapter after filtering: the list is shown when rows match, and the state view
     * with a no-data message replaces it when none do.
     */
    private val onSearchResultListener = object : SearchResultsListener{
        override fun onSearchResultFounded() {
            binding.bulkImportUnMapListStateView.gone()
            unMapRecyclerView.visible()
        }

        override fun onEmptySearchResultFounded() {
            binding.bulkImportUnMapListStateView.visible()
            binding.bulkImportUnMapListStateView.showEmptyView(getString(R.string.settings_info_noDateFound))
            unMapRecyclerView.gone()
        }
    }

    private fun initRecyclerView() {
        unMapRecyclerView = binding.unMappedRecyclerViewId
        unMapRecyclerView.visible()
        unMapRecyclerView.isNestedScrollingEnabled = false
        unMapRecyclerView.setHasFixedSize(true)
        unMapRecyclerView.layoutManager = LinearLayoutManager(context)
        unMapRecyclerView.adapter = UnMappingRecyclerAdapter(selectedMappingItem, requireContext(), onSearchResultListener, mailingListCallBack, contactMetaData)
    }

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                (unMapRecyclerView.adapter as UnMappingRecyclerAdapter).filter.filter(query)
                return true
            }
            // Returning false leaves the submit action to the SearchView's default handling.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        }

    private fun initToolbar() {
        liftingScrollListener = LiftingScrollListener(binding.importUnMappingAppBarLayout)
        binding.unMappedRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.importUnMapListToolbar.setNavigationOnClickListener {
            // The keyboard is hidden before the dialog closes so it does not stay open over the
            // previous screen.
            ViewUtils.hideKeyboard(activity)
            navigateBack()
            listener?.onNavigationIconClicked()
        }
        binding.importUnMapListToolbar.inflateMenu(R.menu.search)

        searchView = binding.importUnMapListToolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        preSelectedMappingItem = requireArguments().getParcelable(SELECTED_ITEM_DATA)
        binding.importUnMapListToolbar.title = preSelectedMappingItem!!.columnName
    }

    private val mailingListCallBack = object : BulkImportUnMappingRecyclerViewAdapterCallback {
        override fun onBulkImportUnMappingItemSelected(columnMetaData: CRMAndCampaignMetaData) {
            selectedMappingItem = columnMetaData
            // isSelected marks a field already used by another mapping. Such a tap only shows a
            // snackbar and keeps the dialog open; any other tap closes it and passes the field to
            // the host.
            if (selectedMappingItem!!.isSelected.not()) {
                navigateBack()
                listener?.onSelectUnMappingItem(columnMetaData)
            } else {
                binding.root.showSnackBar(resources.getString(R.string.import_mapping_field_already_mapping))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, so listener is set for the whole time the
        // fragment is attached. onDetach clears it, after which the safe calls do nothing.
        if (context is UnMappingFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement UnMappingFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface BulkImportUnMappingRecyclerViewAdapterCallback {
        fun onBulkImportUnMappingItemSelected(columnMetaData: CRMAndCampaignMetaData)
    }

    interface UnMappingFragmentInteractionListener : FragmentInteractionListener {
        fun onSelectUnMappingItem(selectedMappingItem: CRMAndCampaignMetaData)
    }

    companion object {
        const val TAG = "IMPORT_UN_MAPPING_FRAGMENT"
        private const val IS_FROM_UNMAPPED = "isFromUnMapped"
        private const val SELECTED_ITEM_DATA = "selected_item_data"
        private const val CONTACT_META_PARAM = "contact_meta_param"
        /**
         * Stores all three values in arguments so they survive recreation of the fragment;
         * onActivityCreated and initToolbar read them back with the same keys.
         */
        fun getInstance(isFromUnMapped: Boolean, selectedItemData: CRMAndCampaignMetaData, unMappedGroupFilter: ArrayList<CRMAndCampaignMetaData>) =
                UnMappingFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(IS_FROM_UNMAPPED, isFromUnMapped)
                        putParcelable(SELECTED_ITEM_DATA, selectedItemData)
                        putParcelableArrayList(CONTACT_META_PARAM, unMappedGroupFilter)
                    }
                }
    }
}
