/*
 * Shows a list of invited organisations, either as a full screen with a toolbar or embedded as a
 * tab. newInstance packs the list and two flags into the arguments. onCreate reads the list and
 * the tab flag, while initToolbar reads the login flag later. onActivityCreated picks one of two
 * recycler views, lays it out and attaches an InvitedPortalRecyclerViewAdapter over the list. When
 * opened from login, the toolbar offers a sign-out item that checks the network, asks for
 * confirmation and starts SignOutActivity in a fresh task.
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
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentInvitedPortalListBinding
import com.zoho.campaigns.domain.role.model.Org
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

class InvitedPortalFragment : BaseDialogFragment() {

    private var invitedPortalList: ArrayList<Org>? = null
    private var invitedPortalListInteractionListener: InvitedPortalListInteractionListener? = null
    private var isTabView = false

    // Either the tab or the regular recycler view, depending on isTabView
    private lateinit var recyclerView: RecyclerView

    companion object {
        const val TAG = "INVITED_PORTAL_LIST_FRAGMENT"
        private const val INVITED_PORTAL_LIST = "invitedPortalList"
        private const val IS_TAB_VIEW = "isTabView"
        private const val IS_FROM_LOGIN = "isFromLogin"

        /**
         * Build the fragment through this factory, because onCreate and initToolbar read these
         * exact argument keys and onActivityCreated needs the list to be present.
         */
        fun newInstance(invitedOrgList: ArrayList<Org>, isTabView: Boolean = false, isFromLogin: Boolean = false): InvitedPortalFragment {
            val invitedPortalFragment = InvitedPortalFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(INVITED_PORTAL_LIST, invitedOrgList)
            bundle.putBoolean(IS_TAB_VIEW, isTabView)
            bundle.putBoolean(IS_FROM_LOGIN, isFromLogin)
            invitedPortalFragment.arguments = bundle
            return invitedPortalFragment
        }
    }

    /**
     * Binding class for fragment invited portal list
     */
    private var _binding: FragmentInvitedPortalListBinding? = null
    /**
     * Throws if used before onCreateView has set _binding, so it is only touched from setInsets,
     * initToolbar and onActivityCreated.
     */
    private val binding get() = _binding!!

    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener {
        when(it.itemId) {
            R.id.menu_signout -> { invokeSignOut() }
        }
        // Returns true for every item id, so any menu click counts as handled, not just sign-out.
        true
    }

    private val invitedPortalViewCallBack = object : InvitedPortalRecyclerViewAdapter.InvitedPortalListRecyclerViewAdapterCallback{
        override fun onPortalAccepted(org: Org) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; otherwise the fragment fails as soon as
        // it is attached.
        if (context is InvitedPortalListInteractionListener) {
            invitedPortalListInteractionListener = context
        } else {
            throw RuntimeException("$context must implement InvitedPortalListInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            invitedPortalList = it.getParcelableArrayList(INVITED_PORTAL_LIST)
            isTabView = it.getBoolean(IS_TAB_VIEW)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInvitedPortalListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        with(binding) {
            // Pads the app bar's top by the status-bar inset and the list's bottom by the bottom
            // system inset, keeping their existing padding on the other sides.
            invitedCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
                invitedAppBarLayout.setPadding(
                    invitedAppBarLayout.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    invitedAppBarLayout.paddingRight,
                    invitedAppBarLayout.paddingBottom
                )
                invitedRecyclerView.setPadding(
                    invitedRecyclerView.paddingLeft,
                    invitedRecyclerView.paddingTop,
                    invitedRecyclerView.paddingRight,
                    windowInsets.systemWindowInsetBottom
                )
            }
        }
    }

    private fun initToolbar() {
        with(binding){
            invitedToolbar.setNavigationOnClickListener { navigateBack() }
            // The sign-out menu appears only in the non-tab layout, since initToolbar runs only
            // there, and only when isFromLogin was passed as true.
            if(requireArguments().getBoolean(IS_FROM_LOGIN)){
                invitedToolbar.inflateMenu(R.menu.menu_signout)
                invitedToolbar.setOnMenuItemClickListener(setOnMenuItemClickedListener)
            }
        }
    }

    private fun invokeSignOut(){
        // When offline, a snackbar is shown and the confirmation dialog never opens.
        if(!hasActiveNetwork()){
            requireView().showSnackBar(getString(R.string.widget_label_offlineText))
            return
        }
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(R.string.generalsettings_validation_message_signOutClearData)
            setPositiveButton(R.string.ui_button_title_yes) { dialog, which ->
                val signOutIntent = Intent(context,SignOutActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so SignOutActivity
                // becomes its root and the user cannot navigate back into the portal screens.
                signOutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(signOutIntent)
            }
            setNegativeButton(R.string.ui_button_title_no) { dialog, which -> dialog.dismiss()}
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tab mode shows only the tab recycler view and skips the toolbar and app bar. The
        // full-screen mode also reveals the linear layout and app bar.
        if (isTabView) {
            binding.invitedRecyclerViewTab.visible()
            recyclerView = binding.invitedRecyclerViewTab
            initRecyclerView()
        } else {

            initToolbar()

            binding.invitedLinearLayout.visible()

            binding.invitedAppBarLayout.visible()

            recyclerView = binding.invitedRecyclerView

            initRecyclerView()
        }
        // The non-null assertion throws if the arguments had no list. The adapter is attached
        // after either branch has assigned recyclerView.
        recyclerView.adapter = InvitedPortalRecyclerViewAdapter(requireContext(),invitedPortalList!!,invitedPortalViewCallBack)
    }

    private fun initRecyclerView() {
        recyclerView.apply {
            // Nested scrolling is turned off so that the list does not take part in the nested
            // scrolling of its parent layout.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    interface InvitedPortalListInteractionListener : FragmentInteractionListener
}
