/*
 * Hosts the in-app purchase screens in one full-screen fragment container. It starts on the plan
 * list and moves to the purchased-detail screen when a subscription is created. It implements the
 * three fragments' listener interfaces, so those fragments report their navigation here.
 * InAppPurchasePlansViewModel is scoped to the activity, so it survives fragment swaps inside the
 * container.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.SkuDetails
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ActivityInAppPurchaseBinding
import com.zoho.campaigns.ktextensions.addFragment
import com.zoho.campaigns.ktextensions.replaceFragment
import com.zoho.campaigns.ktextensions.setViewToFullscreen

class InAppPurchaseActivity : BaseAppCompatActivity(),
        InAppPurchaseDetailFragment.InAppPurchaseDetailFragmentListener,
        InAppPurchasedDetailFragment.InAppPurchasedDetailFragmentInteractionListener,
        InAppPurchaseFragment.InAppPurchaseFragmentListener {

    companion object {
        const val TIME_PERIOD = "timePeriod"
        const val VIEW_PAGER_FRAGMENT_TAGS = "viewPagerFragmentsTags"
    }

    private lateinit var binding: ActivityInAppPurchaseBinding
    private lateinit var sharedViewModel : InAppPurchasePlansViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityInAppPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedViewModel = ViewModelProvider(this).get(InAppPurchasePlansViewModel::class.java)

        binding.inAppPurchaseCoordinatorLayout.setViewToFullscreen()

        // Insets are handed to every child separately, so each stacked fragment view gets the full
        // insets even after an earlier child consumed them.
        binding.fragmentContainer.setOnApplyWindowInsetsListener { v, insets ->
            var isWindowInsetsAnimationCompleted = false
            (v as ViewGroup).forEach { child ->
                if (child.dispatchApplyWindowInsets(insets).isConsumed)
                    isWindowInsetsAnimationCompleted = true

            }
            // The insets are reported as consumed if at least one child consumed them; otherwise
            // they pass on unchanged.
            if (isWindowInsetsAnimationCompleted) insets.consumeSystemWindowInsets() else
                insets
        }


        // After recreation the fragment manager restores the shown fragment, so adding the plan
        // list again would stack a duplicate.
        if (savedInstanceState == null) {
            openSubscriptionPlanFragment()
        }
    }

    private fun openSubscriptionPlanFragment() {
        val fragment = InAppPurchaseFragment.newInstance()
        replaceFragment(R.id.fragmentContainer, fragment, "InAppPurchaseFragment")
    }

    override fun onAddedToBackStack() {
        TODO("Not yet implemented")
    }

    private fun openSubscriptionPlanDetailFragment(subscriptionPlan: SkuDetails) {
        val fragment = InAppPurchaseDetailFragment.newInstance(subscriptionPlan)
        // The fragment is added instead of replacing, so the screen beneath stays in the
        // container.
        addFragment(R.id.fragmentContainer, fragment, InAppPurchaseDetailFragment.TAG)
    }

    override fun onNavigationIconClicked() {
        // Toolbar navigation from any fragment is treated the same as the system back action.
        onBackPressed()
    }

    override fun onCreateSubscriptionSuccess() {
        val fragment = InAppPurchasedDetailFragment.newInstance()
        replaceFragment(R.id.fragmentContainer, fragment, "InAppPurchasedDetailFragment", true)
    }
}
