/*
 * Shows an SMS preview in a bottom sheet by observing contentForPreview from the activity-scoped
 * recipient view model. Each non-null value goes through observeContent to updateContent, which
 * replaces the mobile view's cards with a single SmsCardView. When unsubscribe is enabled, the
 * unsubscribe text and URL are appended to that card, and only the URL is coloured. When the
 * gateway is MARKETING_HUB, the first selected originator's name becomes the title.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseBottomSheetDialogFragment
import com.zoho.ma.component.SmsCardView
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.databinding.FragmentSmsPreviewDialogBinding
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper

class SmsPreviewDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: FragmentSmsPreviewDialogBinding
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    private val createSmsDataViewModel: CreateSmsDataViewModel by activityViewModels()

    /**
     * Builds the same unsubscribe-suffixed, highlighted text as updateContent but from
     * content.value, then slices it into cards of at most chunkSize characters; each slice becomes
     * its own SpannableString and keeps only the span part inside it.
     */
    private fun splitStringIntoChunks(text: String, chunkSize: Int): List<SmsCardView> {
        val finalText: String
        val contentToHighlightStartAt: Int
        // Throws if the shared content has no value yet, so callers need it set first.
        val content = recipientSharedViewModel.content.value!!
        if (content.addUnsubscribe == true && content.unSubscribeUrl != null && content.unSubscribeText != null) {
            // Only the unsubscribe URL appended after the text is highlighted
            val textWithUnsubscribeText = "$text\n\n${content.unSubscribeText} "
            // For text "Hi" and unsubscribe text "Stop", the prefix "Hi\n\nStop " is 9 characters
            // long, so the colour span starts at index 9 and covers only the URL.
            contentToHighlightStartAt = textWithUnsubscribeText.length
            finalText = "$textWithUnsubscribeText${content.unSubscribeUrl}"
        } else {
            contentToHighlightStartAt = -1
            finalText = text
        }
        val spannableString = SpannableStringBuilder(finalText)
        if (contentToHighlightStartAt != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.colorPrimary)),
                contentToHighlightStartAt,
                finalText.length,
                0
            )
        }

        val chunks = mutableListOf<SmsCardView>()
        var i = 0
        // For a 13-character text and chunkSize 5, this yields the slices [0,5), [5,10) and
        // [10,13), which become three cards; an empty text yields no cards.
        while (i < spannableString.length) {
            val end = (i + chunkSize).coerceAtMost(spannableString.length)
            val substring = spannableString.subSequence(i, end)
            val subStringToSpannableString = SpannableString(substring)
            val view = SmsCardView(requireContext())
            view.setContent(subStringToSpannableString)
            chunks.add(view)
            i = end
        }
        return chunks
    }

    private fun updateContent(contentToUpdate: UpdatedContent) {
        // Clears earlier cards first so each new preview value replaces the shown content instead
        // of stacking under it.
        binding.smsContentMobileView.removeContentChildViews()
        val view = SmsCardView(requireContext())
        val text = contentToUpdate.content!!
        val finalText: String
        val contentToHighlightStartAt: Int
        if (contentToUpdate.addUnsubscribe == true && contentToUpdate.unSubscribeUrl != null && contentToUpdate.unSubscribeText != null) {
            // Only the unsubscribe URL appended after the text is highlighted
            val textWithUnsubscribeText = "$text\n\n${contentToUpdate.unSubscribeText} "
            contentToHighlightStartAt = textWithUnsubscribeText.length
            finalText = "$textWithUnsubscribeText${contentToUpdate.unSubscribeUrl}"
        } else {
            contentToHighlightStartAt = -1
            finalText = text
        }
        val spannableString = SpannableStringBuilder(finalText)

        // -1 marks the case with no unsubscribe suffix, where no span is set.
        if (contentToHighlightStartAt != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.sys_primary_default)),
                contentToHighlightStartAt,
                finalText.length,
                0
            )
        }
        view.setContent(spannableString)
        val smsGatewayType = createSmsDataViewModel.smsGateway
        // The title changes only for this gateway and only when at least one originator is
        // selected; otherwise the current title stays.
        if (smsGatewayType == SmsCampaignGatewayMapper.MARKETING_HUB) {
            val originatorViewItem = createSmsDataViewModel.selectedOriginators.firstOrNull()
            if (originatorViewItem != null) {
                binding.smsContentMobileView.updateTitle(originatorViewItem.originatorName)
            }
        }
        binding.smsContentMobileView.addAllViews(listOf(view))
    }

    private fun observeContent(resource: UpdatedContent?) {
        // A null value is ignored, so the last preview stays on screen.
        resource ?: return
        updateContent(resource)
    }

    private fun onNavigationClick(view: View?) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSmsPreviewDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is ready from the view model, so the shimmer is hidden at once and the card area
        // is capped at 420 dp, converted to pixels.
        binding.smsContentMobileView.setShimmerVisibility(false)
        binding.smsContentMobileView.updateMaxHeight(ViewUtils.dpToPx(420))
        binding.campaignListToolbar.setNavigationOnClickListener(::onNavigationClick)
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and resume for
        // a recreated view.
        recipientSharedViewModel.contentForPreview.observe(viewLifecycleOwner, ::observeContent)
    }

    companion object {
        const val MERGE_TAG_OBSERVER = 1
        const val PREVIEW_TAG_OBSERVER = 2
        const val CONTENT_TAG_OBSERVER = 3

        private const val IDENTIFIER = "identifier"
    }
}
