/*
 * Shows the content of one WhatsApp campaign, taking its data from a view model shared across the
 * activity. The binding is kept when the view is recreated, so the setup in onViewCreated runs
 * only on the first inflation. That setup shows the content and hides the shimmer. Each merge-tag
 * emission rebuilds the content through WhatsappContentHelper, whose callback opens the
 * full-screen content screen with the body and footer. Window insets set the top padding of the
 * root and the bottom padding of the content.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentWhatsappContentBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper

class WhatsappContentFragment : BaseFragment() {

    /**
     * Activity-scoped, so the campaign detail and merge tags are shared with other fragments of
     * the same activity.
     */
    private val whatsappCampaignViewModel: WhatsappDetailSharedViewModel by activityViewModels()
    private lateinit var binding: FragmentWhatsappContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (::binding.isInitialized) {
            isViewInflated = true
            binding.root
        } else {
            isViewInflated = false
            binding = FragmentWhatsappContentBinding.inflate(layoutInflater, container, false)
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewInflated) {
            binding.contentFrameLayout.visible()
            binding.contentShimmerLayout.gone()
            // The content is rebuilt each time the merge tags change, and clearing the container
            // first keeps headers from stacking up.
            whatsappCampaignViewModel.mergeTags.observe(getBackStackEntryObserver(R.id.whatsappContentFragment)) { mergeTags ->
                binding.content.removeAllViews()
                // Needs whatsappCampaignDetail to be set already, since a null value throws here;
                // null merge tags fall back to an empty map.
                WhatsappContentHelper.addHeader(
                    requireContext(), requireActivity(),
                    whatsappCampaignViewModel.whatsappCampaignDetail.value!!,
                    mergeTags ?: hashMapOf(), binding.content,
                    savedInstanceState == null, false
                ) { body, footer ->
                    findNavController().navigate(
                        WhatsappFullScreenContentDirections.whatsappFullScreenContentAction(body!!, footer!!)
                    )
                }
            }
            binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    override fun setInsets() {
        super.setInsets()
        // Only the top padding changes and the other sides are kept. Each dispatch sets the
        // padding outright rather than adding to it, so repeated insets do not make it grow.
        binding.rootCoordinateLayout.doOnApplyWindowInsets { view: View, windowInsets: WindowInsets, initialPadding: InitialPadding ->
            binding.rootCoordinateLayout.setPadding(binding.rootCoordinateLayout.paddingLeft,
                windowInsets.systemWindowInsetTop, binding.rootCoordinateLayout.paddingRight,
                binding.rootCoordinateLayout.paddingBottom
            )
            // The bottom padding is the fixed detail offset plus the system bottom inset, for
            // example 16 + 48 = 64 px.
            binding.contentFrameLayout.setPadding(binding.contentFrameLayout.paddingLeft,
                binding.contentFrameLayout.paddingTop, binding.contentFrameLayout.paddingRight,
                ViewUtils.detailBottomInsets + windowInsets.systemWindowInsetBottom)
        }
    }
}
