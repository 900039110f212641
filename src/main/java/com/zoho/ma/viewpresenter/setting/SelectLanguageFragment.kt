/*
 * Hosts the language selection screen and implements the adapter's selection callback. Each
 * onCreateView inflates a new binding, and setInsets pads the app bar and the language list for
 * the system bars.
 */
package com.zoho.ma.viewpresenter.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentSelectLanguageBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets

class SelectLanguageFragment : BaseFragment(), SelectLanguageRecyclerViewAdapter.OnLanguageSelectedListener {

    private lateinit var binding: FragmentSelectLanguageBinding
    companion object {
        fun newInstance(): SelectLanguageFragment {
            return SelectLanguageFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new binding is created every time the view is created, replacing the previous one.
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Handles insets for status bar & bottom padding
     */
    override fun setInsets() {
        super.setInsets()
        // The top inset pads the app bar, and the bottom inset pads the list so its last rows can
        // scroll clear of the navigation bar.
        binding.languageCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets ->
            binding.languageAppBarLayout.updatePadding(top = windowInsets.systemWindowInsetTop)
            binding.languageRecyclerView.updatePadding(
                bottom = windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Called when a language is selected from the list
     */
    override fun onLanguageSelected(languageTag: String) {
    }
}
