/*
 * Shows a bottom-sheet warning built from an inflated layout binding; the toolbar's navigation
 * icon closes it by navigating up.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.databinding.FragmentTenDlcWarningBinding

class TenDLCWarningFragment : BaseBottomSheetDialogFragment() {


    companion object {
        fun newInstance() = TenDLCWarningFragment().apply {
            // The arguments bundle stays empty, so the fragment reads no inputs.
            arguments = Bundle().apply {}
        }
    }

    private lateinit var binding: FragmentTenDlcWarningBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTenDlcWarningBinding.inflate(layoutInflater)
        // binding is set here before onViewCreated uses it; reading the lateinit earlier would
        // throw.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navigateUp pops this destination off the navigation back stack.
        binding.tagsToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

    }
}
