/*
 * Shows the columns of an uploaded contact import file in two lists, mapped and unmapped, lets the
 * user pair each column with a contact field, and submits the mapping. The column list comes
 * either from the upload response in the arguments (mode 1) or from JSON saved in shared
 * preferences (mode 2). Three view model requests load contact fields, date formats and
 * anniversary formats, and the lists are built only after all three have answered. Taps go to the
 * host through the listener, and the host calls back onSelectUnMappingReceived or
 * onSelectedDateFromDateFormat. Those callbacks change uploadedFileMetaData and mappedGroup, save
 * them as JSON and redraw both lists, and the Next action sends the mapping.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.components.LiftingScrollListener
import com.zoho.campaigns.databinding.FragmentImportMappingBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.UploadedFileMetaData
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The host activity must implement MappingFragmentInteractionListener, or onAttach throws. The
 * host opens the field picker and then calls one of the two public selection methods.
 */
class MappingFragment : BaseFragment() {

    /**
     * These are argument and bundle keys. MODE picks where the column list comes from: 1 means the
     * parcelled upload response, and 2 means the mapping saved in shared preferences.
     */
    companion object {
        const val TAG = "MAPPING_FRAGMENT"
        const val DATE_FORMAT_LIST = "date_format_list"
        const val ANNIVERSARY_DATE_FORMAT_LIST = "anniversary_date_format_list"

        private const val UPLOAD_FILE_RESPONSE = "upload_file_response"
        private const val MODE = "mode"

        const val IS_FROM_MAPPING = "is_from_mapping"

        /**
         * Mode 1 is for a fresh upload. The column names, ids, import id, options and row count
         * all come from the parcel.
         */
        fun getInstance(uploadBulkImport: UploadedFileInfo): MappingFragment {
            val fragment = MappingFragment()
            val args = Bundle()
            args.putParcelable(UPLOAD_FILE_RESPONSE, uploadBulkImport)
            args.putInt(MODE, 1)
            fragment.arguments = args
            return fragment
        }

        /**
         * Mode 2 carries no data. initializeAndDownloadData then rebuilds every field from the
         * saved JSON through getSavedData.
         */
        fun getInstance(): MappingFragment {
            val fragment = MappingFragment()
            val args = Bundle()
            args.putInt(MODE, 2)
            fragment.arguments = args
            return fragment
        }
    }


    interface MappingFragmentInteractionListener : FragmentInteractionListener {

        /**
         * isFromUnMapped is true for a tap in the unmapped list and false for a tap in the mapped
         * list. unMappedGroupFilter comes from getUnMappedContactList.
         */
        fun onClickedItem(
            isFromUnMapped: Boolean,
            selectedItem: FileAndAccountMetaData,
            unMappedGroupFilter: ArrayList<FileAndAccountMetaData>,
            dateFormatList: ArrayList<BaseViewItem>,
            anniversaryDateFormatList: ArrayList<DateFormat>
        )

        /**
         * This is called once the mapping request succeeds, with the response string as importId.
         * A fragment tag check guards the call so the summary is not opened twice.
         */
        fun onBulkImportResultSummary(
            importId: String,
            fileName: String,
            fileRowsCount: String
        )
    }

    lateinit var inflater: LayoutInflater
    private var listener: MappingFragmentInteractionListener? = null
    private lateinit var binding: FragmentImportMappingBinding
    private lateinit var importMappingViewModel: MappingViewModel
    private lateinit var uploadedFileInfo: UploadedFileInfo
    /**
     * This holds the mapped row last tapped. It is set by mappedFileItemCallBack or by the
     * mappedFileColumn observer, and must be set before onSelectUnMappingReceived or
     * onSelectedDateFromDateFormat runs with isFromMapping true.
     */
    private lateinit var mappedFileColumnMetaData: FileAndAccountMetaData
    /**
     * This holds the unmapped column last tapped. It is set by unMappingFileItemCallBack or by its
     * observer, and the selection callbacks write the chosen field into this same object.
     */
    private lateinit var unMappedFileColumnMetaData: FileAndAccountMetaData
    /**
     * This holds every file column. isSelected marks the columns that are mapped, and
     * setDataInUnMappedRecyclerView lists only the unselected ones, in this list's order.
     */
    private var uploadedFileMetaData: ArrayList<FileAndAccountMetaData> = arrayListOf()
    /**
     * This stays null until the contact field request answers, and checkGetAllResponse waits on
     * it.
     */
    private var accountFieldMetaData: ArrayList<FileAndAccountMetaData>? = null
    private var unMappedContactMeta: ArrayList<FileAndAccountMetaData>? = null
    private var unMappedFileMeta: ArrayList<FileAndAccountMetaData>? = null
    /**
     * This is the list behind the mapped adapter. It is rebuilt by initialMappedList, replaced by
     * the mappedGrp observer and edited in place by the selection callbacks.
     */
    private var mappedGroup: ArrayList<FileAndAccountMetaData>? = null
    private var dateFormatList: ArrayList<BaseViewItem>? = null
    private var anniversaryDateFormatData: ArrayList<DateFormat>? = null
    /**
     * This is the index in mappedGroup of the tapped mapped row. It is used to remove that row
     * when the user picks an empty field.
     */
    private var mappedRowPosition: Int = 0
    /**
     * This is true when the last tap was in the mapped list. It decides which branch the selection
     * callbacks take, and it is saved across recreation.
     */
    private var isFromMapping: Boolean = false
    var fileName: String = ""
    var importId: String = ""
    private var contactsCount: Int = 0
    private var isEmptyFieldUpdateAllowed: Boolean = false
    private var isDuplicateSubscriptionAllowed: Boolean = false
    private lateinit var liftingScrollListener: LiftingScrollListener
    private lateinit var rootView: View
    /**
     * This is set when auto mapping matched at least one column. Later redraws of the mapped list
     * then also log the combined mapping analytics event.
     */
    private var isAlreadySelected: Boolean = false
    /**
     * This stays true until the first map or unmap has finished. Until then the adapters get
     * swapItem with the extra true argument in the cases chosen in the two set-data methods.
     */
    private var isFirstMapAndUnMap: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is kept because every error snackbar is anchored to it.
        binding = FragmentImportMappingBinding.inflate(layoutInflater, container, false)
        rootView = binding.root
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress indicator stays on until checkGetAllResponse sees all three lookups loaded,
        // or until an error observer turns it off.
        binding.bulkImportMappingEmptyStateView.setProgressVisibility(true)
        // A null bundle means a fresh start. Otherwise the fragment is being recreated: the same
        // three requests are sent, the saved JSON is read whatever the mode, and then the view
        // model's list from onStop replaces the parsed columns.
        if (savedInstanceState == null) {
            initializeAndDownloadData()
            importMappingViewModel.uploadedFileMetaData.value = uploadedFileMetaData
        } else {
            initViewModelAndObserver()
            initUnMapFileRecycler()
            initMappedFileRecycler()
            importMappingViewModel.getContactField()
            importMappingViewModel.getDateFormat()
            importMappingViewModel.getAnniversaryDateFormat()
            getSavedData()
            uploadedFileMetaData = importMappingViewModel.getUploadedFileMetaData()
        }

        if(!::importMappingViewModel.isInitialized){
            importMappingViewModel = Injection.provideBulkImportMappedViewModel(this)
        }
        // These observers keep the tapped rows and mappedGroup in step with the view model, so
        // they survive recreation. Each change to mappedGroup redraws both lists.
        importMappingViewModel.mappedFileColumnMetaData.observe(
            viewLifecycleOwner,
            mappedFileColumn
        )
        importMappingViewModel.unMappedFileColumnMetaDat.observe(
            viewLifecycleOwner,
            unMappedFileColumn
        )
        importMappingViewModel.mappedGroup.observe(viewLifecycleOwner, mappedGrp)
        initToolbar()
        // Next stays disabled until checkGetAllResponse enables it.
        setNextActionEnabled(false)
        // This must run after the data load, because it reads fileName and contactsCount, which
        // are set from the arguments or from the saved JSON.
        getFileData()

        if(isTablet()){
            binding.materialCardView.setTabletCardview()
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top system inset goes on the app bar and the bottom inset goes on the scroll view.
        // The other padding values are kept.
        binding.importMappingCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.importMappingAppBarLayout.setPadding(
                binding.importMappingAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.importMappingAppBarLayout.paddingRight,
                binding.importMappingAppBarLayout.paddingBottom
            )
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft, binding.scrollView.paddingTop, binding.scrollView.paddingRight, windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * The empty state refresh button also calls this, so a failed load can be retried. The view
     * model setup inside it is guarded and happens only once.
     */
    private fun initializeAndDownloadData() {
        initViewModelAndObserver()
        initUnMapFileRecycler()
        initMappedFileRecycler()
        importMappingViewModel.getContactField()
        importMappingViewModel.getDateFormat()
        importMappingViewModel.getAnniversaryDateFormat()
        if (requireArguments().getInt(MODE) == 1) {
            uploadedFileInfo = requireArguments().getParcelable(UPLOAD_FILE_RESPONSE)!!
            // Columns are built from the parcel only when the view model holds none, so a list the
            // view model already has is not duplicated.
            if (importMappingViewModel.getUploadedFileMetaData().isEmpty()) {
                for (uploadedFileMeta in uploadedFileInfo.uploadedFileMetaData as ArrayList<UploadedFileMetaData>) {
                    uploadedFileMetaData.add(
                        FileAndAccountMetaData(
                            columnName = uploadedFileMeta.name,
                            columnId = uploadedFileMeta.id
                        )
                    )
                }
            }
            importId = uploadedFileInfo.importId
            isEmptyFieldUpdateAllowed = uploadedFileInfo.isEmptyFieldUpdateAllowed
            isDuplicateSubscriptionAllowed = uploadedFileInfo.isDuplicateSubscriptionAllowed
            fileName = uploadedFileInfo.fileName
            contactsCount = uploadedFileInfo.fileRowsCount
        } else {
            // In mode 2 the file details and columns come from the JSON written by
            // saveDataInLocal.
            getSavedData()
        }
    }

    /**
     * Each of the three lookup observers calls this, so the order in which they answer does not
     * matter. The lists are built once all three are non-null, and built again if any of them
     * answers again.
     */
    private fun checkGetAllResponse() {
        if (accountFieldMetaData != null && dateFormatList != null && anniversaryDateFormatData != null) {
            setNextActionEnabled(true)
            binding.bulkImportMappingEmptyStateView.setProgressVisibility(false)
            initialMappedList()
            setDataInUnMappedRecyclerView()
            // The first mapping is saved right away, so the mode 2 path can resume it.
            saveDataInLocal()
        }
    }

    /**
     * Mode 1 auto maps fresh columns. Mode 2 rebuilds mappedGroup from the restored isSelected
     * flags. If neither gives any rows, the view model's mapped group is used.
     */
    private fun initialMappedList() {
        mappedGroup = arrayListOf()
        val mode = requireArguments().getInt(MODE)
        if (mode == 1) {
            // Auto-map file columns to contact fields by name, email alias or field id
            for (uploadColumn in uploadedFileMetaData) {
                for (accountFieldMeta in accountFieldMetaData!!) {
                    // The first contact field that matches wins, because of the break below. For
                    // example, a column named "EMAIL" lowercases to "email" and maps to "Contact
                    // Email" even though the names differ.
                    if (
                        uploadColumn.fieldName.lowercase(Locale.getDefault()) == accountFieldMeta.fieldName.lowercase(Locale.getDefault()) ||
                        uploadColumn.columnName.lowercase(Locale.getDefault()) == accountFieldMeta.fieldName.lowercase(Locale.getDefault()) ||
                        (
                                uploadColumn.columnName.lowercase(Locale.getDefault()) == "email" &&
                                accountFieldMeta.fieldName == "Contact Email"
                                ) ||
                                uploadColumn.fieldId == accountFieldMeta.fieldId) {
                        // The column object is changed in place so it drops out of the unmapped
                        // list. The mapped row added below is a separate copy.
                        uploadColumn.isSelected = true
                        uploadColumn.fieldId = accountFieldMeta.fieldId
                        uploadColumn.fieldName = accountFieldMeta.fieldName
                        uploadColumn.fieldDataType = accountFieldMeta.fieldDataType
                        uploadColumn.dateFormat = accountFieldMeta.dateFormat
                        mappedGroup!!.add(FileAndAccountMetaData(
                                fieldName = accountFieldMeta.fieldName,
                                fieldId = accountFieldMeta.fieldId,
                                fieldDataType = accountFieldMeta.fieldDataType,
                                isSelected = true,
                                columnName = uploadColumn.columnName,
                                columnId = uploadColumn.columnId,
                                orderMaintain = uploadColumn.orderMaintain
                            ))
                        break;
                    }
                }
            }
            // The list is never null here, so this check only tests whether any column was
            // matched.
            if (!mappedGroup!!.isNullOrEmpty()) {
                isAlreadySelected = true
                AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Mapping_Auto)
            }
        } else {
            // Restored columns marked selected are added to mappedGroup as the same objects, so
            // later edits to a row also change the column. All other columns have their field data
            // cleared.
            for (uploadColumn in uploadedFileMetaData) {
                if (!uploadColumn.isSelected) {
                    uploadColumn.fieldId = ""
                    uploadColumn.fieldName = ""
                    uploadColumn.fieldDataType = ""
                    uploadColumn.isSelected = false
                    uploadColumn.dateFormat = null
                } else {
                    mappedGroup!!.add(uploadColumn)
                }
            }
        }

        if (mappedGroup!!.isNullOrEmpty()) {
            mappedGroup = importMappingViewModel.getMappedGrp()
        }
        // Rows are shown in their saved orderMaintain order. For restored data this is the order
        // saved by saveDataInLocal.
        if (!mappedGroup!!.isNullOrEmpty()) {
            sortMappedList()
            setDataInMappedRecyclerView()
        }
    }

    private fun getFileData() {
        binding.uploadFileName.text = fileName
        binding.uploadFileSize.text = requireContext().getString(R.string.bulk_import_contacts, contactsCount.toString())

        // Extensions are compared without regard to case. "data.xlsx" fails the ".xls" test and
        // gets the xlsx icon, and any other name gets the csv icon.
        if (fileName.endsWith(".xls", true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xls_24dp)
        } else if (fileName.endsWith(".xlsx", true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xlsx_24dp)
        } else {
            binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
        }
    }

    /**
     * The adapter is created on the first call and its list is swapped on later calls, so scroll
     * state and the callback are kept.
     */
    private fun setDataInMappedRecyclerView() {
        if (binding.mappedRecyclerViewId.adapter == null) {
            binding.mappedRecyclerViewId.adapter = FileColumnMappedRecyclerAdapter(
                mappedGroup,
                requireContext(), mappedFileItemCallBack
            )
        } else {
            // The extra true argument is passed only before the first completed selection, and
            // only when the last tap was in the unmapped list.
            if (isFirstMapAndUnMap && !isFromMapping) {
                (binding.mappedRecyclerViewId.adapter as FileColumnMappedRecyclerAdapter).swapItem(
                    mappedGroup,
                    true
                )
            } else {
                (binding.mappedRecyclerViewId.adapter as FileColumnMappedRecyclerAdapter).swapItem(
                    mappedGroup
                )
            }
        }

        // The header shows the row count, for example 3 rows gives the mapped text filled with
        // "3". The manual mapping event is logged on every redraw that has rows.
        if (mappedGroup != null && mappedGroup!!.size > 0) {
            binding.mappedText.visible()
            binding.mappedText.text = requireContext().getString(R.string.bulk_import_mapped_text, mappedGroup!!.size.toString())
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Mapping_Manual)
            if(isAlreadySelected){
                AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Mapping_Both)
            }
        } else {
            binding.mappedText.gone()
        }
    }

    private fun setDataInUnMappedRecyclerView() {
        // The unmapped list is rebuilt every time from the isSelected flags. Any change to a flag
        // therefore shows up on the next redraw.
        unMappedFileMeta = ArrayList()
        for (unMapModel in uploadedFileMetaData) {
            if (!(unMapModel.isSelected)) {
                unMappedFileMeta!!.add(unMapModel)
            }
        }

        if (binding.unMappedRecyclerViewId.adapter == null) {
            binding.unMappedRecyclerViewId.adapter = FileColumnUnMappedRecyclerAdapter(
                unMappedFileMeta,
                requireContext(), unMappingFileItemCallBack
            )
        } else {
            // This case is the reverse of the mapped list: the true argument is used only before
            // the first completed selection when the last tap was in the mapped list.
            if (isFirstMapAndUnMap && isFromMapping) {
                (binding.unMappedRecyclerViewId.adapter as FileColumnUnMappedRecyclerAdapter).swapItem(
                    unMappedFileMeta,
                    true
                ) } else {
                (binding.unMappedRecyclerViewId.adapter as FileColumnUnMappedRecyclerAdapter).swapItem(
                    unMappedFileMeta
                )
            }
        }

        if (unMappedFileMeta != null && unMappedFileMeta!!.size > 0) {
            binding.unMappedText.visible()
            binding.unMappedText.text = requireContext().getString(
                R.string.bulk_import_unmapped_text, unMappedFileMeta!!.size.toString()
            )
        } else {
            binding.unMappedText.gone()
        }
    }

    private val mappedFileItemCallBack =
        object : BulkImportFileColumnMappedRecyclerAdapterCallback {
            override fun onBulkImportMappingFileItemSelected(
                columnMetaData: FileAndAccountMetaData,
                position: Int
            ) {
                // The tapped row and mappedGroup are copied into the view model, so they survive
                // recreation before the host reports back.
                mappedFileColumnMetaData = columnMetaData
                importMappingViewModel.mappedFileColumnMetaData.value = mappedFileColumnMetaData
                importMappingViewModel.mappedGroup.value = mappedGroup
                mappedRowPosition = position
                isFromMapping = true
                // The picker list is rebuilt on each tap so it reflects the mappings made so far.
                getUnMappedContactList()
                listener?.onClickedItem(
                    false,
                    columnMetaData,
                    unMappedContactMeta!!,
                    dateFormatList!!,
                    anniversaryDateFormatData!!
                )
            }

        }

    private val unMappingFileItemCallBack =
        object : BulkImportUnMappingFileDataRecyclerViewAdapterCallback {
            override fun onBulkImportUnMappingFileItemSelected(
                columnMetaData: FileAndAccountMetaData,
                position: Int
            ) {
                // Only the tapped column goes into the view model. onSelectUnMappingReceived falls
                // back to it if the field held here comes back blank.
                unMappedFileColumnMetaData = columnMetaData
                importMappingViewModel.unMappedFileColumnMetaDat.value = unMappedFileColumnMetaData
                isFromMapping = false
                getUnMappedContactList()
                listener?.onClickedItem(
                    true,
                    columnMetaData,
                    unMappedContactMeta!!,
                    dateFormatList!!,
                    anniversaryDateFormatData!!
                )
            }
        }


    private val mappedFileColumn = Observer<FileAndAccountMetaData> {
        mappedFileColumnMetaData = it
    }

    private val unMappedFileColumn = Observer<FileAndAccountMetaData> {
        unMappedFileColumnMetaData = it
    }

    /**
     * This fires whenever the view model's mappedGroup is set, including by this fragment itself,
     * so both lists are redrawn after each change.
     */
    private val mappedGrp = Observer<ArrayList<FileAndAccountMetaData>> {
        mappedGroup = it
        setDataInMappedRecyclerView()
        setDataInUnMappedRecyclerView()
    }

    /**
     * This observes the result of the mapping submit started from the Next action.
     */
    private val viewStateObserverBulkImportMapping: Observer<ViewState> = Observer { state ->
        if (state != null) {
            if (state == (ViewState.Loading)) {
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(true)
            } else if (state is MappingViewModel.ImportMappedViewStateData) {
                binding.loadingLayout.root.gone()
                // A re-delivered success state finds the summary fragment already added by tag, so
                // the summary is not opened a second time.
                if(parentFragmentManager.findFragmentByTag("IMPORT_RESULT_SUMMARY_FRAGMENT") == null){
                    listener?.onBulkImportResultSummary(state.response, fileName, contactsCount.toString())
                }
            } else if (state is ViewState.Error) {
                // On failure the toolbar is made fully opaque again and the upload overlay is
                // hidden. The error goes to the empty state view or to a snackbar, depending on
                // shouldShowInErrorScreen.
                binding.importMappingToolbar.alpha = 1f
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(false)
                binding.loadingLayout.root.gone()
                if (state.shouldShowInErrorScreen) {
                    binding.bulkImportMappingEmptyStateView.visible()
                    binding.bulkImportMappingEmptyStateView.showEmptyView(
                        getString(state.errorMessageId)
                    )
                } else {
                    rootView.showSnackBar(getString(state.errorMessageId))
                }
            }
        }
    }

    private val viewStateObserverBulkImportGetDate: Observer<ViewState> = Observer { state ->
        if (state != null) {
            if (state == (ViewState.Loading)) {
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(true)
            } else if (state is MappingViewModel.ImportDateFormatData) {
                // The response list itself is kept, so the empty list created on the line before
                // is discarded.
                dateFormatList = ArrayList()
                dateFormatList = state.response
                checkGetAllResponse()
            } else if (state is ViewState.Error) {
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(false)
                if (state.shouldShowInErrorScreen) {
                    binding.bulkImportMappingEmptyStateView.visible()
                    binding.bulkImportMappingEmptyStateView.showEmptyView(
                        getString(state.errorMessageId)
                    )
                } else {
                    rootView.showSnackBar(getString(state.errorMessageId))
                }
            }
        }
    }

    private val viewStateObserverBulkImportGetAnniversaryDate: Observer<ViewState> =
        Observer { state ->
            if (state != null) {
                if (state == (ViewState.Loading)) {
                    binding.bulkImportMappingEmptyStateView.setProgressVisibility(true)
                } else if (state is MappingViewModel.ImportAnniversaryDateFormatData) {
                    // The anniversary formats are one of the three lookups checkGetAllResponse
                    // waits for.
                    anniversaryDateFormatData = ArrayList()
                    anniversaryDateFormatData = state.response
                    checkGetAllResponse()
                } else if (state is ViewState.Error) {
                    binding.bulkImportMappingEmptyStateView.setProgressVisibility(false)
                    if (state.shouldShowInErrorScreen) {
                        binding.bulkImportMappingEmptyStateView.visible()
                        binding.bulkImportMappingEmptyStateView.showEmptyView(
                            getString(state.errorMessageId)
                        )
                    } else {
                        rootView.showSnackBar(getString(state.errorMessageId))
                    }
                }
            }
        }

    private val viewStateObserverGetContactField: Observer<ViewState> = Observer { state ->
        if (state != null) {
            if (state == (ViewState.Loading)) {
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(true)
            } else if (state is MappingViewModel.GetContactFieldViewStateData) {
                // Each contact field is copied into a FileAndAccountMetaData that has only field
                // id, name and data type, with no column data.
                accountFieldMetaData = ArrayList()
                for (contactField in state.response) {
                    accountFieldMetaData!!.add(
                        FileAndAccountMetaData(
                            fieldName = contactField.fieldName,
                            fieldId = contactField.fieldId,
                            fieldDataType = contactField.fieldDataType
                        )
                    )
                }
                checkGetAllResponse()
            } else if (state is ViewState.Error) {
                binding.bulkImportMappingEmptyStateView.setProgressVisibility(false)
                if (state.shouldShowInErrorScreen) {
                    binding.bulkImportMappingEmptyStateView.visible()
                    binding.bulkImportMappingEmptyStateView.showEmptyView(
                        getString(state.errorMessageId)
                    )
                } else {
                    rootView.showSnackBar(getString(state.errorMessageId))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            IS_FROM_MAPPING,
            isFromMapping
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing bundle resets the flag to false.
        isFromMapping = savedInstanceState?.getBoolean(IS_FROM_MAPPING) ?: false
    }

    /**
     * This builds the list handed to the picker: contact fields that no mapped row uses, in
     * contact field order, followed by the mapped rows in reverse. For example, fields A, B, C
     * with mapped rows [B] give [A, C, B].
     */
    private fun getUnMappedContactList() {
        unMappedContactMeta = ArrayList()

        if (mappedGroup != null && mappedGroup!!.size > 0) {
            var isFieldIdAvailable: Boolean
            for (contactField in accountFieldMetaData!!) {
                isFieldIdAvailable = false
                for (mappedField in mappedGroup!!) {
                    if (contactField.fieldId == mappedField.fieldId) {
                        isFieldIdAvailable = true
                        // Any mapped row whose field matches is also marked selected as a side
                        // effect.
                        mappedField.isSelected = true
                    }
                }
                if (!isFieldIdAvailable) {
                    unMappedContactMeta!!.add(contactField)
                }
            }
            unMappedContactMeta!!.addAll(mappedGroup!!.asReversed())
        } else {
            unMappedContactMeta!!.addAll(accountFieldMetaData!!)
        }
    }


    /**
     * The host calls this with the field the user picked. From a mapped row, an empty fieldId
     * unmaps the row and any other field remaps it. From an unmapped column, the pick adds a new
     * mapped row at the front.
     */
    fun onSelectUnMappingReceived(selectedMappingItem: FileAndAccountMetaData) {
        if (isFromMapping) {
            if (selectedMappingItem.fieldId.isEmpty()) {
                // This needs mappedRowPosition from the last tap on the mapped list. The row is
                // removed by index, not by value.
                mappedGroup!!.removeAt(mappedRowPosition)
                var i = 0
                for (uploadFileMeta in uploadedFileMetaData) {
                    // The file column is found by its column id, then cleared back
                    // to unmapped. Only the first match is cleared.
                    if (uploadFileMeta.columnId == mappedFileColumnMetaData.columnId) {
                        uploadFileMeta.fieldId = ""
                        uploadFileMeta.fieldName = ""
                        uploadFileMeta.fieldDataType = ""
                        uploadFileMeta.isSelected = false
                        uploadFileMeta.dateFormat = null
                        break
                    }
                    i++
                }
                // Move the unmapped column to the end of the file column list
                uploadedFileMetaData.add(uploadedFileMetaData[i])
                uploadedFileMetaData.remove(uploadedFileMetaData[i])
            } else {
                // Every mapped row that still has the tapped row's old field id gets the new
                // field.
                for (mapped in mappedGroup!!) {
                    if (mapped.fieldId == mappedFileColumnMetaData.fieldId) {
                        mapped.fieldId = selectedMappingItem.fieldId
                        mapped.fieldName = selectedMappingItem.fieldName
                        mapped.fieldDataType = selectedMappingItem.fieldDataType
                        mapped.dateFormat = selectedMappingItem.dateFormat
                    }
                }
                remapFileColumn(selectedMappingItem, selectedMappingItem.dateFormat)
            }
        } else {
            // If the held column has neither field id nor column name, the copy the view model
            // saved at tap time is used instead.
            if (unMappedFileColumnMetaData.fieldId.isEmpty() && unMappedFileColumnMetaData.columnName.isEmpty()) {
                unMappedFileColumnMetaData =
                    importMappingViewModel.unMappedFileColumnMetaDat.value!!
            }

            // The matching file column is flagged so it leaves the unmapped list on the redraw
            // below.
            for (uploadMetaData in uploadedFileMetaData) {
                if (uploadMetaData.columnId == unMappedFileColumnMetaData.columnId) {
                    uploadMetaData.isSelected = true
                }
            }
            unMappedFileColumnMetaData.fieldId = selectedMappingItem.fieldId
            unMappedFileColumnMetaData.fieldName = selectedMappingItem.fieldName
            unMappedFileColumnMetaData.fieldDataType = selectedMappingItem.fieldDataType
            unMappedFileColumnMetaData.isSelected = true
            unMappedFileColumnMetaData.dateFormat = selectedMappingItem.dateFormat
            // Index 0 puts the new mapping at the top. saveDataInLocal then renumbers
            // orderMaintain by position.
            mappedGroup!!.add(0, unMappedFileColumnMetaData)
        }

        // Setting this value also triggers the mappedGrp observer while the view is active. The
        // explicit redraws below then run again on the same lists.
        importMappingViewModel.mappedGroup.value = mappedGroup
        saveDataInLocal()
        setDataInUnMappedRecyclerView()
        setDataInMappedRecyclerView()
        // Once this is false, both adapters get the plain swapItem on later redraws.
        isFirstMapAndUnMap = false
    }

    /**
     * This follows the same steps as a map in onSelectUnMappingReceived, but sets the chosen date
     * format instead of the item's own.
     */
    // The file column being remapped takes the chosen field, so the upload sends the new mapping.
    private fun remapFileColumn(selectedMappingItem: FileAndAccountMetaData, dateFormat: DateFormat?) {
        for (uploadFileMeta in uploadedFileMetaData) {
            if (uploadFileMeta.columnId == mappedFileColumnMetaData.columnId) {
                uploadFileMeta.fieldId = selectedMappingItem.fieldId
                uploadFileMeta.fieldName = selectedMappingItem.fieldName
                uploadFileMeta.fieldDataType = selectedMappingItem.fieldDataType
                uploadFileMeta.dateFormat = dateFormat
            }
        }
    }

    /**
     * This is the host's reply when a date type field was picked together with a format. It
     * follows the same two branches as onSelectUnMappingReceived, but the chosen DateFormat
     * replaces the item's own.
     */
    fun onSelectedDateFromDateFormat(selectedMappingItem: FileAndAccountMetaData, selectedMappingDateItem: DateFormat) {
        if (isFromMapping) {
                for (mapped in mappedGroup!!) {
                    if (mapped.fieldId == mappedFileColumnMetaData.fieldId) {
                        mapped.fieldId = selectedMappingItem.fieldId
                        mapped.fieldName = selectedMappingItem.fieldName
                        mapped.fieldDataType = selectedMappingItem.fieldDataType
                        mapped.dateFormat = selectedMappingDateItem
                    }
                }
                remapFileColumn(selectedMappingItem, selectedMappingDateItem)
        } else {
            for (uploadMetaData in uploadedFileMetaData) {
                if (uploadMetaData.columnId == unMappedFileColumnMetaData.columnId) {
                    uploadMetaData.isSelected = true
                }
            }
            unMappedFileColumnMetaData.fieldId = selectedMappingItem.fieldId
            unMappedFileColumnMetaData.fieldName = selectedMappingItem.fieldName
            unMappedFileColumnMetaData.fieldDataType = selectedMappingItem.fieldDataType
            unMappedFileColumnMetaData.isSelected = true
            unMappedFileColumnMetaData.dateFormat = selectedMappingDateItem
            mappedGroup!!.add(0, unMappedFileColumnMetaData)
        }

        saveDataInLocal()
        setDataInUnMappedRecyclerView()
        setDataInMappedRecyclerView()
        isFirstMapAndUnMap = false
    }

    // Stores the current mapping so that getSavedData can restore it later
    private fun saveDataInLocal() {
        // Nothing is saved until an import id exists.
        if (importId.isNotEmpty()) {

            val root = JSONObject()
            root.put("fileName", fileName)
            root.put("importId", importId)
            root.put("isEmptyFieldUpdateAllowed", isEmptyFieldUpdateAllowed)
            root.put("isDuplicateSubscriptionAllowed", isDuplicateSubscriptionAllowed)
            root.put("fileRowsCount", contactsCount)
            // Unmapped columns get order numbers that start after the column count plus one, so
            // they sort after every mapped row. For example, 5 columns give unmapped orders 6, 7,
            // and so on.
            var positionId = uploadedFileMetaData.size + 1
            if (mappedGroup != null && mappedGroup!!.isNotEmpty()) {
                // Mapped rows are renumbered by their current position, so the saved order matches
                // what is on screen.
                for ((index, mappedData) in mappedGroup!!.withIndex()) {
                    mappedData.orderMaintain = index
                }
            }
            val jsonColumnNames = JSONArray()

            for (uploadFiledMetaData in uploadedFileMetaData) {
                var uploadFields: FileAndAccountMetaData? = null
                if (mappedGroup != null && mappedGroup!!.isNotEmpty()) {
                    for (mappedFields in mappedGroup!!) {
                        // A column matches a mapped row when the column names are equal ignoring
                        // case and the field ids are the same. The first match wins.
                        if (
                            uploadFiledMetaData.columnName.lowercase(Locale.getDefault()) == mappedFields.columnName.lowercase(Locale.getDefault()) &&
                            uploadFiledMetaData.fieldId == mappedFields.fieldId
                        ) {
                            uploadFields = mappedFields
                            break
                        }
                    }
                }
                if (uploadFields != null) {
                    val columnNameList = JSONObject()
                    columnNameList.put("name", uploadFiledMetaData.columnName)
                    columnNameList.put("id", uploadFiledMetaData.columnId)
                    columnNameList.put("field_id", uploadFields.fieldId)
                    columnNameList.put("field_name", uploadFields.fieldName)
                    columnNameList.put("is_selected", true)
                    columnNameList.put("order_maintain", uploadFields.orderMaintain)
                    // When a column has no date format, its data type is saved as an empty string
                    // along with the date keys.
                    if (uploadFields.dateFormat == null) {
                        columnNameList.put("field_date_sample", "")
                        columnNameList.put("field_dateFormat", "")
                        columnNameList.put("field_dateHeader", "")
                        columnNameList.put("field_data_type", "")
                    } else {
                        columnNameList.put(
                            "field_date_sample",
                            uploadFields.dateFormat!!.sampleDate
                        )
                        columnNameList.put(
                            "field_dateFormat",
                            uploadFields.dateFormat!!.dateFormat
                        )
                        columnNameList.put(
                            "field_dateHeader",
                            uploadFields.dateFormat!!.dateGroupHeader
                        )
                        columnNameList.put("field_data_type", uploadFields.fieldDataType)
                    }
                    jsonColumnNames.put(columnNameList)
                } else {
                    val columnNameList = JSONObject()
                    columnNameList.put("name", uploadFiledMetaData.columnName)
                    columnNameList.put("id", uploadFiledMetaData.columnId)
                    columnNameList.put("field_id", uploadFiledMetaData.fieldId)
                    columnNameList.put("field_name", uploadFiledMetaData.fieldName)
                    columnNameList.put("is_selected", false)
                    columnNameList.put("field_date_sample", "")
                    columnNameList.put("field_dateFormat", "")
                    columnNameList.put("field_data_type", "")
                    columnNameList.put("field_dateHeader", "")
                    columnNameList.put("order_maintain", positionId++)
                    jsonColumnNames.put(columnNameList)
                }
            }
            root.put("column_names", jsonColumnNames)

            sortMappedList()
            // getSavedData reads this key back and getConfirmationDialog removes it. Each save
            // replaces the whole snapshot.
            SharedPreferenceManager.put(
                requireContext(),
                "bulk_import_incomplete_mapping",
                root.toString()
            )
        }
    }

    /**
     * sortBy keeps rows with equal orderMaintain in their current order. mappedGroup must not be
     * null here.
     */
    fun sortMappedList() {
        mappedGroup!!.sortBy { it.orderMaintain }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MappingFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement BulkImportMappingFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStop() {
        super.onStop()
        // The column list is kept in the view model, where the recreation branch of
        // onActivityCreated reads it back.
        importMappingViewModel.uploadedFileMetaData.value = uploadedFileMetaData
    }

    private fun initViewModelAndObserver() {
        // The guard makes sure the four state observers are attached only once per fragment
        // instance, even after a refresh click.
        if (!::importMappingViewModel.isInitialized) {
            importMappingViewModel = Injection.provideBulkImportMappedViewModel(this)
            importMappingViewModel.initBulkImportMappingViewModel().observe(viewLifecycleOwner, viewStateObserverBulkImportMapping)
            importMappingViewModel.dateFormatBulkImportViewModel().observe(viewLifecycleOwner, viewStateObserverBulkImportGetDate)
            importMappingViewModel.anniversaryDateFormatBulkImportViewModel().observe(viewLifecycleOwner, viewStateObserverBulkImportGetAnniversaryDate)
            importMappingViewModel.getContactFieldViewModel().observe(viewLifecycleOwner, viewStateObserverGetContactField)
            importMappingViewModel.cancelImportViewModel()
        }
    }

    private fun initUnMapFileRecycler() {
        binding.unMappedRecyclerViewCard.visible()
        binding.unMappedRecyclerViewId.setHasFixedSize(true)
        binding.unMappedRecyclerViewId.layoutManager = LinearLayoutManager(context)
    }

    private fun initMappedFileRecycler() {
        binding.mappedRecyclerViewCard.visible()
        binding.mappedRecyclerViewId.setHasFixedSize(true)
        binding.mappedRecyclerViewId.layoutManager = LinearLayoutManager(context)
    }

    private fun initToolbar() {
        liftingScrollListener = LiftingScrollListener(binding.importMappingAppBarLayout)
        binding.mappedRecyclerViewId.addOnScrollListener(liftingScrollListener)
        binding.importMappingToolbar.inflateMenu(R.menu.menu_action)
        val menuItem = binding.importMappingToolbar.menu.findItem(R.id.action)
        menuItem.title = requireContext().getString(R.string.mailing_list_detail_consentview_next)
        val menuItemTitle = menuItem.title
        // The whole title is colored with a span, because a menu item title has no color of its
        // own.
        val s = SpannableString(menuItemTitle)
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        s.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
        menuItem.title = s
        // A click anywhere on the toolbar is passed to the host as a navigation click.
        binding.importMappingToolbar.setOnClickListener {
            listener?.onNavigationIconClicked()
        }
        binding.bulkImportMappingEmptyStateView.setOnRefreshClickListener {
            initializeAndDownloadData()
        }
        binding.importMappingToolbar.setOnMenuItemClickListener {
            // Clicks are ignored while the upload overlay is visible, so the mapping is not sent
            // twice.
            if (it.itemId == R.id.action && !binding.loadingLayout.root.isVisible()) {
                val jsonObject = JSONObject()
                jsonObject.put("is_empty_field_update_allowed", isEmptyFieldUpdateAllowed)
                jsonObject.put(
                    "is_duplicate_subscription_allowed",
                    isDuplicateSubscriptionAllowed
                )
                if (mappedGroup != null && mappedGroup!!.isNotEmpty()) {
                    binding.loadingLayout.root.visible()
                    binding.loadingLayout.loadingText.text =
                        getString(R.string.uploading_in_progress)

                    val fieldMappingObject = JSONObject()
                    for (mappedFieldsZuid in mappedGroup!!) {
                        val fieldOption = JSONObject()
                        fieldOption.put("column_id", mappedFieldsZuid.columnId)
                        // toLong throws if a field id is not a decimal number. Each entry is keyed
                        // by its column, for example column id 3 gives "field_3".
                        fieldOption.put("field_id", mappedFieldsZuid.fieldId.toLong())
                        fieldMappingObject.put("field_" + mappedFieldsZuid.columnId, fieldOption)
                    }
                    jsonObject.put("fieldmapping", fieldMappingObject)
                    importMappingViewModel.mappingBulkImportFields(
                        importId,
                        jsonObject.toString()
                    )
                } else {
                    rootView.showSnackBar(requireContext().getString(R.string.import_mapping_atleast_one_field))
                }
            }
            // Returning true marks every menu click as handled.
            true
        }
    }

    private fun setNextActionEnabled(isEnabled: Boolean) {
        val actionNextItem =
            binding.importMappingToolbar.menu.findItem(R.id.action)
        actionNextItem.isEnabled = isEnabled
    }

    private fun getSavedData() {
        val savedDataFromSp = SharedPreferenceManager.getSharedPreference(requireContext()).getString("bulk_import_incomplete_mapping")

        // If the saved string is empty, every field keeps its current value.
        if (savedDataFromSp.isNotEmpty()) {
            val tempFileMetaData = JSONObject(savedDataFromSp)
            uploadedFileMetaData = ArrayList()
            importId = tempFileMetaData.getString("importId")
            fileName = tempFileMetaData.getString("fileName")
            isEmptyFieldUpdateAllowed = tempFileMetaData.getBoolean("isEmptyFieldUpdateAllowed")
            isDuplicateSubscriptionAllowed =
                tempFileMetaData.getBoolean("isDuplicateSubscriptionAllowed")
            contactsCount = tempFileMetaData.getInt("fileRowsCount")
            if (tempFileMetaData.has("column_names")) {
                val tempPojoUploadedFileMetaData = tempFileMetaData.getJSONArray("column_names")
                var pojo = ArrayList<FileAndAccountMetaData>()
                // An empty column array keeps the fresh empty list set above.
                if (tempPojoUploadedFileMetaData.length() > 0) {
                    for (i in 0 until tempPojoUploadedFileMetaData.length()) {
                        val obj = tempPojoUploadedFileMetaData.getJSONObject(i)
                        var dateFormat: DateFormat?
                        if (obj.has("field_date_sample")) {
                            if (obj.getString("field_date_sample").isNotEmpty()) {
                                dateFormat = DateFormat(
                                    obj.getString("field_dateHeader"),
                                    obj.getString("field_dateFormat"),
                                    obj.getString("field_date_sample")
                                )
                            } else {
                                dateFormat = null
                            }
                        } else {
                            dateFormat = null
                        }
                        // The values are passed by position in the constructor's order, using the
                        // keys written by saveDataInLocal.
                        pojo.add(
                            FileAndAccountMetaData(
                                obj.getString("name"),
                                obj.getInt("id"),
                                obj.getString("field_id"),
                                obj.getString("field_name"),
                                obj.getString("field_data_type"),
                                obj.getBoolean("is_selected"),
                                dateFormat,
                                obj.getInt("order_maintain")
                            )
                        )
                    }
                    uploadedFileMetaData = pojo
                }
            }
        }
    }

    fun isLoadingLayoutVisible(): Boolean{
        return binding.loadingLayout.root.visibility == View.VISIBLE
    }

    /**
     * Back is always reported as handled. While the upload overlay is visible it does nothing, and
     * otherwise it asks for confirmation.
     */
    override fun isBackNavigationHandled(): Boolean {
        if(!binding.loadingLayout.root.isVisible()){
            getConfirmationDialog()
        }
        return true
    }


    /**
     * Yes clears the saved mapping, asks the view model to cancel the import and finishes the
     * activity. No only closes the dialog, and tapping outside does not dismiss it.
     */
    fun getConfirmationDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(false)
        builder.setMessage(R.string.contacts_bulkImport_terminate_msg)
        builder.setPositiveButton(
            R.string.ui_button_title_yes
        ) { _, _ ->
            SharedPreferenceManager.remove(
                requireContext(),
                "bulk_import_incomplete_mapping"
            )
            importMappingViewModel.cancelBulkImport(importId)
            requireActivity().finish()
        }
        builder.setNegativeButton(
            R.string.ui_button_title_no
        ) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        // The buttons are colored in the show listener, since they only exist once the dialog is
        // shown.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
        }
        alertDialog.show()
    }


    /**
     * The mapped list adapter calls this with the tapped row and its position in mappedGroup.
     */
    interface BulkImportFileColumnMappedRecyclerAdapterCallback {
        fun onBulkImportMappingFileItemSelected(
            columnMetaData: FileAndAccountMetaData,
            position: Int
        )
    }

    /**
     * The unmapped list adapter calls this with the tapped column.
     */
    interface BulkImportUnMappingFileDataRecyclerViewAdapterCallback {
        fun onBulkImportUnMappingFileItemSelected(
            columnMetaData: FileAndAccountMetaData,
            position: Int
        )
    }
}
