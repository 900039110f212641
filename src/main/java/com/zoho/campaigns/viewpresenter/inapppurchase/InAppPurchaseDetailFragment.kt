/*
 * Shows the detail card for one subscription plan, choosing a highlighted layout or the regular
 * plan layout by the plan's SKU. The hosting context must implement
 * InAppPurchaseDetailFragmentListener, checked in onAttach, and it receives toolbar navigation
 * clicks. The plan is read from the arguments bundle in onActivityCreated, before the views and
 * toolbar are set up. setInsets sizes a top spacer and the bottom padding from the system window
 * insets.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.SkuDetails
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentInAppPurchaseDetailBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.visible

class InAppPurchaseDetailFragment: BaseFragment() {

    companion object{
        private const val SUBSCRIPTION_PLAN = "subscriptionPlan"
        const val TAG = "InAppPurchaseDetailFragment"

        fun newInstance(subscriptionPlan: SkuDetails):InAppPurchaseDetailFragment{
            val fragment =  InAppPurchaseDetailFragment()
            fragment.subscriptionPlan = subscriptionPlan
            return fragment
        }
    }

    private var _binding: FragmentInAppPurchaseDetailBinding? = null
    /**
     * Throws if read while _binding is null, i.e. before onCreateView has run.
     */
    private val binding get() = _binding!!
    private lateinit var inAppPurchaseDetailFragmentListener: InAppPurchaseDetailFragmentListener
    private lateinit var subscriptionPlan: SkuDetails

    interface InAppPurchaseDetailFragmentListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the listener fails right away at attach, instead of later
        // when the toolbar is clicked.
        inAppPurchaseDetailFragmentListener = if (context is InAppPurchaseDetailFragmentListener) context else
            throw RuntimeException("$context must implement InAppPurchaseDetailFragmentListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInAppPurchaseDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun setInsets() {
        binding.inAppPurchaseCoordinatorLayout.doOnApplyWindowInsets { _, insets, _ ->
            binding.topHackLayout.layoutParams.apply {
                // The spacer takes the status-bar height; a top inset of 24 px gives a spacer 24
                // px tall.
                height = insets.systemWindowInsetTop
                // Reassigning layoutParams requests a new layout; changing the height on the
                // object alone would not redraw the spacer.
                binding.topHackLayout.layoutParams = this
            }

            // Only the bottom padding is replaced and the others are kept, so repeated inset
            // passes don't add up.
            binding.proceedContainer.setPadding(binding.proceedContainer.paddingLeft,
                binding.proceedContainer.paddingTop, binding.proceedContainer.paddingRight,
                insets.systemWindowInsetBottom)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the argument is missing or isn't a SkuDetails.
        subscriptionPlan = requireArguments().get(SUBSCRIPTION_PLAN) as SkuDetails
        initViews()
        initToolbar()
    }

        private fun initViews() {
            // Only the two SKUs compared here get the highlighted layout; any other SKU falls to
            // the regular plan card.
            if(subscriptionPlan.sku == "com.zoho.zcampaigns.us.subscribers.monthly.2500" || subscriptionPlan.sku == "com.zoho.zcampaigns.us.subscribers.yearly.2500"){
                binding.inAppPurchaseMostPopularLayout.root.visible()
                // On the highlighted layout the border is set on the root, but on the regular
                // layout it is set on the inner card view.
                binding.inAppPurchaseMostPopularLayout.root.setSelectedCardBorderColor(R.color.filterSelectedItemColor)
            }else {
                binding.inAppPurchasePlanLayout.root.visible()
                binding.inAppPurchasePlanLayout.subscriptionPlanCardView.setSelectedCardBorderColor(R.color.filterSelectedItemColor)
            }
        }

    private fun initToolbar() {
        binding.inAppPurchaseDetailToolbar.apply {
            setNavigationOnClickListener {
                inAppPurchaseDetailFragmentListener.onNavigationIconClicked()
            }

        }

    }


}
