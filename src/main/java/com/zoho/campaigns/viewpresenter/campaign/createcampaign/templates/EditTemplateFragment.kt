/*
 * Shows a campaign's HTML template in a WebView and lets the user pick components in it for
 * editing. Once the activity is created, the view model loads the campaign content and the result
 * is posted as an OnCampaignContentUpdatedEvent. This fragment subscribes to that event itself: it
 * saves the scroll position, hides the WebView and reloads the HTML with script tags injected
 * before </body>. When the page finishes loading, the WebView is shown again at the saved offset.
 * Page scripts call back through the "ANDROID" JavaScript interface, which shows or hides the edit
 * button and hands clicked component ids to the host's Listener.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFadeThrough
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.databinding.FragmentEditTemplateBinding
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.enable
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackbar
import com.zoho.campaigns.ktextensions.withDismissedAction
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.getDeviceWidth
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnTemplateUnLinkedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

class EditTemplateFragment : BaseFragment() {

    private var _binding: FragmentEditTemplateBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding, so anything touching views, including
     * JavaScript callbacks and EventBus handlers, must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate from the "campaign_key" argument; if that argument is missing it stays
     * uninitialized and the first read throws.
     */
    lateinit var campaignKey: String
    lateinit var editTemplateViewModel: EditTemplateViewModel
    private var listener: Listener? = null

    /**
     * Vertical WebView offset captured before each reload and restored in showWebView and
     * hideLoading, so reloading after an edit keeps the user's place.
     */
    var scrollY = 0

    /**
     * Must be implemented by the host context, as onAttach enforces; each callback receives the
     * campaign key and the id string the page reported for the clicked component.
     */
    interface Listener : FragmentInteractionListener {
        fun onImageComponentClicked(
            campaignKey: String,
            componentId: String,
        )

        fun onButtonComponentClicked(
            campaignKey: String,
            componentId: String,
        )

        fun onWidgetComponentClicked(
            campaignKey: String,
            componentId: String,
        )

        fun onTextComponentClicked(
            campaignKey: String,
            componentId: String,
        )
    }

    companion object {
        const val TAG = "TEMPLATE_PREVIEW_FRAGMENT"

        /**
         * Stores the key under "campaign_key", the same key onCreate reads back.
         */
        fun newInstance(campaignKey: String) =
            EditTemplateFragment().apply {
                arguments = Bundle().apply {
                    putString("campaign_key", campaignKey)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getString("campaign_key")?.let {
            campaignKey = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEditTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun setInsets() {
        super.setInsets()

        // Pads the app bar by the top inset and lifts the WebView and floating button above the
        // bottom inset; the button also keeps the dp16 gap, e.g. a 48px inset with dp16 resolving
        // to 42px gives a 90px margin.
        binding.appBarLayout.doOnApplyWindowInsets { view, windowInsets ->
            view.updatePadding(
                top = windowInsets.systemWindowInsetTop,
            )

            binding.templateWebView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsets.systemWindowInsetBottom
            }

            binding.editComponentFloatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = (requireContext().resources.getDimension(R.dimen.dp16) + windowInsets.systemWindowInsetBottom).toInt()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Pairs with the unregister call in onDetach, so the subscriber below receives events for
        // the whole time the fragment is attached.
        EventBus.getDefault().register(this)

        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement TemplatePreviewFragment.Listener")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model is kept across configuration changes but not
        // after the fragment is removed.
        editTemplateViewModel = ViewModelProvider(this).get(EditTemplateViewModel::class.java)

        // Observers are bound to the view lifecycle, so they stop receiving updates once the view
        // is destroyed.
        editTemplateViewModel.unLinkTemplateLiveData.observe(viewLifecycleOwner, unLinkTemplateObserver)
        editTemplateViewModel.templateContentLiveData.observe(viewLifecycleOwner, templateContentObserver)

        // The progress state stays until the first page load finishes and showWebView replaces it.
        showLoading()

        // The callback posts the loaded HTML as an event, which this fragment's own subscriber
        // handles by loading it into the WebView.
        editTemplateViewModel.loadCampaignContent(campaignKey) {
            EventBus.getDefault().post(OnCampaignContentUpdatedEvent(it.data))
        }
    }

    private fun initViews() {
        val menu = binding.toolbar.menu.findItem(R.id.done)
        menu.enable()

        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {

                // Widens the WebView to the full device width, asks the page script to switch
                // layout, swaps the menu item for its mobile counterpart and zooms out so the
                // wider page fits.
                R.id.showDesktopView -> {
                    AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_SwitchDesktopView)
                    val layoutParams = binding.templateWebView.layoutParams as ConstraintLayout.LayoutParams

                    layoutParams.matchConstraintMaxWidth = this.getDeviceWidth()
                    binding.templateWebView.requestLayout()
                    binding.templateWebView.evaluateJavascript("showDesktopView()", null)

                    binding.toolbar.menu.findItem(R.id.showDesktopView).isVisible = false
                    binding.toolbar.menu.findItem(R.id.showMobileView).isVisible = true

                    binding.templateWebView.zoomOut()
                }
                R.id.showMobileView -> {
                    AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_SwitchMobileView)
                    val layoutParams = binding.templateWebView.layoutParams as ConstraintLayout.LayoutParams

                    // Caps the WebView width at the mobileMaxWidth dimension and asks the page
                    // script to switch back; the two items toggle so only the other mode is
                    // offered.
                    layoutParams.matchConstraintMaxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.mobileMaxWidth)
                    binding.templateWebView.requestLayout()

                    binding.templateWebView.evaluateJavascript("showPhoneView()", null)

                    binding.toolbar.menu.findItem(R.id.showMobileView).isVisible = false
                    binding.toolbar.menu.findItem(R.id.showDesktopView).isVisible = true
                }

                R.id.unLinkTemplate -> {
                    // Asks for confirmation first; after confirming, the semi-transparent overlay
                    // stays up until unLinkTemplateObserver hides it on error or the screen is
                    // popped on success.
                    showMaterialDialog {
                        setMessage(getString(R.string.template_message_deleteContentConfirmation))
                        setPositiveButton(getString(R.string.common_alert_confirm)) { _, _ ->
                            AppticsEvents.addEvent(ZAEvents.CreateCampaign.Template_Edit_Delete)
                            binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.VISIBLE
                            editTemplateViewModel.unLinkTemplate(campaignKey)
                        }
                        setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                }
                R.id.done -> listener?.onNavigationIconClicked()
            }
            // Returns true for every item, so each click counts as handled, including unknown ids.
            true
        }

        binding.toolbar.setNavigationOnClickListener {
            listener?.onNavigationIconClicked()
        }

        // Remote inspection of the WebView is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
        )

        val webSettings = binding.templateWebView.settings
        binding.templateWebView.webViewClient = TemplateWebViewClient()
        webSettings.javaScriptEnabled = true

        // These settings let the page use its own viewport width and start at the smallest scale,
        // with pinch zoom available but no on-screen zoom buttons.
        webSettings.useWideViewPort = true
        binding.templateWebView.setInitialScale(1)

        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // Page scripts reach the @JavascriptInterface methods of this object through the global
        // name "ANDROID".
        binding.templateWebView.addJavascriptInterface(
            CustomJavaScriptInterface(),
            "ANDROID",
        )

        binding.templateWebView.webChromeClient = object : WebChromeClient() {
        }

        binding.editComponentFloatingActionButton.setOnClickListener {
            // Only calls the page's onEditButtonClicked function; no native state changes here.
            binding.templateWebView.evaluateJavascript("javascript:onEditButtonClicked()", null)
        }
    }

    /**
     * Delegates back presses straight to the activity.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().onBackPressed()
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inserts scriptFiles before each "</body>"; content must be non-null, and HTML without that
     * tag comes back unchanged, with no scripts added.
     */
    private fun getContentWithScriptFiles(content: String?): String {
        return content!!.replace("</body>", "$scriptFiles\n</body>")
    }

    // Scripts injected before </body> for view switching and component selection
    private val scriptFiles =
        "<script src=\"jquery-3.5.1.min.js\"></script>\n        <script src=\"template-desktop-mobile-switching.js\"></script>\n        <script src=\"component-selection.js\"></script>"

    /**
     * On success the content is reposted as an update event, which leads to a reload through
     * onTextComponentDataSaved; on error the page is replaced by the message, whose id must be
     * non-null; other states are ignored.
     */
    private val templateContentObserver = Observer<DataState<String>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                EventBus.getDefault().post(OnCampaignContentUpdatedEvent(dataState.data))
            }
            is DataState.Error -> showError(dataState.message!!)
            else -> {}
        }
    }

    /**
     * On success, other subscribers learn that the template was unlinked, and the screen is
     * popped.
     */
    private val unLinkTemplateObserver = Observer<DataState<Boolean>> { dataState ->
        when (dataState) {
            is DataState.Success -> {
                EventBus.getDefault().post(OnTemplateUnLinkedEvent())
                requireActivity().onBackPressed()
            }
            is DataState.Error -> {
                binding.semiTransparentLoadingLayout.loadingFrameLayout.visibility = View.GONE
                dataState.message?.let {
                    showSnackbar(binding.root, getString(it)) {
                        it.withDismissedAction {
                            // Clearing the value after the snackbar is dismissed keeps the same
                            // error from being shown again when the observer re-attaches.
                            editTemplateViewModel.unLinkTemplateLiveData.value = null
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * WebView invokes these methods on its own background thread, not the main thread, so view
     * changes are posted to the main looper.
     */
    inner class CustomJavaScriptInterface {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun dispatchComponentDataToNative(jsonString: String) {
            // Expects a JSON object with "type" and "id". Missing keys read as empty strings,
            // unknown types are ignored and malformed JSON throws JSONException. The listener is
            // called on the WebView's thread.
            val jsonObject = JSONObject(jsonString)
            val componentType = jsonObject.optString("type")
            val componentId = jsonObject.optString("id")

            when (componentType) {
                "imageComponent" -> listener?.onImageComponentClicked(campaignKey, componentId)
                "textComponent" -> listener?.onTextComponentClicked(campaignKey, componentId)
                "buttonComponent" -> listener?.onButtonComponentClicked(campaignKey, componentId)
                "widgetComponent" -> listener?.onWidgetComponentClicked(campaignKey, componentId)
            }
        }

        @JavascriptInterface
        fun onComponentSelected(componentType: String, componentId: String) {
            // Both arguments go unused; any selection simply shows the floating edit button.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                binding.editComponentFloatingActionButton.show()
            }
        }

        @JavascriptInterface
        fun onComponentDeSelected() {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                binding.editComponentFloatingActionButton.hide()
            }
        }
    }

    inner class TemplateWebViewClient : WebViewClient() {

        // Keeps the WebView from navigating away from the loaded template
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }

        /**
         * Finishing a page load is the signal to reveal the WebView, ending the hidden state that
         * hideWebView set.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            DebugUtil.logD("onPageFinished")
            showWebView()
        }
    }

    /**
     * Fades from the progress view to the WebView, then restores the scroll offset saved before
     * the reload.
     */
    fun showWebView() {

        val materialFadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, materialFadeThrough)

        binding.emptyStateView.visibility = View.GONE
        binding.templateWebView.visibility = View.VISIBLE

        binding.templateWebView.scrollTo(0, scrollY)
    }

    /**
     * Used before each reload: hides the WebView and edit button behind a fade and shows the
     * progress indicator.
     */
    private fun hideWebView() {
        val materialFadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, materialFadeThrough)
        binding.templateWebView.visibility = View.GONE
        binding.editComponentFloatingActionButton.hide()
        binding.emptyStateView.showProgressIndicator()
    }

    /**
     * Makes the empty-state view visible with its progress indicator.
     */
    private fun showLoading() {

        if (!binding.emptyStateView.isVisible) {
            binding.emptyStateView.showProgressIndicator()
        }

        binding.emptyStateView.visibility = View.VISIBLE

        binding.emptyStateView.showProgressIndicator()
    }

    /**
     * Restores the saved offset, then fades the empty-state view to zero alpha and removes it from
     * layout only when the animation ends.
     */
    private fun hideLoading() {
        binding.templateWebView.scrollTo(0, scrollY)

        binding.emptyStateView.animate().alpha(0f)
            .withEndAction {
                binding.emptyStateView.visibility = View.GONE
            }
    }

    /**
     * Swaps the WebView and edit button for the resolved error message in the empty-state view.
     */
    private fun showError(messageId: Int) {

        val materialFadeThrough = MaterialFadeThrough()
        TransitionManager.beginDelayedTransition(binding.root, materialFadeThrough)

        binding.templateWebView.visibility = View.GONE
        binding.editComponentFloatingActionButton.hide()
        binding.emptyStateView.showError(getString(messageId))
    }

    @Subscribe
    fun onTextComponentDataSaved(event: OnCampaignContentUpdatedEvent) {
        DebugUtil.logD("component saved event received")

        // The offset has to be read before hideWebView sets the WebView to GONE and before the
        // reload replaces the page.
        scrollY = binding.templateWebView.scrollY
        hideWebView()

        binding.templateWebView.loadDataWithBaseURL(
            "file:///android_asset/",
            getContentWithScriptFiles(event.contentHtml),
            "text/html",
            "utf-8",
            null,
        )
    }
}
