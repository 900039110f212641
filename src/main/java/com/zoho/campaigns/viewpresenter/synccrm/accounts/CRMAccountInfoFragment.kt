/*
 * Shows a summary of the user's CRM sync account (email, active and remaining sync counts, a usage
 * progress bar) and starts a new sync through two chained bottom sheets. When the activity is
 * created, the content is hidden, a view model is obtained, and two LiveData streams are observed
 * while account info and module lists are requested. Only after both responses have arrived does
 * checkGetAllResponse reveal the content. An error from either request shows the empty-state view,
 * whose refresh button repeats the whole load. Choosing instant sync and then Leads or Contacts
 * passes the module details and account ids to the host activity, which onAttach requires to
 * implement the listener interface.
 */
package com.zoho.campaigns.viewpresenter.synccrm.accounts

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentSyncCrmAccountBinding
import com.zoho.campaigns.databinding.ViewSyncModuleBottomSheetBinding
import com.zoho.campaigns.databinding.ViewSyncTypeBottomSheetBinding
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState

/**
 * [CRMAccountInfoFragment] is used to create new sync and show active sync limit
 */
class CRMAccountInfoFragment : BaseDialogFragment() {
    /**
     * Set from the host activity in onAttach and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private var listener: CRMAccountInfoFragmentInteractionListener? = null
    private lateinit var crmAccountInfoViewModel: CRMAccountInfoViewModel
    /**
     * Being initialized serves as the "modules loaded" flag in checkGetAllResponse; reading it
     * before the modules response arrives throws, as with any lateinit property.
     */
    private lateinit var modulesGroup : ModuleGroup
    private var _binding: FragmentSyncCrmAccountBinding? = null
    /**
     * Usable only after onCreateView has inflated the layout; before that the non-null assertion
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewSyncTypeSheetView: ViewSyncTypeBottomSheetBinding
    private lateinit var viewSyncModuleSheetView: ViewSyncModuleBottomSheetBinding
    /**
     * Turns true on the first successful account-info response and, together with modulesGroup
     * being set, decides when content is shown.
     */
    var getAccountInfo: Boolean = false
    private var instantSyncAllowed = false
    private var consentEnabled = false
    /**
     * Both ids stay empty strings until account info arrives, and listener calls made earlier
     * receive them empty.
     */
    private var zuId = ""
    private var orgId = ""
    /**
     * Kept so initToolbar and the sheet click handlers can inflate bottom-sheet layouts outside
     * onCreateView.
     */
    lateinit var inflater: LayoutInflater
    private lateinit var syncTypeBottomSheetDialog : BottomSheetDialog
    private lateinit var syncModuleBottomSheetDialog : BottomSheetDialog

    companion object {
        const val TAG = "CRM_ACCOUNT_INFO_FRAGMENT"
        /**
         * Gives the fragment an empty arguments Bundle, so arguments is non-null.
         */
        fun getInstance(): CRMAccountInfoFragment = CRMAccountInfoFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stored here because initToolbar, called from onActivityCreated, inflates the bottom
        // sheets with it.
        this.inflater = inflater
        _binding = FragmentSyncCrmAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        // Content and the decision bar stay hidden until both requests have succeeded.
        binding.crmAccountLiftingNestedScrollView.hide()
        binding.decisionContainer.hide()
        initializeAndDownloadData()
    }

    private fun initializeAndDownloadData(){
        crmAccountInfoViewModel = Injection.provideSyncAccountInfoViewModel(this)
        // Observers are bound to viewLifecycleOwner and attached before the requests below fire,
        // so their results are delivered to this view.
        crmAccountInfoViewModel.initCrmAccountInfoViewModel().observe(viewLifecycleOwner,crmAccountInfoObserver)
        crmAccountInfoViewModel.initGetModuleViewModel().observe(viewLifecycleOwner,getModuleObserver)
        crmAccountInfoViewModel.getCRMOrgInfo()
        crmAccountInfoViewModel.getModules()
    }

    private val getModuleObserver : Observer<ViewState> = Observer { viewState ->
        viewState?.let {
            when(it) {
                is CRMAccountInfoViewModel.GetModulesViewStateData -> {
                    // Copies the module names and custom modules into a new ModuleGroup, which
                    // also marks modules as loaded.
                    modulesGroup = ModuleGroup(it.modulesgroup.moduleName,it.modulesgroup.customModuleList)
                    checkGetAllResponse()
                }
                is ViewState.Error -> {
                    // On error the empty-state view is shown and the content stays hidden; its
                    // refresh button retries both requests.
                    binding.emptyStateView.visible()
                    showSnackBar(requireView(), getString(it.errorMessageId))
                }
                else -> {}
            }
        }
    }

    private val crmAccountInfoObserver: Observer<ViewState> = Observer { viewState ->
        viewState?.let {
            when (it) {
                is CRMAccountInfoViewModel.CRMAccountInfoViewStateData -> {
                    binding.remainingActiveSyncCount.text =
                        it.syncAccountInfo.remainingSyncs.toString()
                    binding.activeSyncCount.text = it.syncAccountInfo.activeSyncCount.toString()
                    binding.accountMailId.text = it.syncAccountInfo.emailId
                    zuId = it.syncAccountInfo.zuId.toString()
                    orgId = it.orgIdData
                    // The percentage is the share of the fixed limit of 50 already in use,
                    // computed with integer division: 12 active syncs give 12*100/50 = 24, and 7
                    // give 14.
                    val totalLimit = 50
                    val remainingSyncCountPercentage =
                        it.syncAccountInfo.activeSyncCount * 100 / totalLimit
                    binding.locationProgressBar.animateValue(remainingSyncCountPercentage.toFloat(), 0f)
                    // Read by the new-sync button to decide between opening the sync-type sheet
                    // and showing a toast.
                    instantSyncAllowed = it.syncAccountInfo.instantSyncAllowed
                    consentEnabled = it.syncAccountInfo.consentEnabled
                    getAccountInfo = true
                    checkGetAllResponse()
                }
                is ViewState.Error -> {
                    binding.emptyStateView.visible()
                    showSnackBar(requireView(), getString(it.errorMessageId))
                }
                else -> {}
            }
        }
    }

    /**
     * Each observer calls this, so whichever response arrives second reveals the content, whatever
     * the order of arrival.
     */
    private fun checkGetAllResponse(){
        if (getAccountInfo && this::modulesGroup.isInitialized){
            binding.emptyStateView.gone()
            binding.crmAccountLiftingNestedScrollView.show()
            binding.decisionContainer.show()
        }
    }

    /**
     * The top inset pads the app bar, and the bottom inset pads both the scroll view and the
     * decision bar, so neither sits under the system bars.
     */
    override fun setInsets() {
        super.setInsets()
        binding.crmAccountCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.crmAccountAppBarLayout.apply {
                updatePadding(top = windowInsets.systemWindowInsetTop)
            }
            binding.crmAccountLiftingNestedScrollView.apply {
                updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            }
            binding.decisionContainer.apply {
                updatePadding(bottom = windowInsets.systemWindowInsetBottom)
            }
        }
    }

    private fun initToolbar() {
        binding.crmAccountLiftingNestedScrollView.attachAppBarLayout(binding.crmAccountAppBarLayout)
        // Only tablets in landscape with a smallest width of at least 600dp get 200dp side padding
        // to narrow the content.
        if(isTablet() && AppUtil.getDeviceOrientation()== Configuration.ORIENTATION_LANDSCAPE && AppUtil.getSmallestScreenWidth() >= 600){
            binding.crmAccountContentLayout.setPadding(ViewUtils.dpToPx(200),ViewUtils.dpToPx(16),ViewUtils.dpToPx(200),ViewUtils.dpToPx(16))
        }
        // The sync-type sheet is built once, but each choice on it inflates a new module sheet and
        // dialog and replaces the fields below.
        viewSyncTypeSheetView = ViewSyncTypeBottomSheetBinding.inflate(inflater)
        syncTypeBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        syncTypeBottomSheetDialog.setContentView(viewSyncTypeSheetView.root)
        viewSyncTypeSheetView.immediateSyncContainer.setOnClickListener {
            syncTypeBottomSheetDialog.dismiss()
            viewSyncModuleSheetView = ViewSyncModuleBottomSheetBinding.inflate(inflater)
            syncModuleBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            syncModuleBottomSheetDialog.setContentView(viewSyncModuleSheetView.root)
            syncModuleBottomSheetDialog.show()
            // Leads and Contacts pass the internal module name, its display name looked up in
            // modulesGroup, the consent flag and both ids to the host.
            viewSyncModuleSheetView.leadsContainer.setOnClickListener {
                syncModuleBottomSheetDialog.hide()
                listener!!.onNextToSetupPage("Leads", getModuleDisplayName("Leads"),consentEnabled,zuId,orgId)
            }
            viewSyncModuleSheetView.contactsContainer.setOnClickListener {
                syncModuleBottomSheetDialog.hide()
                listener!!.onNextToSetupPage("Contacts", getModuleDisplayName("Contacts"),consentEnabled,zuId,orgId)
            }
            // The custom-module option only hides the sheet.
            viewSyncModuleSheetView.customModuleContainer.setOnClickListener {
                syncModuleBottomSheetDialog.hide()
            }
        }
        // In the periodic branch only Leads has a handler, and it only shows a toast.
        viewSyncTypeSheetView.periodicSyncContainer.setOnClickListener {
            syncTypeBottomSheetDialog.dismiss()
            viewSyncModuleSheetView = ViewSyncModuleBottomSheetBinding.inflate(inflater)
            syncModuleBottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            syncModuleBottomSheetDialog.setContentView(viewSyncModuleSheetView.root)
            syncModuleBottomSheetDialog.show()
            viewSyncModuleSheetView.leadsContainer.setOnClickListener {
                syncModuleBottomSheetDialog.hide()
                Toast.makeText(context, "Discussed with team new version not allowed periodic sync", Toast.LENGTH_SHORT).show()
            }
        }
        binding.newSyncButton.setOnClickListener {
            // Without instant sync, the sync-type sheet never opens.
            if(instantSyncAllowed)
                syncTypeBottomSheetDialog.show()
            else
                Toast.makeText(context, "New version only support instant sync in free account", Toast.LENGTH_SHORT).show()
        }
        // Opens the sync list with the current ids, which are empty before account info has
        // loaded.
        binding.activeSyncView.setOnClickListener {
            listener?.onOpenSyncList(zuId,orgId)
        }
        binding.crmAccountToolbar.apply {
            setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }
        }
        // Refresh re-obtains the view model, re-observes both streams and repeats both requests.
        binding.emptyStateView.setOnRefreshClickListener {
            initializeAndDownloadData()
        }
    }

    /**
     * Returns the display name of the first module whose moduleName matches, or an empty string if
     * none matches or its display name is null; for example, "Leads" yields whatever display name
     * the server returned for Leads.
     */
    fun getModuleDisplayName(tempModuleName:String)  = modulesGroup.moduleName.find { it.moduleName == tempModuleName }?.moduleDisplayName?: ""

    override fun navigateBack() {
        requireActivity().finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails immediately with a RuntimeException
        // instead of failing later on a click.
        if (context is CRMAccountInfoFragmentInteractionListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement CRMAccountInfoFragmentInteractionListener")
        }
        // Registered against this fragment's lifecycle, so the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Implemented by the host activity to receive the two navigation events raised by this screen.
     */
    interface CRMAccountInfoFragmentInteractionListener : FragmentInteractionListener {
        fun onNextToSetupPage(
            module: String,
            moduleDisplayName: String,
            consentEnabled: Boolean,
            zuId: String,
            orgId: String
        )

        fun onOpenSyncList(zuId: String, orgId: String)
    }

    /**
     * Created enabled and never disabled, so every back press handled here finishes the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }
}
