/*
 * Shows campaign details in a RecyclerView. Each row fills the subject, sender and reply-to views
 * using merge tags, and loads the campaign's HTML preview into a WebView. setDetail replaces the
 * list and tags and redraws every row. onBindViewHolder then fills each row, showing a shimmer
 * until the WebView's client reports that the page has finished. A null entry gives blank fields,
 * and tapping a row that has a preview URL logs an event and opens a full preview screen.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.databinding.ViewItemCmpContentBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.getEmailEnclosedByTag
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.viewpresenter.EmptyStateData
import java.util.HashMap

class CampaignContentAdapter :
    RecyclerView.Adapter<CampaignContentAdapter.CampaignContentViewHolder>() {
    /**
     * Entries may be null; a null entry binds as a row with an empty subject, sender and reply-to,
     * and its shimmer hidden.
     */
    private var campaignDetailList: List<CampaignDetailDataModel?> = emptyList()
    /**
     * This map stays in place across setDetail calls that pass no map, so earlier tags keep
     * applying.
     */
    private var mergeTags = HashMap<String, String>()

    override fun getItemCount(): Int {
        return campaignDetailList.size
    }

    /**
     * Replaces the whole list and redraws every row. Passing null for mergeTags keeps the current
     * map instead of clearing it.
     */
    fun setDetail(campaignDetails: List<CampaignDetailDataModel?>, mergeTags: HashMap<String, String>? = null) {
        this.campaignDetailList = campaignDetails
        mergeTags?.let {
            this.mergeTags = it
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CampaignContentViewHolder, position: Int) {
        val binding = holder.binding
        val campaignDetail = campaignDetailList[position]
        if (campaignDetail == null) {
            binding.subjectInfoView.setContent("")
            binding.senderInfoView.setDetail("", "", "", mergeTags)
            binding.replyToInfoView.setDetail("", "", "", mergeTags)
            binding.contentShimmer.visibility = View.GONE
            return
        }
        // The pre-header is joined to the subject with " - ", so subject "Sale" and pre-header
        // "Today" give "Sale - Today"; an empty pre-header adds nothing.
        val preHeader =
            if (campaignDetail.preHeader.isNullOrEmpty()) ""
            else " - " + campaignDetail.preHeader
        val subject = campaignDetail.subject + preHeader
        binding.subjectInfoView.setPersonalisedContent(subject, mergeTags)
        // A blank sender name is used as it stands, so no leading space appears. Otherwise the
        // name gets one trailing space before the tagged email, so "Ann" becomes "Ann " followed
        // by the enclosed address.
        val senderEmail = (
            if (campaignDetail.senderName.isBlank()) campaignDetail.senderName
            else "${campaignDetail.senderName} "
        ) + campaignDetail.senderEmailId.getEmailEnclosedByTag()
        binding.senderInfoView.setDetail(
            senderEmail,
            campaignDetail.senderEmailIdTag,
            campaignDetail.senderNameTag,
            mergeTags
        )
        binding.replyToInfoView.setDetail(campaignDetail.replyTo.getEmailEnclosedByTag(), "", campaignDetail.replyToTag, mergeTags)
        val contentUrl = campaignDetail.campaignHtmlPreviewUrl
        // The WebView is hidden on every bind so a recycled row does not show the previous
        // campaign's page; onPageFinished shows it again once the new URL loads.
        binding.content.visibility = View.GONE
        if (!contentUrl.isBlank()) {
            binding.contentEmptyStateView.visibility = View.GONE
            binding.contentShimmer.visibility = View.VISIBLE
            binding.content.loadUrl(contentUrl)
            // The listener is set again on each bind because holders are reused. The else branch
            // clears it so a row without a preview cannot navigate to a stale URL.
            binding.clickView.setOnClickListener {
                navigateToEmailPreview(it, contentUrl)
            }
        } else {
            binding.clickView.setOnClickListener(null)
            binding.contentShimmer.visibility = View.GONE
            binding.contentEmptyStateView.showError(
                EmptyStateData(
                    null,
                    R.string.no_preview_available,
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignContentViewHolder {
        val binding = ViewItemCmpContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignContentViewHolder(binding)
    }

    inner class CampaignContentViewHolder(val binding: ViewItemCmpContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Settings are applied once per holder when it is created. A wide viewport with overview
         * mode scales the email to the row width, and the cache is read before the network.
         */
        init {
            binding.content.settings.useWideViewPort = true
            binding.content.settings.loadWithOverviewMode = true
            binding.content.settings.javaScriptEnabled = true
            binding.content.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding.content.webViewClient = object : WebViewClient() {
                // Reveals the loaded page and hides the shimmer that onBindViewHolder turned on.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.content.visibility = View.VISIBLE
                    binding.contentShimmer.visibility = View.GONE
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }

                // Links inside the preview are not followed.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return true
                }
            }
        }

    }

    companion object {
        /**
         * Takes the tapped view because the NavController is found from that view. The analytics
         * event is recorded before navigating.
         */
        private fun navigateToEmailPreview(view: View, contentUrl: String) {
            EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS, Event.PREVIEW_CLICKED)
            view.findNavController().navigate(
                NavGraphDirections.toEmailContentPreview(contentUrl)
            )
        }
    }
}
