/*
 * Runs the create-organization screen as a dialog fragment. The host activity must implement
 * Listener, and onAttach stores it. Once the views exist, the fragment wires up the toolbar and
 * the buttons. Tapping the main button swaps it for a progress indicator and asks PortalViewModel
 * to create the organization. The view model's state LiveData then either reports success to the
 * host through onOrgCreated, or restores the button and shows an error snackbar.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.viewpresenter.PortalViewModel
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.databinding.FragmentCreateOrgBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.util.BrowserPreferenceHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.ViewState

class CreateOrgFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CREATE_ORG_FRAGMENT"

        fun newInstance(): CreateOrgFragment = CreateOrgFragment()
    }

    private var _binding: FragmentCreateOrgBinding? = null
    /**
     * The getter throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach, which throws when the host does not implement Listener, so every call site
     * here uses a safe call.
     */
    private var listener: Listener? = null
    /**
     * Assigned in initializeListener, just before the observer that uses it is registered.
     */
    private lateinit var portalViewModel : PortalViewModel

    /**
     * Runs after onCreateView, so binding is ready for the toolbar and click listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar()
        initializeListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateOrgBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returning true skips the default back handling, so back closes the whole host activity
     * instead of only this screen.
     */
    override fun isBackNavigationHandled(): Boolean {
        requireActivity().finish()
        return true
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // The navigation icon acts as sign-out, passing the root view as anchor and
            // "createOrg" as the source.
            listener?.onSignOutClicked(binding.root, "createOrg")
        }

        binding.toolbar.menu.findItem(R.id.contactUs).apply {
            enable(true)
        }
        binding.toolbar.setOnMenuItemClickListener(setOnMenuItemClickedListener)
    }

    private val setOnMenuItemClickedListener = Toolbar.OnMenuItemClickListener {
        when(it.itemId){
            R.id.contactUs -> {
                AppticsEvents.addEvent(ZAEvents.SignIn.CreateOrg_ContactUs)
                listener?.onContactUsClicked()
            }
            else -> {}
        }
        // Reports every menu click as consumed, including items that match no branch.
        return@OnMenuItemClickListener true
    }

    private fun initializeListener() {
        SharedPreferenceManager.getSharedPreference(requireContext())
        portalViewModel = Injection.providePortalViewModel(this)

        // Observed with the fragment as lifecycle owner, so states arrive only while the fragment
        // is active.
        portalViewModel.getCreateOrgViewStateLiveData().observe(this, createPortalStateLiveDataObserver)

        binding.takeMeInButton.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.SignIn.CreateOrg_CreateTapped)
            // Hiding the button before the request stops repeat taps while it runs; the Error
            // branch shows it again.
            binding.takeMeInButton.visibility = View.GONE
            binding.progressIndicator.visibility = View.VISIBLE
            portalViewModel.createOrg()
        }

        binding.termsOfServiceCardView.setOnClickListener {
            AppticsEvents.addEvent(ZAEvents.SignIn.CreateOrg_Termsofservice)
            BrowserPreferenceHelper.openUrl("https://www.vendor.example/terms.html", requireContext())
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset pads the app bar and the bottom inset pads the root layout, keeping
        // content clear of the system bars.
        binding.root.doOnApplyWindowInsets { _, insets ->
            binding.orgAppBarLayout.updatePadding(top = insets.systemWindowInsetTop)
            binding.rootConstraintLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
        }
    }

    private val createPortalStateLiveDataObserver = Observer<ViewState> { viewState ->
        when(viewState) {
            is PortalViewModel.CreateOrgViewStateData -> {
                SharedPreferenceManager
                    .getSharedPreference(requireContext())
                    .edit {
                    }
                listener?.onOrgCreated()
            }
            is ViewState.Error -> {
                binding.takeMeInButton.visibility = View.VISIBLE
                binding.progressIndicator.visibility = View.GONE
                // errorMessageId is a string resource id and is resolved through getString.
                binding.root.showSnackBar(getString(viewState.errorMessageId))
            }
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }


    /**
     * Callbacks the host activity must implement for sign-out, contact and creation events.
     */
    interface Listener : FragmentInteractionListener {
        fun onSignOutClicked(anchor: View?, from: String)
        fun onOrgCreated()
        fun onContactUsClicked()
    }
}
