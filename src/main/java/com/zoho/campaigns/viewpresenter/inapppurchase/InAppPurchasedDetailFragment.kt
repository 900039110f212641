/*
 * Shows the account's current subscription in a dialog fragment. The plan details are fetched from
 * the view model only on a fresh creation, and its LiveData drives the screen. A details state
 * fills the plan name, the plan-specific count rows and the renewal or expiry row, and also posts
 * an account-info event unless the fragment was opened from settings. An error state shows the
 * empty view's message. The empty view's refresh action fetches again, and the host must implement
 * the interaction listener or attach throws.
 */
package com.zoho.campaigns.viewpresenter.inapppurchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseDialogFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentInAppPurchsedDetailBinding
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.viewpresenter.AccountInfoHelper
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.viewpresenter.main.events.OnAccountInfoUpdatedEvent
import org.greenrobot.eventbus.EventBus

class InAppPurchasedDetailFragment : BaseDialogFragment() {

    private var _binding: FragmentInAppPurchsedDetailBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    private var inAppPurchasedDetailFragmentInteractionListener: InAppPurchasedDetailFragmentInteractionListener? = null

    private lateinit var viewModel: InAppPurchasedDetailViewModel


    companion object {
        const val TAG = "InAppPurchasedDetailFragment"
        private const val FROM_SETTINGS = "fromSettings"
        /**
         * With the default of false, loading data posts an OnAccountInfoUpdatedEvent; pass true to
         * suppress it.
         */
        fun newInstance(fromSettings: Boolean = false): InAppPurchasedDetailFragment {
            val fragment = InAppPurchasedDetailFragment()
            val args = Bundle()
            args.putBoolean(FROM_SETTINGS, fromSettings)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context is InAppPurchasedDetailFragmentInteractionListener) {
            inAppPurchasedDetailFragmentInteractionListener = context
        } else {
            throw RuntimeException("$context must implement InAppPurchasedDetailInteractionFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentInAppPurchsedDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {

        // The top inset pads the app bar and the bottom inset pads the scroll view, so content
        // clears the system bars.
        binding.root.doOnApplyWindowInsets { _, insets, _ ->

            (binding.subscriptionAppBarLayout as View).run {
                updatePadding(
                    top = (insets.systemWindowInsetTop),
                )
            }

            (binding.subscriptionScrollView as View).run {
                updatePadding(
                    bottom = insets.systemWindowInsetBottom,
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subscriptionScrollView.attachAppBarLayout(binding.subscriptionAppBarLayout)

        viewModel = ViewModelProvider(this).get(InAppPurchasedDetailViewModel::class.java)
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, viewStateLiveDataObserver)

        // After recreation no new fetch is made, since the view model kept by ViewModelProvider
        // redelivers its last LiveData value, if any, to the new observer.
        if (savedInstanceState == null) {
            viewModel.getSubscriptionPlanDetail()
        }

        initViews()

        initToolbar()
    }

    private fun initViews() {
        // The scroll view stays hidden until loadDataOnViews makes it visible.
        binding.subscriptionScrollView.visibility = View.GONE
        binding.subscriptionInfoEmptyView.setOnRefreshClickListener {
            // Progress stays visible until a result arrives, and both loadDataOnViews and
            // loadErrorDataOnViews turn it off.
            binding.subscriptionInfoEmptyView.setProgressVisibility(true)
            viewModel.getSubscriptionPlanDetail()
        }
    }

    private fun initToolbar() {
        binding.subscriptionInfoToolbar.setNavigationOnClickListener {
            // In MainActivity the base class's navigateBack is used, while any other host activity
            // is finished.
            if (requireActivity() is MainActivity) {
                navigateBack()
            } else {
                requireActivity().finish()
            }
        }
    }


    private val viewStateLiveDataObserver = Observer<ViewState> { viewState ->

        when (viewState) {
            is InAppPurchasedDetailViewModel.SubscriptionPlanDetailViewStateLiveData -> {

                // newInstance always sets the arguments, and when opened from settings the event
                // is not posted.
                if (!requireArguments().getBoolean(FROM_SETTINGS)) {
                    EventBus.getDefault().post(OnAccountInfoUpdatedEvent(viewState.subscriptionPlanDetailData))
                }
                loadDataOnViews(viewState.subscriptionPlanDetailData)
            }
            is ViewState.Error -> {
                loadErrorDataOnViews(viewState)
            }
            else -> {}
        }

    }


    private fun loadDataOnViews(subscriptionPlanDetails: SubscriptionPlanDetails) {
        binding.subscriptionScrollView.visibility = View.VISIBLE
        // The FREE and EC plans replace the activated title and description with free-account
        // text, and other plans keep the layout's text.
        if (subscriptionPlanDetails.planName == "FREE" || subscriptionPlanDetails.planName == "EC") {
            binding.subsActivatedLabel.text = getString(R.string.inapppurchases_subscription_title_freeaccount)
            binding.subsActivatedDescription.text = getString(R.string.inapppurchases_thanks_freeaccount_description)
        }
        binding.subscriptionInfoEmptyView.setProgressVisibility(false)
        binding.subscriptionInfoEmptyView.visibility = View.GONE

        // Each Pair holds the total row first and the available row second. For example, an EC_SUB
        // plan shows emailPurchased under the emails label and balanceEmails under the
        // emails-available label.
        val planBasedLabel = getPlanBasedLabel(subscriptionPlanDetails)
        val planBasedCount = getPlanBasedCount(subscriptionPlanDetails)

        binding.planName.text = AccountInfoHelper.getPlanName(requireContext(), subscriptionPlanDetails.planName)
        binding.noOfContactsOrEmailLabel.text = planBasedLabel.first
        binding.paidPlanContactCountTextView.text = planBasedCount.first
        binding.noOfContactsOrEmailAvailableLabel.text = planBasedLabel.second
        binding.count2.text = planBasedCount.second

        // An empty expiry date hides the divider and the whole renewal row. Otherwise a TRIAL plan
        // labels the date as an expiry, and any other plan labels it as the next renewal.
        if (subscriptionPlanDetails.expiryDate.isNotEmpty()) {
            binding.nextRenewalOnLabel.text =
                getString(
                    if (subscriptionPlanDetails.planName == "TRIAL")
                        R.string.campaign_detailsview_advanced_expireson
                    else R.string.inapppurchases_subscription_next_renewal_on
                )

            binding.nextRenewalOn.text = subscriptionPlanDetails.expiryDate
        } else {
            binding.dividerThree.visibility = View.GONE
            binding.nextRenewalOnLabel.visibility = View.GONE
            binding.nextRenewalOn.visibility = View.GONE
        }
    }

    private fun loadErrorDataOnViews(error: ViewState.Error) {
        binding.subscriptionInfoEmptyView.setProgressVisibility(false)
        binding.subscriptionInfoEmptyView.showEmptyView(getString(error.errorMessageId))
    }


    /**
     * EC_SUB counts emails and EC counts email credits, while every other plan name, including
     * FREE and TRIAL, falls back to contacts.
     */
    private fun getPlanBasedLabel(subscriptionPlanDetails: SubscriptionPlanDetails): Pair<String, String> =
        when (subscriptionPlanDetails.planName) {
            "EC_SUB" -> Pair(getString(R.string.inapppurchases_subscription_no_of_emails), getString(R.string.inapppurchases_subscription_no_of_emails_available))
            "EC" -> Pair(getString(R.string.inapppurchases_subscription_no_of_emails_credits), getString(R.string.inapppurchases_subscription_no_of_emails_credits_available))
            else -> Pair(getString(R.string.inapppurchases_subscription_no_of_contacts), getString(R.string.inapppurchases_subscription_no_of_contacts_available))
        }

    /**
     * The cases here must match getPlanBasedLabel so each value sits under its label, and EC_SUB
     * and EC read the same email fields.
     */
    private fun getPlanBasedCount(subscriptionPlanDetails: SubscriptionPlanDetails): Pair<String, String> =
        when (subscriptionPlanDetails.planName) {
            "EC_SUB" -> Pair(subscriptionPlanDetails.emailPurchased.toString(), subscriptionPlanDetails.balanceEmails.toString())
            "EC" -> Pair(subscriptionPlanDetails.emailPurchased.toString(), subscriptionPlanDetails.balanceEmails.toString())
            else -> Pair(subscriptionPlanDetails.contactsAllowed.toString(), subscriptionPlanDetails.balanceContacts.toString())
        }


    /**
     * Host activities implement this interface so that onAttach accepts them.
     */
    interface InAppPurchasedDetailFragmentInteractionListener : FragmentInteractionListener
}
