/*
 * Builds a form, shown as a dialog fragment, for creating a CRM-to-mailing-list sync and submits
 * it through CreateSyncViewModel. The view model first loads the module's custom views, and the
 * scroll content appears once they arrive. The host activity, reached through
 * CreateSyncFragmentInteractionListener, opens the pickers and hands the chosen values back
 * through the public onSelect… methods. Each handler stores its value and calls validate(), which
 * enables the toolbar's Next action only when every required field is filled. Next posts a JSON
 * payload, and a successful result hands the new sync id back to the host through onClickNext.
 */
package com.zoho.campaigns.viewpresenter.synccrm.syncsetup

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentSyncCrmCreateBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.synccrm.model.CustomViewList
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.show
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.ViewState
import org.json.JSONObject

class CreateSyncFragment : BaseDialogFragment() {

    lateinit var inflater: LayoutInflater

    /**
     * Set in onAttach and cleared in onDetach; onAttach throws if the host activity does not
     * implement the interface.
     */
    private var listener: CreateSyncFragmentInteractionListener? = null

    private lateinit var crmSyncSetupViewModel: CreateSyncViewModel
    /**
     * Assigned only when the custom-view state arrives, and the select-view click handler reads
     * it, so it must be set before that card is tapped.
     */
    private lateinit var customViewListData: ArrayList<CustomViewList>

    private var _binding: FragmentSyncCrmCreateBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var zuId: String = ""
    private var crmOrgId: String = ""
    /**
     * Read from shared preferences rather than from the arguments, and sent with the create
     * request.
     */
    private var campOrgId = 0L
    private var moduleName = ""

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncCrmCreateBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Order matters here: the ids must be read by initViews before any request is made, and
     * initToolbar's validate() needs the inflated menu item.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view as View
        initViews()
        initViewModelAndObserver()
        initToolbar()
        initClickView()
    }

    fun initViews() {
        // The progress indicator stays up and the form stays hidden until the custom views load.
        binding.createSyncEmptyStateView.setProgressVisibility(true)
        binding.crmSyncSetupLiftingNestedScrollView.hide()

        // A missing argument becomes the text "null" rather than an empty string, because
        // toString() is called on a nullable String.
        zuId = requireArguments().getString(ZU_ID_KEY).toString()
        crmOrgId = requireArguments().getString(CRM_ORG_ID_KEY).toString()
        // The stored value defaults to "0"; a stored value that is not numeric makes toLong()
        // throw.
        campOrgId = SharedPreferenceManager.getSharedPreference(requireContext()).getString("org_id", "0")!!.toLong()

        // The consent card is hidden unless the host passed consent_enabled = true.
        if (requireArguments().getBoolean(CONSENT_ENABLED)){
            binding.consentStatusLabelTextView.visible()
            binding.consentStatusCardView.visible()
        }
    }

    private fun initClickView() {
        // validate() runs when the name field loses focus and on each keystroke, so typing a
        // name enables Next once every other selection is filled.
        binding.syncNameText.doAfterTextChanged { validate() }
        binding.syncNameText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                ViewUtils.hideKeyboard(requireActivity())
                validate()
            }
        }

        // Each card click hides the keyboard and passes the current selection to the host, so the
        // picker can mark it. The host answers through the matching onSelect… method.
        binding.consentStatusCardView.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            listener!!.onClickConsentStatus(selectedConsentStatusData)
        }

        binding.excludeLeadsCardView.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            listener!!.onClickExcludeConvertedLeads(selectedConvertedLeadsData)
        }

        binding.excludeEmailCardView.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            listener!!.onClickExcludeEmail(selectedEmailOptionData)
        }

        binding.mailingListCardView.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            listener?.onMailingListTextClickedFromCreateCRMSync(selectedMailingListKey)
        }
        binding.selectViewCardView.setOnClickListener {
            ViewUtils.hideKeyboard(requireActivity())
            listener?.onClickCustomView(customViewListData,selectedCustomViewId)
        }
    }

    private fun initViewModelAndObserver() {
        // Creates the view model and registers both observers only on the first call for this
        // fragment instance.
        if (!::crmSyncSetupViewModel.isInitialized) {
            crmSyncSetupViewModel = Injection.provideCreateSyncViewModel(this)
            crmSyncSetupViewModel.initCustomViewViewModel()
                .observe(viewLifecycleOwner, viewStateObserverCustomView)
            crmSyncSetupViewModel.initCRMSyncSetupViewModel()
                .observe(viewLifecycleOwner, viewStateObserverCreateSync)
            // With no module name, no custom-view request is made, so the progress view stays up
            // and the form stays hidden.
            if (requireArguments().getString(MODULE_NAME).isNotNullOrEmpty()) {
                moduleName = requireArguments().getString(MODULE_NAME).toString()
                crmSyncSetupViewModel.getCustomView(moduleName)
            }
        }
    }

    /**
     * Drives the first loading phase: the progress view while loading, the form on success, and an
     * error screen or a snackbar on failure.
     */
    private val viewStateObserverCustomView = Observer<ViewState> { viewState ->
        if (viewState != null) {
            when (viewState) {
                ViewState.Loading -> {
                    binding.createSyncEmptyStateView.setProgressVisibility(true)
                }
                is CreateSyncViewModel.GetCustomViewViewStateData -> {
                    // On success the empty-state view is removed completely, not just its spinner.
                    binding.createSyncEmptyStateView.setProgressVisibility(false)
                    binding.createSyncEmptyStateView.gone()

                    customViewListData = ArrayList()
                    customViewListData = viewState.customViewList
                    ViewUtils.hideKeyboard(requireActivity())
                    checkGetAllResponse()
                }
                is ViewState.Error -> {
                    binding.createSyncEmptyStateView.setProgressVisibility(false)
                    // shouldShowInErrorScreen picks a full-screen message over a snackbar, and the
                    // form stays hidden in both cases.
                    if (viewState.shouldShowInErrorScreen) {
                        binding.createSyncEmptyStateView.visible()
                        binding.createSyncEmptyStateView.showEmptyView(getString(viewState.errorMessageId))
                    } else {
                        rootView.showSnackBar(getString(viewState.errorMessageId))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the form only once the custom-view list has been assigned.
     */
    private fun checkGetAllResponse() {
        if (::customViewListData.isInitialized) {
            binding.crmSyncSetupLiftingNestedScrollView.show()
        }
    }

    private val viewStateObserverCreateSync = Observer<ViewState> { viewState ->
        if (viewState != null) {
            // The loading overlay, shown by createSync, is hidden for every non-null state before
            // dispatching.
            binding.loadingLayout.root.gone()
            when (viewState) {
                is CreateSyncViewModel.CRMSyncSetupViewStateData -> {
                    // The fragment does not navigate itself; the host receives the ids and the new
                    // sync id and decides what comes next.
                    listener?.onClickNext(moduleName, zuId, crmOrgId, campOrgId, viewState.syncId)
                    ViewUtils.hideKeyboard(requireActivity())
                }
                is ViewState.Error -> {
                    requireView().showSnackBar(getString(viewState.errorMessageId))
                }
                else -> {}
            }
        }
    }

    /**
     * The app bar is padded by the top system inset and the content by the bottom inset, so
     * neither sits under the system bars.
     */
    override fun setInsets() {
        super.setInsets()

        binding.root.doOnApplyWindowInsets { _, insets, _ ->
            binding.crmSyncSetupAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.crmSyncSetupContentLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }


    private fun initToolbar() {
        binding.crmSyncSetupLiftingNestedScrollView.attachAppBarLayout(binding.crmSyncSetupAppBarLayout)
        // Extra horizontal padding on landscape tablets
        if(isTablet()) {
            // Example: a landscape tablet whose smallest width is 600dp or more gets 200dp on each
            // side and 16dp at top and bottom; all other devices keep the layout's padding.
            if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE && AppUtil.getSmallestScreenWidth() >= 600) {
                binding.crmSyncSetupContentLayout.setPadding(
                    ViewUtils.dpToPx(
                        200
                    ),
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(200),
                    ViewUtils.dpToPx(16)
                )
            }
        }


        binding.crmSyncToolbar.inflateMenu(R.menu.menu_action)

        val action = binding.crmSyncToolbar.menu.findItem(R.id.action)
        val spannableString = SpannableString(requireContext().getString(R.string.mailing_list_detail_consentview_next))
        // Colors the full length of the "Next" title, from 0 to its length, with colorPrimary.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), 0, spannableString.length, 0)
        action.title = spannableString

        // The form starts with no selections, so this first call leaves Next disabled.
        validate()

        binding.crmSyncToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action -> {
                    // A tap is ignored while the loading overlay is visible.
                    if (!binding.loadingLayout.root.isVisible()) {
                        createSync()
                    }
                }
            }
            // Returning true marks every menu click as handled, including ids other than the
            // action item.
            true
        }
        binding.crmSyncToolbar.setNavigationOnClickListener {
            // Back navigation pops the activity's fragment back stack instead of dismissing the
            // dialog.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun createSync() {
        // Collects the user's selections and the sync name, together with fixed values for the
        // scheduler, fetch type, action, operation, instant flag and service name. The selection
        // fields hold the raw codes, such as "1", not the labels shown on screen.
        val data: JSONObject = JSONObject().apply {
            put("isczuid", zuId)
            put("crmgnum", crmOrgId)
            put("customViewId", selectedCustomViewId)
            put("customView", selectedCustomViewName)
            put("listKey", selectedMailingListKey)
            put("syncDesc", binding.syncNameText.text.toString())
            put("exoptOutAction", selectedEmailOptionData)
            put("cnvtLeadAction", selectedConvertedLeadsData)
            put("module", moduleName)
            put(
                "moduleDisName",
                requireArguments().getString(MODULE_DISP_NAME)
            )
            put("schedulerType", "NONE")
            put("fetchType", "ALLDATA")
            put("action", "ALLCONTACTS")
            put("operation", "insert")
            put("instant", true)
            put("service", "Zoho CRM")
        }
        Log.d("Data --> ", data.toString())
        // The overlay stays up until the result arrives, so the guard in initToolbar blocks a
        // second tap meanwhile.
        binding.loadingLayout.root.visible()
        // The JSON is sent as a string together with the Campaigns org id. The result comes back
        // through viewStateObserverCreateSync, which hides the overlay again.
        crmSyncSetupViewModel.createSyncCrm(data.toString(), campOrgId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreateSyncFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CreateSyncFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CreateSyncFragmentInteractionListener : FragmentInteractionListener {
        fun onClickNext(moduleName: String, zuId: String, crmOrgId: String, campaignOrgId: Long, syncId: String)
        fun  onMailingListTextClickedFromCreateCRMSync(selectedMailingList :String)
        fun onClickExcludeConvertedLeads(selectedLeads: String)
        fun onClickExcludeEmail(selectedEmail: String)
        fun onClickConsentStatus(selectedStatus: String)
        fun onClickCustomView(customViewList: ArrayList<CustomViewList>,selectedCustomViewId : String)
    }

    companion object {
        const val TAG = "CRM_SYNC_CREATE_FRAGMENT"
        /**
         * Argument keys used by getInstance and read in initViews and initViewModelAndObserver.
         */
        const val MODULE_NAME = "module_name"
        const val MODULE_DISP_NAME = "module_disp_name"
        const val ZU_ID_KEY = "zu_id"
        /**
         * The text matches the preference key read in initViews, but this one keys the fragment
         * arguments, not shared preferences.
         */
        const val CRM_ORG_ID_KEY = "org_id"
        const val CAMPAIGN_ORG_ID_KEY = "campaign_org_id"
        const val MAILING_LIST_KEY = "mailing_list_key"
        const val CONSENT_ENABLED = "consent_enabled"

        /**
         * Packs every value the fragment reads at startup into its arguments, so they come back
         * after the fragment is recreated.
         */
        fun getInstance(moduleName : String, moduleDisplayName : String , consentEnabled :Boolean,  zuId: String, orgId: String): CreateSyncFragment {
            val fragment = CreateSyncFragment()
            val args = Bundle()
            args.apply {
                putString(MODULE_NAME,moduleName)
                putString(MODULE_DISP_NAME,moduleDisplayName)
                putBoolean(CONSENT_ENABLED,consentEnabled)
                putString(ZU_ID_KEY,zuId)
                putString(CRM_ORG_ID_KEY,orgId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each stays empty until the host delivers a choice, and validate() treats an empty value as
     * "not chosen".
     */
    var selectedMailingListKey : String = ""
    var selectedCustomViewId : String = ""
    var selectedCustomViewName : String = ""
    var selectedConsentStatusData = ""
    var selectedConvertedLeadsData = ""
    var selectedEmailOptionData = ""

    fun onSelectMailingListReceived(mailingList: MailingList?) {
        // The caller must pass a non-null list, because the !! throws on null.
        binding.mailingListText.text = mailingList!!.name
        selectedMailingListKey = mailingList.key
        validate()
    }

    /**
     * Stores the id, which validate checks, and the name, which is both shown and sent as
     * customView.
     */
    fun onSelectCustomViewReceived(customView: CustomViewList) {
        selectedCustomViewId = customView.customViewId
        selectedCustomViewName = customView.customViewName
        binding.selectViewText.text = customView.customViewName
        validate()
    }

    fun onSelectExcludeEmailOptionReceived(selectedEmail : String) {
        // An empty selection is ignored, so the previous choice and its label stay in place.
        if(selectedEmail.isNotNullOrEmpty()) {
            binding.excludeEmailText.text = getSelectedEmailOption(selectedEmail)
            // Example: "3" shows "Move to Do-not-mail" and is stored as "3", which createSync
            // sends as exoptOutAction.
            selectedEmailOptionData = selectedEmail
            validate()
        }

    }

    fun onSelectConvertedLeadsReceived(selectedLeads : String) {
        if(selectedLeads.isNotNullOrEmpty()) {
            // Example: "1" shows "Remove from mailing list" and is stored, then sent as
            // cnvtLeadAction.
            binding.excludeLeadsText.text = getSelectedConvertedLeads(selectedLeads)
            selectedConvertedLeadsData = selectedLeads
            validate()
        }
    }

    fun onSelectedConsentStatusReceived(selectedConsentStatus : String) {
        // The consent status is stored and shown, but validate does not require it.
        if(selectedConsentStatus.isNotNullOrEmpty()) {
            binding.consentStatusText.text = getSelectedConsentStatus(selectedConsentStatus)
            selectedConsentStatusData = selectedConsentStatus
            validate()
        }
    }

    /**
     * Maps the converted-leads code to its label: "0" and "1" have labels, and any other code
     * gives an empty label while the caller still stores the code.
     */
    private fun getSelectedConvertedLeads(selectedLeads: String):String{
        val selectedLeadsInString: String
        validate()
        selectedLeadsInString = when (selectedLeads) {
            "0" -> {
                "Don't Exclude"
            }
            "1" -> {
                "Remove from mailing list"
            }
            else -> {
                ""
            }
        }
        return selectedLeadsInString
    }

    /**
     * Maps the email-exclusion code to its label, "0" to "3"; any other code gives an empty label.
     */
    private fun getSelectedEmailOption(selectedEmail: String):String{
        val selectedEmailOPtion:String
        validate()
        selectedEmailOPtion = when (selectedEmail) {
            "0" -> {
                "Don't Exclude"
            }
            "1" -> {
                "Remove from mailing list"
            }
            "2" -> {
                "Remove from Zoho Campaigns"
            }
            "3" -> {
                "Move to Do-not-mail"
            }
            else -> {
                ""
            }
        }
        return selectedEmailOPtion
    }

    /**
     * Maps the consent code to its label, "0" or "1"; any other code gives an empty label.
     */
    private fun getSelectedConsentStatus(selectedConsentStatus: String):String{
        val selectedConsentStatusValue:String
        validate()
        selectedConsentStatusValue = when (selectedConsentStatus) {
            "0" -> {
                "Update as Consent Required"
            }
            "1" -> {
                "Update as Consent Expressed"
            }
            else -> {
                ""
            }
        }
        return selectedConsentStatusValue
    }

    /**
     * Recomputes whether Next is enabled from the current name text and stored selections. It is
     * called after every change.
     */
    private fun validate(){
        val action = binding.crmSyncToolbar.menu.findItem(R.id.action)
        val isSyncName = binding.syncNameText.text.toString().isNotNullOrEmpty()
        val isSelectCustomView = selectedCustomViewId.isNotNullOrEmpty()
        val isSelectMailingList = selectedMailingListKey.isNotNullOrEmpty()
        val isSelectEmailOptions = selectedEmailOptionData.isNotNullOrEmpty()
        val isSelectConvertedLeads = selectedConvertedLeadsData.isNotNullOrEmpty()

        // All five must be non-empty. Example: with a name, view, list and email option set but no
        // converted-leads choice, Next stays disabled.
        action.enable(isSyncName && isSelectMailingList && isSelectCustomView && isSelectEmailOptions && isSelectConvertedLeads)

    }

}
