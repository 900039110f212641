/*
 * Lists the message templates for the campaign held in an activity-scoped shared view model and
 * hands the id of the tapped template back to the screen that opened this one. onCreateView hosts
 * TemplateListScreen in a ComposeView. TemplateListScreen asks TemplateSelectionViewModel to load
 * templates for that campaign, then shows either a spinner or a lazy list of cards, depending on
 * the DataState in templateData. Each card shows a status chip, the name and a preview image.
 * Separate composables wrap an Android WebView, which either loads a static preview URL directly
 * or opens other URLs through a web session for the signed-in user.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.whatsapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.LoadMoreViewItemV2
import com.zoho.ma.component.compose.CampaignsTextComposable
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.ShowProgressIndicator
import com.zoho.ma.component.compose.TextConfiguration
import com.zoho.ma.component.compose.TextDetails
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.AuthenticatedImageLoader
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.viewpresenter.DataState
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.ma.BaseApplication
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia

class TemplateSelectionFragment : Fragment() {

    /**
     * Scoped to this fragment through Koin, so the template list and sheet state live only as long
     * as this screen.
     */
    private val templateSelectionViewModel: TemplateSelectionViewModel by viewModel()
    /**
     * Shared with the hosting activity, so the campaign detail set by the screen that navigated
     * here is readable without arguments.
     */
    private val whatsappCampaignViewModel: WhatsappDetailSharedViewModel by activityViewModels()

    @Composable
    fun List(contentPadding: PaddingValues, templateList: SnapshotStateList<BaseViewItem>) {
        LazyColumn(
            contentPadding = PaddingValues(
                start = 16.dp,
                top = contentPadding.calculateTopPadding() + 16.dp,
                end = 16.dp,
                bottom = contentPadding.calculateBottomPadding() + 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items without a template id share the fallback key
            items(templateList, key = { (it as? TemplateViewState)?.templateId ?: "nothing" }) { item ->
                when (item) {
                    is TemplateViewState -> TemplateItem(item)
                    is LoadMoreViewItemV2 -> {}
                    else -> {}
                }
            }
        }
    }

    @Composable
    fun TemplateListScreen() {
        // The fetch is issued from the composable body, so it runs each time this function
        // recomposes. The cast throws if the detail holds a type other than WhatsappCampaign, and
        // a null detail sends the "" fallback as the id.
        val campaign = whatsappCampaignViewModel.whatsappCampaignDetail.value as WhatsappCampaign?
        templateSelectionViewModel.getTemplateList(campaign?.whatsappCampaignID ?: "")

        Scaffold (
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MaToolbar(
                    Modifier, title = "Whatsapp Template",
                    onNavigationClick = { findNavController().popBackStack() },
                )
            },
            contentColor = colorResource(R.color.sys_container_primary),
            containerColor = colorResource(R.color.sys_surface_primary),
        ){ contentPadding ->
            val listItem = templateSelectionViewModel.listItem
            // Collecting as state makes the Scaffold content recompose whenever templateData emits
            // a new DataState.
            val templateListState = templateSelectionViewModel.templateData.collectAsState()

            // The rows come from listItem, not from the Success payload, so that list must already
            // be filled when Success is emitted. Any state other than Success or Loading leaves
            // the content area empty.
            if (templateListState.value is DataState.Success) {
                List(contentPadding = contentPadding, templateList = listItem)
            } else if (templateListState.value is DataState.Loading) {
                ShowProgressIndicator()
            }
        }
    }

    @Composable
    fun SelectTemplateBottomSheet() {
        val showSheetDefault = remember { mutableStateOf(true) }
        // Visibility is driven by showSheet in the view model, and the dismiss callback clears it.
        // The sheet stays hidden until something sets showSheet to true.
        MABottomSheetWithContent(
            templateSelectionViewModel.showSheet,
            showSheetDefault,
            { templateSelectionViewModel.showSheet.value = false }
        ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {},
                contentColor = colorResource(R.color.sys_container_primary),
                containerColor = colorResource(R.color.sys_surface_primary),
            ) { contentPadding ->
                Column(modifier = Modifier.padding(16.dp)) {
                    // The preview shown is whatever selectedTemplateUrl holds when the sheet
                    // composes.
                    TemplateWebView(templateSelectionViewModel.selectedTemplateUrl)
                }
            }
        }
    }

    @Composable
    fun TemplateItem(
        item: TemplateViewState,
    ) {
        val containerColor = colorResource(R.color.sys_container_primary)
        // The card height is fixed at 92dp, and the preview image below is 92dp wide, so the image
        // area is square.
        Card(
            shape = RoundedCornerShape(10.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .clickable {
                    // Hand the chosen template back to the caller and close this screen
                    val result = Bundle().apply {
                        putString(SELECTED_TEMPLATE_ID, item.templateId)
                    }

                    // The same constant is used as both the request key and the bundle key. The
                    // listener in the previous fragment must register under SELECTED_TEMPLATE_ID
                    // and read that same key from the bundle. The result is set before popping so
                    // it is waiting when that fragment resumes.
                    parentFragmentManager.setFragmentResult(SELECTED_TEMPLATE_ID, result)
                    findNavController().popBackStack()
                },
            colors = CardColors(
                containerColor = containerColor,
                contentColor = colorResource(R.color.sys_container_primary),
                disabledContentColor = colorResource(R.color.sys_container_primary),
                disabledContainerColor = colorResource(R.color.sys_container_primary)
            )
        ) {
            Row {
                Column (
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                ) {
                    StatusChip(item.statusData)
                    Spacer(modifier = Modifier.height(8.dp))

                    CampaignsTextComposable(details = TextDetails(text = item.templateName) , configuration = TextConfiguration(textStyle = ZohoMarketingGardetiaTextStyle.secondary_medium, textColor = R.color.sys_content_primary))
                }

                val imageModifier = Modifier.fillMaxHeight().width(92.dp)
                // Only URLs that begin with "https" go through the authenticated loader. Any other
                // value, such as a scheme-relative or empty URL, shows the fixed empty-template
                // SVG, which needs the SVG-capable loader.
                if(item.templateUrl.startsWith("https")) {
                    AuthenticatedImageLoader.LoadImage(item.templateUrl, "" , imageModifier)
                } else {
                    val context = requireContext()
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data("https://img.cdn.example/campaigns/static8/hub/images/WhatsappEmptyTemplate.svg")
                            .build(),
                        contentDescription = "",
                        imageLoader = AuthenticatedImageLoader.svgImageLoader,
                        modifier = imageModifier,
                        placeholder = painterResource(R.drawable.clone_24),
                        error = painterResource(R.drawable.error_24)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {

                TemplateListScreen()
            }
        }
    }

    companion object {
        /**
         * Shared by this fragment and any caller that listens for the selected template.
         */
        const val SELECTED_TEMPLATE_ID = "selected_template_id"
    }
}

@Composable
fun StatusChip(data: TagData) {
    val context = LocalContext.current
    // The caption font is resolved from the current Context on every composition of the chip.
    val captionMedium = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.caption_medium)
    // Background and border colours are resource ids taken from the tag's style, so each status
    // supplies its own pair.
    Box(
        modifier = Modifier
            .background(color = colorResource(data.style.bgColor), shape = RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = colorResource(data.style.borderColor), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        // The tag name is upper-cased for display only, and the TagData is left unchanged.
        Text(
            text = data.tagName.uppercase(),
            color = colorResource(R.color.sys_content_primary),
            style = captionMedium
        )
    }
}

// ---------- WebView ----------
@Composable
fun TemplateWebView(url: String) {
    Box(modifier = Modifier) {
        if (url.contains("static", true)) {
            // Static template previews are loaded directly over https
            WebViewContainer(
                filePath = if (url.startsWith("https")) url else "https:$url"
            )
        } else {
            // Other URLs are opened inside an authenticated web session
            val openWebSession: (WebView) -> Unit = remember(url) {
                { webView ->
                    val iamoauthObj : IAMOAuth2SDK = IAMOAuth2SDK.getInstance(BaseApplication.baseApplication)
                    // With no signed-in user, nothing is loaded and the WebView stays blank.
                    val userData : UserData? = iamoauthObj.currentUser
                    userData?.let {
                        // The SDK loads the page into the given WebView itself, which is why this
                        // path passes no filePath to the container.
                        iamoauthObj.openWebSessionUrl(url, it, null, webView)
                    }
                }
            }
            WebViewContainer(
                onWebViewCreated = openWebSession
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContainer(
    modifier: Modifier = Modifier,
    filePath: String? = null,
    onWebViewCreated: ((WebView) -> Unit)? = null
) {
    // The factory creates the WebView once per composition entry. The update block runs after
    // creation and again whenever the parameters it reads change.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    // Wide viewport plus overview mode zooms a desktop-width page out to fit the
                    // view's width.
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    javaScriptEnabled = true
                }
            }
        },
        update = { webView ->
            // Load the URL
            filePath?.let {
                // Because this sits in update, the URL is loaded again on every update pass, not
                // only when the view is first created.
                webView.loadUrl(it)
            }

            if (onWebViewCreated != null) {
                // A custom client is installed only on the session path. The static path keeps the
                // WebView's default handling.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning true after loading the URL by hand keeps every link inside
                        // this WebView instead of handing it to another app.
                        view?.loadUrl(request?.url.toString())
                        return true
                    }
                }
            }
            onWebViewCreated?.invoke(webView)
        }
    )
}
