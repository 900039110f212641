/*
 * Shows a searchable list of fields that one import file column can be mapped to, and reports the
 * user's choice to the host activity. The column, the candidate fields and two date format lists
 * arrive in the arguments built by getInstance. onActivityCreated reads them, fills the list and
 * then creates the adapter. Taps come back through BulkImportUnMappingRecyclerViewAdapterCallback.
 * There, date and birthday fields go to format pickers, other unselected fields are reported as
 * the choice, and a selected field is blocked with a snackbar unless it belongs to the current
 * column.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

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
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentImportUnmaplistBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class UnMappingFragment:TabletDialogFragment() {

    /**
     * Backing list handed to the adapter; filled once in onActivityCreated, with an optional
     * placeholder entry ahead of the argument entries.
     */
    private var contactMetaData = arrayListOf<FileAndAccountMetaData>()
    lateinit var inflater:LayoutInflater
    /**
     * The column being mapped, read in initToolbar; its fieldId decides whether an already
     * selected field may be reopened.
     */
    private var preSelectedMappingItem: FileAndAccountMetaData? = null
    /**
     * Last tapped entry; it is still null when the adapter is built, since no tap can happen
     * before initRecyclerView.
     */
    private var selectedMappingItem: FileAndAccountMetaData? = null
    private lateinit var unMapRecyclerView:RecyclerView
    private var listener: UnMappingFragmentInteractionListener? = null
    private lateinit var searchView: SearchView
    private lateinit var binding: FragmentImportUnmaplistBinding
    private var dateFormatList: ArrayList<BaseViewItem> = ArrayList()
    private var anniversaryDateFormatList:ArrayList<DateFormat> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImportUnmaplistBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initToolbar runs first because it sets preSelectedMappingItem, which the title and the
        // selection callback dereference with !!.
        initToolbar()
        binding.bulkImportUnMapListStateView.setProgressVisibility(false)

        // When not coming from the unmapped view, a placeholder entry built from blank and zero
        // values with a "none" string sits at index 0 of the list.
        if(arguments!!.getBoolean(IS_FROM_UNMAPPED).not()){
            contactMetaData.add(FileAndAccountMetaData("",0,"", "none","",false,null,0))
        }
        // The !! asserts throw if the argument is absent; getInstance always puts every key read
        // here.
        contactMetaData.addAll(arguments!!.getParcelableArrayList(CONTACT_META_PARAM)!!)
        dateFormatList = arguments!!.getParcelableArrayList<BaseViewItem>("date_format_list")!!
        anniversaryDateFormatList = arguments!!.getParcelableArrayList<DateFormat>("anniversary_date_format_list")!!
        // Runs after the lists are filled, so the adapter is created with the complete data.
        initRecyclerView()

    }

    override fun setInsets() {
        super.setInsets()
        // Top inset pads the app bar and bottom inset pads the list, so neither sits under the
        // system bars.
        binding.importUnMappingCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.importUnMappingAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.unMappedRecyclerViewId.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }


    private fun initRecyclerView(){
        unMapRecyclerView = binding.unMappedRecyclerViewId
        unMapRecyclerView.visible()
        this.unMapRecyclerView.isNestedScrollingEnabled = false
        unMapRecyclerView.setHasFixedSize(true)
        unMapRecyclerView.layoutManager = LinearLayoutManager(context)
        unMapRecyclerView.adapter = UnMappingRecyclerAdapter(selectedMappingItem,context!!,onSearchResultListener,mailingListCallBack,contactMetaData)
    }

    /**
     * The adapter calls these after filtering, and they swap the list for an empty state view and
     * back.
     */
    private val onSearchResultListener = object : SearchResultsListener {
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

    private val searchOnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to the SearchView; filtering already happens
            // on each change.
            return false
        }
        override fun onQueryTextChange(query: String?): Boolean {
            (unMapRecyclerView.adapter as UnMappingRecyclerAdapter).filter.filter(query)
            return true
        }
    }

    private lateinit var liftingScrollListener: LiftingScrollListener

    private val mailingListCallBack = object :BulkImportUnMappingRecyclerViewAdapterCallback {
        override fun onBulkImportUnMappingItemSelected(columnMetaData: FileAndAccountMetaData) {
            selectedMappingItem = columnMetaData

            // Unselected entry: for example, a tapped field with type "Date" lowercases to "date"
            // and opens the date format picker only, without calling onSelectUnMappingItem.
            if(!selectedMappingItem!!.isSelected) {
               if(selectedMappingItem!!.fieldDataType.lowercase() == "date"){
                   listener?.onClickedDate(selectedMappingItem!!,dateFormatList)
               }else if(selectedMappingItem!!.fieldDataType.lowercase() == "birthday"){
                   listener?.onClickedAnniversaryDate(selectedMappingItem!!,anniversaryDateFormatList)
               }else {
                   // Other types first trigger the same handler as the back arrow, then report the
                   // chosen field.
                   listener?.onNavigationIconClicked()
                   listener?.onSelectUnMappingItem(columnMetaData)
               }
            }else{
                // A selected field may be reopened only when it is a date or birthday field whose
                // fieldId matches the current column's; every other selected field just shows the
                // snackbar.
                if (selectedMappingItem!!.fieldDataType.lowercase() == "date"
                    && selectedMappingItem!!.fieldId == preSelectedMappingItem!!.fieldId) {
                    listener?.onClickedDate(selectedMappingItem!!,dateFormatList)
                } else if (selectedMappingItem!!.fieldDataType.lowercase() == "birthday"
                    && selectedMappingItem!!.fieldId == preSelectedMappingItem!!.fieldId) {
                    listener?.onClickedAnniversaryDate(selectedMappingItem!!,anniversaryDateFormatList)
                } else {
                    binding.root.showSnackBar(resources.getString(R.string.import_mapping_field_already_mapping))
                }
            }



        }
    }

    private fun initToolbar() {
        // Ties the app bar's lifted state to the list's scroll position.
        liftingScrollListener = LiftingScrollListener(binding.importUnMappingAppBarLayout)
        binding.unMappedRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.importUnMapListToolbar.setNavigationOnClickListener {
            // Hides the keyboard that the search view may have opened before handing navigation to
            // the host.
            ViewUtils.hideKeyboard(activity)
            listener?.onNavigationIconClicked()
        }
        binding.importUnMapListToolbar.inflateMenu(R.menu.search)
        searchView =
            binding.importUnMapListToolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.queryHint = getString(R.string.ui_label_search)
        searchView.setOnQueryTextListener(searchOnQueryTextListener)
        preSelectedMappingItem = arguments!!.getParcelable(SELECTED_ITEM_DATA)
        // For example, columnName "Email" with columnId 3 gives the title "Email (Col:3)".
        binding.importUnMapListToolbar.title = preSelectedMappingItem!!.columnName+" (Col:"+preSelectedMappingItem!!.columnId+")"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other context fails fast when the fragment is
        // attached.
        if (context is UnMappingFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement UnMappingFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the ?. calls in the callbacks do nothing once the fragment is detached.
        listener = null
    }

    /**
     * Implemented here and passed to UnMappingRecyclerAdapter, which invokes it when an entry is
     * tapped.
     */
    interface BulkImportUnMappingRecyclerViewAdapterCallback {
        fun onBulkImportUnMappingItemSelected(columnMetaData: FileAndAccountMetaData)
    }

    companion object {
        private const val SELECTED_ITEM_DATA = "selected_item_data"
        private const val IS_FROM_UNMAPPED = "isFromUnMapped"
        private const val CONTACT_META_PARAM = "contact_meta_param"
        const val TAG = "IMPORT_UN_MAPPING_FRAGMENT"
        /**
         * Packs everything onActivityCreated and initToolbar read; the two date lists use literal
         * keys that must match the literals read back there.
         */
        fun getInstance(
                isFromUnMapped:Boolean,
                selectedItemData: FileAndAccountMetaData,
                unMappedGroupFilter:ArrayList<FileAndAccountMetaData>,
                dateFormatList:ArrayList<BaseViewItem>,
                anniversaryDateFormatList:ArrayList<DateFormat>
        ) = UnMappingFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_FROM_UNMAPPED,isFromUnMapped)
                putParcelable(SELECTED_ITEM_DATA, selectedItemData)
                putParcelableArrayList(CONTACT_META_PARAM,unMappedGroupFilter)
                putParcelableArrayList("date_format_list",dateFormatList)
                putParcelableArrayList("anniversary_date_format_list",anniversaryDateFormatList)
            }
        }
    }

    /**
     * Host contract: selection of a plain field, or a date or birthday field together with the
     * format list for its picker.
     */
    interface UnMappingFragmentInteractionListener : FragmentInteractionListener {
        fun onSelectUnMappingItem(selectedMappingItem: FileAndAccountMetaData)
        fun onClickedDate(selectedMappingItem: FileAndAccountMetaData,dateFormatList:ArrayList<BaseViewItem>)
        fun onClickedAnniversaryDate(selectedMappingItem: FileAndAccountMetaData,anniversaryDateFormatList:ArrayList<DateFormat>)
    }
}
