/*
 * Shows the onboarding welcome screen and hands its three taps to the host. The two feature cards
 * and the skip button each call one method of the listener that onAttach takes from the host
 * context. The view binding exists only between onCreateView and onDestroyView, so every use of
 * binding, setInsets included, must fall within that span. setInsets pads the root layout by the
 * system window insets.
 */
package com.zoho.campaigns.viewpresenter.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentOnBoardBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets

/**
 * The first screen after sign-in: a welcome with a card to create a campaign and a card to add
 * contacts. Skip (or back) leaves for the dashboard, which the host opens when the back stack is
 * empty.
 */
class InitialOnBoardFragment : BaseFragment() {
    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private var _binding: FragmentOnBoardBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach, so the click lambdas, which run after attach, can use it.
     */
    private lateinit var listener: InitialOnBoardFragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener; otherwise attaching fails at once with a
        // RuntimeException rather than at the first click.
        listener = if (context is InitialOnBoardFragmentInteractionListener) {
            context
        } else throw RuntimeException(context.toString() + " must implement Listener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOnBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()
        // Top and bottom padding follow the system window insets, so the content is not laid out
        // under the system bars.
        binding.onBoardRootLayout.doOnApplyWindowInsets { _, windowInsets ->
            binding.onBoardRootLayout.updatePadding(top = windowInsets.systemWindowInsetTop, bottom = windowInsets.systemWindowInsetBottom)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            onboardFeatureCardLayout1.onBoardFeatureLabel.text = getString(R.string.onboard_initial_createCampaign_title)
            onboardFeatureCardLayout1.onBoardFeatureDescLabel.text = getString(R.string.onboard_initial_createCampaign_description)
            onboardFeatureCardLayout1.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_manual))
            onboardFeatureCardLayout1.onBoardFeatureCard.setOnClickListener { listener.onCreateCampaignCardClicked() }

            onboardFeatureCardLayout2.onBoardFeatureLabel.text = getString(R.string.onboard_initial_addContacts_title)
            onboardFeatureCardLayout2.onBoardFeatureDescLabel.text = getString(R.string.onboard_initial_addContacts_description)
            onboardFeatureCardLayout2.onBoardFeatureBird.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_import))
            onboardFeatureCardLayout2.onBoardFeatureCard.setOnClickListener { listener.onAddContactsCardClicked() }

            // Only two choices are offered.
            featureCard3.visibility = View.GONE
            // Skip reuses onNavigationIconClicked, which comes from the base
            // FragmentInteractionListener, not from this fragment's own interface.
            skipButton.setOnClickListener { listener.onNavigationIconClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held while the fragment itself may stay
        // in the back stack.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): InitialOnBoardFragment = InitialOnBoardFragment()
    }

    /**
     * Implemented by the host context, which onAttach checks.
     */
    interface InitialOnBoardFragmentInteractionListener : FragmentInteractionListener {
        fun onCreateCampaignCardClicked()
        fun onAddContactsCardClicked()
    }
}
