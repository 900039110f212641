/*
 * Lets the user choose how an uploaded contacts file is imported before moving on to field
 * mapping. The fragment reads an UploadedFileInfo from its arguments on first launch, or from
 * saved state after recreation. It shows the file's name, row count and type icon, and reveals the
 * duplicate and overwrite toggles only when that file info permits them. Proceed writes the toggle
 * states back into the same object and hands it to the host activity, which must implement the
 * listener interface. Back navigation is intercepted so that cancelling the import is confirmed
 * first through ImportCancelViewModel.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.R
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentImportConfigurationBinding
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

class ImportConfigurationFragment : TabletDialogFragment() {

    private lateinit var binding: FragmentImportConfigurationBinding
    private lateinit var rootView: View
    private lateinit var uploadedFileInfo: UploadedFileInfo
    private lateinit var importCancelViewModel: ImportCancelViewModel
    private var listener:ImportConfigurationFragmentInteractionListener? = null

    companion object {
        private const val UPLOAD_FILE_RESPONSE = "upload_file_response"
        const val TAG = "IMPORT_CONFIGURATION_FRAGMENT"
        const val ALLOW_DUPLICATE = "ALLOW_DUPLICATE"
        const val ALLOW_OVERWRITING = "ALLOW_OVERWRITING"

        /**
         * The file info travels as a parcelable argument, and onActivityCreated reads it with
         * requireNotNull, so a fragment created without this factory fails on its first launch.
         */
        fun getInstance(uploadBulkImport:UploadedFileInfo): ImportConfigurationFragment {
            val args = Bundle().apply {
                putParcelable(UPLOAD_FILE_RESPONSE,uploadBulkImport)
            }
            return ImportConfigurationFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImportConfigurationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView = requireNotNull(view)
        initToolbar()
        importCancelViewModel = ViewModelProvider(this).get(ImportCancelViewModel::class.java)
        binding.configureStateView.setProgressVisibility(false)

        // On a first launch the duplicate checkbox is pre-checked whenever its row is shown. After
        // recreation both checkboxes take their saved values instead, so the user's choices
        // survive a configuration change.
        if (savedInstanceState == null) {
            uploadedFileInfo = requireNotNull(requireArguments().getParcelable(UPLOAD_FILE_RESPONSE))
            getFileData()

            if(uploadedFileInfo.isDuplicateSubscriptionAllowed) {
                binding.allowDuplicatesConsId.visible()
                binding.allowDuplicates.isChecked = true
            }

            if(uploadedFileInfo.isEmptyFieldUpdateAllowed) {
                binding.allowOverwritingConsId.visible()
            }
        }
        else{
            // Hidden rows were saved with their unchanged default state, so restoring them here
            // does not alter what the user sees.
            binding.allowDuplicates.isChecked= savedInstanceState.getBoolean(ALLOW_DUPLICATE)
            binding.allowOverwriting.isChecked = savedInstanceState.getBoolean(ALLOW_OVERWRITING)
            uploadedFileInfo = requireNotNull(savedInstanceState.getParcelable(UPLOAD_FILE_RESPONSE))
            getFileData()

            if(uploadedFileInfo.isDuplicateSubscriptionAllowed) {
                binding.allowDuplicatesConsId.visible()
            }

            if(uploadedFileInfo.isEmptyFieldUpdateAllowed) {
                binding.allowOverwritingConsId.visible()
            }
        }
    }
    /**
     * Stores both checkbox states and the file info under the same keys that the else branch of
     * onActivityCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ALLOW_DUPLICATE,binding.allowDuplicates.isChecked)
        outState.putBoolean(ALLOW_OVERWRITING,binding.allowOverwriting.isChecked)
        outState.putParcelable(UPLOAD_FILE_RESPONSE,uploadedFileInfo)
    }

    private fun initToolbar() {
        binding.ConfigLiftingNestedScrollView.attachAppBarLayout(binding.configurationAppBarLayout)
        binding.configureToolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(activity)
            listener?.onNavigationIconClicked()
        }

        // Overwrites the permission flags on the shared UploadedFileInfo with the user's choices.
        // From this point on, those flags mean what was selected rather than what the upload
        // allowed.
        binding.proceed.setOnClickListener {
            uploadedFileInfo.isDuplicateSubscriptionAllowed= binding.allowDuplicates.isChecked
            uploadedFileInfo.isEmptyFieldUpdateAllowed = binding.allowOverwriting.isChecked
            listener?.openMappingFragment(uploadedFileInfo)
        }
        // Tapping anywhere on the row flips its checkbox, not only the checkbox itself.
        binding.allowDuplicatesConsId.setOnClickListener {
            binding.allowDuplicates.isChecked =! binding.allowDuplicates.isChecked
        }
        binding.allowOverwritingConsId.setOnClickListener {
            binding.allowOverwriting.isChecked =! binding.allowOverwriting.isChecked
        }

    }

    /**
     * Pads the app bar by the top system inset and the content by the bottom inset, so neither
     * sits under the status or navigation bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.configurationCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.configurationAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.configureContentLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    // Shows the file name, row count and an icon matching the file extension
    private fun getFileData() {
        binding.uploadFileName.text = uploadedFileInfo.fileName
        binding.uploadFileSize.text = requireContext().getString(R.string.bulk_import_contacts,uploadedFileInfo.fileRowsCount.toString())
        // The extension match ignores case. "Data.XLSX" does not end with ".xls", so it falls
        // through to the xlsx branch. Any other name, including one with no extension, gets the
        // CSV icon.
        if (uploadedFileInfo.fileName.endsWith(".xls",true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xls_24dp)
        } else if (uploadedFileInfo.fileName.endsWith(".xlsx",true)) {
            binding.uploadImage.setImageResource(R.drawable.ic_xlsx_24dp)
        } else {
            binding.uploadImage.setImageResource(R.drawable.ic_csv_24dp)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws at once, so the listener
        // is non-null from onAttach until onDetach.
        if (context !is ImportConfigurationFragmentInteractionListener ) {
            throw RuntimeException("$context must implement ImportConfigurationFragmentInteractionListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener means a toolbar or proceed click after detach is ignored instead
        // of reaching a stale activity.
        listener = null
    }

    interface ImportConfigurationFragmentInteractionListener : FragmentInteractionListener {
        fun openMappingFragment(uploadedFileInfo: UploadedFileInfo)
    }

    /**
     * Returning true tells the base class that back was consumed, so the screen stays open until
     * the user answers the dialog.
     */
    override fun isBackNavigationHandled(): Boolean {
        getConfirmationDialog()
        return true
    }

    fun getConfirmationDialog() {
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(R.string.contacts_bulkImport_terminate_msg)
            // Yes cancels the import on the backend using its importId and then pops the dialog
            // back stack. No only closes the alert and leaves the configuration in place.
            setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                importCancelViewModel.cancelBulkImport(uploadedFileInfo.importId)
                popDialogBackStack()
            }
            setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
