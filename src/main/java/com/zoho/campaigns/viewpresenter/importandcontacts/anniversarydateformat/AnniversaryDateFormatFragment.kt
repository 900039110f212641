/*
 * Shows a list of date formats for an anniversary column during bulk import and reports the one
 * the user picks. getInstance packs the column metadata and the format list into the arguments,
 * and onActivityCreated reads them back after setting up the toolbar and list. It then gives the
 * adapter the column's current format, the list and the selection callback. A tapped format equal
 * to the current one only raises a snackbar; any other is stored, the screen is closed through the
 * host listener, and the column and chosen format are reported to the host.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentImportDateformatlistBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class AnniversaryDateFormatFragment: TabletDialogFragment() {
    private var listener : AnniversaryDateFormatFragmentInteractionListener? = null
    private lateinit var  rootView : View
    private lateinit var preSelectedData : FileAndAccountMetaData
    private var selectedMappingItem : DateFormat? = null
    private lateinit var dateFormatList: ArrayList<DateFormat>
    private lateinit var dateFormatRecyclerView: RecyclerView
    /**
     * Set only after a new format is chosen; isBackNavigationHandled then pops one extra back
     * stack entry.
     */
    var datePicked : Boolean = false
    lateinit var inflater: LayoutInflater
    private lateinit var binding : FragmentImportDateformatlistBinding
    private lateinit var liftingScrollListener: LiftingScrollListener
    companion object {
        const val TAG = "IMPORT_DATE_FORMAT_FRAGMENT"
        private const val SELECTED_MAPPING_ITEM = "selected_mapping_item"
        fun getInstance( selectedMappingItem: FileAndAccountMetaData, dateFormatList : ArrayList<DateFormat>): AnniversaryDateFormatFragment {
            val importCDMappingFragment = AnniversaryDateFormatFragment()
            val bundle = Bundle()
            bundle.putParcelable(SELECTED_MAPPING_ITEM, selectedMappingItem)
            // This literal key must match the one read in onActivityCreated, since it is not
            // shared through a constant.
            bundle.putParcelableArrayList("anniversary_date_format_list", dateFormatList)
            importCDMappingFragment.arguments = bundle
            return importCDMappingFragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater property rather than the inflater
        // parameter.
        binding = FragmentImportDateformatlistBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun initToolbar() {
        liftingScrollListener = LiftingScrollListener(binding.dateFormatAppBarLayout)
        binding.dateFormatRecyclerViewId.addOnScrollListener(liftingScrollListener)

        binding.importDateFormatToolbar.title = resources.getString(R.string.contacts_bulkImport_anniversary_date_title)
        binding.importDateFormatToolbar.setNavigationOnClickListener { listener?.onNavigationIconClicked() }
        // Adds 16dp above the first row; the insets listener only changes this list's bottom
        // padding.
        binding.dateFormatRecyclerViewId.setPadding( 0, ViewUtils.dpToPx(16), 0, 0)
    }

    override fun setInsets() {
        super.setInsets()
        binding.dateFormatCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.dateFormatAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.dateFormatRecyclerViewId.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    private fun initRecyclerView() {
        dateFormatRecyclerView = binding.dateFormatRecyclerViewId
        dateFormatRecyclerView.isNestedScrollingEnabled = false
        // Stays hidden until the arguments are read and the adapter is attached below.
        dateFormatRecyclerView.gone()
        dateFormatRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View

        initToolbar()
        initRecyclerView()

        // The !! throws if the fragment was not built with getInstance, because the arguments then
        // lack this entry.
        preSelectedData  = requireArguments().getParcelable<Parcelable>(SELECTED_MAPPING_ITEM)!! as FileAndAccountMetaData
        dateFormatList = requireArguments().getParcelableArrayList<DateFormat>("anniversary_date_format_list")!!

        dateFormatRecyclerView.visible()
        dateFormatRecyclerView.isNestedScrollingEnabled = false
        dateFormatRecyclerView.setHasFixedSize(true)
        // The column's existing format may be null here.
        dateFormatRecyclerView.adapter = AnniversaryDateFormatRecyclerAdapter(preSelectedData.dateFormat,requireContext() ,anniversaryDateFormatListCallBack,dateFormatList)

        binding.dateFormatListStateView.setProgressVisibility(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AnniversaryDateFormatFragmentInteractionListener) {
            listener = context
        } else {
            // Failing here stops the fragment from running with no host to report the selection
            // to.
            throw RuntimeException("$context must implement AnniversaryDateFormatFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun isBackNavigationHandled(): Boolean{
        // The first pop always removes this screen; after a pick, the second also removes the
        // entry beneath it. Returning true marks the back press as handled.
        parentFragmentManager.popBackStack()
        if (datePicked){
            parentFragmentManager.popBackStack()
        }
        return true
    }

    interface AnniversaryDateFormatFragmentInteractionListener: FragmentInteractionListener {
        fun selectedDateFromAnniversaryDateFormat(fileColumnMetaData: FileAndAccountMetaData, dateFormat: DateFormat)
    }

    private val anniversaryDateFormatListCallBack = object : BulkImportAnniversaryDateFormatRecyclerViewAdapterCallback {

        override fun onBulkImportDateFormatItemSelected(columnMetaData: DateFormat) {
            // Formats are compared by their dateFormat value. A column with no current format
            // accepts any pick.
            if (preSelectedData.dateFormat != null && preSelectedData.dateFormat!!.dateFormat == columnMetaData.dateFormat) {
                showSnackBar(rootView, resources.getString(R.string.import_mapping_field_already_mapping))
            } else {
                selectedMappingItem = columnMetaData
                datePicked = true
                finishFragment()
            }
        }
    }

    private fun finishFragment() {
        ( activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((activity?.currentFocus)?.windowToken ,0)
        // The host is told to navigate away before it receives the selection. selectedMappingItem
        // is not null at this point because the callback sets it just before calling this method.
        listener?.onNavigationIconClicked()
        listener?.selectedDateFromAnniversaryDateFormat( preSelectedData , selectedMappingItem!!)
    }

    interface BulkImportAnniversaryDateFormatRecyclerViewAdapterCallback {
        fun onBulkImportDateFormatItemSelected( columnMetaData: DateFormat)
    }
}
