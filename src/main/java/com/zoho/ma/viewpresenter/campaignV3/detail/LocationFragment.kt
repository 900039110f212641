/*
 * A fragment that inflates the location screen and sends both the toolbar's navigation icon and
 * the system back action to navigateUp on its NavController. setInsets pads the app bar by the top
 * system inset and the list by the bottom inset, so content clears the system bars.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentLocationBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

class LocationFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLocationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.locationToolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Tying the callback to viewLifecycleOwner removes it when this fragment's view is
        // destroyed, and the true flag registers it already enabled.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            },
        )
    }

    /**
     * Reads binding, so it has to run after onCreateView has inflated the layout.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.locationAppBar.updatePadding(
                top = windowInsets.systemWindowInsetTop,
            )
            binding.locationRecyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }
}
