/*
 * Shows the app's supported languages as a radio list inside a dialog and applies the one the user
 * picks. onCreateView inflates the binding that setInsets and onViewCreated later read.
 * onViewCreated builds the locale list from LocaleHelper, hands the adapter the current language
 * tag and this fragment as its listener, and scrolls to that tag's row. When the adapter reports a
 * choice, the fragment navigates back and applies the language 200 ms later.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.campaigns.base.TabletDialogFragment
import com.zoho.campaigns.databinding.FragmentSelectLanguageBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.util.LocaleHelper

class SelectLanguageFragment : TabletDialogFragment(),
    SelectLanguageRecyclerViewAdapter.OnLanguageSelectedListener {

    /**
     * Assigned only in onCreateView, so setInsets and onViewCreated must run after it.
     */
    private lateinit var binding: FragmentSelectLanguageBinding

    companion object {
        fun newInstance(): SelectLanguageFragment {
            return SelectLanguageFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setInsets() {
        super.setInsets()

        with(binding.languageCoordinatorLayout) {
            // Pads the app bar by the top system inset and the frame layout by the bottom one, so
            // the toolbar and the list stay clear of the system bars.
            doOnApplyWindowInsets{_, windowsInset ->
                binding.languageAppBarLayout.updatePadding(top = windowsInset.systemWindowInsetTop)
                binding.languageFrameLayout.updatePadding(bottom = windowsInset.systemWindowInsetBottom)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val supportedLanguageLocaleList = LocaleListCompat.forLanguageTags(LocaleHelper.localeListCompatString)
        val appLanguage = LocaleHelper.appLanguageTagOrDefault

        with(binding.languageRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter casts its listener to Fragment to get a Context, so this fragment must
            // be passed rather than some other listener.
            adapter = SelectLanguageRecyclerViewAdapter(supportedLanguageLocaleList, appLanguage, this@SelectLanguageFragment)

            // The list starts with an extra entry before the supported languages, hence the offset
            if (appLanguage != "und")
                // The scroll is skipped when the language tag is "und".
                scrollToPosition(LocaleHelper.supportedLanguageTagsList.indexOf(appLanguage) + 1)
        }

        binding.languageToolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    override fun onLanguageSelected(languageTag: String) {
        // Back navigation is issued first, and the language change runs 200 ms later on the main
        // thread.
        navigateBack()
        Handler(Looper.getMainLooper()).postDelayed({
            LocaleHelper.setAppLanguage(languageTag)
        }, 200)
    }
}
