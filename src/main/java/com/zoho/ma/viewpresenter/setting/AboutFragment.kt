/*
 * Settings screen that shows the app icon, the version text and a toolbar back arrow. The binding
 * is inflated once and reused when the view is recreated. onViewCreated wires the arrow and fills
 * in the icon and version. setInsets pads the app bar by the top system inset and the layout by
 * the bottom inset.
 */
package com.zoho.ma.viewpresenter.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePadding

import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentAboutBinding
import com.zoho.ma.ktextensions.getAppIcon
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

class AboutFragment constructor() : BaseFragment() {

    private lateinit var binding : FragmentAboutBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            AboutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Keeping the first binding means a view recreated from the back stack reuses the same
        // inflated views.
        if (!this::binding.isInitialized)
            binding = FragmentAboutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.aboutToolBar.setNavigationOnClickListener {
            // The arrow goes through the activity's dispatcher, so registered back callbacks run
            // just as for a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.logoImageView.setImageResource(getAppIcon())

        binding.appVersionTextView.text = getString(R.string.label_version_param0, "3.0.1")
    }

    override fun setInsets(){
        super.setInsets()

        // The padding is set inside the inset listener, so it follows each new inset value.
        binding.aboutCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets ->
            binding.aboutAppBarLayout.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            binding.aboutCoordinatorLayout.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )

        }
    }
}
