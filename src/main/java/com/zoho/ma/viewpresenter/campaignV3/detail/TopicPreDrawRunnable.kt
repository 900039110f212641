/*
 * Runs after the topic text has been measured, replacing it with the fragment's topic span when it
 * wraps, then swapping the shimmer placeholder for the real topic layout.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.View
import com.zoho.ma.databinding.TopicLayoutBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel

/**
 * Applies the multiline topic span once the detail topic text layout has measured.
 */
class TopicPreDrawRunnable(
    private val view: View,
    private val binding: TopicLayoutBinding,
    private val fragment: CampaignConfigurationFragment,
    private val model: CampaignDetailDataModel,
) : Runnable {
    override fun run() {
        // A one-line topic keeps its text, and only wrapped text is rebuilt from the product and
        // topic names.
        if (binding.topicTextView.lineCount > 1) {
            binding.topicTextView.text = fragment.getTopicSpan(
                model.productName,
                model.topicName,
                false,
            )
        }
        binding.topicShimmer.visibility = View.GONE
        binding.topicConstraintLayout.visibility = View.VISIBLE
    }
}
