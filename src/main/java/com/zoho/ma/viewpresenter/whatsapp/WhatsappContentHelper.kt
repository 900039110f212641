/*
 * Builds the preview of a WhatsApp campaign template inside a vertical LinearLayout: a header
 * picked by its media type (text, an image or video shown in a WebView, or a document card), then
 * the body text, the footer text and one button per footer action. addHeader is the entry point,
 * and it appends every view in that order through addOtherViews. Margins and spannable text are
 * applied inside doOnLayoutDrawn callbacks, after the views have been added. Media headers load
 * their URL through the IAMOAuth2SDK web session for the current user. Their WebView clients call
 * back into setWebViewSettings and updateHeightAndWidth to show the media at the right height.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.card.MaterialCardView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.R
import com.zoho.ma.component.WhatsappContentButton
import com.zoho.ma.component.WhatsappPDFContentView
import com.zoho.ma.components.WhatsappHeaderView
import com.zoho.ma.data.whatsapp.BodyDetails
import com.zoho.ma.data.whatsapp.FooterAction
import com.zoho.ma.data.whatsapp.FooterDetails
import com.zoho.ma.data.whatsapp.TemplateInfo
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getContentSpannableString
import com.zoho.ma.ktextensions.getContentV2SpannableString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.runOnUiThread
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils

@SuppressLint("SetJavaScriptEnabled")
object WhatsappContentHelper {
    /**
     * WhatsApp's inline formatting markers, as in *bold*, _italics_, ~strike~ and `mono`.
     */
    val BOLD = "*"

    val ITALICS = "_"

    val STRIKE_THROUGH = "~"

    val MONO_SPACE = "`"

    /**
     * Appends the header for the campaign's template, then body, footer and buttons, to
     * contentLayout. forPreview is passed on as isIAM. A tap on an image or video header reports
     * the header's mediaURL and mediaType through onResult, and hasClicks = false installs no
     * touch listener at all.
     */
    fun addHeader(
        context: Context,
        activity: FragmentActivity,
        whatsAppCampaign: WhatsappCampaign,
        mergeTags: HashMap<String, String>,
        contentLayout: LinearLayout,
        forPreview: Boolean = false,
        hasClicks: Boolean = true,
        onResult: (url: String?, mediaType: String?) -> Unit
    ) {
        // Shared by the touch listener of this call's image or video header and holds the time of
        // the last ACTION_DOWN. For example, a down at 1000 ms and an up at 1150 ms give 150 <
        // 200, so onResult fires, while an up at 1300 ms does nothing.
        var startClick = 0L;

        val templateInfo = whatsAppCampaign.templateInfo

        // With an empty header, only body, footer and buttons are added here; the else branch
        // below checks isEmpty so that it does not add them a second time.
        if (templateInfo?.headerDetails?.isEmpty() == true) {
            addBody(templateInfo.bodyDetails, context, mergeTags, contentLayout)
            addFooter(templateInfo.footerDetails, context, contentLayout)
            addButtons(
                templateInfo.footerActions,
                context, contentLayout
            )
        }

        val headerDetails = templateInfo?.headerDetails

        when (headerDetails?.mediaType) {
            "text" -> {
                TextView(context).also {
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    it.setTextAppearance(R.style.primary_regular)
                    it.setTextColor(context.resources.getColor(R.color.sys_content_primary))
                    val param = buildString {
                        // The trailing newline leaves a blank line between the header text and the
                        // body below it.
                        append(templateInfo?.headerDetails?.content).append("\n")
                    }
                    // The params set above are plain ViewGroup.LayoutParams, and the
                    // MarginLayoutParams cast only holds once the LinearLayout has replaced them
                    // on addView. The spannable is also built here because it needs the TextView's
                    // measured width.
                    it.doOnLayoutDrawn {
                        (it.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                            params.marginStart = ViewUtils.dpToPx(8)
                            params.marginEnd = ViewUtils.dpToPx(8)
                            params.topMargin = ViewUtils.dpToPx(10)
                            it.layoutParams = params
                        }
                        it.setText(
                            param.getContentSpannableString(
                                context, mergeTags,
                                it.width, it
                            ) { subject, dateObject, spannableString ->
                                it.text = spannableString
                            }, TextView.BufferType.SPANNABLE
                        )
                    }
                    contentLayout.addView(it)
                    // The !! cannot fail here, because a non-null headerDetails could only come
                    // from a non-null templateInfo.
                    addOtherViews(templateInfo!!, context, mergeTags, contentLayout)
                }

            }

            "image" -> {
                getBaseCardView(context).also { cardView ->
                    val headerView = WhatsappHeaderView(context)
                    headerView.setImage(R.drawable.image_file_32)
                    val webView = headerView.webView
                    if (hasClicks) {
                        // A press released within 200 ms counts as a tap
                        headerView.webView.setOnTouchListener { _, event ->
                            if (event?.action == MotionEvent.ACTION_DOWN) {
                                startClick = System.currentTimeMillis()
                            } else if (event?.action == MotionEvent.ACTION_UP) {
                                if (System.currentTimeMillis() - startClick < 200) {
                                    onResult(headerDetails?.mediaURL,
                                        headerDetails?.mediaType)
                                }
                            }
                            // Returning true consumes every touch event, so the WebView itself
                            // never scrolls or reacts to the press.
                            true
                        }
                    }
                    // The page client runs JavaScript on the loaded page, so it relies on the
                    // settings applied next.
                    webView.webViewClient = WhatsappHeaderPageClient(headerView)
                    setWebViewSettings(webView)
                    // The load waits for layout so that the page client sees a WebView with a
                    // non-zero size when it resizes the image.
                    headerView.webView.doOnLayoutDrawn {
                        updateInIAMWebView(
                            activity = activity, isIAM = forPreview,
                            url = headerDetails?.mediaURL, headerView.webView
                        )
                    }
                    cardView.addView(headerView)

                    updateLayoutParamsForCard(cardView)
                    contentLayout.addView(cardView)

                    addOtherViews(templateInfo!!, context, mergeTags, contentLayout)
                }
            }

            "video" -> {
                getBaseCardView(context).also { cardView ->
                    val headerView = WhatsappHeaderView(context)
                    headerView.setImage(R.drawable.video_file_32)
                    // The name "Android" must match the object that WhatsappHeaderVideoClient's
                    // script calls onVideoRendered on.
                    headerView.webView.addJavascriptInterface(
                        WhatsappVideoWebAppInterface(activity, headerView),
                        "Android"
                    )
                    setWebViewSettings(headerView.webView)
                    if (hasClicks) {
                        headerView.webView.setOnTouchListener { view, event ->
                            if (event?.action == MotionEvent.ACTION_DOWN) {
                                startClick = System.currentTimeMillis()
                            } else if (event?.action == MotionEvent.ACTION_UP) {
                                if (System.currentTimeMillis() - startClick < 200) {
                                    onResult(headerDetails?.mediaURL,
                                        headerDetails?.mediaType)
                                }
                            }
                            true
                        }
                    }

                    headerView.webView.doOnLayoutDrawn {
                        // This client is registered before the load callback below, so it is
                        // attached to the WebView by the time the video page commits.
                        headerView.webView.webViewClient =
                            WhatsappHeaderVideoClient(headerView, hasClicks, context)
                    }

                    cardView.addView(headerView)
                    updateLayoutParamsForCard(cardView)

                    headerView.webView.doOnLayoutDrawn {
                        updateInIAMWebView(
                            activity = activity, isIAM = forPreview,
                            url = headerDetails?.mediaURL, headerView.webView
                        )
                    }
                    contentLayout.addView(cardView)
                    addOtherViews(templateInfo!!, context, mergeTags, contentLayout)
                }
            }

            "document" -> {
                // The document card shows the header's file name and file size in its phoneName
                // and phoneNumber fields.
                WhatsappPDFContentView(context).also {
                    it.binding.phoneName.text = templateInfo?.headerDetails?.mediaFileName
                    it.binding.phoneNumber.text = templateInfo?.headerDetails?.mediaFileSize
                    contentLayout.addView(it)

                    addOtherViews(templateInfo!!, context, mergeTags, contentLayout)

                }
            }

            else -> {
                // Adds body, footer and buttons only for a non-empty header of an unrecognised
                // type; a null templateInfo adds nothing at all.
                if (templateInfo != null && headerDetails?.isEmpty() != true) {
                    addOtherViews(templateInfo, context, mergeTags, contentLayout)
                }
            }
        }

    }

    /**
     * Card with 10 dp rounded corners and no stroke, used to hold the image and video headers.
     */
    private fun getBaseCardView(context: Context): MaterialCardView {
        val cardView = MaterialCardView(context, null).apply {
            radius = ViewUtils.dpToPx(10f)
            strokeWidth = ViewUtils.dpToPx(0)
        }
        return cardView
    }

    /**
     * Appends body, footer and buttons in that order; each one skips itself when its data is
     * missing.
     */
    private fun addOtherViews(templateInfo: TemplateInfo, context: Context, mergeTagsMap: HashMap<String, String>, contentLayout: LinearLayout) {
        addBody(templateInfo.bodyDetails, context, mergeTagsMap, contentLayout)
        addFooter(templateInfo.footerDetails, context, contentLayout)
        addButtons(
            templateInfo.footerActions,
            context, contentLayout
        )
    }

    /**
     * Gives the card a 4 dp margin on every side once it has parent-generated MarginLayoutParams.
     */
    private fun updateLayoutParamsForCard(cardView: MaterialCardView) {
        cardView.doOnLayoutDrawn {
            (cardView.layoutParams as ViewGroup.MarginLayoutParams).also { marginParams ->
                val margin = ViewUtils.dpToPx(4);
                marginParams.setMargins(margin, margin, margin, margin)
                cardView.layoutParams = marginParams
            }
        }
    }

    /**
     * Adds nothing when bodyDetails or its content is null. Missing unsubscribe fields fall back
     * to false and empty strings before the text is formatted with the merge tags at the
     * TextView's width.
     */
    private fun addBody(
        bodyDetails: BodyDetails?,
        context: Context,
        mergeTagsMap: HashMap<String, String>,
        contentLayout: LinearLayout
    ) {
        if (bodyDetails != null && (bodyDetails?.content ?: null) != null) {
            TextView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setTextAppearance(R.style.primary_regular)
                it.setTextColor(context.resources.getColor(R.color.sys_content_primary))
                it.doOnLayoutDrawn {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                        params.marginStart = ViewUtils.dpToPx(8)
                        params.marginEnd = ViewUtils.dpToPx(8)
                        params.topMargin = ViewUtils.dpToPx(8)
                        it.layoutParams = params
                    }

                    // The trailing lambda also writes its spannable into the TextView, so that
                    // callback can replace the text set here.
                    it.setText(
                        (bodyDetails?.content ?: "").getContentV2SpannableString(
                            context,
                            mergeTagsMap,
                            it.width,
                            it,
                            bodyDetails?.addUnsubscribe ?: false,
                            bodyDetails?.unsubscribeTextPrefix ?: "",
                            bodyDetails?.unsubscribeLink ?: "",
                            bodyDetails?.unsubscribeTextSuffix ?: "") { subject,
                                                                        dateObject,
                                                                        spannableString ->
                            it.text = spannableString
                        }, TextView.BufferType.SPANNABLE
                    )
                }
                contentLayout.addView(it)
            }
        }
    }

    /**
     * Adds one WhatsappContentButton per footer action, in list order.
     */
    private fun addButtons(
        footerActions: List<FooterAction>?,
        context: Context,
        contentLayout: LinearLayout
    ) {
        // With no buttons, the layout gets an 8 dp bottom padding; with buttons, its padding is
        // left unchanged.
        if (footerActions == null || footerActions.isEmpty()) {
            val paddingBottom = ViewUtils.dpToPx(8);
            contentLayout.setPadding(
                contentLayout.paddingLeft,
                contentLayout.paddingTop,
                contentLayout.paddingRight,
                paddingBottom
            )
        }

        footerActions?.forEachIndexed { index, action ->

            WhatsappContentButton(context).also {
                it.binding.buttonName.text = action.buttonText
                it.binding.imageIcon.setImageResource(getIcon(action))

                // Only the first button gets a 16 dp top margin, which separates the button group
                // from the text above it.
                if (index == 0) {
                    it.doOnLayoutDrawn {
                        (it.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                            params.topMargin = ViewUtils.dpToPx(16)
                            it.layoutParams = params
                        }
                    }
                }
                contentLayout.addView(it)
            }

        }
    }

    /**
     * Adds nothing only when the content is null; an empty string still adds a TextView holding
     * just the leading newline.
     */
    private fun addFooter(
        footerDetails: FooterDetails?,
        context: Context,
        contentLayout: LinearLayout
    ) {
        val footerString = footerDetails?.content

        if (footerString != null) {
            TextView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setTextAppearance(R.style.secondary_regular)
                it.setTextColor(context.resources.getColor(R.color.sys_content_secondary))
                val footer = buildString {
                    append("\n")
                    append(footerString)
                }
                it.text = footer
                it.doOnLayoutDrawn {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                        params.marginStart = ViewUtils.dpToPx(8)
                        params.marginEnd = ViewUtils.dpToPx(8)
                        it.layoutParams = params
                    }

                }
                contentLayout.addView(it)
            }
        }
    }

    /**
     * Picks the button icon: "url" gives a link, "phone_number" a call icon, and any other value
     * the reply icon.
     */
    private fun getIcon(action: FooterAction): Int {
        return when (action.typeOfAction) {
            "url" -> R.drawable.link_direct_24
            "phone_number" -> R.drawable.calls_24
            else -> R.drawable.reply_24
        }
    }

    /**
     * Wide viewport with overview mode scales the page to the WebView's width. JavaScript is
     * needed for the header clients' scripts and the video page's interface calls.
     */
    internal fun setWebViewSettings(webView: WebView) {
        with(webView.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }
    }

    /**
     * Loads nothing when no user is signed in to the IAMOAuth2SDK instance or the URL is null;
     * otherwise it hands the URL, the current user and the WebView to openWebSessionUrl.
     */
    internal fun updateInIAMWebView(
        activity: FragmentActivity,
        isIAM: Boolean,
        url: String?,
        webView: WebView
    ) {
        val iamoAuth2SDK = IAMOAuth2SDK.getInstance(context = activity)
        iamoAuth2SDK.currentUser?.let {
            if (url != null) {
                iamoAuth2SDK.openWebSessionUrl(url, it, null, webView)
            }
        }
    }

    fun updateHeightAndWidth(
        headerView: WhatsappHeaderView,
        context: Context,
        height: Int,
        width: Int
    ) {
        // Keeps the media's aspect ratio at the WebView's current width, using integer division.
        // For example, a 1080 px wide WebView and a 1920x1080 video give 1080 * 1080 / 1920 = 607.
        // width must be non-zero.
        val updatedHeight = headerView.webView.width * height / width

        // The layout change, progress bar and visibility are updated on the UI thread, so callers
        // on other threads can use this method.
        context.runOnUiThread {
            val layoutParams = headerView.webView.layoutParams
            layoutParams.height = updatedHeight
            headerView.webView.layoutParams = layoutParams
            headerView.webView.requestLayout()
            headerView.progressBar.gone()
            headerView.webView.visible()
        }
    }
}
