/*
 * Lists SMS opens by location, taken from the location history in the activity-scoped
 * CampaignSharedViewModel, so it shares that data with other fragments of the same activity. The
 * toolbar's navigation button pops the back stack, and setInsets pads the app bar and the list for
 * the system bars.
 */
package com.zoho.ma.viewpresenter.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentSmsOpensByLocationBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.sms.adapter.OpensByLocationAdapter

class SmsOpensByLocation : BaseFragment() {
    private lateinit var binding: FragmentSmsOpensByLocationBinding
    private val sharedViewModel: CampaignSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsOpensByLocationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.opensByLocationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.opensByLocationRecyclerView.setHasFixedSize(true)
        // toMutableList gives the adapter a snapshot copy, so later changes to the shared list are
        // not shown until the view is recreated.
        binding.opensByLocationRecyclerView.adapter =
            OpensByLocationAdapter(sharedViewModel.locationHistoryList.toMutableList())
        binding.opensByLocationToolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    override fun setInsets() {
        super.setInsets()
        // This reads binding, a lateinit field, so it must only run after onCreateView has
        // assigned it. The top inset pads the app bar, and the bottom inset pads the list so its
        // last rows clear the navigation bar.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.opensByLocationAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            binding.opensByLocationRecyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }
}
