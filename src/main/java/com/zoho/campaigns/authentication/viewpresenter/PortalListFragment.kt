/*
 * Shows the user's portals (organizations) as a list and lets them pick one as the default. In
 * direct-create mode it instead asks for consent and creates an organization. onActivityCreated
 * builds PortalListViewModel, observes its view state and, unless the fragment is restored or in
 * direct-create mode, requests the portals. The observer then auto-selects a single portal, shows
 * the list, shows an error, or reports a created org. Picks and creations go to the host activity
 * through PortalListInteractionListener, which onAttach requires; when opened from settings, a new
 * pick resets the app instead, and the two argument flags from newInstance decide which views,
 * menu and refresh action are used.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.AssociatedPortals
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.CreateOrgViewStateData
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.InvitedPortals
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.PortalBaseItem
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.PortalDetail
import com.zoho.campaigns.authentication.viewpresenter.PortalListViewModel.PortalViewStateData
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.PortalListFragmentBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showFeedback
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

class PortalListFragment : BaseDialogFragment() {

    private lateinit var portalListViewModel: PortalListViewModel
    private lateinit var binding: PortalListFragmentBinding

    /**
     * Handles a tap on a list row by its index. Rows exist only after onPortalDataAvailable has
     * built the adapter from a PortalViewStateData, so this lookup expects that state to be
     * current and the item at the index to be a PortalDetail.
     */
    private val portalClickListener = object : PortalRecyclerViewAdapter.OnPortalClickListener {
        override fun onPortalClick(adapterPosition: Int) {
            when (val portalData: PortalDetail = portalListViewModel.getViewStateLiveData().value?.let {
                if (it is PortalViewStateData) {
                    it.portalList[adapterPosition] as PortalDetail
                } else {
                    null
                }
            }!!) {
                is AssociatedPortals -> {
                    // Acts only when the tapped org id differs from the one saved under org_id, so
                    // tapping the already selected portal does nothing; invited portals are
                    // ignored below.
                    if (isUserClickedOnSamePortal(portalData.portal.first)) {
                        PortalHelper.setDefaultPortal(portalData, requireContext())
                        // From settings, a new default leads to a full app reset; in the login
                        // flow the host is told to move on.
                        if (requireArguments().getBoolean(IS_FROM_SETTING))
                            resetApp()
                        else
                            portalListInteractionListener.onAssociatedPortalClicked()
                    }
                }
                is InvitedPortals -> {}
            }
        }
    }

    /**
     * Loading states are skipped because every caller that starts a request shows the empty view's
     * progress first.
     */
    private val viewStateLiveDataObserver = Observer<ViewState> {
        if (it !is ViewState.Loading) {
            // A created organization is handled like picking an associated portal, so the host
            // continues the same way.
            when (it) {
                is PortalViewStateData -> onPortalDataAvailable(it.portalList)
                is CreateOrgViewStateData ->  portalListInteractionListener.onAssociatedPortalClicked()
                is ViewState.Error -> {
                    // On error the empty view shows the message without progress. The app bar and
                    // feedback entry are shown so the user can retry, sign out or report, and the
                    // list is hidden.
                    binding.portalEmptyView.visible()
                    binding.portalEmptyView.setProgressVisibility(false)
                    binding.portalEmptyView.showEmptyView(getString(it.errorMessageId))
                    binding.portalAppBarLayout.visible()
                    binding.feedbackContainer.visible()
                    binding.portalRecyclerView.gone()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true for every item, marking each menu click as handled; only sign-out has an
     * action.
     */
    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.menu_signout -> {
                invokeSignOut()
            }
        }
        true
    }

    /**
     * Returns true when orgId differs from the saved selection; for example, saved "A" and tapped
     * "A" gives false.
     */
    private fun isUserClickedOnSamePortal(orgId: String) = getSelectedPortal() != orgId

    /**
     * Reads the saved org id; a missing or null value comes back as an empty string.
     */
    private fun getSelectedPortal(): String {
        return SharedPreferenceManager.getSharedPreference(requireContext())
            .getString("org_id", "") ?: ""
    }

    /**
     * Runs the ResetApp use case with no callback, so nothing here reacts to its result, then
     * sends the activity to the initialize page.
     */
    private fun resetApp() {
        Injection.provideUseCaseHandler().execute(
            Injection.provideResetApp(requireContext()),
            ResetApp.RequestValue(),
            null
        )
        AuthUtil.openInitializePage(requireActivity())
    }

    private fun onPortalDataAvailable(portalList: List<PortalBaseItem>) {
        val isInvitedPortalAvailable = PortalHelper.isInvitedPortalAvailable(portalList)
        // The pair's first value is the number of associated portals and its second is used as an
        // index into portalList for the portal to make default.
        val associatedPortalCount = PortalHelper.getCountOfAssociatedPortals(portalList).first
        val defaultPortalIndex = PortalHelper.getCountOfAssociatedPortals(portalList).second
        // Auto-selection happens only in the login flow when there is nothing to choose between:
        // no invitations and at most one associated portal. For example, one associated portal,
        // none invited and not from settings sets it as default and tells the host, with no list
        // shown. Two associated portals, or any invitation, shows the list instead.
        if (!isInvitedPortalAvailable
            && associatedPortalCount <= 1
            && !(requireArguments().get(IS_FROM_SETTING) as Boolean)) {
            if (associatedPortalCount == 1)
                PortalHelper.setDefaultPortal(
                    portalList[defaultPortalIndex] as PortalDetail, requireContext()
                ).run {
                    portalListInteractionListener.onAssociatedPortalClicked()
                }
        } else {
            binding.portalEmptyView.setProgressVisibility(false)
            binding.portalEmptyView.gone()
            binding.portalRecyclerView.visible()
            // A new layout manager and adapter are set on each delivery, replacing any earlier
            // list.
            binding.portalRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.portalRecyclerView.adapter = PortalRecyclerViewAdapter(
                requireContext(), portalList, portalClickListener, getSelectedPortal()
            )
        }
    }

    /**
     * Implemented by the host activity. onAssociatedPortalClicked is called once a portal is
     * chosen or an org is created, and the inherited onNavigationIconClicked serves the create-org
     * back button.
     */
    interface PortalListInteractionListener : FragmentInteractionListener {
        fun onAssociatedPortalClicked()
    }

    private lateinit var portalListInteractionListener: PortalListInteractionListener

    /**
     * Throws RuntimeException when the host does not implement the listener, so the lateinit field
     * is always set before any view callback uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PortalListInteractionListener)
            portalListInteractionListener = context
        else
            throw RuntimeException("$context must implement PortalListInteractionListener")
    }

    companion object {

        private const val IS_FROM_SETTING = "isFromSetting"
        private const val IS_DIRECT_CREATE_ORG_REQUEST = "isDirectCreateOrgRequest"

        /**
         * Both flags are always written here. The fragment reads them with get(...) as Boolean,
         * which relies on the arguments coming from this method.
         */
        fun newInstance(isFromSetting: Boolean, isDirectCreateOrgRequest: Boolean): PortalListFragment {
            val portalListFragment = PortalListFragment()
            val args = Bundle()
            args.putBoolean(IS_FROM_SETTING, isFromSetting)
            args.putBoolean(IS_DIRECT_CREATE_ORG_REQUEST, isDirectCreateOrgRequest)
            portalListFragment.arguments = args
            return portalListFragment
        }

        const val TAG = "PORTAL_LIST_FRAGMENT"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PortalListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Configure views insets
     */
    override fun setInsets() {
        // Uses the top system inset as the app bar's top padding and the bottom inset as the
        // list's bottom padding, keeping their other padding values.
        binding.portalCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            binding.portalAppBarLayout.setPadding(
                binding.portalAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.portalAppBarLayout.paddingRight,
                binding.portalAppBarLayout.paddingBottom
            )

            binding.portalRecyclerView.setPadding(
                binding.portalRecyclerView.paddingLeft,
                binding.portalRecyclerView.paddingTop,
                binding.portalRecyclerView.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * ViewModelProvider keeps the view model across recreation, so portals are fetched only when
     * savedInstanceState is null; the LiveData redelivers its last state to the new observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        portalListViewModel = ViewModelProvider(this, PortalListViewModel.PortalListViewModelFactory(Injection.provideUseCaseHandler(),
            getPortals = Injection.provideGetPortals(requireContext()), createOrg = Injection.provideCreateOrg(requireContext()),
            sharedPreferences = SharedPreferenceManager.getSharedPreference(requireContext()))).get(PortalListViewModel::class.java)
        portalListViewModel.getViewStateLiveData().observe(this, viewStateLiveDataObserver)
        // Progress is shown before the first request, which is why the observer can ignore
        // Loading.
        binding.portalEmptyView.setProgressVisibility(true)
        initViews()
        initToolbar()
        if (savedInstanceState == null && !(requireArguments().get(IS_DIRECT_CREATE_ORG_REQUEST) as Boolean))
            portalListViewModel.getPortals()
    }

    private fun initViews() {

        // Retry action for the empty view. It needs a network, otherwise only a snackbar appears.
        // From settings it reloads portals; in other flows it retries organization creation.
        binding.portalEmptyView.setOnRefreshClickListener {
            if(hasActiveNetwork()){
                binding.portalEmptyView.hideEmptyMessageView()
                binding.portalEmptyView.setProgressVisibility(true)
                if (requireArguments().getBoolean(IS_FROM_SETTING))
                    portalListViewModel.getPortals()
                else
                    portalListViewModel.createOrg()
            } else {
                requireView().showSnackBar(getString(R.string.widget_label_offlineText))
            }
        }

        // Direct-create mode shows only the consent screen, hiding the list, the empty view and
        // the app bar.
        if(requireArguments().get(IS_DIRECT_CREATE_ORG_REQUEST) as Boolean) {
            binding.portalRecyclerView.gone()
            binding.portalEmptyView.gone()
            binding.createOrgConsent.visible()
            binding.portalAppBarLayout.gone()
        } else {
            binding.createOrgConsent.gone()
        }


        // On consent, swaps to the progress view and requests org creation; the result arrives
        // through the observer as CreateOrgViewStateData or Error.
        binding.createOrgConsentButton.setOnClickListener {
            binding.createOrgConsent.gone()
            binding.portalEmptyView.visible()
            binding.portalEmptyView.hideEmptyMessageView()
            binding.portalEmptyView.setProgressVisibility(true)
            portalListViewModel.createOrg()
        }

        // Flips the button's enabled state on each checkbox click rather than reading the checkbox
        // itself.
        binding.consentCheck.setOnClickListener {
            binding.createOrgConsentButton.isEnabled = !binding.createOrgConsentButton.isEnabled
        }

        binding.createOrgSignOut.setOnClickListener {
            invokeSignOut()
        }

        // Lets links in the terms label respond to taps.
        binding.termsOfServiceLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.createOrgSendFeedbackButton.setOnClickListener {
            sendFeedback()
        }

        binding.sendFeedback.setOnClickListener {
            sendFeedback()
        }

        binding.createOrgBackButton.setOnClickListener {
            portalListInteractionListener.onNavigationIconClicked()
        }
    }

    /**
     * Feedback needs a network; offline it only shows a snackbar.
     */
    private fun sendFeedback() {
        if(hasActiveNetwork()) {
            showFeedback()
        } else {
            requireView().showSnackBar(getString(R.string.widget_label_offlineText))
        }
    }
    
    /**
     * The sign-out menu is added only outside settings, while the navigation icon always navigates
     * back.
     */
    private fun initToolbar() {
        if (!requireArguments().getBoolean(IS_FROM_SETTING)) {
            binding.portalToolbar.inflateMenu(R.menu.menu_signout)
            binding.portalToolbar.setOnMenuItemClickListener(setOnMenuItemClickedListener)
        }
        binding.portalToolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    /**
     * Offline sign-out is refused with a snackbar. Otherwise a yes/no dialog asks for
     * confirmation, and yes starts SignOutActivity with NEW_TASK and CLEAR_TASK so the current
     * task's activities are cleared.
     */
    private fun invokeSignOut() {
        if (!hasActiveNetwork()) {
            requireView().showSnackBar(getString(R.string.widget_label_offlineText))
            return
        }
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(R.string.generalsettings_validation_message_signOutClearData)
            setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                val myIntent = Intent(context, SignOutActivity::class.java)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(myIntent)
            }
            setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
