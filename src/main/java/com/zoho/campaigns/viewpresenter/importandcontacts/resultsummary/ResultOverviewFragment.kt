/*
 * Shows the outcome of one bulk contact import. It reads the import id, file name, row count and a
 * mapping-flow flag from its arguments, asks the view model for the result summary, and renders
 * per-category counts, a status badge, an info or warning banner and the chosen mailing lists.
 * Opened right after mapping, its observer asks for the summary again every five seconds while the
 * import is still pending or running, up to a cap, and then shows a blocking dialog. Opened from
 * history, it renders each response once. All navigation goes through the host activity, which
 * must implement the nested listener interface.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.resultsummary

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentResultOverviewBinding
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportStatus
import com.zoho.campaigns.viewpresenter.importandcontacts.ImportStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultOverviewFragment : BaseFragment() {

    /**
     * Set in onCreateView; every other method reads it, so none may run before the view exists.
     */
    lateinit var binding : FragmentResultOverviewBinding
    /**
     * Stays empty until initViewModelAndObserver copies it from the arguments; onActivityCreated
     * makes that call before the first getResultSummary, so the request gets the real id.
     */
    private var importId : String = ""
    /**
     * Assigned only in updateResultView; back handling checks isInitialized because back can be
     * pressed before the first response arrives.
     */
    lateinit var resultSummary : ResultOverview
    var fileName : String = ""
    /**
     * Kept as text for display; updateResultView parses it with toInt, which throws
     * NumberFormatException if it is not a whole number.
     */
    var fileRowsCount : String = ""
    private var listener:ImportResultSummaryFragmentInteractionListener?=null
    private lateinit var bulkImportResultSummaryViewModel: ResultOverviewViewModel
    /**
     * Chooses the navigation icon, which observer is attached and whether back finishes the
     * activity or pops the back stack.
     */
    var actionFromMapping: Boolean = false
    /**
     * Set when the close button of the still-running dialog is tapped, so back handling skips the
     * waiting snackbar on that path.
     */
    var isFromDialog: Boolean = false
    /**
     * Counts the automatic re-requests in the mapping flow; starting at 1 with a limit of 7, it
     * allows seven re-requests, about 35 seconds of waiting, before the dialog appears.
     */
    var isReachedLimit: Int = 1

    companion object{
        const val TAG ="IMPORT_RESULT_SUMMARY_FRAGMENT"

        private const val CONTACT_TYPE_NEW = "new"
        private const val CONTACT_TYPE_RE_ADDED = "readded"
        private const val CONTACT_TYPE_DUPLICATE = "duplicate"
        private const val CONTACT_TYPE_UNPROCESSED = "unprocessed"
        private const val IMPORT_ID = "import_id"
        private const val FILE_NAME = "file_name"
        private const val FILE_ROW_COUNT = "file_row_count"
        private const val ACTION_FROM_MAPPING = "action_from_mapping"

        /**
         * fileName and fileRowsCount may be passed as null, but getFileData reads both with !!, so
         * a null makes the screen throw when it is shown.
         */
        fun getInstance(importId : String, fileName: String?, fileRowsCount: String?,actionFromMapping : Boolean) = ResultOverviewFragment().apply {
            arguments = Bundle().apply {
                putString(IMPORT_ID, importId)
                putString(FILE_NAME,fileName)
                putString(FILE_ROW_COUNT,fileRowsCount)
                putBoolean(ACTION_FROM_MAPPING,actionFromMapping)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //make the status bar transparent
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        binding = FragmentResultOverviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * The mapping flag must be read first, because initToolbar and initViewModelAndObserver both
     * branch on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        actionFromMapping = requireArguments().getBoolean(ACTION_FROM_MAPPING)
        binding.resultSummaryStateView.visible()
        binding.resultSummaryStateView.setProgressVisibility(true)
        SharedPreferenceManager.remove(requireContext(),"bulk_import_incomplete_mapping")
        initToolbar()
        initViewModelAndObserver()
        getFileData()
        // The summary is requested only on a fresh start, not when saved state is being restored.
        if (savedInstanceState == null) {
            bulkImportResultSummaryViewModel.getResultSummary(importId)
        }
        if(isTablet()){
            binding.materialCardView.setTabletCardview()
        }
    }

    /**
     * Adds the top system inset as app bar top padding and the bottom inset as root bottom
     * padding, keeping the other padding values as they are.
     */
    override fun setInsets() {
        super.setInsets()
        binding.resultSummaryCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.resultSummaryAppBarLayout.setPadding(
                binding.resultSummaryAppBarLayout.paddingLeft,
                insets.systemWindowInsetTop,
                binding.resultSummaryAppBarLayout.paddingRight,
                binding.resultSummaryAppBarLayout.paddingBottom
            )

            binding.resultSummaryRootLayout.setPadding(
                binding.resultSummaryRootLayout.paddingLeft,
                binding.resultSummaryRootLayout.paddingTop,
                binding.resultSummaryRootLayout.paddingRight,
                insets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Both icons send the user through listener.onNavigationIconClicked; only the drawable differs
     * between the mapping flow and history.
     */
    private fun initToolbar(){
        binding.resultSummaryLiftingNestedScrollView.attachAppBarLayout(binding.resultSummaryAppBarLayout)
        if (actionFromMapping){
            binding.bulkImportResultSummaryToolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        }else{
            binding.bulkImportResultSummaryToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        }

        binding.bulkImportResultSummaryToolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onNavigationIconClicked()
        }

        // Retry from the state view repeats the same request for the same import id.
        binding.resultSummaryStateView.setOnRefreshClickListener {
            bulkImportResultSummaryViewModel.getResultSummary(importId)
        }
        // The status badge and the contacts section stay hidden until updateResultView has data to
        // fill them.
        binding.status.gone()
        binding.statusHeader.gone()
        binding.contactsConsId.gone()
    }

    /**
     * Rows whose count is zero get no click listener, so tapping them does nothing; the
     * not-imported row opens only when the status is "Incomplete".
     */
    private fun initClickListener(){
        if (resultSummary.newContacts > 0){
            binding.newContactConsId.setOnClickListener {
                listener?.openContactListFragment(importId,CONTACT_TYPE_NEW)
            }
        }

        if (resultSummary.reAddedContacts > 0) {
            binding.reAddedContactConsId.setOnClickListener {
                listener?.openContactListFragment(importId,CONTACT_TYPE_RE_ADDED)
            }
        }

        if (resultSummary.duplicateContacts > 0) {
            binding.duplicateContactConsId.setOnClickListener {

                listener?.openContactListFragment(importId,CONTACT_TYPE_DUPLICATE)
            }
        }

        // Unlike the other rows, the ignored row passes the file details and the whole summary to
        // the host.
        if (resultSummary.ignoredContacts > 0) {
            binding.ignoredContactConsId.setOnClickListener {
                listener?.openIgnoredContactsFragment(importId,fileName,fileRowsCount,resultSummary)
            }
        }

        if (resultSummary.unProcessingContacts > 0 && resultSummary.status == "Incomplete") {
            binding.contactsNotImportedConsId.setOnClickListener {
                listener?.openContactListFragment(importId,CONTACT_TYPE_UNPROCESSED)
            }
        }

    }

    /**
     * The isInitialized guard means a second call keeps the existing view model and observer; the
     * observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun initViewModelAndObserver() {
        if(!this@ResultOverviewFragment::bulkImportResultSummaryViewModel.isInitialized) {
            bulkImportResultSummaryViewModel = Injection.provideBulkImportResultSummaryViewModel(this@ResultOverviewFragment)
            if (actionFromMapping){
                bulkImportResultSummaryViewModel.initBulkImportResultSummaryViewModel().observe(viewLifecycleOwner, viewStateObserverBulkImportResultSummary)
            }else{
                bulkImportResultSummaryViewModel.initBulkImportResultSummaryViewModel().observe(viewLifecycleOwner, viewStateObserverBulkImportResultSummaryFromHistory)
            }
            importId=requireArguments().getString(IMPORT_ID)!!
        }
    }

    /**
     * The icon is picked from the extension, ignoring case: "Leads.XLSX" gets the xlsx icon, since
     * ".xls" does not match a name ending in ".xlsx", and any other name, even one without an
     * extension, gets the csv icon.
     */
    private fun getFileData(){
        fileName = requireArguments().getString(FILE_NAME)!!
        fileRowsCount = requireArguments().getString(FILE_ROW_COUNT)!!

        Log.d(TAG,"getFileData: $fileName $fileRowsCount")
        binding.uploadFileName.text = fileName
        binding.uploadFileSize.text = requireContext().getString(R.string.bulk_import_contacts,fileRowsCount)
        if (fileName.endsWith(".xls", ignoreCase = true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xls_24dp)
        } else if (fileName.endsWith(".xlsx", ignoreCase = true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xlsx_24dp)
        } else {
            binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
        }
    }

    /**
     * Can run many times for one import while polling, so each step resets the views it changes
     * instead of adding to them.
     */
    private fun updateResultView(response: ResultOverview){
        resultSummary = response
        initClickListener()
        // All arrows are hidden first and shown again only for positive counts, so a new response
        // never leaves an arrow from an older one.
        binding.newContactRightArrow.gone()
        binding.reAddedContactRightArrow.gone()
        binding.duplicateContactRightArrow.gone()
        binding.ignoredContactRightArrow.gone()
        binding.contactsNotImportedRightArrow.gone()
        if (response.newContacts > 0) {
            binding.newContactRightArrow.visible()
        }
        if (response.reAddedContacts > 0) {
            binding.reAddedContactRightArrow.visible()
        }
        if (response.duplicateContacts > 0) {
            binding.duplicateContactRightArrow.visible()
        }
        if (response.ignoredContacts > 0) {
            binding.ignoredContactRightArrow.visible()
        }
        if (response.unProcessingContacts > 0 && resultSummary.status == "Incomplete") {
            binding.contactsNotImportedRightArrow.visible()
        }

        binding.newContactCount.text = response.newContacts.toString()
        binding.reAddedCount.text = response.reAddedContacts.toString()
        binding.duplicateCount.text = response.duplicateContacts.toString()
        binding.ignoredCount.text = response.ignoredContacts.toString()
        binding.contactsNotImportedCount.text = response.unProcessingContacts.toString()
        binding.totalCount.text = response.totalContacts.toString()

        // Rows actually taken in: with fileRowsCount "120" and 20 unprocessed contacts, totalCount
        // is 100 and the banner reads 100 of 120.
        val totalCount = fileRowsCount.toInt() - response.unProcessingContacts

        // "Inprogress" gets the info banner; "Incomplete" with unprocessed contacts gets the
        // warning banner; in every other case the banner is cleared and hidden.
        if (resultSummary.status == "Inprogress"){
            binding.bulImportLimitConsId.visible()
            binding.infoImageId.setImageResource(R.drawable.ic_info)
            binding.bulImportLimitDesc.text = getString(R.string.bulk_import_result_summary_limit_inprogress_desc,totalCount.toString(),fileRowsCount)
            binding.bulImportLimitDesc.setTextColor(ContextCompat.getColor(requireContext(),R.color.resultSummaryInProgressTextDesc))
            binding.bulImportLimitConsId.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.resultSummaryInProgressDescBackgroundColor))
        } else if (response.unProcessingContacts > 0 && resultSummary.status == "Incomplete"){
            binding.bulImportLimitConsId.visible()
            binding.infoImageId.setImageResource(R.drawable.ic_warning)
            binding.bulImportLimitDesc.text = getString(R.string.bulk_import_result_summary_limit_incomplete_desc,totalCount.toString(),fileRowsCount)
            binding.bulImportLimitDesc.setTextColor(ContextCompat.getColor(requireContext(),R.color.resultSummaryInCompleteTextDesc))
            binding.bulImportLimitConsId.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.resultSummaryInCompleteDescBackgroundColor))
        } else {
            binding.bulImportLimitDesc.text =""
            binding.bulImportLimitConsId.gone()
        }

        // Cleared before inflating so that repeated responses do not stack duplicate list rows.
        binding.selectedMailingListItems.removeAllViews()
        binding.status.visible()
        binding.statusHeader.visible()
        binding.contactsConsId.visible()
        binding.mailingListHeaderText.text= getString(R.string.contacts_lists_header)
        if (response.mailingListName.isNotEmpty()){
            // The divider is hidden on each row whose name equals the last one, so for
            // ["A","B","A"] both "A" rows lose their divider.
            val lastlistName = response.mailingListName.last().toString()
            for (listName in response.mailingListName.iterator()){
                val inflater =context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val eachMailingList = inflater.inflate(R.layout.row_mailing_list_name, binding.selectedMailingListItems, false)
                eachMailingList.findViewById<TextView>(R.id.mailingListNameText).text = listName
                if (lastlistName == listName){
                    eachMailingList.findViewById<View>(R.id.dividerLine).gone()
                }
                binding.selectedMailingListItems.addView(eachMailingList)
            }
        }else{
            // With no mailing lists, the header and the container are both hidden.
            binding.mailingListHeaderText.gone()
            binding.selectedListContainer.gone()
        }

    }

    /**
     * Used only in the mapping flow; it renders the response, hides the state view, may schedule
     * another request and logs an analytics event for the status.
     */
    private val viewStateObserverBulkImportResultSummary = Observer<ViewState> {

        if (it != null) {
            if (it is ResultOverviewViewModel.BulkImportResultSummaryViewStateData) {
                val importStatus =ImportStatus.getImportStatus(it.response.status)
                ImportStatusHelper.setImportStatusOnBadge(requireContext(),importStatus,binding.status)
                updateResultView(it.response)
                binding.resultSummaryStateView.setProgressVisibility(false)
                binding.resultSummaryStateView.gone()
                // Trace: a pending response with the counter at 1 raises it to 2 and asks again
                // after 5000 ms; the seventh such response raises it to 8, and the next pending
                // one falls to the dialog branch.
                if (isReachedLimit <=7 && (it.response.status == "NotStarted" || it.response.status == "Inprogress" || it.response.status == "Scheduled")){
                    isReachedLimit += 1
                    // poll the summary again while the import is still running
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(5000)
                        bulkImportResultSummaryViewModel.getResultSummary(importId)
                    }
                }else{
                    Log.d(TAG,"onActivityCreated_: else " )
                    // Past the cap and still pending, a dialog that cannot be cancelled is shown;
                    // its close button sets isFromDialog before navigating away.
                    if (it.response.status == "NotStarted" || it.response.status == "Inprogress"  || it.response.status == "Scheduled"){
                        val dialogBuilder = AlertDialog.Builder(requireContext())
                        val customLayout = layoutInflater.inflate(R.layout.dialog_result_summary_status, null)
                        customLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorSurface))
                        dialogBuilder.setView(customLayout)
                        val resultSummaryStatusDialog = dialogBuilder.create()
                        resultSummaryStatusDialog.setCancelable(false)
                        resultSummaryStatusDialog.show()
                        val closeBtn = customLayout.findViewById<MaterialButton>(R.id.closeDialogButton)
                        closeBtn.setOnClickListener {
                            isFromDialog = true
                            resultSummaryStatusDialog.dismiss()
                            listener?.onNavigationIconClicked()
                        }
                    }
                }

                // "NotStarted" and any unlisted status log no event.
                when(it.response.status){
                    "Inprogress"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Inprogress)
                    }
                    "Stopped"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Stopped)
                    }

                    "Completed"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Completed)
                    }

                    "Incomplete"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Incomplete)
                    }

                    "Discontinue"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Discontinue)
                    }

                    "Scheduled"->{
                        AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_Status_Scheduled)
                    }
                }

            } else if (it is ViewState.Error) {
                binding.resultSummaryStateView.setProgressVisibility(false)
                if (it.shouldShowInErrorScreen) {
                    binding.resultSummaryStateView.visible()
                    binding.resultSummaryStateView.setProgressVisibility(false)
                    binding.resultSummaryStateView.showEmptyView(getString(it.errorMessageId))
                } else {
                    binding.root.showSnackBar(getString(it.errorMessageId))
                }
            }
        }
    }

    /**
     * Used when opened from history; it also reacts to Loading, never schedules another request
     * and shows no dialog.
     */
    private val viewStateObserverBulkImportResultSummaryFromHistory = Observer<ViewState> {

        if (it != null) {
            if (it == ViewState.Loading) {
                binding.resultSummaryStateView.setProgressVisibility(true)
            } else if (it is ResultOverviewViewModel.BulkImportResultSummaryViewStateData) {
                val importStatus =ImportStatus.getImportStatus(it.response.status)
                ImportStatusHelper.setImportStatusOnBadge(requireContext(),importStatus,binding.status)
                updateResultView(it.response)
                binding.resultSummaryStateView.setProgressVisibility(false)
            } else if (it is ViewState.Error) {
                binding.resultSummaryStateView.setProgressVisibility(false)
                if (it.shouldShowInErrorScreen) {
                    binding.resultSummaryStateView.visible()
                    binding.resultSummaryStateView.setProgressVisibility(false)
                    binding.resultSummaryStateView.showEmptyView(getString(it.errorMessageId))
                } else {
                    binding.root.showSnackBar(getString(it.errorMessageId))
                }
            }
        }
    }

    /**
     * Attaching to a host that does not implement the listener interface throws immediately.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ImportResultSummaryFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement ImportResultSummaryFragmentInteractionListener"
            )
        }
    }

    /**
     * Cleared so that callbacks after detach become no-ops through the safe calls on listener.
     */
    override fun onDetach() {
        super.onDetach()
        listener=null
    }

    /**
     * Always reports back as handled. In the mapping flow a still-pending import only gets the
     * waiting snackbar; the analytics event, the preference flag and the finishing of the activity
     * happen either way. From history it just pops the back stack.
     */
    override fun isBackNavigationHandled(): Boolean {
        if (actionFromMapping){
            if (this::resultSummary.isInitialized && (resultSummary.status == "NotStarted" || resultSummary.status == "Inprogress" || resultSummary.status == "Scheduled") && !isFromDialog) {
                getConfirmationDialog()
            }
            AppticsEvents.addEvent(ZAEvents.InAppRating.BulkImport)
            SharedPreferenceManager.getSharedPreference(requireContext()).edit().apply{
                putBoolean("is_demo_mode_exited", true)
                apply()
            }
            requireActivity().finish()
        }else{
            this.parentFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * The host opens the contact lists; contactType is one of the CONTACT_TYPE constants from the
     * companion.
     */
    interface ImportResultSummaryFragmentInteractionListener : FragmentInteractionListener {
        fun openContactListFragment(importId:String,contactType: String)
        fun openIgnoredContactsFragment(importId:String,fileName: String, fileRowsCount: String, resultSummary: ResultOverview)
    }

    /**
     * Shows only a snackbar, not a dialog, and only for a pending or running status; it reads
     * resultSummary without checking that it has been assigned.
     */
    fun getConfirmationDialog(){
        if (resultSummary.status == "NotStarted" || resultSummary.status == "Inprogress" || resultSummary.status == "Scheduled") {
            binding.root.showSnackBar(resources.getString(R.string.bulk_import_result_summary_waiting_msg))
        }
    }
}
