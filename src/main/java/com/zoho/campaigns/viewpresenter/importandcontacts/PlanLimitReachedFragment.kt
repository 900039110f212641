/*
 * Shows the plan-limit screen of a bulk contact import for one uploaded file, which it receives
 * through its arguments. On start it asks PlanLimitReachViewModel for the subscription plan
 * details. When they arrive, one observer fills in the file summary, the allowed and available
 * contact counts and a usage bar coloured by thresholds. Buttons and back navigation are forwarded
 * to the host activity, which onAttach requires to implement the nested listener interface. Back
 * press asks for confirmation, then cancels the import through ImportCancelViewModel and closes
 * the activity.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentPlanLimitReachedBinding
import com.zoho.campaigns.domain.importandcontacts.model.UploadedFileInfo
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.setTabletCardview
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import kotlin.math.abs

class PlanLimitReachedFragment : BaseFragment() {

    private lateinit var binding: FragmentPlanLimitReachedBinding
    private lateinit var rootView: View
    private var listener: PlanLimitReachedFragmentInteractionListener? = null
    /**
     * Assigned in onActivityCreated from the arguments, then read by the observer, the proceed
     * button and the cancel dialog.
     */
    private lateinit var uploadedFileInfo: UploadedFileInfo

    private lateinit var importCancelViewModel: ImportCancelViewModel
    private lateinit var importPlanLimitViewModel : PlanLimitReachViewModel

    companion object {
        const val TAG = "PLAN_LIMIT_REACHED_FRAGMENT"
        private const val UPLOAD_FILE_RESPONSE = "upload_file_response"

        /**
         * The arguments bundle is the only way the file info reaches this fragment. An instance
         * built without it fails at the non-null assertion in onActivityCreated.
         */
        fun getInstance(uploadedFileInfo: UploadedFileInfo): PlanLimitReachedFragment {
            val bundle = Bundle()
            bundle.putParcelable(UPLOAD_FILE_RESPONSE, uploadedFileInfo)
            return PlanLimitReachedFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPlanLimitReachedBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        initToolbar()
        importCancelViewModel = ViewModelProvider(this).get(ImportCancelViewModel::class.java)
        importPlanLimitViewModel = ViewModelProvider(this).get(PlanLimitReachViewModel::class.java)

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        importPlanLimitViewModel.planDetailsLiveData.observe(viewLifecycleOwner, accountInfoLiveDataObserver)
        // Plan details are fetched whenever the ViewModel holds no value yet. After recreation the
        // ViewModel keeps its LiveData, and the observer receives the last value again.
        if (importPlanLimitViewModel.planDetailsLiveData.value == null) {
            importPlanLimitViewModel.getPlanDetails()
            // The spinner stays on until the observer receives a plan-details state and turns it
            // off.
            binding.upgradeStateView.setProgressVisibility(true)
        }
        // This runs after the observer is registered. Using uploadedFileInfo in the observer still
        // works, because LiveData delivers values only once the view lifecycle reaches STARTED,
        // which is after this method returns.
        uploadedFileInfo = requireArguments().getParcelable(UPLOAD_FILE_RESPONSE)!!
        initListener()
        if(this.isTablet()) {
            binding.materialCardView.setTabletCardview()
        }
    }

    private fun initToolbar() {
        with(binding.upgradeToolbar) {
            setNavigationOnClickListener {
                ViewUtils.hideKeyboard(activity)
                listener?.onNavigationIconClicked()
            }
        }
    }

    private fun initListener() {
        binding.planLimitLiftingNestedScrollView.attachAppBarLayout(binding.planLimitReachedAppBarLayout)

        binding.upgradePlan.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_LimitReached_UpgradePlan)
            listener?.onUpgrade()
        }

        binding.proceedAnyway.setOnClickListener {
            // Files that need import settings go to configuration without logging an analytics
            // event. Only the direct proceed branch logs one.
            if(uploadedFileInfo.isImportSettingsRequired) {
                listener?.onBulkImportConfigurationFromPlanLimit(uploadedFileInfo)
            }
            else {
                AppticsEvents.addEvent(ZAEvents.Contacts.LV_BulkImport_LimitReached_Proceed)
                listener?.onProceedAnyway(uploadedFileInfo)
            }
        }

        // A retry shows the spinner again, and its result comes back through the same
        // accountInfoLiveDataObserver.
        binding.upgradeStateView.setOnRefreshClickListener {
            binding.upgradeStateView.setProgressVisibility(true)
            importPlanLimitViewModel.getPlanDetails()
        }
    }

    private fun getFileData() {
        binding.uploadFileName.text = uploadedFileInfo.fileName
        binding.uploadFileSize.text = getString(com.zoho.campaigns.R.string.vo_value_mailinglist_list_noofcontacts,
                uploadedFileInfo.fileRowsCount.toString())
        // ".xls" does not match a name ending in ".xlsx", so both checks can stand in either
        // order. Any other name, including one with no extension, gets the CSV icon.
        if(uploadedFileInfo.fileName.endsWith(".xls", ignoreCase = true)) {
            binding.uploadImage.setImageResource(com.zoho.campaigns.R.drawable.ic_xls_24dp)
        }
        else if(uploadedFileInfo.fileName.endsWith(".xlsx", ignoreCase = true)) {
            binding.uploadImage.setImageResource(com.zoho.campaigns.R.drawable.ic_xlsx_24dp)
        }
        else {
            binding.uploadImage.setImageResource(com.zoho.campaigns.R.drawable.ic_csv_24dp)
        }
    }

    @SuppressLint("SetTextI18n")
    private val accountInfoLiveDataObserver = Observer<ViewState> { t ->
        when(t) {
            is PlanLimitReachViewModel.SubscriptionPlanDetailsLiveData -> {
                binding.upgradeStateView.setProgressVisibility(false)
                // Null plan details keep the state view visible and hide the content, so the user
                // can tap refresh.
                if (t.subscriptionPlanDetails!=null) {
                    binding.planLimitLiftingNestedScrollView.visible()
                    binding.upgradeStateView.gone()
                    getFileData()
                    binding.upgradeText.text = getString(com.zoho.campaigns.R.string.planlimit_upgrade_desc)
                    binding.subscriptionCount.text = getString(com.zoho.campaigns.R.string.label_subscription_based, t.subscriptionPlanDetails.contactsAllowed.toString())
                    binding.freeSpaceSubscriber.text = getString(com.zoho.campaigns.R.string.label_available, t.subscriptionPlanDetails.balanceContacts.toString())
                    // A zero allowance would divide by zero, so the bar is shown empty instead.
                    if(t.subscriptionPlanDetails.contactsAllowed != 0L) {
                        // Usage percent comes from integer division before the float conversion.
                        // Example: 2000 allowed and 500 balance give 500*100/2000 = 25, and 100 -
                        // 25 = 75. Likewise 1 left of 3 gives 33, so 67.
                        val progressValue = abs(100 - (t.subscriptionPlanDetails.balanceContacts * 100 / t.subscriptionPlanDetails.contactsAllowed)).toFloat()
                        binding.animatingProgressBar.animateValue(progressValue)
                        // Thresholds: up to 50 is the first colour, up to 75 the second, anything
                        // above the third. The 75 from the example above falls in the second.
                        if(progressValue.toFloat() <= 50.0f) {
                            binding.animatingProgressBar.setBarColor(ContextCompat.getColor(requireContext(), com.zoho.campaigns.R.color.accountInfoFiftyPercentBarColor))
                        }
                        else if(progressValue.toFloat() <= 75.0f) {
                            binding.animatingProgressBar.setBarColor(ContextCompat.getColor(requireContext(), com.zoho.campaigns.R.color.accountInfoSeventyFivePercentBarColor))
                        }
                        else {
                            binding.animatingProgressBar.setBarColor(ContextCompat.getColor(requireContext(), com.zoho.campaigns.R.color.accountInfoHundredPercentBarColor))
                        }
                    }
                    else {
                        binding.animatingProgressBar.animateValue(0f)
                    }
                }
                else {
                    binding.upgradeStateView.visible()
                    binding.planLimitLiftingNestedScrollView.gone()
                }
            }
            else -> {}
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset pads the app bar and the bottom inset pads the content, so neither sits
        // under the system bars.
        binding.planLimitReachedCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.planLimitReachedAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.planLimitContentLayout.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is checked when the fragment attaches, so a wrong host fails here instead of
        // silently dropping button taps.
        if (context is PlanLimitReachedFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PlanLimitReachedFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes later clicks no-ops through the safe calls, rather than
        // touching a detached activity.
        listener = null
    }

    /**
     * This always returns true, so the default back behaviour never runs and every back press
     * shows the dialog.
     */
    override fun isBackNavigationHandled(): Boolean {
        getConfirmationDialog()
        return true
    }

    fun getConfirmationDialog() {
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(com.zoho.campaigns.R.string.contacts_bulkImport_terminate_msg)
                    .setPositiveButton(com.zoho.campaigns.R.string.ui_button_title_yes) { _, _ ->
                        importCancelViewModel.cancelBulkImport(uploadedFileInfo.importId)
                        // The activity finishes right after the cancel request is made, without
                        // waiting for any result from importCancelViewModel.
                        requireActivity().finish()
                    }
                    .setNegativeButton(com.zoho.campaigns.R.string.ui_button_title_no) { dialog, _ ->
                        dialog.dismiss()
                    }
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces. The UploadedFileInfo passed in is
     * the same instance read from the arguments.
     */
    interface PlanLimitReachedFragmentInteractionListener: FragmentInteractionListener {
        fun onUpgrade()
        fun onProceedAnyway(uploadBulkImport: UploadedFileInfo)
        fun onBulkImportConfigurationFromPlanLimit(uploadBulkImport: UploadedFileInfo)
    }
}
