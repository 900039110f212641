/*
 * Shows a campaign's content preview in a WebView loaded from the previewUrl navigation argument.
 * Once the view exists, it hides the activity's navigation through the shared NavControlViewModel
 * and makes the toolbar's back button navigate up. It then configures the WebView and starts
 * loading. A progress bar stays visible until a page finishes loading. Window insets are applied
 * as padding so the toolbar and the content clear the system bars.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.databinding.FragmentContentPreviewBinding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.viewpresenter.NavControlViewModel

class ContentPreviewFragment : BaseFragment() {
    private lateinit var binding: FragmentContentPreviewBinding
    private val args: ContentPreviewFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so hiding navigation here changes state that the host screen shares.
     */
    private val navControlViewModel: NavControlViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = ContentPreviewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContentPreviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navControlViewModel.hideNav()
        binding.previewToolBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Wide viewport with overview mode scales the page to fit the screen width. JavaScript
        // runs. Zoom works by pinch gesture only, because the on-screen zoom buttons are hidden.
        binding.contentWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Swaps the spinner for the rendered page once loading ends.
                binding.progressBar.visibility = View.GONE
                binding.contentWebView.visibility = View.VISIBLE
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Defers to the default behaviour, so resources load normally.
                return super.shouldInterceptRequest(view, request)
            }

            // Links inside the preview are not followed.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return true
            }
        }
        // Loading starts only after the client is attached, so onPageFinished fires for this load.
        binding.contentWebView.loadUrl(args.previewUrl)
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset becomes the app bar's top padding, and the bottom inset becomes the
        // layout's bottom padding. Every other side keeps its current padding. The values replace
        // the old padding rather than add to it, so repeated inset passes do not accumulate.
        binding.root.doOnApplyWindowInsets { _: View, insets: WindowInsets, _ ->
            binding.previewAppBarLayout.setPadding(
                binding.previewAppBarLayout.paddingLeft,
                insets.systemWindowInsetTop,
                binding.previewAppBarLayout.paddingRight,
                binding.previewAppBarLayout.paddingBottom
            )
            binding.previewConstraintLayout.setPadding(
                binding.previewConstraintLayout.paddingLeft,
                binding.previewConstraintLayout.paddingTop,
                binding.previewConstraintLayout.paddingRight,
                insets.systemWindowInsetBottom
            )
        }
    }
}
