/*
 * Shows the contact onboarding screen, made of four feature cards: manual entry, bulk import,
 * business-card scan and CRM sync. The host activity must implement
 * ContactOnBoardFragmentInteractionListener, or onAttach throws. Each card click, and the toolbar
 * navigation icon, is forwarded to that listener. The screen enters with a
 * MaterialContainerTransform shared-element transition. The transition is postponed in
 * onCreateView and started in onViewCreated, after the transition name is set. On tablets the
 * content is capped at a fixed width and centred.
 */
package com.zoho.campaigns.viewpresenter.onboard

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.google.android.material.transition.MaterialContainerTransform
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentContactOnBoardBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.ViewUtils
import kotlin.jvm.JvmStatic

class ContactOnBoardFragment : BaseFragment() {
    private var _binding: FragmentContactOnBoardBinding? = null
    /**
     * Only valid after onCreateView assigns _binding. Reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!


    /**
     * Assigned in onAttach, so it is ready before any click listener set in initView can fire.
     */
    private lateinit var contactOnBoardFragmentInteractionListener: ContactOnBoardFragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host context does not implement the listener, rather than failing
        // later on the first click.
        contactOnBoardFragmentInteractionListener = if (context is ContactOnBoardFragmentInteractionListener) {
            context
        } else throw RuntimeException(context.toString() + " must implement Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactOnBoardBinding.inflate(inflater, container, false)
        // Holds the enter transition until onViewCreated, so the container transform runs against
        // a laid-out view. Shared elements are matched by transition name, so the starting side
        // must use the same "campaigns" name.
        postponeEnterTransition()
        binding.root.transitionName = "campaigns"

        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        with(binding) {
            // Pads the root by the top and bottom system insets so that content clears the status
            // bar and navigation bar.
            rootCoordinateLayout.doOnApplyWindowInsets { _, windowInsets ->
                binding.rootCoordinateLayout.updatePadding(top = windowInsets.systemWindowInsetTop, bottom = windowInsets.systemWindowInsetBottom)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases the transition postponed in onCreateView. initView and initToolbar run right
        // after it, inside the same onViewCreated call.
        startPostponedEnterTransition()
        initView()
        initToolbar()
    }

    private fun initView() {
        with(binding) {
            onBoardManualEntryLayout.onBoardFeatureLabel.text = getString(R.string.campaigns_detailsview_winnerType_manual)
            // "20" fills the format argument of the description string.
            onBoardManualEntryLayout.onBoardFeatureDescLabel.text = getString(R.string.onboard_addcontacts_manualadd_description, "20")
            onBoardManualEntryLayout.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_manual))
            onBoardManualEntryLayout.onBoardFeatureCard.setOnClickListener { contactOnBoardFragmentInteractionListener.onManualEntryCardClicked() }

            onBoardImportConLayout.onBoardFeatureLabel.text = getString(R.string.contacts_bulkImport_bulkImport)
            onBoardImportConLayout.onBoardFeatureDescLabel.text = getString(R.string.onboard_addcontacts_bulkimport_description)
            onBoardImportConLayout.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_import))
            onBoardImportConLayout.onBoardFeatureCard.setOnClickListener { contactOnBoardFragmentInteractionListener.onImportContactsCardClicked() }

            onBoardScanBusinessCardLayout.onBoardFeatureLabel.text = getString(R.string.title_text_scan_business_card)
            onBoardScanBusinessCardLayout.onBoardFeatureDescLabel.text = getString(R.string.onboard_addcontacts_cardscanner_description)
            onBoardScanBusinessCardLayout.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_scan))
            // Passes true to tell the listener that the scan was started from onboarding.
            onBoardScanBusinessCardLayout.onBoardFeatureCard.setOnClickListener { contactOnBoardFragmentInteractionListener.onScanBusinessCardClicked(true) }

            onBoardAddContactCardLayout.onBoardFeatureLabel.text = getString(R.string.onboard_addcontacts_crmsync_title_syncFromZohoCRM)
            onBoardAddContactCardLayout.onBoardFeatureDescLabel.text = getString(R.string.onboard_addcontacts_crmsync_description)
            onBoardAddContactCardLayout.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sync_contacts))
            onBoardAddContactCardLayout.onBoardFeatureCard.setOnClickListener { contactOnBoardFragmentInteractionListener.onSyncFromZohoCRMCardClicked() }

            if(isTablet()) {
                // Precondition: the parent must supply FrameLayout.LayoutParams, or the cast below
                // throws ClassCastException. The width is set to 600dp in pixels, and the params
                // are then centred horizontally at the top and reassigned so the change is
                // applied.
                onBoardContactConstraintLayout.layoutParams.width = ViewUtils.convertDpToPixels(R.dimen.margin_600dp)
                val params = onBoardContactConstraintLayout.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                onBoardContactConstraintLayout.layoutParams = params
            }
        }
    }

    private fun initToolbar() {
        with(binding) {
            // Back navigation is left to the listener; the fragment does not pop itself.
            contactBasedOnBoardToolbar.setNavigationOnClickListener { contactOnBoardFragmentInteractionListener.onNavigationIconClicked() }
        }
    }


    companion object {
        const val TAG = "ContactOnBoardFragment"

        @JvmStatic
        fun newInstance(): ContactOnBoardFragment {
            return ContactOnBoardFragment()
        }
    }

    /**
     * Contract the host activity must meet. It has one callback per card, and
     * onNavigationIconClicked is called from the toolbar.
     */
    interface ContactOnBoardFragmentInteractionListener : FragmentInteractionListener {
        fun onManualEntryCardClicked()
        fun onImportContactsCardClicked()
        fun onScanBusinessCardClicked(fromOnBoarding: Boolean)
        fun onSyncFromZohoCRMCardClicked()
    }
}
