/*
 * Loads one media URL into a web view under a toolbar titled with the media type. The progress
 * shows until the page finishes loading. Both arguments are read from the fragment's arguments on
 * every access, and a missing one becomes an empty string. The web view is configured, then given
 * its client, then told to load, so the finish callback covers this load. Window insets pad the
 * app bar's top and the web view's bottom.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentWhatsappFullScreenContentBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper

/**
 * Shows a template's header media (image or video) over the whole screen: the WhatsApp content
 * preview opens it with the media URL and its type (NavGraphDirections.whatsappFullScreenContentAction),
 * and the page loads in the signed-in web session as the preview's own header does.
 */
class WhatsappFullScreenContent : BaseFragment() {

    /**
     * Set in onCreateView; onViewCreated and setInsets rely on it being set first.
     */
    private lateinit var binding: FragmentWhatsappFullScreenContentBinding

    /**
     * orEmpty turns a missing argument into "", so a missing URL is still passed to the loader.
     */
    private val url: String get() = arguments?.getString("url").orEmpty()
    private val type: String get() = arguments?.getString("type").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWhatsappFullScreenContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a type of "video" becomes the title "Video"; an empty type leaves the title
        // empty.
        binding.whatsappContentToolbar.title = type.replaceFirstChar { it.uppercase() }
        binding.whatsappContentToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.progress.visible()
        // Settings are applied before the load below, so the first load uses them.
        WhatsappContentHelper.setWebViewSettings(binding.webView)
        // The progress stays until the page has loaded.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Nothing shows the progress again after this.
                binding.progress.gone()
            }
        }
        // Called last, after the client is set, so the client sees this load's onPageFinished.
        WhatsappContentHelper.updateInIAMWebView(requireActivity(), false, url, binding.webView)
    }

    override fun setInsets() {
        super.setInsets()
        // The initial padding is ignored; applyInsets reads each view's current padding instead.
        binding.root.doOnApplyWindowInsets { _: View, windowInsets: WindowInsets, _: InitialPadding ->
            applyInsets(windowInsets)
        }
    }

    /**
     * Only the app bar's top and the web view's bottom are replaced; each other side keeps its
     * current value, so repeated insets overwrite rather than add up.
     */
    private fun applyInsets(windowInsets: WindowInsets) {
        binding.whatsappContentAppBarLayout.setPadding(
            binding.whatsappContentAppBarLayout.paddingLeft, windowInsets.systemWindowInsetTop,
            binding.whatsappContentAppBarLayout.paddingRight, binding.whatsappContentAppBarLayout.paddingBottom
        )
        binding.webView.setPadding(
            binding.webView.paddingLeft, binding.webView.paddingTop,
            binding.webView.paddingRight, windowInsets.systemWindowInsetBottom
        )
    }
}
