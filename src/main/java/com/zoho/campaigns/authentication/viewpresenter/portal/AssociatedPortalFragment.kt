/*
 * Shows a list of organisations passed in through newInstance arguments and lets the user pick one
 * as the current portal. onCreate reads the list and the tab flag. onActivityCreated then picks
 * either the tablet card layout or the full-screen layout with app bar and toolbar, and hands the
 * list and the stored "org_id" to AssociatedPortalRecyclerViewAdapter. A row click returns through
 * associatePortalViewCallBack; if the chosen id differs from the stored one, preferences are
 * updated and a PortalSwitchEvent is posted on the default EventBus. A sign-out menu is offered
 * only in the full-screen layout when opened from login.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.ResetApp
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.CancelableTabletDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentAssociatedPortalListBinding
import com.zoho.campaigns.domain.role.model.Org
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.settings.PortalSwitchEvent
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity
import org.greenrobot.eventbus.EventBus

class AssociatedPortalFragment : CancelableTabletDialogFragment() {

    private var _binding: FragmentAssociatedPortalListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentAssociatedPortalListBinding get() = _binding!!

    /**
     * Null until onCreate copies it from the arguments; onActivityCreated asserts it is non-null.
     */
    private var associatePortalList: ArrayList<Org>? = null
    private var associatedPortalListInteractionListener: AssociatedPortalListInteractionListener? = null
    private var isTabView: Boolean = false
    private lateinit var recyclerView: RecyclerView

    companion object {
        private const val ASSOCIATED_PORTAL_LIST = "associatePortalList"
        private const val IS_TAB_VIEW = "isTabView"
        private const val IS_FROM_LOGIN = "isFromLogin"
        const val TAG = "ASSOCIATED_PORTAL_LIST_FRAGMENT"

        fun newInstance(
            associateOrgList: ArrayList<Org>,
            isTabView: Boolean = false,
            isFromLogin: Boolean = false
        ): AssociatedPortalFragment {
            // Values go into the arguments Bundle rather than fields so that onCreate and
            // initToolbar can read them back from the fragment's arguments.
            val fragment = AssociatedPortalFragment()
            val args = Bundle()
            args.putParcelableArrayList(ASSOCIATED_PORTAL_LIST, associateOrgList)
            args.putBoolean(IS_TAB_VIEW, isTabView)
            args.putBoolean(IS_FROM_LOGIN, isFromLogin)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other context fails at
        // once with a RuntimeException.
        if (context is AssociatedPortalListInteractionListener) {
            associatedPortalListInteractionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement AssociatedPortalListInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            associatePortalList = getParcelableArrayList(ASSOCIATED_PORTAL_LIST)
            isTabView = getBoolean(IS_TAB_VIEW)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAssociatedPortalListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        // Adds the system top inset as top padding on the app bar while keeping its other
        // paddings, so the toolbar sits below the status bar.
        binding.associateCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, _ ->
            binding.associateAppBarLayout.setPadding(binding.associateAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop, binding.associateAppBarLayout.paddingRight, binding.associateAppBarLayout.paddingBottom)
        }
    }

    private fun initToolbar() {
        binding.associateToolbar.setNavigationOnClickListener { navigateBack() }
        // The sign-out menu is added only when both conditions hold: full-screen layout and
        // IS_FROM_LOGIN set to true.
        if (!isTabView && requireArguments().getBoolean(IS_FROM_LOGIN)) {
            val toolbar = binding.associateToolbar
            toolbar.inflateMenu(R.menu.menu_signout)
            toolbar.setOnMenuItemClickListener(setOnMenuItemClickedListener)
        }
    }

    /**
     * Returns true for every item, so each menu click counts as handled, even when it is not the
     * sign-out item.
     */
    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener { item ->
        if (item.itemId == R.id.menu_signout) invokeSignOut()
        true
    }

    private fun invokeSignOut() {
        // When offline only a snackbar is shown; sign-out needs a confirmation dialog and an
        // active network.
        if (!hasActiveNetwork()) {
            requireView().showSnackBar(getString(R.string.widget_label_offlineText))
        } else {
            AlertDialog.Builder(requireContext()).showDialog {
                setMessage(R.string.generalsettings_validation_message_signOutClearData)
                setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                    val intent = Intent(context, SignOutActivity::class.java)
                    // Starting SignOutActivity in a new, cleared task removes every existing
                    // activity, this one included, from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
                setNegativeButton(R.string.ui_button_title_no) { dialog, _ -> dialog.dismiss() }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tab view and full view use different RecyclerViews in the same layout; the chosen one
        // must be assigned to the lateinit recyclerView before initRecyclerView uses it.
        if (isTabView) {
            binding.associateCampaignCardViewTab.visible()
            recyclerView = binding.associateRecyclerViewTab
        } else {
            initToolbar()
            binding.associateAppBarLayout.visible()
            binding.associateLinearLayout.visible()
            recyclerView = binding.associateRecyclerView
        }

        initRecyclerView()
        // The adapter gets the stored portal id so that the matching row starts out checked.
        recyclerView.adapter = AssociatedPortalRecyclerViewAdapter(requireContext(), associatePortalList!!, getSelectedPortal(), associatePortalViewCallBack)
    }

    private fun initRecyclerView() {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun getSelectedPortal(): String {
        // Falls back to an empty string when the key is missing or null, so callers always get a
        // non-null String to compare with.
        return SharedPreferenceManager.getSharedPreference(requireContext()).getString("org_id", "")?: ""
    }

    private val associatePortalViewCallBack = object : AssociatedPortalRecyclerViewAdapter.AssociatePortalListRecyclerViewAdapterCallback {
        override fun onPortalListItemClicked(org: Org) {
            saveInPreference(org)
        }
    }

    private fun saveInPreference(org: Org) {
        // Despite its name, the check is true only when the clicked id differs from the stored
        // one, so a click on the current portal writes nothing and posts no event.
        if (isUserClickedSamePortal(org.orgId)) {
            SharedPreferenceManager.getSharedPreference(requireContext()).edit().apply {
                putString("org_id", org.orgId)
                putString("org_name", org.orgName)
                // The stored workspace is removed because it belonged to the previously selected
                // portal.
                remove("workspace_id")
                apply()
            }
            EventBus.getDefault().post(PortalSwitchEvent(false))
        }
    }

    /**
     * Compares against the current preference value on each call, so a portal saved moments before
     * counts as the selected one.
     */
    private fun isUserClickedSamePortal(selectedPortalId: String?): Boolean {
        return getSelectedPortal() != selectedPortalId
    }

    private fun resetApp() {
        Injection.provideUseCaseHandler()
            .execute(Injection.provideResetApp(requireContext()), ResetApp.RequestValue(), null)
        AuthUtil.openInitializePage(requireActivity())
    }

    interface AssociatedPortalListInteractionListener : FragmentInteractionListener
}
