/*
 * Dialog fragment that shows the user's portals in two swipeable tabs and, when opened from login,
 * offers a sign-out menu. newInstance packs a PortalInfo and the login flag into the arguments.
 * onCreateView inflates the binding, and onActivityCreated then reads those arguments and wires
 * the pager, tabs and toolbar. The host must implement Listener, which onAttach checks, and
 * setInsets pads the app bar and pager around the system bars.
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

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentMainPortalBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.viewpresenter.settings.SignOutActivity

class PortalMainFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "PORTAL_MAIN_FRAGMENT"
        private const val PORTAL_INFO_LIST = "portalInfo"
        private const val IS_FROM_LOGIN = "isFromLogin"
        /**
         * Omitting isFromLogin gives false, so the toolbar then shows only the close icon.
         */
        fun newInstance(portalInfo: PortalInfo, isFromLogin: Boolean = false) = PortalMainFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PORTAL_INFO_LIST, portalInfo)
                putBoolean(IS_FROM_LOGIN,isFromLogin)
            }
        }
    }

    interface Listener : FragmentInteractionListener

    private var listener: Listener? = null

    private var _binding: FragmentMainPortalBinding? = null

    /**
     * Throws if read before onCreateView has set _binding, so any view access must wait until the
     * view exists.
     */
    private val binding get() = _binding!!

    private lateinit var portalInfo : PortalInfo

    /**
     * Returns true for every item, so the click counts as handled even when it is not the sign-out
     * item.
     */
    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener { menuItem ->
        if (menuItem!!.itemId == R.id.menu_signout)
            invokeSignOut()
        return@OnMenuItemClickListener true
    }

    /**
     * initToolbar runs here because it needs both the binding inflated in onCreateView and the
     * fragment arguments.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        _binding = FragmentMainPortalBinding.inflate(inflater ,container ,false)
        return binding.root
    }

    private fun initToolbar() {

        binding.portalTabLayout.setupWithViewPager(binding.portalListViewPager)
        // A limit of 2 covers both pages, so neither tab's fragment is destroyed when the user
        // swipes away from it.
        binding.portalListViewPager.offscreenPageLimit = 2
        arguments?.let {
            // The parcelable entry is required, and portalInfo must be set before the adapter
            // below reads it.
            portalInfo = it.getParcelable(PORTAL_INFO_LIST)!!
        }
        // Page 0 shows associated portals, page 1 invited portals
        binding.portalListViewPager.adapter = PortalPagerAdapter(requireContext() ,childFragmentManager , intArrayOf(0 ,1)
                , portalInfo)
        binding.portalListViewPager.currentItem = 0

        binding.toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        // requireArguments throws if no arguments were set, so the fragment is expected to be
        // created through newInstance.
        if(requireArguments().getBoolean(IS_FROM_LOGIN)){
            binding.toolbar.apply {
                inflateMenu(R.menu.menu_signout)
                setOnMenuItemClickListener(setOnMenuItemClickedListener)
            }
        }

    }

    private fun invokeSignOut() {
        // When offline, only a snackbar is shown and no dialog opens, so sign-out cannot start
        // without a network.
        if (!hasActiveNetwork()) {
            requireView().showSnackBar(getString(R.string.widget_label_offlineText))
        } else {
            AlertDialog.Builder(requireContext()).showDialog {
                setMessage(R.string.generalsettings_validation_message_signOutClearData)
                setPositiveButton(R.string.ui_button_title_yes) { _, _ ->
                    val intent = Intent(this.context, SignOutActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot
                    // return to the signed-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this.context.startActivity(intent)
                }

                setNegativeButton(R.string.ui_button_title_no) { dialog, _ ->
                    dialog.dismiss()
                }
            }
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset becomes the app bar's top padding and the bottom inset becomes the pager's
        // bottom padding. All other padding values are kept unchanged.
        binding.root.doOnApplyWindowInsets { _, windowInsets ->
            binding.portalMainAppBarLayout.setPadding(binding.portalMainAppBarLayout.paddingLeft , windowInsets.systemWindowInsetTop , binding.portalMainAppBarLayout.paddingRight ,binding.portalMainAppBarLayout.paddingBottom)
            binding.portalListViewPager.setPadding(binding.portalListViewPager.paddingLeft , binding.portalListViewPager.paddingTop , binding.portalListViewPager.paddingRight , windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException if the hosting context does not implement Listener.
        if (context is PortalMainFragment.Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

}
