/*
 * Shows the campaign's recipients as a full-screen list, taking both the list and its type from
 * the campaign view model shared across the activity and passing them to RecipientAdapter with
 * divider margins set to zero. When the view is created it hides the navigation and makes the
 * toolbar's navigation icon pop the back stack. setInsets pads the app bar and the list by the
 * system window insets. Both onViewCreated and setInsets read binding, so they depend on
 * onCreateView having set it first.
 */
package com.zoho.ma.viewpresenter.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentRecipientListBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel

class RecipientListFragment : BaseFragment() {
    private val navControlViewModel by activityViewModels<NavControlViewModel>()
    private lateinit var binding: FragmentRecipientListBinding
    private val sharedViewModel by activityViewModels<CampaignSharedViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecipientListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        navControlViewModel.hideNav()
        binding.recipientListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recipientListToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // The adapter gets the list and type as they are at this moment, and nothing here observes
        // later changes.
        binding.recipientListRecyclerView.adapter = RecipientAdapter(
            sharedViewModel.recipientList,
            sharedViewModel.recipientType,
            setMarginsToZero = true
        )
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset replaces the app bar's top padding and the bottom inset replaces the
        // list's bottom padding, while the other sides keep their current values; a 24px status
        // bar gives the app bar a top padding of exactly 24, with nothing added to it.
        binding.root.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
            binding.recipientListAppBarLayout.setPadding(
                binding.recipientListAppBarLayout.paddingLeft,
                windowInsets.systemWindowInsetTop,
                binding.recipientListAppBarLayout.paddingRight,
                binding.recipientListAppBarLayout.paddingBottom
            )
            binding.recipientListRecyclerView.setPadding(
                binding.recipientListRecyclerView.paddingLeft,
                binding.recipientListRecyclerView.paddingTop,
                binding.recipientListRecyclerView.paddingRight,
                windowInsets.systemWindowInsetBottom
            )
        }
    }
}
