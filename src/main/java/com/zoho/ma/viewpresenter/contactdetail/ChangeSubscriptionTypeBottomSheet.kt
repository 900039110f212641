/*
 * Shows a bottom sheet where the user picks one of three subscription types for a contact, and a
 * tick image marks the current pick. The starting type comes from the navigation arguments and is
 * copied into currentSubscription. Each row's click listener overwrites that value and moves the
 * tick. Pressing the toolbar's done item does one of two things. If the choice is unchanged, it
 * just closes the sheet. Otherwise it turns the choice into an integer, posts it as a fragment
 * result under ON_SUBSCRIPTION_CHANGED, and then pops the back stack.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentChangeSubscriptionTypeBottomSheetBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewmodel.ContactDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeSubscriptionTypeBottomSheet : BaseBottomSheetDialogFragment() {

    private val contactDetailViewModel: ContactDetailViewModel by viewModel()
    private lateinit var binding: FragmentChangeSubscriptionTypeBottomSheetBinding
    private val args: ChangeSubscriptionTypeBottomSheetArgs by navArgs()
    /**
     * Holds the selection made so far. It starts empty and is set from the arguments in
     * onViewCreated, before any click can change it.
     */
    private var currentSubscription = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeSubscriptionTypeBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentSubscription = args.subscriptionType
        // Only the three known type strings set the ticks here. Any other value leaves the ticks
        // untouched, while currentSubscription still holds that unknown value.
        when (args.subscriptionType) {
            SubscriptionTypeHelper.MARKETING -> {
                binding.marketingTickImageView.visible()
                binding.nonMarketingTickImageView.inVisible()
                binding.unSubscribedTickImageView.inVisible()
            }

            SubscriptionTypeHelper.NON_MARKETING -> {
                binding.nonMarketingTickImageView.visible()
                binding.marketingTickImageView.inVisible()
                binding.unSubscribedTickImageView.inVisible()
            }

            SubscriptionTypeHelper.UN_SUBSCRIBED -> {
                binding.unSubscribedTickImageView.visible()
                binding.nonMarketingTickImageView.inVisible()
                binding.marketingTickImageView.inVisible()
            }
        }

        // Each row listener shows its own tick, hides the other two and records its type, so after
        // any click the visible tick matches currentSubscription.
        binding.marketingLayout.setOnClickListener {
            currentSubscription = SubscriptionTypeHelper.MARKETING
            binding.marketingTickImageView.visible()
            binding.nonMarketingTickImageView.inVisible()
            binding.unSubscribedTickImageView.inVisible()
        }

        binding.nonMarketingLayout.setOnClickListener {
            currentSubscription = SubscriptionTypeHelper.NON_MARKETING
            binding.nonMarketingTickImageView.visible()
            binding.marketingTickImageView.inVisible()
            binding.unSubscribedTickImageView.inVisible()
        }

        binding.unSubscribedLayout.setOnClickListener {
            currentSubscription = SubscriptionTypeHelper.UN_SUBSCRIBED
            binding.unSubscribedTickImageView.visible()
            binding.nonMarketingTickImageView.inVisible()
            binding.marketingTickImageView.inVisible()
        }

        // Back navigation closes the sheet without sending a result, so the selection is
        // discarded.
        binding.tagsToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding.tagsToolbar.menu.findItem(R.id.done).setVisible(true)
        binding.tagsToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.done) {
                // The comparison is against the original argument, not a changed flag. Picking
                // another row and then the original one again counts as no change and sends
                // nothing.
                if (args.subscriptionType == currentSubscription) {
                    findNavController().popBackStack()
                    return@setOnMenuItemClickListener true
                }
                // Numeric subscription code handed back to the parent fragment
                val selection = when (currentSubscription) {
                    // Example: the argument is NON_MARKETING and the user taps the marketing row,
                    // so selection is 1 and the bundle carries 1. Any value other than the two
                    // listed, including UN_SUBSCRIBED, maps to 2.
                    SubscriptionTypeHelper.MARKETING -> 1
                    SubscriptionTypeHelper.NON_MARKETING -> 3
                    else -> 2
                }
                val bundle = Bundle().apply {
                    putInt(ON_SUBSCRIPTION_CHANGED, selection)
                }
                // The same constant serves as both the request key and the bundle key, so a
                // listener on the parent fragment manager uses it to receive the result and to
                // read the Int.
                parentFragmentManager.setFragmentResult(ON_SUBSCRIPTION_CHANGED, bundle)
                findNavController().popBackStack()
            }
            // Returning true for every menu item marks each click as consumed, including items
            // other than done.
            true
        }
    }

    companion object {

        const val ON_SUBSCRIPTION_CHANGED = "on_sub_changed"
    }
}
